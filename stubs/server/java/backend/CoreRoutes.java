// Part of the backend stand-in (see StubServer): login, logout, the user and the card list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CoreRoutes {
    /** The keys of a stored device that its DeviceVO carries. */
    static final String[] DEVICE_KEYS = {"id", "deviceName", "phone", "imei", "grade", "battery", "online", "fake",
            "deviceMode", "classId", "schoolId", "studentId", "taobao_url", "regCode", "appVersion", "deviceType"};

    static void register(StubServer s) {
        s.route("POST", "user", false, req -> {
            if ("logout".equals(req.param("_method"))) {
                s.logout(req);
                return StubServer.msg("已退出");
            }
            String phone = StubServer.required(req, "phone");
            String password = StubServer.required(req, "password");
            JsonObject user = StubServer.findBy(s.data.getAsJsonArray("users"), "phone", phone);
            if (user == null || !password.equals(StubServer.str(user, "password"))) {
                throw new StubServer.HttpError(400, "手机号或密码错误");
            }
            if (req.param("clientId") != null) {
                user.addProperty("clientId", req.param("clientId"));
            }
            s.login(req, user);
            return userView(user);
        });
        s.route("GET", "api/user", true, req -> userView(req.user));
        s.route("POST", "api/user", true, req -> {
            if (req.param("clientId") != null) {
                req.user.addProperty("clientId", req.param("clientId"));
            }
            if (req.param("selectedDeviceId") != null) {
                s.device(req, req.param("selectedDeviceId"));
                req.user.addProperty("selectedDeviceId", Long.parseLong(req.param("selectedDeviceId")));
            }
            return userView(req.user);
        });
        s.route("GET", "api/device", true, req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("devices")) {
                JsonObject follower = s.followerOf(e.getAsJsonObject(), req.user);
                if (follower != null && "0".equals(StubServer.str(follower, "status"))) {
                    list.add(deviceView(s, e.getAsJsonObject(), req.user));
                }
            }
            return list;
        });
        s.route("GET", "api/device/(\\d+)", true, req -> deviceView(s, s.device(req, req.groups[1]), req.user));
    }

    static JsonObject userView(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"phone", "nickname", "headimgurl", "contact", "selectedDeviceId"}) {
            if (user.has(key)) {
                o.add(key, user.get(key));
            }
        }
        return o;
    }

    /** A device as this user sees it: master when the user is, selected when chosen. */
    static JsonObject deviceView(StubServer s, JsonObject device, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : DEVICE_KEYS) {
            if (device.has(key)) {
                o.add(key, device.get(key));
            }
        }
        JsonObject follower = s.followerOf(device, user);
        o.addProperty("master", follower != null && follower.get("master").getAsBoolean());
        o.addProperty("selected", StubServer.str(device, "id").equals(StubServer.str(user, "selectedDeviceId")));
        return o;
    }
}
