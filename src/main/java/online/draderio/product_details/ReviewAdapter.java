/*
 * Feeds a ListView with one row per Review, inflating review_item only when no recycled row is
 * handed in and then filling its four text views from the review at that position.
 */
package online.draderio.product_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import online.draderio.R;

/**
 * Rows of a product's reviews: author, rating, date and text.
 */
public class ReviewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Review> reviews;

    public ReviewAdapter(Context context, ArrayList<Review> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because reviews carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is. All four texts are set again below, so no stale text
        // remains.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.review_item, parent, false);
        }
        Review review = reviews.get(position);
        ((TextView) view.findViewById(R.id.author_textview)).setText(review.getAuthor());
        ((TextView) view.findViewById(R.id.rating_textview)).setText(context.getString(R.string.stars, review.getRating()));
        ((TextView) view.findViewById(R.id.date_textview)).setText(review.getDate_added());
        ((TextView) view.findViewById(R.id.text_textview)).setText(review.getText());
        return view;
    }
}
