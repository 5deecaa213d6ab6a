// Part of the backend stand-in (see StubServer): the advertisements of the three tabs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class AdRoutes {
    static void register(StubServer s) {
        // agent, education or school advertisements, at most "size" of them
        s.route("GET", "api/device/(\\d+)/advertisments/(agent|education|school)", true, req -> {
            s.device(req, req.groups[1]);
            JsonObject ads = s.data.getAsJsonObject("advertisements");
            JsonArray all = ads == null || !ads.has(req.groups[2]) ? new JsonArray() : ads.getAsJsonArray(req.groups[2]);
            int size = req.param("size") == null ? all.size() : Integer.parseInt(req.param("size"));
            JsonArray out = new JsonArray();
            for (int i = 0; i < all.size() && i < size; i++) {
                out.add(all.get(i));
            }
            return out;
        });
    }
}
