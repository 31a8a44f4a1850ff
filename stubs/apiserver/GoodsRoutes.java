// Part of the replacement for the app's API server (not had here): see README. The goods lists.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** goods/list: the goods of the category cid (all goods without one), 20 a page, page from 1. */
class GoodsRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("goods/list", (params, data) -> {
            JsonArray goods = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                String cid = params.get("cid");
                if (cid == null || cid.equals(item.getAsJsonObject().get("cid").getAsString())) {
                    goods.add(item);
                }
            }
            String page = params.get("page");
            return ApiServer.ok(ApiServer.page(goods, page == null ? 1 : Integer.parseInt(page), 20));
        });
    }
}
