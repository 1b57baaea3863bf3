/*
 * Paints a one-dp bar in the divider color under every row on screen, spanning the list's width
 * inside its padding.
 */
package online.draderio.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import online.draderio.R;

/**
 * Draws a thin line below each row of a RecyclerView.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
        // Never below one pixel, so the line still shows where one dp rounds to zero, e.g. at
        // density 0.4.
        height = Math.max(1, Utils.getPixelsFromDPs(context, 1));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar starts under the row's bottom margin, so it sits below any spacing the
            // layout adds.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
