/*
 * Keeps the signed-in account in the private account preferences: the user JSON as text and the
 * token under userAndToken. saveUserInfo stores the reply's user and, when asked, its token;
 * getUserInfo parses the user back, and signOut erases every key.
 */
package com.rahpou.account;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import account.UserInfo;

public class AccountUtils {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static String getUserAndToken(Context context, String fallback) {
        return prefs(context).getString("userAndToken", fallback);
    }

    public static void saveUserInfo(Context context, JSONObject reply, boolean withToken) throws JSONException {
        // getJSONObject, and below getString, throw when the reply lacks user or token, before
        // apply, so a bad reply saves nothing.
        SharedPreferences.Editor editor = prefs(context).edit().putString("user", reply.getJSONObject("user").toString());
        if (withToken) editor.putString("userAndToken", reply.getString("token"));
        editor.apply();
    }

    public static UserInfo getUserInfo(Context context) {
        UserInfo user = new UserInfo();
        try {
            // With nothing saved, "{}" yields a UserInfo of empty strings and zeros.
            user.parse(new JSONObject(prefs(context).getString("user", "{}")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static void signOut(Context context) {
        prefs(context).edit().clear().apply();
    }
}
