/*
 * Opens links for an activity: openUrl hands the URL to whatever app handles a VIEW intent, and
 * openWebView loads it in a WebView inside a dialog.
 */
package app.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

public class Utils {

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openWebView(Activity activity, String url, int title) {
        WebView webView = new WebView(activity);
        webView.loadUrl(url);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(webView);
        // A title of 0 means no string resource, so the dialog is shown untitled.
        if (title != 0) builder.setTitle(title);
        builder.show();
    }
}
