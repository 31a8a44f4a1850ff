// Part of the replacement API server: the order routes, over the data file's "order_states" and "orders".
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
        routes.put("order/states", (params, data) -> answer(0, data.get("order_states")));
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
            return answer(0, ApiServer.page(orders, Integer.parseInt(params.get("page")), Integer.parseInt(params.get("page_size"))));
        });
        routes.put("order/search", (params, data) -> {
            for (JsonElement order : data.getAsJsonArray("orders")) {
                if (order.getAsJsonObject().get("order_no").getAsString().equals(params.get("order_no"))) {
                    return answer(0, order);
                }
            }
            return answer(1, null);
        });
    }

    private static JsonObject answer(int status, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.add("data", data);
        return answer;
    }
}
