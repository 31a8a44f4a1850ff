// Part of the replacement API server (see ApiServer): the rush-buy rounds and each round's goods.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** ddq/rounds: all rounds; ddq/goods: the goods of the round named by the "round" param. */
final class DdqRoutes {

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("ddq/rounds", (params, data) -> answer(data.getAsJsonArray("ddq_rounds")));
        routes.put("ddq/goods", (params, data) -> {
            JsonArray goods = new JsonArray();
            for (JsonElement g : data.getAsJsonArray("ddq_goods")) {
                if (g.getAsJsonObject().get("round").getAsString().equals(params.get("round"))) {
                    goods.add(g);
                }
            }
            return answer(goods);
        });
    }

    private static JsonObject answer(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", list);
        return answer;
    }
}
