// Part of the backend stand-in (see StubServer): the voices between the app and a card. Each
// device keeps its "voices" ({id, phone of the sender or none for the card, duration, time, and
// for seeded ones the "file" holding the sound}); uploaded sounds are kept in memory and served
// at voice/{id}, the voice's content URL.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class VoiceRoutes {
    static void register(StubServer s) {
        Map<String, byte[]> sounds = new ConcurrentHashMap<>();
        s.route("GET", "api/device/(\\d+)/voice", true, req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : StubServer.page(StubServer.list(s.device(req, req.groups[1]), "voices"), req, "time")) {
                list.add(voiceView(s, e.getAsJsonObject(), req.user));
            }
            return list;
        });
        s.route("POST", "api/device/(\\d+)/voice", true, req -> {
            JsonArray voices = StubServer.list(s.device(req, req.groups[1]), "voices");
            byte[] content = req.files.get("content");
            if (content == null || content.length == 0) {
                throw new StubServer.HttpError(400, "缺少参数content");
            }
            JsonObject voice = new JsonObject();
            voice.addProperty("id", String.valueOf(nextVoiceId(s)));
            voice.addProperty("phone", StubServer.str(req.user, "phone"));
            voice.addProperty("duration", Integer.parseInt(StubServer.required(req, "duration")));
            voice.addProperty("time", req.param("time") == null ? System.currentTimeMillis()
                    : Long.parseLong(req.param("time")));
            sounds.put(StubServer.str(voice, "id"), content);
            voices.add(voice);
            return voiceView(s, voice, req.user);
        });
        s.route("GET", "voice/(\\d+)", false, req -> {
            byte[] sound = sounds.get(req.groups[1]);
            if (sound != null) {
                return sound;
            }
            for (JsonElement d : s.data.getAsJsonArray("devices")) {
                JsonObject voice = StubServer.findBy(StubServer.list(d.getAsJsonObject(), "voices"), "id", req.groups[1]);
                if (voice != null && voice.has("file")) {
                    return Files.readAllBytes(Paths.get(StubServer.str(voice, "file")));
                }
            }
            throw new StubServer.HttpError(404, "没有这个语音");
        });
    }


    /** Voice ids are unique over all cards. */
    static long nextVoiceId(StubServer s) {
        long next = 1;
        for (JsonElement d : s.data.getAsJsonArray("devices")) {
            next = Math.max(next, StubServer.nextId(StubServer.list(d.getAsJsonObject(), "voices")));
        }
        return next;
    }

    /** A voice as this user sees it: isOwner 1 for the user's own, content its sound's URL. */
    static JsonObject voiceView(StubServer s, JsonObject voice, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("id", voice.get("id"));
        o.addProperty("content", s.baseUrl() + "voice/" + StubServer.str(voice, "id"));
        o.addProperty("isOwner", StubServer.str(user, "phone").equals(StubServer.str(voice, "phone")) ? 1 : 0);
        o.add("duration", voice.get("duration"));
        o.add("time", voice.get("time"));
        return o;
    }
}
