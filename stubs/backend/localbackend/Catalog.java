// The content of the local backend, a local stand-in for the app's content, whitelabel, user and
// logging services, for runs and tests on this machine: reads the data files and turns them into
// the JSON the app's models parse (groups, shows, events, channels, schedules, streams).
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Catalog {

    /**
     * What a request brings that changes the answer: the base url it reached (e.g.
     * "http://localhost:8765/"), its market and location, and the user's favorite publisherIds
     * (empty when signed out).
     */
    record Ctx(String base, int marketId, Double lat, Double lon, Set<Integer> favorites) {
        /** e.g. "localhost:8765": image urls carry no scheme. */
        String host() {
            return base.replaceFirst("^https?://", "").replaceFirst("/$", "");
        }
    }

    static final int PAGE_SEARCH = 10, PAGE_PUBLISHER = 58, PAGE_FAVORITES = 65, PAGE_MENU = 75;
    static final int SEGMENT_SECONDS = 6;

    /** Server start, to the minute: the "now" that the data's relative times count from. */
    final long anchor = System.currentTimeMillis() / 60000 * 60;

    final JsonObject locations = load("locations.jsonc").getAsJsonObject();
    final JsonObject pageData = load("pages.jsonc").getAsJsonObject();
    final JsonObject survey = load("localconnect.jsonc").getAsJsonObject();
    final JsonArray users = load("users.jsonc").getAsJsonArray();
    final JsonObject imageTypes;
    final JsonObject imageSets;
    final Map<Integer, JsonObject> stations = byId(load("stations.jsonc").getAsJsonArray(), "stationId");
    final Map<Integer, JsonObject> publishers = byId(load("publishers.jsonc").getAsJsonArray(), "publisherId");
    final Map<Integer, JsonObject> shows = byId(load("shows.jsonc").getAsJsonArray(), "showId");
    final Map<Integer, JsonObject> vods, clips;
    final Map<Integer, JsonObject> events = byId(load("events.jsonc").getAsJsonArray(), "eventId");
    final Map<Integer, JsonObject> markets = byId(locations.getAsJsonArray("markets"), "id");
    final Map<Integer, JsonObject> pages = byId(pageData.getAsJsonArray("pages"), "pageId");
    final Map<String, JsonObject> marquees = new LinkedHashMap<>();
    final Map<Integer, int[]> episodeIndex = new LinkedHashMap<>(); // contentId -> {showId, season index, episode index}

    Catalog() {
        JsonObject images = load("images.jsonc").getAsJsonObject();
        imageTypes = images.getAsJsonObject("types");
        imageSets = images.getAsJsonObject("sets");
        JsonObject videos = load("videos.jsonc").getAsJsonObject();
        vods = byId(videos.getAsJsonArray("vods"), "mediaId");
        clips = byId(videos.getAsJsonArray("clips"), "vuitClipId");
        for (JsonElement m : pageData.getAsJsonArray("marquees"))
            marquees.put(m.getAsJsonObject().get("marqueeId").getAsString(), m.getAsJsonObject());
        for (JsonObject show : shows.values()) {
            JsonArray seasons = show.getAsJsonArray("seasons");
            for (int s = 0; s < seasons.size(); s++) {
                JsonArray eps = seasons.get(s).getAsJsonObject().getAsJsonArray("episodes");
                for (int e = 0; e < eps.size(); e++)
                    episodeIndex.put(num(eps.get(e).getAsJsonObject(), "contentId", 0),
                            new int[] {num(show, "showId", 0), s, e});
            }
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonElement load(String name) {
        try (InputStream in = Catalog.class.getResourceAsStream("/localbackend/data/" + name)) {
            if (in == null) throw new IllegalStateException("missing data file " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)); // lenient: // comments
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static Map<Integer, JsonObject> byId(JsonArray items, String key) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : items) map.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject());
        return map;
    }

    /** A JSON object from key/value pairs; null values are written as JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** A deep copy without the server-only keys (those starting with "_"). */
    static JsonElement strip(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(strip(x));
            return a;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
            if (!m.getKey().startsWith("_")) o.add(m.getKey(), strip(m.getValue()));
        return o;
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static double dbl(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsInt());
        return list;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static final Pattern TIME = Pattern.compile("now((?:[+-]\\d+[smhd])*)");
    private static final Pattern TERM = Pattern.compile("([+-]\\d+)([smhd])");

    /** A data time, "now-30m" or "now+2d+3h" (from server start) or epoch seconds, as epoch seconds. */
    long time(JsonElement e) {
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsLong();
        Matcher m = TIME.matcher(e.getAsString().trim());
        if (!m.matches()) throw new IllegalArgumentException("bad time in data: " + e);
        long t = anchor;
        Matcher term = TERM.matcher(m.group(1));
        while (term.find()) {
            long n = Long.parseLong(term.group(1));
            t += n * switch (term.group(2)) { case "s" -> 1; case "m" -> 60; case "h" -> 3600; default -> 86400; };
        }
        return t;
    }

    static String guid(String kind, int id) {
        return UUID.nameUUIDFromBytes((kind + ":" + id).getBytes(StandardCharsets.UTF_8)).toString();
    }

    boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    // ---------------------------------------------------------------- images

    /** The images of one item, as {imageId, typeId, size, url}; url without scheme. */
    JsonArray images(String kind, int id, Ctx c, boolean sizeAsString) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : imageSets.getAsJsonArray(kind)) {
            int typeId = imageTypes.get(e.getAsJsonArray().get(0).getAsString()).getAsInt();
            int size = e.getAsJsonArray().get(1).getAsInt();
            out.add(obj("imageId", id * 100 + n++, "typeId", typeId,
                    "size", sizeAsString ? String.valueOf(size) : size, "url", imageUrl(c, kind, id, typeId + "-" + size)));
        }
        return out;
    }

    String imageUrl(Ctx c, String kind, Object id, String name) {
        return c.host() + "/img/" + kind + "/" + id + "/" + name + ".png";
    }

    String firstImage(JsonArray images, int typeId, int size) {
        for (JsonElement e : images) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("typeId").getAsInt() == typeId && i.get("size").getAsInt() == size) return i.get("url").getAsString();
        }
        return "";
    }

    int type(String name) {
        return imageTypes.get(name).getAsInt();
    }

    // ---------------------------------------------------------------- markets and location

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The market nearest to a location; the default market when there is no usable location. */
    int marketAt(Double lat, Double lon) {
        if (lat == null || lon == null || (lat == 0 && lon == 0)) return locations.get("defaultMarketId").getAsInt();
        return markets.values().stream()
                .min(Comparator.comparingDouble(m -> miles(lat, lon, dbl(m, "_latitude"), dbl(m, "_longitude"))))
                .map(m -> m.get("id").getAsInt()).orElseThrow();
    }

    /** GET localdata: the request's market. */
    JsonObject localData(Ctx c) {
        return obj("markets", List.of(strip(markets.get(c.marketId()))));
    }

    JsonArray testPoints() {
        return strip(locations.getAsJsonArray("testpoints")).getAsJsonArray();
    }

    // ---------------------------------------------------------------- channels and schedules

    List<JsonObject> stationsWhere(Predicate<JsonObject> p) {
        return stations.values().stream().filter(p)
                .sorted(Comparator.comparingInt(s -> num(s, "order", 0))).collect(Collectors.toList());
    }

    int distance(JsonObject st, Ctx c) {
        if (c.lat() == null || c.lon() == null) return 0;
        return (int) Math.round(miles(c.lat(), c.lon(), dbl(st, "latitude"), dbl(st, "longitude")));
    }

    String scheduleUrl(JsonObject st, Ctx c) {
        return c.base() + "wl/v3/schedule/" + num(st, "stationId", 0);
    }

    /** A channel as the content service's Channel (in groups). */
    JsonObject channel(JsonObject st, Ctx c) {
        int id = num(st, "stationId", 0);
        JsonArray schedule = new JsonArray();
        long now = now();
        for (JsonObject p : airings(st, now - 3600, now + 4 * 3600))
            schedule.add(obj("programId", p.get("programId"), "name", p.get("name"), "description", p.get("description"),
                    "episodeTitle", p.get("episodeTitle"), "duration", p.get("duration"), "startTime", p.get("startTime"),
                    "endtime", p.get("startTime").getAsLong() + p.get("duration").getAsLong(), "loop", p.get("loop")));
        return obj("stationId", id, "mediaId", num(st, "mediaId", 0), "description", str(st, "description", ""),
                "name", str(st, "name", ""), "images", images("channel", id, c, false),
                "supportsClosedCaptions", bool(st, "supportsClosedCaptions"), "authType", 0, "token", "", "duration", 0.0,
                "statusCode", 0, "statusMessage", "", "parentStationId", num(st, "parentStationId", 0),
                "order", num(st, "order", 0), "schedule", schedule, "scheduleUrl", scheduleUrl(st, c),
                "scheduleUrls", obj("v4", scheduleUrl(st, c)), "offAirProfile", str(st, "offAirProfile", ""),
                "city", str(st, "city", ""), "state", str(st, "state", ""), "broadcastMarketId", num(st, "marketId", 0),
                "oom", num(st, "marketId", 0) != c.marketId(), "adDataV1", null, "marketId", num(st, "marketId", 0),
                "latitude", dbl(st, "latitude"), "longitude", dbl(st, "longitude"),
                "displayLocation", str(st, "city", "") + ", " + str(st, "state", ""), "distance", distance(st, c),
                "isFavorite", c.favorites().contains(num(st, "publisherId", 0)), "publisherId", num(st, "publisherId", 0));
    }

    /** GET wl/v3/channels?stationId=: the station's details (the domain ChannelItem shape). */
    JsonObject liveTvDetails(int stationId, Ctx c, boolean authenticated) {
        JsonObject st = stations.get(stationId);
        if (st == null) throw new HttpError(404, "no station " + stationId);
        JsonObject ch = channel(st, c);
        JsonArray images = ch.getAsJsonArray("images");
        JsonObject item = obj("stationId", stationId, "mediaId", ch.get("mediaId"), "description", ch.get("description"),
                "name", ch.get("name"), "images", images, "supportsClosedCaptions", ch.get("supportsClosedCaptions"),
                "authType", 0, "token", "", "statusCode", 0, "parentStationId", ch.get("parentStationId"),
                "scheduleUrl", ch.get("scheduleUrl"), "offairProfile", ch.get("offAirProfile"), "city", ch.get("city"),
                "state", ch.get("state"), "marketId", ch.get("marketId"), "broadcastMarketId", ch.get("broadcastMarketId"),
                "adMetadata", null, "outOfMarket", ch.get("oom"), "networkAffiliation", "", "networkAffiliateId", 0,
                "scheduleUrls", ch.get("scheduleUrls"), "uriBanner", "https://" + firstImage(images, type("BANNER"), 1130),
                "displayLocation", ch.get("displayLocation"), "isFavorite", ch.get("isFavorite"),
                "publisherId", ch.get("publisherId"), "id", 0,
                "imageUrl", "https://" + firstImage(images, 1, 64), "midImageUrl", "https://" + firstImage(images, 1, 128),
                "largeImageUrl", "https://" + firstImage(images, 1, 256),
                "posterImageUrl", "https://" + firstImage(images, type("SBTV_POSTER"), 720));
        return obj("channels", List.of(item), "isAuthenticated", authenticated,
                "markets", List.of(strip(markets.get(num(st, "marketId", 0)))), "serverTime", now(),
                "mediaId", ch.get("mediaId"), "stationId", stationId);
    }

    /**
     * The station's programmes that overlap [from, to): its cycle repeated back to back from
     * midnight UTC of the day before, so that one programme is always on now.
     */
    List<JsonObject> airings(JsonObject st, long from, long to) {
        JsonArray cycle = st.getAsJsonArray("programmes");
        int stationId = num(st, "stationId", 0);
        List<JsonObject> out = new ArrayList<>();
        long t = (from / 86400 - 1) * 86400;
        for (int i = 0; t < to; i++) {
            JsonObject p = cycle.get(i % cycle.size()).getAsJsonObject();
            long duration = num(p, "minutes", 30) * 60L;
            if (t + duration > from)
                out.add(obj("programId", stationId * 100000 + (int) ((t / 60) % 100000), "name", str(p, "name", ""),
                        "description", str(p, "description", ""), "episodeTitle", str(p, "episodeTitle", ""),
                        "startTime", t, "duration", duration, "blackout", bool(p, "blackout"), "loop", bool(p, "loop"),
                        "originalStartTime", t, "originalDuration", duration));
            t += duration;
        }
        return out;
    }

    /** GET of a schedule url handed out in scheduleUrls.v4: 3 hours back to 24 hours ahead. */
    JsonObject schedule(int stationId) {
        JsonObject st = stations.get(stationId);
        if (st == null) throw new HttpError(404, "no station " + stationId);
        long now = now();
        return obj("stationId", stationId, "schedule", airings(st, now - 3 * 3600, now + 24 * 3600));
    }

    // ---------------------------------------------------------------- publishers, shows, videos, events

    JsonObject publisher(JsonObject p, Ctx c) {
        int id = num(p, "publisherId", 0);
        return obj("publisherId", id, "images", images("publisher", id, c, false),
                "displayLocation", str(p, "displayLocation", ""), "name", str(p, "name", ""),
                "description", str(p, "description", ""), "publisherTypeId", num(p, "publisherTypeId", 0),
                "stationCallSign", str(p, "stationCallSign", null), "isFavorite", c.favorites().contains(id));
    }

    boolean isStation(JsonObject publisher) {
        return str(publisher, "stationCallSign", null) != null;
    }

    JsonObject licensee(JsonObject show) {
        JsonObject st = stations.get(num(show, "licenseeStationId", 0));
        return st == null ? null : obj("stationId", num(st, "stationId", 0), "callSign", str(st, "callSign", ""));
    }

    JsonArray guidImages(String guid) {
        return (JsonArray) json(List.of(obj("imageGuid", guid, "typeId", type("SHOW"))));
    }

    /** A show with its seasons and their episodes. */
    JsonObject show(JsonObject s, Ctx c) {
        int id = num(s, "showId", 0);
        boolean fav = c.favorites().contains(num(s, "publisherId", 0));
        JsonArray seasonsIn = s.getAsJsonArray("seasons");
        int episodeCount = 0;
        for (JsonElement se : seasonsIn) episodeCount += se.getAsJsonObject().getAsJsonArray("episodes").size();
        JsonArray seasons = new JsonArray();
        for (JsonElement e : seasonsIn) {
            JsonObject se = e.getAsJsonObject();
            JsonArray eps = new JsonArray();
            JsonArray epsIn = se.getAsJsonArray("episodes");
            for (int i = 0; i < epsIn.size(); i++) eps.add(episode(s, se, i, fav, seasonsIn.size()));
            String guid = guid("season", num(se, "seasonId", 0));
            seasons.add(obj("seasonId", num(se, "seasonId", 0), "seasonName", str(se, "seasonName", ""),
                    "seasonNumber", num(se, "seasonNumber", 0), "episodes", eps, "imageGuid", guid, "images", guidImages(guid),
                    "description", str(s, "description", ""), "name", str(s, "name", ""), "seasonCount", seasonsIn.size(),
                    "episodeCount", epsIn.size(), "showId", id, "licensee", licensee(s), "isFavorite", fav));
        }
        String guid = guid("show", id);
        return obj("showId", id, "name", str(s, "name", ""), "description", str(s, "description", ""),
                "seasonCount", seasonsIn.size(), "episodeCount", episodeCount, "isSeasonBased", true,
                "isStandAloneContent", false, "imageGuid", guid, "images", guidImages(guid), "licensee", licensee(s),
                "isFavorite", fav, "publisherId", num(s, "publisherId", 0), "seasons", seasons, "content", new JsonArray());
    }

    JsonObject episode(JsonObject s, JsonObject se, int index, boolean fav, int seasonCount) {
        JsonObject ep = se.getAsJsonArray("episodes").get(index).getAsJsonObject();
        int id = num(ep, "contentId", 0);
        String guid = guid("episode", id);
        return obj("contentId", id, "contentTypeId", 1, "contentTitle", str(ep, "title", ""),
                "description", str(ep, "description", ""), "index", index, "contentIdentifier", "EP" + id,
                "runTime", num(ep, "runTime", 0), "showName", str(s, "name", ""), "advisoryFlags", 0,
                "videoGuid", guid("video", id), "url", null, "imageGuid", guid, "images", guidImages(guid),
                "showdescription", str(s, "description", ""), "name", str(s, "name", ""), "seasonCount", seasonCount,
                "episodeCount", se.getAsJsonArray("episodes").size(), "showId", num(s, "showId", 0),
                "licensee", licensee(s), "currentSeasonNumber", num(se, "seasonNumber", 0),
                "currentEpisodeNumber", index + 1, "seasonName", str(se, "seasonName", ""), "isFavorite", fav);
    }

    JsonObject showById(int showId, Ctx c) {
        JsonObject s = shows.get(showId);
        if (s == null) throw new HttpError(404, "no show " + showId);
        return show(s, c);
    }

    /** The publisher fields that a VOD or clip repeats. */
    Object[] publisherFields(int publisherId, Ctx c) {
        JsonObject p = publishers.get(publisherId);
        JsonArray images = images("publisher", publisherId, c, false);
        return new Object[] {"bgLargeImage", firstImage(images, type("BANNER"), 1130), "publisherName", str(p, "name", ""),
                "publisherIcon", firstImage(images, 1, 256), "displayLocation", str(p, "displayLocation", "")};
    }

    static JsonObject join(JsonObject a, Object... kv) {
        JsonObject b = obj(kv);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    JsonObject adKeys(int mediaTypeId, String key, Object... kv) {
        return join(obj(kv), "adKeys", List.of(obj("adPlatformFlags", 0, "mediaTypeId", mediaTypeId,
                "adKey", key, "adNetworkId", 4, "masterSiteId", null)));
    }

    JsonObject vod(JsonObject v, Ctx c) {
        int id = num(v, "mediaId", 0);
        return join(obj("duration", num(v, "duration", 0), "images", images("vod", id, c, true),
                "supportsClosedCaptions", true, "name", str(v, "name", ""), "airDate", time(v.get("airDate")),
                "description", str(v, "description", ""), "trickplay", null, "mediaId", id, "authType", 0,
                "channelId", num(v, "channelId", 0),
                "adDataV1", adKeys(2, "local/vod/" + id, "vodAdsPerBreak", 1, "vodMinAdBreakDurationSeconds", 30),
                "token", "", "dayPickerDate", null, "displayName", null, "isFavorite", false),
                publisherFields(num(v, "publisherId", 0), c));
    }

    JsonObject clip(JsonObject cl, Ctx c) {
        int id = num(cl, "vuitClipId", 0);
        return join(obj("videoClipId", num(cl, "videoClipId", 0), "srtUrl", null, "airDate", time(cl.get("airDate")),
                "description", str(cl, "description", ""), "webVttUrl", null, "syncbakTv", true,
                "duration", num(cl, "duration", 0), "vuitClipId", id,
                "previewImageUrl", imageUrl(c, "clip", id, "preview"), "name", str(cl, "name", ""), "trickplay", null,
                "channelId", num(cl, "channelId", 0), "hlsUrl", c.base() + "media/clip/" + id + "/master.m3u8",
                "adDataV1", adKeys(6, "local/clip/" + id, "videoClipMaxClipCountBetweenAds", 3,
                        "videoClipMaxSecondsBetweenAds", 300),
                "dayPickerDate", null, "isFavorite", false, "displayName", null),
                publisherFields(num(cl, "publisherId", 0), c));
    }

    long start(JsonObject ev) { return time(ev.get("start")); }

    long end(JsonObject ev) { return time(ev.get("end")); }

    JsonObject event(JsonObject ev, Ctx c) {
        int id = num(ev, "eventId", 0);
        long end = end(ev);
        return obj("contentId", id, "contentTypeId", 3, "contentTitle", str(ev, "title", ""),
                "description", str(ev, "description", ""), "index", 0, "contentIdentifier", "EV" + id, "showId", 0,
                "showName", str(ev, "showName", ""), "advisoryFlags", 0, "mediaId", num(ev, "mediaId", 0),
                "start", start(ev), "end", end, "expires", end + 30 * 86400, "imageGuid", guid("event", id), "url", null,
                "eventId", id, "title", str(ev, "title", ""), "vodExpires", String.valueOf(end + 30 * 86400),
                "posterImageUrl", imageUrl(c, "event", id, "poster"), "bannerImageUrl", imageUrl(c, "event", id, "banner"),
                "associatedContentId", null, "videoPublishGuid", guid("video", id), "vodMediaId", null,
                "isFavorite", c.favorites().contains(num(ev, "publisherId", 0)));
    }

    JsonObject eventById(int id) {
        JsonObject ev = events.get(id);
        if (ev == null) throw new HttpError(404, "no live event " + id);
        return ev;
    }

    List<JsonObject> eventsWhere(String filter) {
        long now = now();
        Predicate<JsonObject> p = switch (filter) {
            case "live" -> e -> start(e) <= now && now <= end(e);
            case "upcoming" -> e -> start(e) > now;
            case "past" -> e -> end(e) < now;
            case "current" -> e -> end(e) >= now;
            default -> throw new IllegalArgumentException("bad liveEvents filter " + filter);
        };
        Comparator<JsonObject> byStart = Comparator.comparingLong(this::start);
        return events.values().stream().filter(p).sorted(filter.equals("past") ? byStart.reversed() : byStart)
                .collect(Collectors.toList());
    }

    JsonObject marquee(JsonObject m, Ctx c) {
        String id = str(m, "marqueeId", "");
        JsonArray images = new JsonArray();
        for (JsonElement e : images("marquee", new ArrayList<>(marquees.keySet()).indexOf(id) + 1, c, false)) {
            JsonObject i = e.getAsJsonObject();
            i.addProperty("url", imageUrl(c, "marquee", id, i.get("typeId") + "-" + i.get("size")));
            images.add(i);
        }
        return obj("marqueeId", id, "imageGuid", guid("marquee", id.hashCode()), "imageTypeId", type("MARQUEE_ZEAM"),
                "marqueeTargetId", num(m, "marqueeTargetId", -1), "actionTitle", str(m, "actionTitle", ""),
                "actionLine", str(m, "actionLine", ""), "images", images, "data", strip(m.get("data")));
    }

    JsonObject page(int pageId, Ctx c) {
        JsonObject p = pages.get(pageId);
        JsonArray images = new JsonArray();
        for (JsonElement e : images("page", pageId, c, false)) {
            JsonObject i = e.getAsJsonObject();
            images.add(obj("imageId", i.get("imageId"), "typeId", i.get("typeId"), "url", i.get("url")));
        }
        return obj("images", images, "pageId", pageId, "pageName", str(p, "pageName", ""),
                "pageTypeId", num(p, "pageTypeId", 0), "sortOrdinal", num(p, "sortOrdinal", 0));
    }

    // ---------------------------------------------------------------- groups

    static JsonObject group(int groupId, int typeId, String name, int appId, int pageId, int order) {
        JsonObject g = obj("groupId", groupId, "typeId", typeId, "categoryId", 0, "displayName", name,
                "appId", appId, "pageId", pageId, "order", order);
        for (String k : new String[] {"channelobjects", "channels", "shows", "liveEvents", "publishers", "marquees",
                "pages", "vods", "clips", "playlists", "contactSections"}) g.add(k, new JsonArray());
        return g;
    }

    JsonObject withChannels(JsonObject g, List<JsonObject> sts, Ctx c) {
        for (JsonObject st : sts) {
            g.getAsJsonArray("channelobjects").add(channel(st, c));
            g.getAsJsonArray("channels").add(num(st, "stationId", 0));
        }
        return g;
    }

    <T> List<T> pick(JsonElement spec, Map<Integer, T> all) {
        if (spec.isJsonPrimitive() && spec.getAsString().equals("all")) return new ArrayList<>(all.values());
        List<T> list = new ArrayList<>();
        for (int id : ints(spec)) {
            T item = all.get(id);
            if (item == null) throw new IllegalStateException("data refers to missing id " + id);
            list.add(item);
        }
        return list;
    }

    /** GET groups/{appId}/{pageId}[?search=|?publisherId=]. Page 75 answers [ {pages} ] instead. */
    JsonArray groups(int appId, int pageId, String search, Integer publisherId, Ctx c) {
        if (!ints(pageData.get("apps")).contains(appId)) throw new HttpError(404, "no app " + appId);
        switch (pageId) {
            case PAGE_SEARCH: return search(appId, search == null ? "" : search, c);
            case PAGE_PUBLISHER:
                if (publisherId == null) throw new HttpError(400, "publisherId is required for page 58");
                return publisherPage(appId, publisherId, c);
            case PAGE_FAVORITES: return favorites(appId, c);
            case PAGE_MENU: {
                JsonArray menu = new JsonArray();
                for (int id : ints(pageData.get("menu"))) menu.add(page(id, c));
                return (JsonArray) json(List.of(obj("pages", menu)));
            }
            default:
        }
        List<JsonObject> specs = new ArrayList<>();
        for (JsonElement e : pageData.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "appId", 0) == appId && num(g, "pageId", 0) == pageId) specs.add(g);
        }
        JsonArray out = new JsonArray(); // in the data's order: the app sorts groups by "order"
        for (JsonObject spec : specs) {
            JsonObject g = group(num(spec, "groupId", 0), num(spec, "typeId", 0), str(spec, "displayName", ""),
                    appId, pageId, num(spec, "order", 0));
            if (spec.has("channels")) {
                String which = spec.get("channels").isJsonPrimitive() ? spec.get("channels").getAsString() : "";
                withChannels(g, which.equals("local") ? stationsWhere(s -> num(s, "marketId", 0) == c.marketId())
                        : which.equals("all") ? stationsWhere(s -> true) : pick(spec.get("channels"), stations), c);
            }
            if (spec.has("shows")) for (JsonObject s : pick(spec.get("shows"), shows)) g.getAsJsonArray("shows").add(show(s, c));
            if (spec.has("publishers"))
                for (JsonObject p : pick(spec.get("publishers"), publishers)) g.getAsJsonArray("publishers").add(publisher(p, c));
            if (spec.has("liveEvents")) {
                JsonElement le = spec.get("liveEvents");
                for (JsonObject ev : le.isJsonPrimitive() ? eventsWhere(le.getAsString()) : pick(le, events))
                    g.getAsJsonArray("liveEvents").add(event(ev, c));
            }
            if (spec.has("vods")) for (JsonObject v : pick(spec.get("vods"), vods)) g.getAsJsonArray("vods").add(vod(v, c));
            if (spec.has("clips")) for (JsonObject v : pick(spec.get("clips"), clips)) g.getAsJsonArray("clips").add(clip(v, c));
            if (spec.has("marquees"))
                for (JsonElement m : spec.getAsJsonArray("marquees")) g.getAsJsonArray("marquees").add(marquee(marquees.get(m.getAsString()), c));
            if (spec.has("pages")) for (int id : ints(spec.get("pages"))) g.getAsJsonArray("pages").add(page(id, c));
            out.add(g);
        }
        return out;
    }

    /** Page 10: the stations, shows, channels and live events whose names hold the query. */
    JsonArray search(int appId, String query, Ctx c) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (q.isEmpty()) return out;
        JsonObject stationsG = group(1001, 1013, "Stations", appId, PAGE_SEARCH, 0);
        for (JsonObject p : publishers.values())
            if (isStation(p) && (contains(str(p, "name", ""), q) || contains(str(p, "stationCallSign", ""), q)))
                stationsG.getAsJsonArray("publishers").add(publisher(p, c));
        JsonObject showsG = group(1002, 1, "Shows", appId, PAGE_SEARCH, 1);
        for (JsonObject s : shows.values())
            if (contains(str(s, "name", ""), q) || contains(str(publishers.get(num(s, "publisherId", 0)), "name", ""), q))
                showsG.getAsJsonArray("shows").add(show(s, c));
        JsonObject channelsG = withChannels(group(1003, 5, "Channels", appId, PAGE_SEARCH, 2),
                stationsWhere(s -> contains(str(s, "name", ""), q) || contains(str(s, "callSign", ""), q)), c);
        JsonObject eventsG = group(1004, 1014, "Live Events", appId, PAGE_SEARCH, 3);
        for (JsonObject ev : events.values())
            if (contains(str(ev, "title", ""), q) || contains(str(ev, "showName", ""), q))
                eventsG.getAsJsonArray("liveEvents").add(event(ev, c));
        String[] keys = {"publishers", "shows", "channelobjects", "liveEvents"};
        JsonObject[] groups = {stationsG, showsG, channelsG, eventsG};
        for (int i = 0; i < groups.length; i++) if (groups[i].getAsJsonArray(keys[i]).size() > 0) out.add(groups[i]);
        return out;
    }

    /**
     * Page 58: the publisher's info card first (the app takes the first group's publisher for its
     * VOD and clip rows), then its live channels, each show with seasons, videos, clips, live
     * events, and contact sections.
     */
    JsonArray publisherPage(int appId, int publisherId, Ctx c) {
        JsonObject p = publishers.get(publisherId);
        if (p == null) throw new HttpError(404, "no publisher " + publisherId);
        JsonArray out = new JsonArray();
        int order = 0;
        JsonObject info = group(5800, 1013, str(p, "name", ""), appId, PAGE_PUBLISHER, order++);
        info.add("publisher", publisher(p, c));
        out.add(info);
        List<JsonObject> own = stationsWhere(s -> num(s, "publisherId", 0) == publisherId);
        if (!own.isEmpty()) out.add(withChannels(group(5801, 5, "Watch Live", appId, PAGE_PUBLISHER, order++), own, c));
        for (JsonObject s : shows.values())
            if (num(s, "publisherId", 0) == publisherId) {
                JsonObject g = group(5810 + order, 1, str(s, "name", ""), appId, PAGE_PUBLISHER, order++);
                g.add("show", show(s, c));
                out.add(g);
            }
        Comparator<JsonObject> newest = Comparator.comparingLong(v -> -time(v.get("airDate")));
        JsonObject videos = group(5802, 1017, "Videos", appId, PAGE_PUBLISHER, order++);
        vods.values().stream().filter(v -> num(v, "publisherId", 0) == publisherId).sorted(newest)
                .forEach(v -> videos.getAsJsonArray("vods").add(vod(v, c)));
        if (videos.getAsJsonArray("vods").size() > 0) out.add(videos);
        JsonObject clipsG = group(5803, 1017, "Clips", appId, PAGE_PUBLISHER, order++);
        clips.values().stream().filter(v -> num(v, "publisherId", 0) == publisherId).sorted(newest)
                .forEach(v -> clipsG.getAsJsonArray("clips").add(clip(v, c)));
        if (clipsG.getAsJsonArray("clips").size() > 0) out.add(clipsG);
        JsonObject eventsG = group(5804, 1014, "Live Events", appId, PAGE_PUBLISHER, order++);
        for (JsonObject ev : eventsWhere("current"))
            if (num(ev, "publisherId", 0) == publisherId) eventsG.getAsJsonArray("liveEvents").add(event(ev, c));
        if (eventsG.getAsJsonArray("liveEvents").size() > 0) out.add(eventsG);
        JsonArray contacts = strip(p.getAsJsonArray("contactSections")).getAsJsonArray();
        if (contacts.size() > 0) {
            JsonObject g = group(5805, 1015, "Contact Us", appId, PAGE_PUBLISHER, order);
            g.add("contactSections", contacts);
            out.add(g);
        }
        return out;
    }

    /**
     * Page 65: the user's favorite publishers, split into "Favorite Stations" (station publishers
     * and their channels) and "Favorite Shows" (content publishers and their shows). A group is
     * left out when the user has no favorite of that kind.
     */
    JsonArray favorites(int appId, Ctx c) {
        JsonObject st = group(6501, 1013, "Favorite Stations", appId, PAGE_FAVORITES, 0);
        JsonObject sh = group(6502, 1013, "Favorite Shows", appId, PAGE_FAVORITES, 1);
        for (int id : c.favorites()) {
            JsonObject p = publishers.get(id);
            if (p == null) continue;
            JsonObject g = isStation(p) ? st : sh;
            g.getAsJsonArray("publishers").add(publisher(p, c));
            if (isStation(p)) withChannels(g, stationsWhere(s -> num(s, "publisherId", 0) == id), c);
            else for (JsonObject s : shows.values())
                if (num(s, "publisherId", 0) == id) g.getAsJsonArray("shows").add(show(s, c));
        }
        return (JsonArray) json(List.of(st, sh).stream().filter(g -> g.getAsJsonArray("publishers").size() > 0)
                .collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- playback

    static JsonObject adSlot(int index, double timeOffset, int contentId, String key) {
        return obj("index", index, "timeOffset", timeOffset, "contentId", contentId, "isNonLinear", false,
                "slots", List.of(obj("index", 0, "platformId", 4, "platformKey", key)));
    }

    /** GET play/{contentId}: an episode's playlist, with a pre-roll, a mid-roll half-way and a post-roll ad slot. */
    JsonObject play(int contentId, Ctx c) {
        int[] where = episodeIndex.get(contentId);
        if (where == null) throw new HttpError(404, "no episode " + contentId);
        double runTime = mediaSeconds("episode", contentId);
        String key = "local/episode/" + contentId;
        return obj("playlistUrl", c.base() + "media/episode/" + contentId + "/master.m3u8",
                "ads", List.of(adSlot(0, 0, contentId, key + "/pre"), adSlot(1, Math.floor(runTime / 2), contentId, key + "/mid"),
                        adSlot(2, runTime, contentId, key + "/post")),
                "sessionId", UUID.randomUUID().toString(), "runTime", runTime);
    }

    /** GET liveevents/{id}/watch: live playlist when on now, its recording when past, 403 before. */
    JsonObject watch(int id, Ctx c) {
        JsonObject ev = eventById(id);
        long now = now();
        if (start(ev) > now) throw new HttpError(403, "live event " + id + " has not started");
        String url = c.base() + "media/event/" + id + "/master.m3u8";
        double runTime = end(ev) - start(ev);
        String session = UUID.randomUUID().toString();
        JsonObject recording = end(ev) < now
                ? obj("playlistUrl", url, "ads", new JsonArray(), "sessionId", session, "runTime", runTime) : null;
        return obj("playlistUrl", url, "ads", new JsonArray(), "sessionId", session, "runTime", runTime,
                "contentPlaybackData", recording, "vodPlaybackData", null);
    }

    /** GET wl/v3/streams?stationId&mediaId: a station's live stream or one of its VODs. */
    JsonObject streams(int stationId, int mediaId, Ctx c) {
        JsonObject st = stations.get(stationId);
        JsonObject v = vods.get(mediaId);
        String url, adsUrl = null;
        if (st != null && num(st, "mediaId", 0) == mediaId) {
            url = c.base() + "media/live/" + stationId + "/master.m3u8";
        } else if (v != null && num(v, "channelId", 0) == stationId) {
            url = c.base() + "media/vod/" + mediaId + "/master.m3u8";
            adsUrl = c.base() + "wl/v3/adbreaks/" + mediaId;
        } else {
            throw new HttpError(404, "no stream for station " + stationId + " media " + mediaId);
        }
        return obj("ads", new JsonArray(), "streams",
                List.of(obj("typeDescription", "HLS", "typeId", 1, "url", url, "adBreakMetadataUrl", adsUrl)));
    }

    /** GET of an adBreakMetadataUrl: a pre-roll and a break half-way through the VOD. */
    JsonObject adBreaks(int mediaId) {
        if (!vods.containsKey(mediaId)) throw new HttpError(404, "no vod " + mediaId);
        long half = mediaSeconds("vod", mediaId) / 2;
        return obj("flags", 0, "adBreaks", List.of(obj("offset", "00:00:00", "offsetSeconds", 0.0),
                obj("offset", String.format("%02d:%02d:%02d", half / 3600, half / 60 % 60, half % 60), "offsetSeconds", (double) half)));
    }

    /** The length of a media item in seconds; 0 for a live one (live station or event on now). */
    long mediaSeconds(String kind, int id) {
        JsonObject o = switch (kind) {
            case "live" -> stations.get(id);
            case "vod" -> vods.get(id);
            case "clip" -> clips.get(id);
            case "event" -> events.get(id);
            case "episode" -> {
                int[] w = episodeIndex.get(id);
                yield w == null ? null : shows.get(w[0]).getAsJsonArray("seasons").get(w[1]).getAsJsonObject()
                        .getAsJsonArray("episodes").get(w[2]).getAsJsonObject();
            }
            default -> null;
        };
        if (o == null) throw new HttpError(404, "no " + kind + " " + id);
        if (kind.equals("live")) return 0;
        if (kind.equals("episode")) return num(o, "runTime", 0);
        if (!kind.equals("event")) return num(o, "duration", 0);
        if (start(o) > now()) throw new HttpError(403, "live event " + id + " has not started");
        return end(o) < now() ? end(o) - start(o) : 0;
    }

    /** The Local Connect survey with the user's answers. */
    JsonObject localConnect(Map<Integer, Boolean> answers) {
        JsonObject out = strip(survey).getAsJsonObject();
        for (JsonElement s : out.getAsJsonArray("sections"))
            for (JsonElement q : s.getAsJsonObject().getAsJsonArray("questions"))
                q.getAsJsonObject().addProperty("answer",
                        answers.getOrDefault(q.getAsJsonObject().get("questionId").getAsInt(), false));
        return out;
    }

    Set<Integer> questionIds() {
        Set<Integer> ids = new java.util.HashSet<>();
        for (JsonElement s : survey.getAsJsonArray("sections"))
            for (JsonElement q : s.getAsJsonObject().getAsJsonArray("questions"))
                ids.add(q.getAsJsonObject().get("questionId").getAsInt());
        return ids;
    }
}
