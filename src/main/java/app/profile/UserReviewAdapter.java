/*
 * Binds a list of ReviewItem objects to review cards in a RecyclerView, showing product name,
 * rating, colored points, time and text. The listener given to the adapter is passed to every
 * holder. On a tap, the holder casts that listener to ReviewListFragment and looks up the review
 * by adapter position in that fragment's own reviews list, not in the adapter's list, so both
 * lists must hold the same items in the same order. The product ID found there is then sent to
 * ProductActivity.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rahpou.irib.market.product.ProductActivity;
import com.rahpou.taziehtv.R;

import app.market.lists.ReviewListFragment;
import app.market.models.ReviewItem;

import java.util.List;

public class UserReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The interface has no methods, and a click casts the listener to ReviewListFragment, so any
     * other implementation throws a ClassCastException on the first tap.
     */
    public interface ReviewClickListener {
    }

    public static class ReviewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView productName, reviewText, reviewTime, reviewPoints;
        public RatingBar reviewRating;
        public ReviewClickListener clickListener;


        public ReviewHolder(Context context, View v, ReviewClickListener listener) {
            super(v);
            reviewText = v.findViewById(R.id.review_text);
            productName = v.findViewById(R.id.review_product_name);
            reviewTime = v.findViewById(R.id.review_time);
            reviewPoints = v.findViewById(R.id.review_points);
            reviewRating = v.findViewById(R.id.review_rate);

            this.clickListener = listener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Launch the appropriate ProductActivity with the appropriate product ID
            int position = getAdapterPosition();
            ReviewListFragment fragment = (ReviewListFragment) this.clickListener;
            Intent intent = new Intent(fragment.getActivity(), ProductActivity.class);
            // The product ID comes from the fragment's reviews list, so a position that is valid
            // in the adapter must also be valid there.
            intent.putExtra("productID", fragment.reviews.get(position).productId);
            fragment.startActivity(intent);
        }
    }


    public Context context;
    public List<ReviewItem> reviews;
    public ReviewClickListener listener;


    public UserReviewAdapter(Context context, List<ReviewItem> reviews, ReviewClickListener listener) {
        this.context = context;
        this.reviews = reviews;
        this.listener = listener;
    }


    /**
     * Returns the number of all reviews.
     */
    @Override
    public int getItemCount() {
        // The reviews list must not be null, because the count is read from it directly.
        return reviews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_review_card_item, parent, false);
        // The holder gets the adapter's stored context rather than the parent's.
        return new ReviewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewItem review = reviews.get(position);
        ReviewHolder mholder = (ReviewHolder) holder;

        mholder.productName.setText(review.productName);
        mholder.reviewRating.setRating(review.rating);

        // Only positive points are shown in opaque green; zero and negative points are red, so a
        // review with 3 points is green and one with 0 is red.
        mholder.reviewPoints.setTextColor(review.points > 0 ? 0xFF00AA00 : Color.RED);
        mholder.reviewPoints.setText(review.pointsText);
        mholder.reviewTime.setText(review.time);
        mholder.reviewText.setText(review.text);
    }
}
