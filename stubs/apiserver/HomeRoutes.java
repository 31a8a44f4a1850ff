// Part of the replacement for the app's API server (not had here): see README. The home tab.
package apiserver;

import java.util.Map;

/**
 * home/tabs: the home tabs (id: the goods cid that the tab's page shows, title); home/hot_words: the
 * hot search words (name, assign: 1 for the recommended one); home/float_ad: the float ad (image, jump).
 */
class HomeRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("home/tabs", (params, data) -> ApiServer.ok(data.getAsJsonArray("home_tabs")));
        routes.put("home/hot_words", (params, data) -> ApiServer.ok(data.getAsJsonArray("home_hot_words")));
        routes.put("home/float_ad", (params, data) -> ApiServer.ok(data.getAsJsonObject("home_float_ad")));
    }
}
