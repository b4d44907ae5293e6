/*
 * Dialog button handler that sends request type 3 to the ProfileUtils endpoint with a progress
 * dialog, with the profile info fragment as the listener for the reply.
 */
package app.profile;

import android.content.DialogInterface;

import com.rahpou.account.AccountUtils;

import app.network.ServerRequest;

public class RemoveProfileListener implements DialogInterface.OnClickListener {

    public final ProfileInfoFragment fragment;

    public RemoveProfileListener(ProfileInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userAndToken = AccountUtils.getUserAndToken(fragment.getActivity(), null);
        new ServerRequest(fragment.getActivity(), userAndToken, 3, fragment, true).send("ProfileUtils");
    }
}
