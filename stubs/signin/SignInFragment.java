// Stand-in for the sign-in service's pages, which are not rebuilt: PAGE_LOGIN signs in by phone
// through the server's sign-in answer; PAGE_EDIT, the account editor, shows its title only.
package signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rahpou.account.AccountUtils;

import app.network.ServerRequest;
import app.profile.BaseFragment;
import app.profile.PageId;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInFragment extends BaseFragment implements ServerRequest.RequestListener {

    final boolean edit;

    public SignInFragment(boolean edit) {
        this.edit = edit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        getActivity().setTitle(edit ? "Edit profile" : "Sign in");
        if (edit) return layout;
        EditText phone = new EditText(getActivity());
        phone.setHint("Phone");
        Button button = new Button(getActivity());
        button.setText("Sign in");
        button.setOnClickListener(v -> new ServerRequest(getActivity(), null, 1, this, true)
                .put("phone", phone.getText().toString()).send("ProfileUtils"));
        layout.addView(phone);
        layout.addView(button);
        return layout;
    }

    @Override
    public void onUserInfoReceived(int requestType, JSONObject o) {
        try {
            AccountUtils.saveUserInfo(getActivity(), o, true);
            host.showPage(PageId.PAGE_PROFILE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
