// Part of the backend stand-in (see StubServer): the plain HTML pages that the app opens in its
// web view (upgrade: also the pay button), and the forms of the bind and upgrade pages (a card from "stock" by IMEI and bind
// password).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class PageRoutes {
    static final String[][] PAGES = {
            {"device/add", "绑定设备"}, {"feedback", "意见反馈"}, {"help", "帮助文档"}, {"about", "学校介绍"},
            {"courseschedule/\\d+", "我的课程"}, {"feedback2school", "智慧+"}, {"feedback2edubureau", "智慧+"},
            {"index/\\d+", "实时监控"}, {"index-watch/\\d+", "实时监控"}, {"follower/\\d+", "家庭成员"},
            {"trail/\\d+", "轨迹"}, {"testscores/\\d+", "成绩"},
            {"leave/\\d+", "请假"}};
    static final String FORM = "<form method=\"post\">IMEI <input name=\"imei\"> 绑定密码 <input name=\"regCode\">"
            + " <button type=\"submit\">确定</button></form>";

    static void register(StubServer s) {
        for (String[] p : PAGES) {
            s.route("GET", p[0], false, req -> page(p[1], p[0].equals("device/add") ? FORM : ""));
        }
        s.route("GET", "device/upgrade/(\\d+)", false, req -> page("升级VIP", FORM
                + "<button type=\"button\" onclick=\"payInterface.payByPingpp(JSON.stringify({subject:'升级VIP',"
                + "deviceId:'" + req.groups[1] + "'}))\">购买VIP</button>"));
        s.route("POST", "device/add", true, req -> {
            JsonObject card = fromStock(s, req);
            JsonArray devices = s.data.getAsJsonArray("devices");
            card.addProperty("id", String.valueOf(StubServer.nextId(devices)));
            JsonObject follower = new JsonObject();
            follower.addProperty("id", "1");
            for (String key : new String[]{"phone", "nickname", "headimgurl"}) {
                follower.add(key, req.user.get(key));
            }
            follower.addProperty("role", "0");
            follower.addProperty("master", true);
            follower.addProperty("status", "0");
            card.add("followers", new JsonArray());
            card.getAsJsonArray("followers").add(follower);
            devices.add(card);
            // a user without a current card gets the new one as current
            if (!req.user.has("selectedDeviceId")) {
                req.user.add("selectedDeviceId", card.get("id"));
            }
            return page("绑定成功", "<a href=\"../index/" + StubServer.str(card, "id") + "\">" + StubServer.str(card, "deviceName") + "</a>");
        });
        // "我已有设备": the card of the path takes the real card's hardware data and is a VIP card from now on
        s.route("POST", "device/upgrade/(\\d+)", true, req -> {
            JsonObject device = FamilyRoutes.masterDevice(s, req);
            JsonObject card = fromStock(s, req);
            for (String key : new String[]{"imei", "regCode", "phone", "appVersion", "deviceType", "battery", "online"}) {
                device.add(key, card.get(key));
            }
            device.addProperty("fake", false);
            return page("升级成功", StubServer.str(device, "deviceName"));
        });
    }

    /** Takes the card with this IMEI and bind password out of stock; 400 when there is none. */
    static JsonObject fromStock(StubServer s, StubServer.Req req) {
        JsonObject card = StubServer.findBy(s.data.getAsJsonArray("stock"), "imei", StubServer.required(req, "imei"));
        if (card == null || !StubServer.required(req, "regCode").equals(StubServer.str(card, "regCode"))) {
            throw new StubServer.HttpError(400, "IMEI或绑定密码错误");
        }
        s.data.getAsJsonArray("stock").remove(card);
        return card;
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
