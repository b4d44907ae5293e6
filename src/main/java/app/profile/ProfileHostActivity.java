/*
 * Swaps the one page container between the profile fragment and SignInFragment, passing along the
 * activity's start extras.
 */
package app.profile;

import com.rahpou.taziehtv.R;

import ir.yrajabi.BetterActivity;
import signin.SignInFragment;

public class ProfileHostActivity extends BetterActivity {

    public void showPage(PageId page) {
        // Login and edit share SignInFragment, which gets true only for PAGE_EDIT.
        BaseFragment fragment = page == PageId.PAGE_PROFILE ? new ProfileFragment() : new SignInFragment(page == PageId.PAGE_EDIT);
        fragment.host = this;
        // Hands the start's extras (initialProfileAddCredit) on to the page.
        fragment.setArguments(getIntent().getExtras());
        // replace drops the previous page, so R.id.page holds one page at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.page, fragment).commit();
    }

    public void editProfile() {
        showPage(PageId.PAGE_EDIT);
    }
}
