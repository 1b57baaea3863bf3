/*
 * Attaches ReviewFragment's views, colors and drawable, and routes its four clickable views to the
 * fragment's onClick. The constructor resolves each required view, casts views that back a field,
 * and sets a debouncing click listener on each clickable view. It then loads the colors and the
 * drawable from the layout's context. unbind nulls the fragment's view fields and removes every
 * listener, and it throws if called twice.
 */
package online.draderio.order_history;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;
import online.draderio.utility.RatingView;

@UiThread
public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners even after the
   * fragment's fields are nulled.
   */
  private View happyView;
  private View satisfiedView;
  private View dissatisfiedView;
  private View submitView;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.happy_textview, "field 'happyTextView' and method 'onClick'");
    target.happyTextView = Utils.castView(view, R.id.happy_textview, "field 'happyTextView'", TextView.class);
    happyView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.satisfied_textview, "field 'satisfiedTextView' and method 'onClick'");
    target.satisfiedTextView = Utils.castView(view, R.id.satisfied_textview, "field 'satisfiedTextView'", TextView.class);
    satisfiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dissatisfied_textview, "field 'dissatisfiedTextView' and method 'onClick'");
    target.dissatisfiedTextView = Utils.castView(view, R.id.dissatisfied_textview, "field 'dissatisfiedTextView'", TextView.class);
    dissatisfiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ScrollView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratingview, "field 'ratingView'", RatingView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    // The submit button has no field; it is looked up only to take a click listener.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Colors and the drawable are read once, at bind time, from the context of the inflated
    // layout.
    Context context = source.getContext();
    target.selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
    target.greyColor = ContextCompat.getColor(context, R.color.grey);
    target.nonSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.contact_edittext_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewFragment target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.happyTextView = null;
    target.satisfiedTextView = null;
    target.dissatisfiedTextView = null;
    target.parentLayout = null;
    target.ratingView = null;
    target.commentEditText = null;

    // Removing the listeners stops a later click from calling into a fragment whose fields are now
    // null.
    happyView.setOnClickListener(null);
    happyView = null;
    satisfiedView.setOnClickListener(null);
    satisfiedView = null;
    dissatisfiedView.setOnClickListener(null);
    dissatisfiedView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
