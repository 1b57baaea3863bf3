/*
 * Shows five star TextViews in a horizontal row and keeps the rating as an int; a tap on a star
 * calls setRating with that star's number, which stores it and redraws every star as filled or
 * empty.
 */
package online.draderio.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import online.draderio.R;

/**
 * A row of five stars: a tap on a star sets the rating to that star's number (1 to 5); 0 means
 * not rated.
 */
public class RatingView extends LinearLayout {

    private static final int STARS = 5;
    private int rating;

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setTextSize(28);
            star.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            // A final copy of i + 1 is captured, because the lambda can't use the changing loop
            // variable; the third star sets 3.
            final int value = i + 1;
            star.setOnClickListener(v -> setRating(value));
            addView(star);
        }
        setRating(0);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
        // Stars below the rating are filled: rating 3 fills children 0 to 2 and empties 3 and 4;
        // nothing is clamped, so 7 fills all five.
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setText(i < rating ? "\u2605" : "\u2606");
        }
    }
}
