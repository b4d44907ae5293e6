/*
 * Main screen: a drawer whose navigation view gets a NavigationListener, also kept as the view's
 * tag, and a DrawerItemListener set as the menu callback, plus the page area, which starts on the
 * profile page. It also answers its own gift-code request, showing the server's message as a long
 * toast.
 */
package com.rahpou.irib;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.rahpou.account.AccountUtils;
import com.rahpou.taziehtv.R;

import app.common.ui.NavigationListener;
import app.navigation.DrawerItemListener;
import app.network.ServerRequest;
import app.profile.PageId;
import app.profile.ProfileHostActivity;

import org.json.JSONObject;

public class MainActivity extends ProfileHostActivity implements ServerRequest.RequestListener {

    public DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer);
        NavigationView navigationView = findViewById(R.id.nav);
        NavigationListener listener = new NavigationListener(this);
        navigationView.setNavigationItemSelectedListener(listener);
        navigationView.setTag(listener);
        ((MenuBuilder) navigationView.getMenu()).setCallback(new DrawerItemListener(navigationView));
        // Called on every create, so a recreated activity also starts on the profile page.
        showPage(PageId.PAGE_PROFILE);
    }

    public void showGiftCodeDialog(String code) {
        EditText field = new EditText(this);
        field.setText(code);
        new AlertDialog.Builder(this).setTitle(R.string.menu_giftcode).setView(field)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    // Trimmed, so a code of only spaces counts as empty and gets the error toast
                    // without any request; other codes go as type 4 to GiftCode with a progress
                    // dialog.
                    String text = field.getText().toString().trim();
                    if (text.isEmpty())
                        showToast(this, R.layout.toast, R.id.toast_text, getString(R.string.giftcode_empty),
                                Toast.LENGTH_SHORT, ToastType.TOAST_ERROR, 0);
                    else
                        new ServerRequest(this, AccountUtils.getUserAndToken(this, null), 4, this, true)
                                .put("code", text).send("GiftCode");
                })
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }

    @Override
    public void onUserInfoReceived(int requestType, JSONObject o) {
        // optString gives an empty toast when the reply has no message.
        Toast.makeText(this, o.optString("message"), Toast.LENGTH_LONG).show();
    }
}
