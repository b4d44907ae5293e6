/*
 * Loads product names into a plain ListView. onCreateView inflates the layout, wires swipe refresh
 * and calls loadData at once; loadData shows the spinner and posts the purchased and bookmarked
 * params to the Products endpoint; the reply's products array fills a new adapter, and
 * onRequestResult hides the spinner whether or not a reply came.
 */
package app.market.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rahpou.account.AccountUtils;
import com.rahpou.irib.market.models.ListParams;
import com.rahpou.taziehtv.R;

import app.network.ServerRequest;
import app.ui.BaseRefreshFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/** Names of the signed-in user's products that match the params, from the server. */
public class ProductListFragment extends BaseRefreshFragment implements ServerRequest.RequestListener {

    public ListParams params;
    // Kept for the callers; neither a sort menu nor a cache is built.
    public boolean sortable, useCache;
    public ListView list;

    public ProductListFragment(ListParams params, boolean sortable, boolean useCache) {
        this.params = params;
        this.sortable = sortable;
        this.useCache = useCache;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_products, container, false);
        list = v.findViewById(R.id.list);
        initSwipeRefresh(v, R.id.refresh);
        loadData();
        return v;
    }

    @Override
    public void loadData() {
        showRefreshing();
        // Request type 10 without a progress dialog; the stored token goes along, or null when no
        // one is signed in.
        new ServerRequest(getActivity(), AccountUtils.getUserAndToken(getActivity(), null), 10, this, false)
                .put("purchased", params.purchased).put("bookmarked", params.bookmarked).send("Products");
    }

    @Override
    public void onUserInfoReceived(int requestType, JSONObject o) {
        JSONArray a = o.optJSONArray("products");
        // A new adapter per reply replaces the whole list, so a refresh shows exactly the latest
        // names; a reply without a products array leaves the list empty.
        ArrayAdapter<String> names = new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1);
        for (int i = 0; a != null && i < a.length(); i++)
            names.add(a.optJSONObject(i).optString("name"));
        list.setAdapter(names);
    }

    @Override
    public boolean onRequestResult(int requestType, boolean anyConnection) {
        hideRefreshing();
        return false;
    }
}
