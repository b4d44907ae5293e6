/*
 * Connects a TabLayout and a ViewPager, found by R.id.tabs and R.id.pager in a given view, to a
 * pager adapter. setupTabs is static so other screens, such as the profile, can apply it to their
 * own layouts.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rahpou.taziehtv.R;

import common.fragment.CommonFragment;

public class TabsFragment extends CommonFragment {

    public static View setupTabs(View rootView, FragmentPagerAdapter adapter, int tabView, boolean disableSlide, int defaultTab) {
        TabLayout tabs = rootView.findViewById(R.id.tabs);
        ViewPager pager = rootView.findViewById(R.id.pager);

        // setup pager
        pager.setAdapter(adapter);
        // Up to two pages on each side of the current one are kept alive, so nearby tabs are not
        // rebuilt when the user switches.
        pager.setOffscreenPageLimit(2);
        // set tab layout direction before its pager
        tabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // This creates one tab for each adapter page and takes its title, so custom tab views can
        // only be set after it.
        tabs.setupWithViewPager(pager);

        // default tab layout
        if (!disableSlide) {
            // change tabs view
            for (int j = 0; j < tabs.getTabCount(); j++) {
                TabLayout.Tab tab = tabs.getTabAt(j);
                if (tab != null) tab.setCustomView(tabView);
            }

        } else {
            // When sliding is disabled, the tab strip is hidden and the pager is left on its own.
            tabs.setVisibility(View.GONE);
        }

        // set default tab position (optional)
        pager.setCurrentItem(defaultTab);
        try {
            // The next tab is selected first, then the default one, so the default tab always goes
            // through a selection change. If defaultTab is the last tab, getTabAt returns null,
            // the exception is caught, and the second select is skipped.
            tabs.getTabAt(defaultTab + 1).select();
            tabs.getTabAt(defaultTab).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tabs_and_pager, container, false);
        return setupTabs(v, null, R.layout.tab, false, 0);
    }

}
