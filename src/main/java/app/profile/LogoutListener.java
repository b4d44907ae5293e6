/*
 * Dialog button handler that erases all stored account data, then has the profile fragment's host
 * replace the page with the sign-in page.
 */
package app.profile;

import android.content.DialogInterface;

import com.rahpou.account.AccountUtils;

public class LogoutListener implements DialogInterface.OnClickListener {

    public final ProfileFragment fragment;

    public LogoutListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountUtils.signOut(fragment.getActivity());
        fragment.host.showPage(PageId.PAGE_LOGIN);
    }
}
