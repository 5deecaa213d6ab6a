// Part of the backend stand-in (see StubServer): a card's followers, follow requests and its master.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class FamilyRoutes {
    static void register(StubServer s) {
        // The master sees family members and follow requests ("1"), the others family members only.
        s.route("GET", "api/device/(\\d+)/follower", true, req -> {
            JsonObject device = s.device(req, req.groups[1]);
            boolean master = isMaster(s.followerOf(device, req.user));
            JsonArray list = new JsonArray();
            for (JsonElement e : device.getAsJsonArray("followers")) {
                String status = StubServer.str(e.getAsJsonObject(), "status");
                if ("0".equals(status) || master && "1".equals(status)) {
                    list.add(e);
                }
            }
            return list;
        });
        // Allow (0) or reject (2) a follow request.
        s.route("PUT", "api/device/(\\d+)/follower/(\\d+)", true, req -> {
            String status = StubServer.required(req, "status");
            if (!"0".equals(status) && !"2".equals(status)) {
                throw new StubServer.HttpError(400, "状态无效");
            }
            JsonObject follower = memberOf(s, req, "1");
            follower.addProperty("status", status);
            return null;
        });
        s.route("DELETE", "api/device/(\\d+)/follower/(\\d+)", true, req -> {
            JsonObject follower = memberOf(s, req, null);
            if (isMaster(follower)) {
                throw new StubServer.HttpError(400, "不能删除主家长");
            }
            s.device(req, req.groups[1]).getAsJsonArray("followers").remove(follower);
            return null;
        });
    }

    /** POST api/device/{id} with masterId (DeviceRoutes hands it on): the master role to a family member. */
    static Object transferMaster(StubServer s, StubServer.Req req) {
        JsonObject device = masterDevice(s, req);
        JsonObject next = StubServer.findBy(device.getAsJsonArray("followers"), "id", StubServer.required(req, "masterId"));
        if (next == null || !"0".equals(StubServer.str(next, "status"))) {
            throw new StubServer.HttpError(404, "成员不存在");
        }
        for (JsonElement e : device.getAsJsonArray("followers")) {
            e.getAsJsonObject().addProperty("master", e == next);
        }
        return null;
    }

    static boolean isMaster(JsonObject follower) {
        return follower != null && follower.has("master") && follower.get("master").getAsBoolean();
    }

    /** The device of path group 1, when the user is its master; else 403. */
    static JsonObject masterDevice(StubServer s, StubServer.Req req) {
        JsonObject device = s.device(req, req.groups[1]);
        if (!isMaster(s.followerOf(device, req.user))) {
            throw new StubServer.HttpError(403, "只有主家长可以操作");
        }
        return device;
    }

    /** The follower of path group 2 on a device the user is master of, with this status if given. */
    static JsonObject memberOf(StubServer s, StubServer.Req req, String status) {
        JsonObject follower = StubServer.findBy(masterDevice(s, req).getAsJsonArray("followers"), "id", req.groups[2]);
        if (follower == null || status != null && !status.equals(StubServer.str(follower, "status"))) {
            throw new StubServer.HttpError(404, "成员不存在");
        }
        return follower;
    }
}
