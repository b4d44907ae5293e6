/*
 * Shows reviews in a RecyclerView through UserReviewAdapter, which reports clicks back to this
 * fragment. The reviews list is created once and shared with the adapter, so each reply clears and
 * refills it in place and then notifies the adapter. loadData runs when the view is created and on
 * each pull, and onRequestResult stops the spinner.
 */
package app.market.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rahpou.account.AccountUtils;
import com.rahpou.taziehtv.R;

import app.market.models.ReviewItem;
import app.network.ServerRequest;
import app.profile.UserReviewAdapter;
import app.ui.BaseRefreshFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reviews from the server; with the argument onlyUserReviews, only the signed-in user's. */
public class ReviewListFragment extends BaseRefreshFragment implements UserReviewAdapter.ReviewClickListener,
        ServerRequest.RequestListener {

    public List<ReviewItem> reviews = new ArrayList<>();
    public UserReviewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_reviews, container, false);
        adapter = new UserReviewAdapter(getActivity(), reviews, this);
        ((RecyclerView) v.findViewById(R.id.list)).setAdapter(adapter);
        initSwipeRefresh(v, R.id.refresh);
        loadData();
        return v;
    }

    @Override
    public void loadData() {
        showRefreshing();
        // Type 11; the onlyUserReviews argument is sent as the text true or false, false when the
        // key is absent, and requireArguments throws when the fragment has no arguments at all.
        new ServerRequest(getActivity(), AccountUtils.getUserAndToken(getActivity(), null), 11, this, false)
                .put("onlyUserReviews", String.valueOf(requireArguments().getBoolean("onlyUserReviews"))).send("Reviews");
    }

    @Override
    public void onUserInfoReceived(int requestType, JSONObject o) {
        JSONArray a = o.optJSONArray("reviews");
        reviews.clear();
        for (int i = 0; a != null && i < a.length(); i++)
            reviews.add(new ReviewItem(a.optJSONObject(i)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onRequestResult(int requestType, boolean anyConnection) {
        hideRefreshing();
        return false;
    }
}
