// Part of the backend stand-in (see StubServer): a card's alarms, kept as its "alarms" list
// ({hour, minute, label, recallStr, recall, status}); the app reads it and saves it whole.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

class AlarmRoutes {
    static void register(StubServer s) {
        s.route("GET", "api/device/(\\d+)/alarm", true, req -> StubServer.list(s.device(req, req.groups[1]), "alarms"));
        s.route("POST", "api/device/(\\d+)/alarm", true, req -> {
            JsonObject device = s.device(req, req.groups[1]);
            JsonElement list;
            try {
                list = JsonParser.parseString(StubServer.required(req, "alarms"));
            } catch (JsonParseException e) {
                list = null;
            }
            if (list == null || !list.isJsonArray()) {
                throw new StubServer.HttpError(400, "闹钟列表格式错误");
            }
            device.add("alarms", list);
            return list;
        });
    }
}
