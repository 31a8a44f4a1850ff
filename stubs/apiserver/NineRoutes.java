// Part of the replacement for the app's API server (not had here): see README. The 9.9 tab.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * nine/index: the 9.9 tab's navigation and tabs (data.json "nine"). nine/gather: a 9.9 gather list,
 * whose tag is a price cap: the goods priced at most tag, 20 a page, page from 1.
 */
class NineRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("nine/index", (params, data) -> ApiServer.ok(data.get("nine")));
        routes.put("nine/gather", (params, data) -> {
            JsonArray goods = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("price").getAsDouble() <= Double.parseDouble(params.get("tag"))) {
                    goods.add(item);
                }
            }
            String page = params.get("page");
            return ApiServer.ok(ApiServer.page(goods, page == null ? 1 : Integer.parseInt(page), 20));
        });
    }
}
