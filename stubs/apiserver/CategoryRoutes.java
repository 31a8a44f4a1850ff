// Part of the replacement for the app's API server (not had here): see README. The category tab.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

/** home/agg-class: the categories of the given type ("0": the goods categories), in the data's order. */
class CategoryRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("home/agg-class", (params, data) -> {
            JsonArray categories = new JsonArray();
            for (JsonElement category : data.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("type").getAsString().equals(params.get("type"))) {
                    categories.add(category);
                }
            }
            return ApiServer.ok(categories);
        });
    }
}
