// Part of the backend stand-in (see StubServer): a device's safe areas (fences) and its last place.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class FenceRoutes {
    /** The fields of a safe area that the app sends (besides areaid) and reads (besides id). */
    static final String[] AREA_KEYS = {"name", "address", "lng", "lat", "radius", "status"};

    static void register(StubServer s) {
        s.route("GET", "api/device/(\\d+)/safearea", true, req -> StubServer.list(s.device(req, req.groups[1]), "safeareas"));
        s.route("POST", "api/device/(\\d+)/safearea", true, req -> {
            JsonArray areas = StubServer.list(s.device(req, req.groups[1]), "safeareas");
            JsonObject area = new JsonObject();
            area.addProperty("id", StubServer.nextId(areas));
            area.addProperty("status", 1);
            write(req, area);
            areas.add(area);
            return area;
        });
        s.route("PUT", "api/device/(\\d+)/safearea/(\\d+)", true, req -> {
            JsonObject area = area(s, req);
            write(req, area);
            return area;
        });
        s.route("DELETE", "api/device/(\\d+)/safearea/(\\d+)", true, req -> {
            StubServer.list(s.device(req, req.groups[1]), "safeareas").remove(area(s, req));
            return StubServer.msg("已删除");
        });
        // The device's last place: location is [longitude, latitude] of its GPS fix in millionths
        // of a degree, upTime its time (ms), type 1 GPS, 2 cell, 3 WIFI; exactly [] while it has none.
        s.route("GET", "api/device/(\\d+)/place", true, req -> {
            JsonObject device = s.device(req, req.groups[1]);
            return device.has("place") ? device.get("place") : new JsonArray();
        });
    }


    static JsonObject area(StubServer s, StubServer.Req req) {
        JsonObject area = StubServer.findBy(StubServer.list(s.device(req, req.groups[1]), "safeareas"), "id", req.groups[2]);
        if (area == null) {
            throw new StubServer.HttpError(404, "围栏不存在");
        }
        return area;
    }

    /** Stores the posted fields; name, lng, lat and a radius of whole metres above 0 are required. */
    static void write(StubServer.Req req, JsonObject area) {
        StubServer.required(req, "name");
        StubServer.required(req, "lng");
        StubServer.required(req, "lat");
        if (!StubServer.required(req, "radius").matches("0*[1-9]\\d{0,5}")) {
            throw new StubServer.HttpError(400, "半径无效");
        }
        for (String key : AREA_KEYS) {
            String value = req.param(key);
            if (value != null && (key.equals("radius") || key.equals("status"))) {
                area.addProperty(key, Integer.parseInt(value));
            } else if (value != null) {
                area.addProperty(key, value);
            }
        }
    }
}
