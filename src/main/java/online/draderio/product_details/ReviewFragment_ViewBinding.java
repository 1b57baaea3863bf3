/*
 * Fills ReviewFragment's six view fields from the given fragment view and sends taps on the send
 * button to its onClick through a debouncing listener. The source must be the fragment's inflated
 * layout, as passed in ReviewFragment.onCreateView. unbind nulls each field, removes the click
 * listener and clears the target, so it can succeed only once.
 */
package online.draderio.product_details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;
import online.draderio.utility.RatingView;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  private View view7f09027e;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'nameEditText'", EditText.class);
    target.reviewEditText = Utils.findRequiredViewAsType(source, R.id.review_edittext, "field 'reviewEditText'", EditText.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.review_ratingbar, "field 'ratingView'", RatingView.class);
    // The send button is looked up once and serves both the sendButton field and the click
    // handler; castView throws if that view is not a Button.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClick'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", Button.class);
    // Kept so that unbind can remove the listener from this same view.
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.reviewWarningTextView = Utils.findRequiredViewAsType(source, R.id.review_textview, "field 'reviewWarningTextView'", TextView.class);
    target.reviewProgressBar = Utils.findRequiredViewAsType(source, R.id.product_review_progressBar, "field 'reviewProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    // A second call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
    target.reviewEditText = null;
    target.ratingView = null;
    target.sendButton = null;
    target.reviewWarningTextView = null;
    target.reviewProgressBar = null;

    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
  }
}
