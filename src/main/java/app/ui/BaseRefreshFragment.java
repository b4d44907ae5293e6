package app.ui;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rahpou.taziehtv.R;

import common.fragment.CommonFragment;

/**
 * Implementer fragments must assign "loadData" method to use native spinner feature
 */
public abstract class BaseRefreshFragment extends CommonFragment {

    public SwipeRefreshLayout swipeRefreshLayout;


    /**
     * This handles data refresh via SwipeRefreshLayout (pull-to-refresh)
     */
    public abstract void loadData();


    /**
     * Subclass can optionally call this method
     * to initialize swipe-to-refresh layout
     *
     * @param rootView  Fragment layout that contains SwipeRefreshLayout
     * @param refreshId Resource ID of SwipeRefreshLayout
     */
    public void initSwipeRefresh(View rootView, int refreshId) {
        // The view under refreshId must be a SwipeRefreshLayout. This method must run before
        // showRefreshing, hideRefreshing or disableRefresh, which use the field directly.
        swipeRefreshLayout = rootView.findViewById(refreshId);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_accent, R.color.theme_main);
        // The distance is in pixels, so the pull needed changes with screen density.
        swipeRefreshLayout.setDistanceToTriggerSync(128);
    }


    public void showRefreshing() {

        // Posting defers the spinner until the current message finishes, so this can be called
        // while the view is still being set up. It must be called on a thread with a Looper.
        new Handler().post(new Runnable() {
                               @Override public void run() {
                                   swipeRefreshLayout.setRefreshing(true);
                               }
                           }
        );
    }


    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }


    public void disableRefresh() {
        // This stops the pull gesture; loadData is then no longer triggered by swiping.
        swipeRefreshLayout.setEnabled(false);
    }
}
