// Part of the replacement for the app's API server (not had here): see README. The home tab.
package apiserver;

import java.util.Map;

/** home/tabs: the home tabs (id: the goods cid that the tab's page shows, title). */
class HomeRoutes {
    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("home/tabs", (params, data) -> ApiServer.ok(data.getAsJsonArray("home_tabs")));
    }
}
