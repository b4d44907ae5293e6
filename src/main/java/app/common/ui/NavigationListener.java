/*
 * Holds the main activity for later use; MainActivity also keeps the instance as the navigation
 * view's tag. Its own callback returns false, so the item is not shown as selected.
 */
package app.common.ui;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.rahpou.irib.MainActivity;

/** Carries the activity to DrawerItemListener, which handles the drawer's items. */
public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    public MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }
}
