// Part of the replacement for the app's API server (not had here): see README. The brand pages.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * brand/tabs: the brand categories. brand/list: a title row, then the brands of the category
 * cate_id, each with its goods as hot push and a jump to its detail. brand/detail: the header and
 * the goods of the brand brand_id.
 */
class BrandRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("brand/tabs", (params, data) -> ApiServer.ok(data.getAsJsonArray("brand_tabs")));
        routes.put("brand/list", (params, data) -> {
            JsonArray items = new JsonArray();
            JsonObject title = new JsonObject();
            for (JsonElement tab : data.getAsJsonArray("brand_tabs")) {
                if (tab.getAsJsonObject().get("id").getAsString().equals(params.get("cate_id"))) {
                    title.addProperty("title", tab.getAsJsonObject().get("name").getAsString() + "品牌");
                }
            }
            JsonObject titleRow = new JsonObject();
            titleRow.addProperty("type", 1);
            titleRow.add("titleInfo", title);
            items.add(titleRow);
            for (JsonElement brand : data.getAsJsonArray("brands")) {
                if (brand.getAsJsonObject().get("cate_id").getAsString().equals(params.get("cate_id"))) {
                    items.add(brandRow(brand.getAsJsonObject(), true));
                }
            }
            title.addProperty("subTitle", (items.size() - 1) + "个品牌");
            return ApiServer.ok(items);
        });
        routes.put("brand/detail", (params, data) -> {
            for (JsonElement brand : data.getAsJsonArray("brands")) {
                if (brand.getAsJsonObject().get("id").getAsString().equals(params.get("brand_id"))) {
                    JsonObject detail = new JsonObject();
                    detail.add("brand", brandRow(brand.getAsJsonObject(), false));
                    detail.add("goods", brand.getAsJsonObject().get("goods"));
                    return ApiServer.ok(detail);
                }
            }
            return ApiServer.ok(null);
        });
    }

    /** A brand row: the brand's header; in a list also its goods as hot push and a jump (type 3) to its detail. */
    private static JsonObject brandRow(JsonObject brand, boolean inList) {
        JsonObject header = brand.deepCopy();
        header.remove("goods");
        if (inList) {
            header.add("hotPush", brand.get("goods"));
            JsonObject jump = new JsonObject();
            jump.addProperty("jump_type", 3);
            jump.add("jump_value", brand.get("id"));
            jump.add("jump_title", brand.get("brandName"));
            header.add("jump", jump);
        }
        JsonObject row = new JsonObject();
        row.addProperty("type", 2);
        row.add("data", header);
        return row;
    }
}
