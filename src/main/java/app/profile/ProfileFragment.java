/*
 * Loads and shows the signed-in user's profile: creating the view sends a server request of type 2
 * built from the stored user and token, and notes whether the caller asked for the credit purchase
 * screen to open straight away. When a listener callback delivers user data, either as JSON in
 * onUserInfoReceived or from storage in onRequestResult, the shared user field is set and
 * refreshProfile fills the title and credit text and rebuilds the tabbed pager. The pager's pages
 * read that same user field when they are created. The refresh then opens PurchaseActivity once if
 * the opening flag is set, while the credit button opens it every time, and the overflow menu
 * offers a confirmed logout.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rahpou.account.AccountUtils;
import com.rahpou.irib.market.PurchaseActivity;
import com.rahpou.irib.market.models.ListParams;
import com.rahpou.taziehtv.R;

import account.UserInfo;
import app.IntentHelper;
import app.TabTitles;
import app.market.lists.ProductListFragment;
import app.market.lists.ReviewListFragment;
import app.network.ServerRequest;

import app.ui.TabsFragment;

import ir.yrajabi.BetterActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends BaseFragment implements ServerRequest.RequestListener, View.OnClickListener {

    /**
     * ViewPager Adapter for tabs
     */
    public class ProfilePagerAdapter extends FragmentPagerAdapter {

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // This adapter is built only in refreshProfile, which runs after user has been
                    // assigned, so the user fields read here are already filled.
                    ProfileInfoFragment profileInfoFragment = new ProfileInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("userEmail", user.email);
                    bundle.putString("userPhone", user.phone);
                    bundle.putInt("userBirthyear", user.birthYear);
                    profileInfoFragment.setArguments(bundle);
                    // The profile page gets this fragment's host directly, although
                    // ProfileInfoFragment also reassigns host from its activity when it builds its
                    // view.
                    profileInfoFragment.host = host;
                    return profileInfoFragment;
                case 1:
                    ListParams params = new ListParams();
                    // Positions 1 and 3 reuse the same product list and differ only in the filter
                    // they set: purchased items here, bookmarked items at position 3.
                    params.purchased = "1";
                    return new ProductListFragment(params, true, false);
                case 2:
                    Fragment fragment = new ReviewListFragment();
                    bundle = new Bundle();
                    bundle.putBoolean("onlyUserReviews", true);
                    fragment.setArguments(bundle);
                    return fragment;
                case 3:
                    params = new ListParams();
                    params.bookmarked = "1";
                    return new ProductListFragment(params, true, false);
                case 4:
                    return new TabsFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Titles and count come from the shared TabTitles table, and getPageTitle uses the
            // same index to pick the label for each page getItem builds.
            return TabTitles.titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TabTitles.titles[position]);
        }
    }


    public View rootView;
    public UserInfo user;
    public boolean initialAddCredit;
    public View creditButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        creditButton = rootView.findViewById(R.id.profile_credit_btn);
        creditButton.setOnClickListener(this);

        // Request user info from the server
        FragmentActivity act = getActivity();
        String userAndToken = AccountUtils.getUserAndToken(act, null);
        // Request type 2 is the value that onRequestResult checks, so that callback reloads the
        // profile only for this request.
        ServerRequest request = new ServerRequest(act, userAndToken, 2, this, true);
        request.send("ProfileUtils");

        // open purchase if it's the initial page
        Bundle args = getArguments();
        if (args != null) {
            initialAddCredit = args.getBoolean("initialProfileAddCredit", false);
            // The flag is cleared in the arguments themselves, so if the view is created again
            // from the same arguments the purchase screen does not open a second time.
            args.putBoolean("initialProfileAddCredit", false);
        }

        return rootView;
    }


    /**
     * Get user info from result
     */
    @Override
    public void onUserInfoReceived(int requestType, JSONObject o) {

        try {
            // save user info
            Context context = requireContext();
            // The raw response is stored before it is parsed, so onRequestResult can later read
            // the same data back through AccountUtils.getUserInfo.
            AccountUtils.saveUserInfo(context, o, false);

            // put data into encapsulating object
            user = new UserInfo();
            user.parse(o.getJSONObject("user"));

            // visual update
            refreshProfile();

        } catch (JSONException e) {
            e.printStackTrace();
            // A response without a valid user object shows an error toast, and user and the screen
            // stay as they were.
            BetterActivity.showToast(getBetterActivity(), R.layout.toast, R.id.toast_text,
                    getString(R.string.profile_network_bad_response),
                    Toast.LENGTH_LONG, BetterActivity.ToastType.TOAST_ERROR, 0);
        }

    }


    /**
     * Refresh user visual data in profile screen
     */
    public final void refreshProfile() {
        // Callbacks can arrive before onCreateView has inflated the layout, and in that case there
        // are no views to fill yet.
        if (rootView == null) {
            return;
        }

        // set profile title
        getActivity().setTitle(user.name);

        // setup profile credit
        String creditText = IntentHelper.formatNumber(getActivity(), " " + user.getCredit());
        // The credit is formatted with a leading space, then the label, the formatted amount, a
        // space and the currency are joined; for a credit of 5000 that gives label, " 5000" in
        // formatted digits, a space and the currency.
        String creditInfoText = getString(R.string.profile_credit_amount) + creditText + " " + IntentHelper.getCurrency(getActivity());
        IntentHelper.setChildText(rootView, R.id.profile_credit, creditInfoText);

        // Profile screen has tabbed pager, so setup appropriate adapter
        // A fresh adapter is built on every refresh, and refresh can run more than once (after
        // info arrives and after the request result).
        FragmentPagerAdapter adapter = new ProfilePagerAdapter(getChildFragmentManager());
        // Slide is not disabled, so every tab gets the custom R.layout.tab view, and the pager
        // starts on the first tab.
        TabsFragment.setupTabs(rootView, adapter, R.layout.tab, false, 0);

        // open purchase if it's the initial page
        openPurchase(true);
    }


    @Override
    public void onLoginRequired(int requestType) {
        host.showPage(PageId.PAGE_LOGIN);
    }


    @Override
    public boolean onRequestResult(int requestType, boolean anyConnection) {
        // Only request type 2, the profile request sent in onCreateView, reloads the stored user
        // and redraws the screen.
        if (requestType == 2) {
            user = AccountUtils.getUserInfo(getActivity());
            refreshProfile();
        }
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }


    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.profile_credit_btn:
                // The button passes false, so the purchase screen opens whatever the opening flag
                // holds.
                openPurchase(false);
                break;
        }
    }


    public final void openPurchase(boolean checkShow) {
        // With checkShow true, as called from refreshProfile, the screen opens only while the
        // opening flag is set.
        if (checkShow && !initialAddCredit)
            return;
        // The flag is cleared before launching, so later refreshes (the profile can be refreshed
        // by both callbacks) do not open the purchase screen again.
        initialAddCredit = false;

        ComponentActivity activity = getActivity();
        Intent i = new Intent(activity, PurchaseActivity.class);
        i.putExtra("purchaseType", 2);
        // Because it is started through the activity, the result for request code 100 goes to the
        // activity and not to this fragment.
        activity.startActivityForResult(i, 100);
    }



    /*
    Overflow menu implementation
     */

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never called, so the logout item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_logout:
                // Logout happens only through LogoutListener after the user confirms, and it gets
                // this fragment.
                BetterActivity.showDialog(getActivity(), 0, R.string.profile_logout_prompt, 0,
                        R.string.dialog_yes, R.string.dialog_no, null, new LogoutListener(this), null, true);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
