// Part of the backend stand-in (see StubServer): sharing a device's live place, and the page the
// shared link opens.
package backend;

import com.google.gson.JsonObject;

class MapRoutes {
    /** How long a share lets others see the place: one hour. */
    static final long SHARE_MILLIS = 3600_000L;

    static void register(StubServer s) {
        // allowShare=1 lets anyone with the link see the place for an hour from now
        s.route("POST", "api/device/(\\d+)/place", true, req -> {
            JsonObject device = s.device(req, req.groups[1]);
            if (!"1".equals(StubServer.required(req, "allowShare"))) {
                throw new StubServer.HttpError(400, "参数错误");
            }
            device.addProperty("shareUntil", System.currentTimeMillis() + SHARE_MILLIS);
            return StubServer.msg("已开启位置分享");
        });
        s.route("GET", "place/(\\d+)", false, req -> {
            JsonObject device = StubServer.findBy(s.data.getAsJsonArray("devices"), "id", req.groups[1]);
            if (device == null || !device.has("shareUntil")
                    || device.get("shareUntil").getAsLong() < System.currentTimeMillis()) {
                throw new StubServer.HttpError(403, "分享已过期");
            }
            String where = device.has("place") ? device.getAsJsonObject("place").get("location").toString() : "暂无位置";
            return PageRoutes.page("实时位置", StubServer.str(device, "deviceName") + " " + where);
        });
    }
}
