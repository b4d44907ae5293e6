// Stand-in for the app's server: a small working replacement on 127.0.0.1 inside the JVM. It keeps
// stubs/server/data.json (users under their user-and-token) and answers from it by name and type.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

public class AppServer {

    public final JSONObject data;
    public final HttpServer http;

    /** Starts on a free loopback port and points the app's server.url at it. */
    public AppServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            String reply;
            try {
                reply = answer(exchange.getRequestURI().getPath().substring(1),
                        new JSONObject(new String(exchange.getRequestBody().readAllBytes(), UTF_8))).toString();
            } catch (JSONException e) {
                reply = "{}";
            }
            byte[] out = reply.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        http.start();
        System.setProperty("server.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    public void stop() {
        http.stop(0);
    }

    synchronized JSONObject answer(String name, JSONObject q) throws JSONException {
        JSONObject users = data.getJSONObject("users"), products = data.getJSONObject("products"), out = new JSONObject();
        JSONArray found = new JSONArray();
        int type = q.optInt("type");
        String token = q.optString("userAndToken");
        // Type 1 signs in by phone; any other request needs a known user-and-token.
        for (Iterator<String> keys = users.keys(); type == 1 && keys.hasNext(); ) {
            String key = keys.next();
            if (users.getJSONObject(key).getString("phone").equals(q.optString("phone"))) token = key;
        }
        JSONObject user = users.optJSONObject(token);
        if (user == null) return out.put("loginRequired", true);
        switch (name + type) {
            case "ProfileUtils1":
                out.put("token", token);
            case "ProfileUtils2":
                return out.put("user", new JSONObject(user, new String[]{"name", "email", "phone", "birthYear", "credit"}));
            case "ProfileUtils3":
                users.remove(token);
                return out.put("removed", true);
            case "Products10":
                // The user's purchased products, or with bookmarked "1" the bookmarked ones.
                JSONArray ids = user.getJSONArray("1".equals(q.optString("bookmarked")) ? "bookmarked" : "purchased");
                for (int i = 0; i < ids.length(); i++)
                    found.put(new JSONObject().put("id", ids.getInt(i)).put("name", products.getString(ids.getString(i))));
                return out.put("products", found);
            case "Reviews11":
                for (Iterator<String> keys = users.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!key.equals(token) && q.optBoolean("onlyUserReviews")) continue;
                    JSONArray own = users.getJSONObject(key).getJSONArray("reviews");
                    for (int i = 0; i < own.length(); i++)
                        found.put(own.get(i));
                }
                return out.put("reviews", found);
            case "GiftCode4":
                // Gift codes are billing, which is not rebuilt: every code is refused.
                return out.put("message", "Gift code " + q.optString("code") + " is not valid");
        }
        return out.put("error", "Unknown request " + name);
    }
}
