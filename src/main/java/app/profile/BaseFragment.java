/*
 * Profile page base; showPage sets host before committing, and getBetterActivity casts the hosting
 * activity.
 */
package app.profile;

import common.fragment.CommonFragment;

import ir.yrajabi.BetterActivity;

public class BaseFragment extends CommonFragment {

    public ProfileHostActivity host;

    public BetterActivity getBetterActivity() {
        return (BetterActivity) getActivity();
    }
}
