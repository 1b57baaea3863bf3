/*
 * Binds ReviewActivity's list and title fields to views in its layout and sends taps on the back
 * image to its onClick through a debouncing listener, which drops rapid repeat taps. unbind
 * reverses all of it.
 */
package online.draderio.product_details;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  private View view7f090064;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.reviewListView = Utils.findRequiredViewAsType(source, R.id.review_listview, "field 'reviewListView'", ListView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    // Kept so that unbind can detach the click listener from the same view.
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewListView = null;
    target.titleTextView = null;

    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
