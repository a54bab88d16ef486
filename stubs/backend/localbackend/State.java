// What the local backend remembers while it runs (a local stand-in for the app's content,
// whitelabel, user and logging services, for runs and tests on this machine): users and their
// profile changes, favorites, Local Connect answers, privacy opt-outs, log events, ad contexts.
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {

    static final class User {
        final String key;                 // "u1", "u2": names the user's photo url
        final JsonObject info;            // user_id, name, email, email_verified, identities
        final Set<Integer> favorites = new LinkedHashSet<>();
        final Map<Integer, Boolean> answers = new HashMap<>();
        int verificationMails;
        byte[] photo;
        String photoType;
        int photoVersion;

        User(String key, JsonObject info) {
            this.key = key;
            this.info = info;
        }
    }

    private final Map<String, User> byToken = new LinkedHashMap<>();
    private final Map<String, Boolean> optedOut = new HashMap<>();
    private final List<JsonObject> logged = new ArrayList<>();
    private final Set<String> loggedIds = new HashSet<>();
    private final List<JsonObject> adContexts = new ArrayList<>();

    State(JsonArray users) {
        int n = 0;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            User user = new User("u" + (++n), Catalog.strip(u).getAsJsonObject());
            for (JsonElement f : u.getAsJsonArray("_favorites")) user.favorites.add(f.getAsInt());
            byToken.put(u.get("_token").getAsString(), user);
        }
    }

    /** The user whose token this is, or null (no token, unknown token, or a deleted user). */
    synchronized User user(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The uploaded photo of the user with this key, as {content type, bytes}, or null. */
    synchronized Object[] photo(String key) {
        for (User u : byToken.values()) if (u.key.equals(key) && u.photo != null) return new Object[] {u.photoType, u.photo};
        return null;
    }

    /** GET zeamauth/getUserInfo: the user as the app's UserInfoResponse. */
    synchronized JsonObject userInfo(User u, String base) {
        JsonObject o = u.info.deepCopy();
        o.addProperty("picture", u.photo == null ? base + "img/avatar/" + u.key + ".png"
                : base + "img/profile/" + u.key + "/" + u.photoVersion + ".png");
        return o;
    }

    synchronized void rename(User u, String name) {
        u.info.addProperty("name", name);
    }

    /** A new address is unverified until the user confirms it. */
    synchronized void changeEmail(User u, String email) {
        if (!email.equals(Catalog.str(u.info, "email", ""))) u.info.addProperty("email_verified", false);
        u.info.addProperty("email", email);
    }

    synchronized void savePhoto(User u, byte[] bytes, String type) {
        u.photo = bytes;
        u.photoType = type;
        u.photoVersion++;
    }

    synchronized void sendVerification(User u) {
        u.verificationMails++;
    }

    synchronized void delete(User u) {
        byToken.values().remove(u);
    }

    synchronized Set<Integer> favorites(User u) {
        return u == null ? Set.of() : new LinkedHashSet<>(u.favorites);
    }

    synchronized void favorite(User u, int publisherId, boolean add) {
        if (add) u.favorites.add(publisherId);
        else u.favorites.remove(publisherId);
    }

    synchronized Map<Integer, Boolean> answers(User u) {
        return new HashMap<>(u.answers);
    }

    synchronized void answer(User u, Map<Integer, Boolean> answers) {
        u.answers.putAll(answers);
    }

    synchronized boolean optedOut(String who) {
        return optedOut.getOrDefault(who, false);
    }

    synchronized void setOptedOut(String who, boolean value) {
        optedOut.put(who, value);
    }

    /** Records the events (once per eventId) and answers the ids it received. */
    synchronized List<String> log(String service, JsonArray events) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : events) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("eventId")) continue;
            JsonObject ev = e.getAsJsonObject().deepCopy();
            String id = ev.get("eventId").getAsString();
            ids.add(id);
            if (loggedIds.add(id)) {
                ev.addProperty("service", service);
                logged.add(ev);
            }
        }
        return ids;
    }

    synchronized List<JsonObject> logged() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : logged) copy.add(o.deepCopy());
        return copy;
    }

    synchronized void adContext(JsonObject context) {
        adContexts.add(context);
    }
}
