// Part of the backend stand-in (see StubServer): a card's settings and contacts, unbinding and
// resetting a card.
package backend;

import com.google.gson.JsonObject;

class DeviceRoutes {
    static final String[] DEVICE_FIELDS = {"deviceName", "regCode", "phone"};
    static final String[] CONTACT_FIELDS = {"phone1", "phone2", "phone3", "phone4", "sos"};

    static void register(StubServer s) {
        s.route("POST", "api/device/(\\d+)", true, req -> {
            if (req.param("masterId") != null) {
                return FamilyRoutes.transferMaster(s, req);
            }
            JsonObject device = FamilyRoutes.masterDevice(s, req);
            for (String key : DEVICE_FIELDS) {
                if (req.param(key) != null) {
                    device.addProperty(key, req.param(key));
                }
            }
            return CoreRoutes.deviceView(s, device, req.user);
        });
        s.route("GET", "api/device/(\\d+)/contact", true, req -> {
            JsonObject device = s.device(req, req.groups[1]);
            return device.has("contact") ? device.get("contact") : new JsonObject();
        });
        s.route("POST", "api/device/(\\d+)/contact", true, req -> {
            JsonObject device = FamilyRoutes.masterDevice(s, req);
            JsonObject contact = new JsonObject();
            for (String key : CONTACT_FIELDS) {
                String value = req.param(key) == null ? "" : req.param(key).trim();
                if (!value.matches("\\d*")) {
                    throw new StubServer.HttpError(400, "号码格式不正确");
                }
                contact.addProperty(key, value);
            }
            device.add("contact", contact);
            return contact;
        });
        s.route("DELETE", "api/device/(\\d+)", true, req -> {
            JsonObject device = s.device(req, req.groups[1]);
            device.getAsJsonArray("followers").remove(s.followerOf(device, req.user));
            // the unbound card is no longer current, and no other card is picked in its place
            if (req.groups[1].equals(StubServer.str(req.user, "selectedDeviceId"))) {
                req.user.remove("selectedDeviceId");
            }
            return StubServer.msg("已解绑");
        });
        // factory=1 also clears the contacts; the card keeps the kind of its last reset
        s.route("POST", "api/device/(\\d+)/reset", true, req -> {
            JsonObject device = FamilyRoutes.masterDevice(s, req);
            boolean factory = "1".equals(req.param("factory"));
            if (factory) {
                device.remove("contact");
            }
            device.addProperty("lastReset", factory ? "factory" : "restart");
            return StubServer.msg("已发送重置指令");
        });
    }
}
