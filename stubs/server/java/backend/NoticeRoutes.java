// Part of the backend stand-in (see StubServer): a card's school notices ("notices", each with its
// type school/grade/class), homework, system notices ("sysnotices"), attendance records and
// teachers, and the education lists (top-level "education": notice, news, info, activity). The
// lists are paged by timestamp; a receipt marks a notice or homework answered by this user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class NoticeRoutes {
    static void register(StubServer s) {
        // With "id" (a pushed notice) that one notice alone; else a page, of one "type" when given.
        s.route("GET", "api/device/(\\d+)/school/notification", true, req -> {
            JsonArray notices = StubServer.list(s.device(req, req.groups[1]), "notices");
            if (req.param("id") != null) {
                return noticeView(find(notices, req.param("id")), req.user);
            }
            JsonArray ofType = new JsonArray();
            for (JsonElement e : notices) {
                if (req.param("type") == null || req.param("type").equals(StubServer.str(e.getAsJsonObject(), "type"))) {
                    ofType.add(e);
                }
            }
            return noticePage(ofType, req);
        });
        s.route("GET", "api/device/(\\d+)/homework", true,
                req -> noticePage(StubServer.list(s.device(req, req.groups[1]), "homework"), req));
        s.route("POST", "api/device/(\\d+)/school/notification/(\\d+)/receipt", true,
                req -> receipt(find(StubServer.list(s.device(req, req.groups[1]), "notices"), req.groups[2]), req));
        s.route("POST", "api/device/(\\d+)/homework/(\\d+)/receipt", true,
                req -> receipt(find(StubServer.list(s.device(req, req.groups[1]), "homework"), req.groups[2]), req));
        s.route("GET", "api/device/(\\d+)/notification", true,
                req -> StubServer.page(StubServer.list(s.device(req, req.groups[1]), "sysnotices"), req, "timestamp"));
        s.route("GET", "api/device/(\\d+)/record", true,
                req -> StubServer.page(StubServer.list(s.device(req, req.groups[1]), "records"), req, "time"));
        s.route("GET", "api/device/(\\d+)/teacher", true, req -> StubServer.list(s.device(req, req.groups[1]), "teachers"));
        s.route("GET", "api/device/(\\d+)/(education/notice|education/news|education/info|activity)", true, req -> {
            s.device(req, req.groups[1]);
            String key = req.groups[2].replace("education/", "");
            return StubServer.page(StubServer.list(s.data.getAsJsonObject("education"), key), req, "timestamp");
        });
    }

    /** A stored list, made empty when missing. */

    static JsonObject find(JsonArray items, String id) {
        JsonObject item = StubServer.findBy(items, "id", id);
        if (item == null) {
            throw new StubServer.HttpError(404, "通知不存在");
        }
        return item;
    }

    static JsonArray noticePage(JsonArray items, StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StubServer.page(items, req, "timestamp")) {
            out.add(noticeView(e.getAsJsonObject(), req.user));
        }
        return out;
    }

    /** A notice as this user sees it: needReply 1 only while it asks for a receipt not yet sent. */
    static JsonObject noticeView(JsonObject notice, JsonObject user) {
        JsonObject o = notice.deepCopy();
        o.remove("receipts");
        boolean answered = StubServer.list(notice, "receipts").contains(user.get("phone"));
        o.addProperty("needReply", notice.has("needReply") && notice.get("needReply").getAsInt() == 1 && !answered ? 1 : 0);
        return o;
    }

    static JsonObject receipt(JsonObject notice, StubServer.Req req) {
        if (!notice.has("needReply") || notice.get("needReply").getAsInt() != 1) {
            throw new StubServer.HttpError(400, "该通知无需回执");
        }
        if (!StubServer.list(notice, "receipts").contains(req.user.get("phone"))) {
            StubServer.list(notice, "receipts").add(req.user.get("phone"));
        }
        return StubServer.msg("已回执");
    }
}
