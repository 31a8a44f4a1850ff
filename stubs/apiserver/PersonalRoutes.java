// Part of the replacement for the app's API server (not had here): see README. The me tab.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * personal/page: the tool grids of data "personal_page" (cells marked "login" only with a user_id)
 * and its entries' jumps. personal/extra: the points, estimates and sign state of user_id in
 * "personal_users" (none yet for a user not there), with the point entries' jumps of "personal_point_jumps".
 */
class PersonalRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("personal/page", (params, data) -> {
            JsonObject page = data.getAsJsonObject("personal_page").deepCopy();
            for (String grid : new String[]{"tk_tools", "activity", "tools"}) {
                JsonArray cells = new JsonArray();
                for (JsonElement cell : page.getAsJsonArray(grid)) {
                    if (params.containsKey("user_id") || !cell.getAsJsonObject().has("login")) {
                        cells.add(cell);
                    }
                }
                page.add(grid, cells);
            }
            return ApiServer.ok(page);
        });
        routes.put("personal/extra", (params, data) -> {
            JsonObject extra = data.getAsJsonObject("personal_point_jumps").deepCopy();
            extra.addProperty("point", 0);
            extra.addProperty("estimate_today", "0.00");
            extra.addProperty("estimate_month", "0.00");
            extra.addProperty("signed", false);
            for (JsonElement user : data.getAsJsonArray("personal_users")) {
                if (user.getAsJsonObject().get("user_id").getAsString().equals(params.get("user_id"))) {
                    for (Map.Entry<String, JsonElement> field : user.getAsJsonObject().entrySet()) {
                        extra.add(field.getKey(), field.getValue());
                    }
                }
            }
            return ApiServer.ok(extra);
        });
    }
}
