// The local backend: a local stand-in for the app's content, whitelabel, user and logging
// services, for runs and tests on this machine. One HTTP server on localhost answers
//   <base>api/2.0/...   the content service (groups, shows, events, favorites, users, ...)
//   <base>log/2.0/...   the logging service (logevents)
//   <base>wl/v3/...     the whitelabel service (channels, schedules, streams, ad breaks, adctx)
//   <base>media/...     the HLS playlists and segments it hands out, <base>img/... images.
// Start it with Backend.start(port) or: java localbackend.Backend [port] (default 8765).
package localbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A 1x1 grey PNG: the answer to every image url. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Catalog catalog = new Catalog();
    private final State state = new State(catalog.users);
    private volatile boolean verbose;
    private final List<String> received = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a backend on a localhost port (0 = any free port). */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base url the app is pointed at, e.g. "http://localhost:54321/". */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The log events received so far (each with the "service" that got it: "api" or "log"). */
    public List<JsonObject> loggedEvents() {
        return state.logged();
    }

    /** "METHOD path" of each request handled so far (its answer made), in order. */
    public List<String> received() {
        return List.copyOf(received);
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        b.verbose = true;
        System.out.println("Local backend at " + b.baseUrl()
                + " (content " + b.baseUrl() + "api/2.0/, logging " + b.baseUrl() + "log/2.0/, whitelabel "
                + b.baseUrl() + "wl/v3/); user token: local-user-token");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One request as the handlers need it. */
    private final class Req {
        final String method, path, base;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null)
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (i < 0) query.put(decode(kv), "");
                    else query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            String host = ex.getRequestHeaders().getFirst("Host");
            base = host == null ? baseUrl() : "http://" + host + "/";
            body = ex.getRequestBody().readAllBytes();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String token() {
            String auth = header("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            String t = auth.substring(7).trim();
            return t.isEmpty() ? null : t;
        }

        /** The signed-in user, or null; a token that names nobody is a 401 when strict. */
        State.User user(boolean strict) {
            State.User u = state.user(token());
            if (u == null && strict) throw new HttpError(401, "a valid bearer token is required");
            return u;
        }

        /** The device-data header (Base64 JSON) the app sends with every content request. */
        JsonObject device() {
            String h = header("device-data");
            if (h == null) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(h), StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        Catalog.Ctx ctx(State.User user) {
            JsonObject d = device();
            Double lat = d.has("latitude") ? d.get("latitude").getAsDouble() : null;
            Double lon = d.has("longitude") ? d.get("longitude").getAsDouble() : null;
            return new Catalog.Ctx(base, catalog.marketAt(lat, lon), lat, lon, state.favorites(user));
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new HttpError(400, "the body must be a JSON object");
        }

        int intParam(String name) {
            String v = query.get(name);
            if (v == null) throw new HttpError(400, "missing query parameter " + name);
            return toInt(v);
        }

        void need(String m) {
            if (!method.equals(m)) throw new HttpError(405, method + " not allowed here, use " + m);
        }
    }

    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement e) {
            return json(200, e);
        }

        static Reply ok() {
            return json(new JsonObject());
        }

        static Reply text(String type, String text) {
            return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "not a number: " + s);
        }
    }

    private void handle(HttpExchange ex) {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            reply = route(new Req(ex));
        } catch (HttpError e) {
            reply = Reply.json(e.status, Catalog.obj("error", e.status == 401 ? "unauthorized" : "error",
                    "status", e.status, "message", e.getMessage()));
        } catch (RuntimeException | IOException e) {
            reply = Reply.json(500, Catalog.obj("error", "server error", "status", 500, "message", e.toString()));
        }
        received.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        if (verbose) System.out.println(reply.status + " " + line);
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Reply route(Req r) {
        String p = r.path;
        if (p.startsWith("/api/2.0/")) return content(r, p.substring("/api/2.0/".length()).split("/"));
        if (p.equals("/log/2.0/logevents")) return logEvents(r, "log");
        if (p.startsWith("/wl/v3/")) return whitelabel(r, p.substring("/wl/v3/".length()).split("/"));
        if (p.startsWith("/media/")) return media(r, p.substring("/media/".length()).split("/"));
        if (p.startsWith("/img/")) return image(r, p.substring("/img/".length()).split("/"));
        throw new HttpError(404, "no such path " + p);
    }

    // ---------------------------------------------------------------- content service: <base>api/2.0/

    private Reply content(Req r, String[] s) {
        String first = s[0].trim(), second = s.length > 1 ? s[1].trim() : "";
        switch (first) {
            case "groups": {
                r.need("GET");
                if (s.length == 2 && second.equals("resetRecent")) {
                    r.user(false);
                    return Reply.ok(); // this server keeps no recents
                }
                if (s.length != 3) break;
                int appId = toInt(s[1]), pageId = toInt(s[2]);
                State.User user = r.user(pageId == Catalog.PAGE_FAVORITES);
                Integer publisherId = r.query.containsKey("publisherId") ? r.intParam("publisherId") : null;
                return Reply.json(catalog.groups(appId, pageId, r.query.get("search"), publisherId, r.ctx(user)));
            }
            case "show":
                r.need("GET");
                return Reply.json(catalog.showById(toInt(second), r.ctx(r.user(false))));
            case "play":
                r.need("GET");
                return Reply.json(catalog.play(toInt(second), r.ctx(r.user(false))));
            case "liveevents": {
                r.need("GET");
                int id = toInt(second);
                if (s.length == 3 && s[2].equals("watch")) return Reply.json(catalog.watch(id, r.ctx(r.user(false))));
                if (s.length == 2) return Reply.json(catalog.event(catalog.eventById(id), r.ctx(r.user(false))));
                break;
            }
            case "favorite": {
                r.need("POST");
                if (!second.equals("add") && !second.equals("remove")) break; // "remove " arrives as "remove%20"
                State.User user = r.user(true);
                JsonObject body = r.json();
                if (!body.has("elementId")) throw new HttpError(400, "elementId is required");
                int id = body.get("elementId").getAsInt();
                int groupType = body.has("groupTypeId") ? body.get("groupTypeId").getAsInt() : 1013;
                if (groupType != 1013) throw new HttpError(400, "only publisher favorites (groupTypeId 1013) exist");
                if (!catalog.publishers.containsKey(id)) throw new HttpError(404, "no publisher " + id);
                state.favorite(user, id, second.equals("add"));
                return Reply.ok();
            }
            case "localconnect":
                return localConnect(r, second);
            case "pii":
                return privacy(r, second);
            case "zeamauth":
                return account(r, second);
            case "logevents":
                return logEvents(r, "api");
            case "localdata":
                r.need("GET");
                return Reply.json(catalog.localData(r.ctx(null)));
            case "testpoints":
                r.need("GET");
                return Reply.json(catalog.testPoints());
            default:
        }
        throw new HttpError(404, "no such path " + r.path);
    }

    private Reply localConnect(Req r, String what) {
        State.User user;
        switch (what) {
            case "get":
                r.need("GET");
                user = r.user(true);
                return Reply.json(catalog.localConnect(state.answers(user)));
            case "set": {
                r.need("POST");
                user = r.user(true);
                JsonObject body = r.json();
                if (!body.has("sections") || !body.get("sections").isJsonArray())
                    throw new HttpError(400, "sections are required");
                java.util.Set<Integer> known = catalog.questionIds();
                Map<Integer, Boolean> answers = new HashMap<>();
                for (JsonElement sec : body.getAsJsonArray("sections")) {
                    JsonElement qs = sec.getAsJsonObject().get("questions");
                    if (qs == null || !qs.isJsonArray()) continue;
                    for (JsonElement q : qs.getAsJsonArray()) {
                        JsonObject o = q.getAsJsonObject();
                        if (!o.has("questionId")) throw new HttpError(400, "questionId is required");
                        int id = o.get("questionId").getAsInt();
                        if (!known.contains(id)) throw new HttpError(400, "no question " + id);
                        answers.put(id, o.has("answer") && o.get("answer").getAsBoolean());
                    }
                }
                state.answer(user, answers);
                return Reply.ok();
            }
            default:
                throw new HttpError(404, "no such path " + r.path);
        }
    }

    /** pii/*: the opt-out of the signed-in user, else of the device (deviceId), else of "anonymous". */
    private Reply privacy(Req r, String what) {
        r.need("GET");
        State.User user = r.user(r.token() != null);
        JsonObject d = r.device();
        String who = user != null ? "user:" + user.info.get("user_id").getAsString()
                : d.has("deviceId") ? "device:" + d.get("deviceId").getAsString() : "anonymous";
        switch (what) {
            case "check":
                return Reply.json(Catalog.obj("optedOut", state.optedOut(who)));
            case "set":
            case "reset":
                state.setOptedOut(who, what.equals("set"));
                return Reply.ok();
            default:
                throw new HttpError(404, "no such path " + r.path);
        }
    }

    private Reply account(Req r, String what) {
        State.User user = r.user(true);
        if (what.equals("getUserInfo")) {
            r.need("GET");
            return Reply.json(state.userInfo(user, r.base));
        }
        r.need("POST");
        switch (what) {
            case "resendEmailVerification":
                state.sendVerification(user);
                return Reply.json(Catalog.obj("sent", true, "email", user.info.get("email")));
            case "updateUsername": {
                String name = field(r.json(), "newUsername");
                state.rename(user, name);
                return Reply.ok();
            }
            case "updateEmailAddress": {
                String email = field(r.json(), "newEmail");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "not an email address: " + email);
                state.changeEmail(user, email);
                return Reply.ok();
            }
            case "deleteUser":
                state.delete(user);
                return Reply.ok();
            case "saveProfileImage": {
                byte[][] part = new byte[1][];
                String type = photo(r, part);
                if (part[0].length == 0) throw new HttpError(400, "no image in the body");
                state.savePhoto(user, part[0], type);
                return Reply.ok();
            }
            default:
                throw new HttpError(404, "no such path " + r.path);
        }
    }

    private static String field(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull() || e.getAsString().isBlank()) throw new HttpError(400, name + " is required");
        return e.getAsString().trim();
    }

    /**
     * The uploaded photo: the "profileImage" part of a multipart/form-data body, or the whole body
     * when it is not multipart. Returns its content type.
     */
    private static String photo(Req r, byte[][] out) {
        String type = r.header("Content-Type") == null ? "application/octet-stream" : r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            out[0] = r.body;
            return type;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.body, StandardCharsets.ISO_8859_1); // byte-for-byte
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"profileImage\"")) continue;
            String head = part.substring(0, end);
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            out[0] = data.getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            return m.find() ? m.group(1) : "application/octet-stream";
        }
        throw new HttpError(400, "no profileImage part in the body");
    }

    /** POST logevents (content and logging services): records the events, acknowledges their ids. */
    private Reply logEvents(Req r, String service) {
        r.need("POST");
        JsonObject body = r.json();
        if (!body.has("events") || !body.get("events").isJsonArray()) throw new HttpError(400, "events are required");
        List<String> ids = state.log(service, body.getAsJsonArray("events"));
        return Reply.json(Catalog.obj("processedEventIds", ids));
    }

    // ---------------------------------------------------------------- whitelabel service: <base>wl/v3/

    private Reply whitelabel(Req r, String[] s) {
        switch (s[0]) {
            case "channels":
                r.need("GET");
                State.User user = r.user(false);
                return Reply.json(catalog.liveTvDetails(r.intParam("stationId"), r.ctx(user), user != null));
            case "schedule":
                r.need("GET");
                if (s.length == 2) return Reply.json(catalog.schedule(toInt(s[1])));
                break;
            case "streams":
                r.need("GET");
                return Reply.json(catalog.streams(r.intParam("stationId"), r.intParam("mediaId"), r.ctx(null)));
            case "adbreaks":
                r.need("GET");
                if (s.length == 2) return Reply.json(catalog.adBreaks(toInt(s[1])));
                break;
            case "adctx": {
                r.need("POST");
                JsonObject context = r.json();
                context.addProperty("receivedAt", Catalog.now());
                state.adContext(context);
                return Reply.json(Catalog.obj("version", "3.0"));
            }
            default:
        }
        throw new HttpError(404, "no such path " + r.path);
    }

    // ---------------------------------------------------------------- HLS: <base>media/{kind}/{id}/...

    /**
     * master.m3u8 names one variant, index.m3u8 lists 6-second segments: the whole item for a VOD,
     * clip, episode or past event, a sliding window of the wall clock for a live station or an
     * event on now. Segments are MPEG-TS: a PAT, a PMT with no streams, null packets; items with captions
     * also list an English WebVTT subtitles rendition (subs.m3u8) of empty cue files.
     */
    private Reply media(Req r, String[] s) {
        r.need("GET");
        if (s.length != 3) throw new HttpError(404, "no such path " + r.path);
        int id = toInt(s[1]);
        long seconds = catalog.mediaSeconds(s[0], id);
        int seg = Catalog.SEGMENT_SECONDS;
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (s[2].equals("master.m3u8")) {
            boolean cc = !s[0].equals("live") || Catalog.bool(catalog.stations.get(id), "supportsClosedCaptions");
            if (cc) m.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"cc\",NAME=\"English\",LANGUAGE=\"en\",URI=\"subs.m3u8\"\n");
            m.append("#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42e01e,mp4a.40.2\"")
                    .append(cc ? ",SUBTITLES=\"cc\"" : "").append("\nindex.m3u8\n");
        } else if (s[2].equals("index.m3u8") || s[2].equals("subs.m3u8")) {
            String ext = s[2].startsWith("index") ? ".ts\n" : ".vtt\n"; // captions: one empty WebVTT file per segment
            m.append("#EXT-X-TARGETDURATION:").append(seg).append('\n');
            if (seconds == 0) {
                long last = Catalog.now() / seg;
                m.append("#EXT-X-MEDIA-SEQUENCE:").append(last - 4).append('\n');
                for (long n = last - 4; n <= last; n++) m.append("#EXTINF:").append(seg).append(".0,\nseg").append(n).append(ext);
            } else {
                m.append("#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
                for (long n = 0, left = seconds; left > 0; n++, left -= seg)
                    m.append("#EXTINF:").append(Math.min(seg, left)).append(".0,\nseg").append(n).append(ext);
                m.append("#EXT-X-ENDLIST\n");
            }
        } else if (s[2].matches("seg\\d+\\.ts")) {
            byte[] ts = new byte[188 * 8];
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;             // sync byte
                ts[i + 1] = 0x1F;         // PID 0x1FFF: null packet
                ts[i + 2] = (byte) 0xFF;
                ts[i + 3] = 0x10;         // payload only
            }
            // a PAT naming programme 1 with its PMT on PID 0x1000, and that PMT: no PCR, no streams
            psi(ts, 0, 0, new int[] {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00});
            psi(ts, 188, 0x1000, new int[] {0x02, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xFF, 0xFF, 0xF0, 0x00});
            return new Reply(200, "video/mp2t", ts);
        } else if (s[2].matches("seg\\d+\\.vtt")) {
            return Reply.text("text/vtt", "WEBVTT\n\n");
        } else {
            throw new HttpError(404, "no such path " + r.path);
        }
        return Reply.text("application/vnd.apple.mpegurl", m.toString());
    }

    /** Puts a PSI section, its CRC-32/MPEG-2 and stuffing into the payload of the TS packet at off. */
    private static void psi(byte[] ts, int off, int pid, int[] section) {
        ts[off + 1] = (byte) (0x40 | pid >> 8); // payload unit start; the pointer field stays 0
        ts[off + 2] = (byte) pid;
        int crc = -1, at = off + 5;
        for (int b : section) {
            ts[at++] = (byte) b;
            crc ^= b << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int k = 24; k >= 0; k -= 8) ts[at++] = (byte) (crc >>> k);
        while (at < off + 188) ts[at++] = (byte) 0xFF;
    }

    // ---------------------------------------------------------------- images: <base>img/...

    private Reply image(Req r, String[] s) {
        r.need("GET");
        if (s.length == 3 && s[0].equals("profile")) {
            Object[] photo = state.photo(s[1]);
            if (photo == null) throw new HttpError(404, "no photo");
            return new Reply(200, (String) photo[0], (byte[]) photo[1]);
        }
        return new Reply(200, "image/png", PNG);
    }
}
