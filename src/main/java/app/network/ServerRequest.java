/*
 * Builds one POST and delivers its answer to a RequestListener. The constructor seeds type and
 * userAndToken, put adds fields (a repeated key keeps the last value), and send writes them as one
 * JSON object on a new thread and reads the whole reply as JSON. On the main thread the progress
 * dialog is dismissed, a reply with loginRequired goes to onLoginRequired, any other reply to
 * onUserInfoReceived, and onRequestResult always runs last, with false when nothing was parsed.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rahpou.taziehtv.R;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** Posts type, user-and-token and fields to server.url (or resource server_url) + name; answers on the main thread. */
public class ServerRequest {

    public interface RequestListener {
        void onUserInfoReceived(int requestType, JSONObject o);

        default void onLoginRequired(int requestType) {
        }

        default boolean onRequestResult(int requestType, boolean anyConnection) {
            return false;
        }

        default boolean isCancelable() {
            return true;
        }
    }

    final Context context;
    final int type;
    final RequestListener listener;
    final boolean showProgress;
    final Map<String, String> fields = new HashMap<>();

    public ServerRequest(Context context, String userAndToken, int type, RequestListener listener, boolean showProgress) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.showProgress = showProgress;
        put("type", String.valueOf(type));
        put("userAndToken", userAndToken);
    }

    public ServerRequest put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public void send(String name) {
        // The server.url system property, when set, overrides the resource; the name is appended
        // as is, so a base ending in / plus Products gives .../Products.
        String url = System.getProperty("server.url", context.getString(R.string.server_url)) + name;
        // isCancelable lets the listener decide whether back may cancel the spinner; cancelling
        // only hides it while the request still runs.
        ProgressDialog progress = showProgress ? ProgressDialog.show(context, null, context.getString(R.string.loading),
                true, listener.isCancelable()) : null;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(new JSONObject(fields).toString().getBytes(StandardCharsets.UTF_8));
                }
                // The \A delimiter makes next return the whole stream as one token; an empty body
                // throws, and any network, HTTP error or JSON failure leaves answer null.
                answer = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A separate final copy, because the lambda cannot capture answer, which is
            // reassigned.
            JSONObject o = answer;
            main.post(() -> {
                if (progress != null) progress.dismiss();
                if (o != null && o.optBoolean("loginRequired")) listener.onLoginRequired(type);
                else if (o != null) listener.onUserInfoReceived(type, o);
                listener.onRequestResult(type, o != null);
            });
        }).start();
    }
}
