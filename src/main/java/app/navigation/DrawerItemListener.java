/*
 * Handles clicks on a navigation drawer menu. On each click it reads the listener stored in the
 * NavigationView's tag, takes the MainActivity from it and closes the drawer. It then starts the
 * screen, dialog or web page tied to the item's id. If the tag is null, nothing runs and the click
 * is reported as unhandled.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.rahpou.irib.MainActivity;
import com.rahpou.irib.download.DownloadsActivity;
import com.rahpou.irib.market.models.ListParams;
import com.rahpou.irib.market.person.PersonsListActivity;
import com.rahpou.irib.market.product.ProductsListActivity;
import com.rahpou.service.pull.ui.MessagesDbActivity;
import com.rahpou.taziehtv.R;

import app.common.market.MarketHelper;
import app.common.ui.AboutFragment;
import app.common.ui.NavigationListener;
import app.common.ui.Utils;

import f.f.a.d.s.d_2;

/**
 * Routes NavigationView menu clicks to MainActivity; the view's tag must hold its listener, a
 * NavigationListener.
 */
public class DrawerItemListener implements MenuBuilder.Callback {

    /**
     * Its tag is read again on every click, so a tag set or replaced later takes effect on the
     * next selection.
     */
    public final NavigationView navigationView;

    public DrawerItemListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    /**
     * Mode changes need no handling; only item selection matters here.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        boolean selected = false;
        // The tag is cast twice: first to the listener interface, then at the next step to
        // NavigationListener to reach its activity. A tag of any other type throws
        // ClassCastException.
        NavigationView.OnNavigationItemSelectedListener l = (NavigationView.OnNavigationItemSelectedListener) navigationView.getTag();
        if (l != null) {
            MainActivity activity = ((NavigationListener)l).activity;
            // The drawer closes before any action runs, for every id, including ids that match no
            // case.
            activity.drawer.closeDrawers();
            switch (menuItem.getItemId()) {
                case R.id.subscription:
                    d_2.t(activity, 0, 0);
                    break;
                case R.id.downloads:
                    Intent intent = new Intent(activity, DownloadsActivity.class);
                    activity.startActivity(intent);
                    break;
                case R.id.persons:
                    intent = new Intent(activity, PersonsListActivity.class);
                    activity.startActivity(intent);
                    break;
                case R.id.bookmarks:
                    intent = new Intent(activity, ProductsListActivity.class);
                    // Setting bookmarked to "1" goes with sortable on and cache off. The extras
                    // are looked up by key, so these strings must match the keys the receiving
                    // screen reads.
                    ListParams productsParams = new ListParams();
                    productsParams.bookmarked = "1";
                    intent.putExtra("productsParams", productsParams);
                    intent.putExtra("productsSortable", true);
                    intent.putExtra("productsUseCache", false);
                    intent.setPackage(activity.getPackageName());
                    activity.startActivity(intent);
                    break;
                case R.id.news:
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://news.portal.example"));
                    activity.startActivity(intent);
                    break;
                case R.id.messages:
                    intent = new Intent(activity, MessagesDbActivity.class);
                    activity.startActivity(intent);
                    break;
                case R.id.aboutus:
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    AboutFragment aboutFragment = new AboutFragment();
                    aboutFragment.show(fragmentManager, "AboutFragment");
                    break;
                case R.id.other_apps:
                    // The store is fixed to GOOGLEPLAY here. Its URL comes from storeUrls by enum
                    // ordinal, so that array's order must follow the Market constants.
                    MarketHelper.Market store = MarketHelper.Market.GOOGLEPLAY;
                    String pkgName = activity.getPackageName();
                    if (store != null) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String url = MarketHelper.storeUrls[store.ordinal()];
                        // Only the MYKET URL gets this app's package name appended.
                        if (store == MarketHelper.Market.MYKET) {
                            url += pkgName;
                        }
                        intent.setData(Uri.parse(url));
                        try {
                            activity.startActivity(intent);
                            // Set only when the store intent started; a thrown exception leaves it
                            // false and triggers the fallback below.
                            selected = true;
                        } catch (Exception ignored) {
                        }
                    }

                    // Fallback page used when the store app could not be launched.
                    if (!selected) {
                        Utils.openUrl(activity, "https://vendor.example/apps/dl.php?flavor=vendor");
                    }
                    break;
                case R.id.support:
                    Utils.openUrl(activity, "https://portal.example/contact");
                    break;
                case R.id.help:
                    Utils.openWebView(activity, "https://portal.example/faq", 0);
                    break;
                case R.id.giftcode:
                    activity.showGiftCodeDialog(null);
                    break;
            }
            // Once a listener was found, every id counts as handled, even one that matched no
            // case.
            selected = true;
        }
        return selected;
    }

}
