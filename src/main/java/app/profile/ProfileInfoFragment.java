/*
 * Shows the user's phone, email and birth year that the profile pager passes as arguments, along
 * with edit and remove buttons. onCreate copies the arguments into fields before onCreateView
 * formats them into the layout and casts the activity to ProfileHostActivity as host. Editing is
 * handed to the host, and removal first asks for confirmation through RemoveProfileListener. A
 * server callback of type 3, or any login-required callback, sends the user to the login page.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rahpou.taziehtv.R;

import app.IntentHelper;
import app.network.ServerRequest;

import ir.yrajabi.BetterActivity;

import org.json.JSONObject;

public class ProfileInfoFragment extends BaseFragment implements View.OnClickListener, ServerRequest.RequestListener {

    public String email;
    public String phone;
    public int birthYear;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_info, container, false);
        v.findViewById(R.id.profile_edit_btn).setOnClickListener(this);
        v.findViewById(R.id.profile_remove_btn).setOnClickListener(this);

        // handle user phone number
        String phone = IntentHelper.formatNumber(getActivity(), this.phone);
        IntentHelper.setText(v.findViewById(R.id.profile_phonenumber), phone);

        IntentHelper.setText(v.findViewById(R.id.profile_email), email);
        // If no birth year argument was given, getInt leaves 0, so the label is followed by a
        // formatted "0".
        String birthYear = getString(R.string.profile_reg_birthyear) + " " + IntentHelper.formatNumber(getActivity(), String.valueOf(this.birthYear));
        IntentHelper.setText(v.findViewById(R.id.profile_birthyear), birthYear);

        // avatar
        ImageView avatar = v.findViewById(R.id.profile_avatar);
        avatar.setImageResource(R.drawable.profile);
        // If the activity is not a ProfileHostActivity, this cast throws a ClassCastException and
        // the view is not returned.
        host = (ProfileHostActivity) getActivity();

        return v;
    }


    @Override
    public void onUserInfoReceived(int requestType, JSONObject o) {

        // Only responses of type 3 send the user to the login page, and any other type is ignored.
        if (requestType == 3) {
            try {
                host.showPage(PageId.PAGE_LOGIN);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onLoginRequired(int requestType) {
        host.showPage(PageId.PAGE_LOGIN);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_edit_btn:
                // With no host the buttons do nothing, and for removal not even the confirmation
                // dialog is shown.
                if (host != null)
                    host.editProfile();
                break;
            case R.id.profile_remove_btn:
                if (host == null)
                    return;
                BetterActivity.showDialog(getBetterActivity(), R.string.profile_remove_dialog_title,
                        R.string.profile_remove_dialog_message, R.string.dialog_cancel,
                        R.string.profile_remove_dialog_ok, 0,
                        null, new RemoveProfileListener(this), null, true);
                break;
        }
    }


    @Override
    public boolean onRequestResult(int requestType, boolean anyConnection) {
        return false;
    }


    @Override
    public boolean isCancelable() {
        return false;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get user info from host as arguments
        Bundle args = getArguments();
        // Without arguments the fields stay null and 0, and onCreateView shows those values.
        if (args != null) {
            email = args.getString("userEmail");
            phone = args.getString("userPhone");
            birthYear = args.getInt("userBirthyear");
        }
    }
}
