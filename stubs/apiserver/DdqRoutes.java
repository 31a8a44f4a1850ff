// Part of the replacement for the app's API server (not had here): see README. The rush-buy tab.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

/** ddq/rounds: all rounds; ddq/goods: the goods of the round named by the "round" param. */
final class DdqRoutes {

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("ddq/rounds", (params, data) -> ApiServer.ok(data.getAsJsonArray("ddq_rounds")));
        routes.put("ddq/goods", (params, data) -> {
            JsonArray goods = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("ddq_goods")) {
                if (item.getAsJsonObject().get("round").getAsString().equals(params.get("round"))) {
                    goods.add(item);
                }
            }
            return ApiServer.ok(goods);
        });
    }
}
