// Part of the replacement for the app's API server (not had here): see README. The order pages.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * order/states: the order states (the order pages' tabs). order/list: the orders of user_id in
 * state status (0: all), page page of page_size. order/search: the order numbered order_no, or
 * status 1 when there is none.
 */
final class OrderRoutes {

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("order/states", (params, data) -> ApiServer.ok(data.get("order_states")));
        routes.put("order/list", (params, data) -> {
            int status = Integer.parseInt(params.get("status"));
            JsonArray orders = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("user_id").getAsString().equals(params.get("user_id"))
                        && (status == 0 || order.get("status").getAsInt() == status)) {
                    orders.add(order);
                }
            }
            return ApiServer.ok(ApiServer.page(orders, Integer.parseInt(params.get("page")), Integer.parseInt(params.get("page_size"))));
        });
        routes.put("order/search", (params, data) -> {
            for (JsonElement order : data.getAsJsonArray("orders")) {
                if (order.getAsJsonObject().get("order_no").getAsString().equals(params.get("order_no"))) {
                    return ApiServer.ok(order);
                }
            }
            return ApiServer.error(1, "no order " + params.get("order_no"));
        });
    }
}
