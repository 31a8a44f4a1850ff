// Part of the replacement for the app's API server (not had here): see README. The users' favourites.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * favorite/list: the favourites of the user uid (data "favorites" by user id, goods with a valid flag;
 * none for a user without an entry). favorite/delete: removes the goods ids (comma-separated) from
 * them, for the life of this server, and answers how many went.
 */
class FavoriteRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("favorite/list", (params, data) -> ApiServer.ok(favorites(params, data)));
        routes.put("favorite/delete", (params, data) -> {
            List<String> ids = Arrays.asList(params.get("ids").split(","));
            JsonArray favorites = favorites(params, data);
            int before = favorites.size();
            for (Iterator<JsonElement> it = favorites.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getAsJsonObject().get("id").getAsString())) {
                    it.remove();
                }
            }
            return ApiServer.ok(before - favorites.size());
        });
    }

    private static JsonArray favorites(Map<String, String> params, JsonObject data) {
        JsonArray favorites = data.getAsJsonObject("favorites").getAsJsonArray(params.get("uid"));
        return favorites == null ? new JsonArray() : favorites;
    }
}
