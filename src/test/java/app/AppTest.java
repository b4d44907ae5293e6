/*
 * Robolectric tests that drive MainActivity against an AppServer created before each test and
 * stopped after it. Each test saves a token and user as a sign-in would, builds the activity, then
 * uses waitFor to run the main looper until answers from the background thread arrive, and reads
 * the screen through texts, toasts and dialogs. They cover the drawer items, profile tabs, credit
 * purchase, editing, logout, removal and reviews; the nested Start class prints and draws the
 * first screen.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rahpou.account.AccountUtils;
import com.rahpou.irib.MainActivity;
import com.rahpou.irib.market.PurchaseActivity;
import com.rahpou.irib.market.product.ProductActivity;
import com.rahpou.irib.market.product.ProductsListActivity;
import com.rahpou.taziehtv.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.market.lists.ProductListFragment;
import app.market.lists.ReviewListFragment;
import server.AppServer;
import signin.SignInFragment;

/** The jobs through MainActivity, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppTest {

    /**
     * Recreated before and stopped after each test; tests also change its data directly.
     */
    AppServer server;
    /**
     * The activity from the latest start; each start replaces it.
     */
    MainActivity a;

    @Before
    public void startServer() throws Exception {
        server = new AppServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers come from a background thread). */
    static void waitFor(BooleanSupplier condition) {
        // Polls for up to ten seconds of wall time, each round advancing the looper's clock by 20
        // ms and running whatever falls due; assertTrue fails the test once the deadline passes.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static Fragment page(MainActivity a) {
        // The fragment currently in the page container, as placed by showPage.
        return a.getSupportFragmentManager().findFragmentById(R.id.page);
    }

    /** Keeps the token ("1:k7q2" is the data's first user) and user as a sign-in would, then starts the app. */
    void start(String token, String user, Intent intent) throws Exception {
        // withToken is true, so both token and user are stored and the activity starts signed in
        // with this saved user.
        AccountUtils.saveUserInfo(RuntimeEnvironment.getApplication(),
                new JSONObject().put("token", token).put("user", new JSONObject(user)), true);
        // setup runs create, start, resume and visible, so onCreate's profile request is already
        // sent when this returns.
        a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    void sara() throws Exception {
        // Starts with an empty saved user; the wait ends only once the server's profile has set
        // the expected title and the email view exists.
        start("1:k7q2", "{}", null);
        waitFor(() -> "Sara Ahmadi".equals(a.getTitle()) && a.findViewById(R.id.profile_email) != null);
    }

    /** The texts that the view shows on screen, each followed by "|". */
    static String texts(View view) {
        // A TextView counts only if shown and with some visible rectangle, so views clipped off
        // screen are left out; children are walked depth first in child order.
        String shown = view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            shown += texts(((ViewGroup) view).getChildAt(i));
        return shown;
    }

    static String toast() {
        // Reads the text view of the custom toast layout, so it suits toasts built from
        // R.layout.toast; plain Toast.makeText toasts are read with getTextOfLatestToast instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static void confirm() {
        // Presses OK on the latest alert dialog, as the logout and remove confirmations need.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    boolean drawerItem(int id) {
        // performIdentifierAction runs the item through the menu's callback, DrawerItemListener,
        // and returns whether it was handled.
        return ((NavigationView) a.findViewById(R.id.nav)).getMenu().performIdentifierAction(id, 0);
    }

    /** Chooses a drawer item, checks that the drawer closes, and returns what it started. */
    Intent choose(int id) {
        // Opened without animation, so the close that the item causes is what the wait below sees.
        a.drawer.openDrawer(Gravity.START, false);
        assertTrue(drawerItem(id));
        waitFor(() -> {
            a.drawer.computeScroll(); // as drawing a frame would
            return !a.drawer.isDrawerOpen(Gravity.START);
        });
        // getNextStartedActivity consumes the intent, so each call sees only what its own item
        // started, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    String started(int id) {
        Intent i = choose(id);
        // Reduces an intent to one word: - when nothing started, the simple class name for an
        // explicit activity, otherwise the data URL.
        return i == null ? "-" : i.getComponent() != null ? i.getComponent().getClassName().replaceAll(".*\\.", "") : i.getDataString();
    }

    static AlertDialog dialog() {
        // The most recent dialog of any kind, cast to the androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    Fragment tab(int position) {
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(position, false);
        String tag = "android:switcher:" + R.id.pager + ":" + position;
        waitFor(() -> page(a).getChildFragmentManager().findFragmentByTag(tag) != null);
        return page(a).getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void drawerItemsReachTheirResults() throws Exception {
        sara();
        choose(R.id.giftcode);
        // OK on an empty field gives the empty-code toast without a request; the prefilled code
        // next reaches the server, whose message comes back as a plain toast.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.giftcode_empty), toast());
        a.showGiftCodeDialog("NOWRUZ");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Gift code NOWRUZ is not valid".equals(ShadowToast.getTextOfLatestToast()));

        // Each item in turn, joined by spaces; - marks items that start nothing: subscription
        // toasts, about adds a fragment, help shows a web view dialog, as the next checks confirm.
        assertEquals("- DownloadsActivity PersonsListActivity MessagesDbActivity http://news.portal.example"
                + " https://portal.example/contact https://store-one.example/store/apps/dev?id=vendor - -", String.join(" ", started(R.id.subscription),
                started(R.id.downloads), started(R.id.persons), started(R.id.messages), started(R.id.news),
                started(R.id.support), started(R.id.other_apps), started(R.id.aboutus), started(R.id.help)));
        assertEquals("Not subscribed", ShadowToast.getTextOfLatestToast());
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("AboutFragment"));
        // The WebView sits in the AlertDialog's custom panel, where setView puts it.
        WebView help = (WebView) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("https://portal.example/faq", shadowOf(help).getLastLoadedUrl());

        // The bookmarks item's intent is launched by hand, since the shadow only records starts.
        ProductsListActivity list = Robolectric.buildActivity(ProductsListActivity.class, choose(R.id.bookmarks)).setup().get();
        ProductListFragment bookmarks = (ProductListFragment) list.getSupportFragmentManager().getFragments().get(0);
        assertTrue(bookmarks.sortable && !bookmarks.useCache);
        waitFor(() -> texts(bookmarks.list).equals("Karbala|"));
        // A pull reloads the list.
        server.data.getJSONObject("users").getJSONObject("1:k7q2").getJSONArray("bookmarked").put(4);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection fetches it and
        // calls onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(bookmarks.swipeRefreshLayout)).onRefresh();
        waitFor(() -> texts(bookmarks.list).equals("Karbala|Tasua|"));
    }

    @Test
    public void withoutStoreAppTheVendorPageOpensAndWithoutListenerNothing() throws Exception {
        String vendor = "https://vendor.example/apps/dl.php?flavor=vendor";
        sara();
        // checkActivities makes startActivity throw when no activity resolves, so only the link
        // registered next counts as handled.
        shadowOf(a.getApplication()).checkActivities(true);
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(vendor)), new ResolveInfo());
        // With only the vendor link resolvable, the other-apps item ends up opening the vendor
        // page.
        assertEquals(vendor, started(R.id.other_apps));
        a.findViewById(R.id.nav).setTag(null);
        // Without the tag the item is reported unhandled.
        assertFalse(drawerItem(R.id.downloads));
    }

    @Test
    public void profileShowsTheSignedInUserAndItsTabs() throws Exception {
        sara();
        String shown = texts(page(a).getView());
        // Passing shown as the message prints the whole screen text when the check fails.
        assertTrue(shown, shown.startsWith("Credit: 25000 Toman|") && shown.endsWith("|09120000001|sara@mail.example|Born in 1990|Edit profile|Remove profile|"));
        // Five tabs, one per TabTitles entry.
        assertEquals(5, ((TabLayout) a.findViewById(R.id.tabs)).getTabCount());
        Fragment purchased = tab(1);
        waitFor(() -> texts(purchased.getView()).equals("Ashura|Caravan|"));
        Fragment tabs = tab(4);
        waitFor(() -> tabs.getView() != null);
        // The last tab's page holds its own TabLayout, which has no tabs here.
        assertEquals(0, ((TabLayout) tabs.getView().findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void replyWithoutUserShowsErrorToastAndNoAnswerTheSavedUser() throws Exception {
        // Lenient JSON: org.json accepts unquoted keys and single quotes.
        String saved = "{name:'Saved'}";
        // Requests under an unknown path get replies without a user, which the profile answers
        // with the bad-response toast.
        System.setProperty("server.url", System.getProperty("server.url") + "unknown/");
        start("1:k7q2", saved, null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.profile_network_bad_response), toast());
        // With the server stopped no reply parses, and the saved user's name still becomes the
        // title.
        server.stop();
        start("1:k7q2", saved, null);
        waitFor(() -> "Saved".equals(a.getTitle()));
    }

    @Test
    public void creditButtonAndArgumentOpenPurchase() throws Exception {
        sara();
        a.findViewById(R.id.profile_credit_btn).performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(a).getNextStartedActivityForResult();
        // Class name, purchaseType and request code joined into one string, so one assertion
        // checks type 2 and request code 100 together.
        assertEquals(PurchaseActivity.class.getName() + 2 + 100, purchase.intent.getComponent().getClassName()
                + purchase.intent.getIntExtra("purchaseType", 0) + purchase.requestCode);
        // initialProfileAddCredit reaches the profile page as an argument through showPage and
        // opens the purchase without a click.
        start("1:k7q2", "{}", new Intent().putExtra("initialProfileAddCredit", true));
        waitFor(() -> shadowOf(a).getNextStartedActivityForResult() != null);
    }

    @Test
    public void editLogoutAndRemoveShowTheirPages() throws Exception {
        sara();
        // Each step starts a fresh signed-in activity, since the previous one has moved to another
        // page.
        a.findViewById(R.id.profile_edit_btn).performClick();
        waitFor(() -> "Edit profile".equals(a.getTitle()));
        sara();
        shadowOf(a).clickMenuItem(R.id.action_logout);
        confirm();
        waitFor(() -> page(a) instanceof SignInFragment);
        // Sign-out cleared the preferences, so no token remains.
        assertNull(AccountUtils.getUserAndToken(a, null));
        sara();
        a.findViewById(R.id.profile_remove_btn).performClick();
        confirm();
        waitFor(() -> page(a) instanceof SignInFragment);
        // Removal deletes the user from the server's data.
        assertFalse(server.data.toString().contains("Sara"));
        // The server now answers that a login is required.
        start("1:k7q2", "{}", null);
        waitFor(() -> page(a) instanceof SignInFragment);
    }

    @Test
    public void reviewsTabListsTheUsersReviewsAndOpensTheirProducts() throws Exception {
        sara();
        ReviewListFragment reviews = (ReviewListFragment) tab(2);
        waitFor(() -> texts(reviews.getView()).equals("Ashura|+3|2026-11-02|Clear|"
                + "Karbala|0|2026-11-11|Fine|Caravan|-1|2026-11-20|Short|"));
        RecyclerView list = reviews.getView().findViewById(R.id.list);
        String ratingsAndColours = "";
        // getChildAt reaches only rows that are laid out; the h1000dp screen height from @Config
        // leaves room for all three.
        for (int i = 0; i < 3; i++)
            ratingsAndColours += ((RatingBar) list.getChildAt(i).findViewById(R.id.review_rate)).getRating() + " " + Integer.toHexString(
                    ((TextView) list.getChildAt(i).findViewById(R.id.review_points)).getCurrentTextColor()) + " ";
        // Points show green above zero, red at zero and below.
        assertEquals("4.0 ff00aa00 3.0 ffff0000 2.0 ffff0000 ", ratingsAndColours);
        // Clicking the third row starts ProductActivity with that review's productID, checked as
        // 2.
        list.getChildAt(2).performClick();
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName() + 2, product.getComponent().getClassName() + product.getIntExtra("productID", 0));
    }

    /** The start (see README), left out of the test run as a nested class. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {

        @Test
        public void run() throws Exception {
            // This server is left running for the whole run.
            new AppServer();
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> page(a) instanceof SignInFragment);
            ViewGroup signIn = (ViewGroup) page(a).getView();
            // With a phone system property set, types it into the first child and presses the
            // second, so the run goes past sign-in; otherwise the sign-in page stays.
            if (!System.getProperty("phone", "").isEmpty()) {
                ((TextView) signIn.getChildAt(0)).setText(System.getProperty("phone"));
                signIn.getChildAt(1).performClick();
            }
            // Lets 1.5 seconds of wall time pass while running the looper, so answers and layout
            // settle before the capture.
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end);
            View root = a.getWindow().getDecorView();
            // Prints the title and then each visible text on its own line.
            System.out.println("Title: " + a.getTitle() + "\n" + texts(root).replace("|", "\n"));
            // Native graphics mode makes the drawing real, so target/start.png is an actual
            // picture of the screen.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        }
    }
}
