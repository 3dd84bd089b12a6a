/*
 * Lets a test act as a user other than the app's own. call registers a random session token for
 * that user in the server state and sends the request over HttpURLConnection with the token
 * header. It then parses the body as a JSON object, and friendsOf builds on it to read a user's
 * friend uids. Any failure, including a body that is not a JSON object, comes back as an
 * IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import server.ApiServer;
import server.State;

/** For tests: requests to the API server stand-in made by another user's phone (its own session). */
public final class AsUser {
    private AsUser() {
    }

    /** Sends a form POST (or a GET when form is null) as the user and returns the reply's JSON. */
    public static JsonObject call(State.User user, String path, String form) {
        try {
            // A new token is made for each call and left in the sessions map, so every request
            // runs in its own session for this user.
            String token = UUID.randomUUID().toString();
            ApiServer.get().state.sessions.put(token, user);
            HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.get().baseUrl() + path).openConnection();
            c.setRequestProperty("X-Tt-Token", token);
            if (form != null) {
                c.setDoOutput(true);
                // The form must already be URL-encoded; it is written as UTF-8 bytes, and
                // setDoOutput turns the request into a POST.
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // For status 400 and above the body is on the error stream, because getInputStream
            // would throw there instead of returning the JSON error.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; 0 also ends it, which only a
            // zero-length buffer would give.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The uids in a user's friend list. */
    public static List<Long> friendsOf(State.User user) {
        List<Long> uids = new ArrayList<>();
        // Expects data.items to be an array of objects, each with a numeric uid; a missing key
        // throws instead of giving an empty list.
        for (JsonElement e : call(user, "/zhenzhen/friend/list/v2/", null).getAsJsonObject("data").getAsJsonArray("items")) {
            uids.add(e.getAsJsonObject().get("uid").getAsLong());
        }
        return uids;
    }
}
