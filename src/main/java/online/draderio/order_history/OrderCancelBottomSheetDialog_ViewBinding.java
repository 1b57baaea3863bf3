/*
 * Wires OrderCancelBottomSheetDialog to its layout. It finds the comment field and the error text,
 * and routes clicks on the close and submit buttons to the dialog's onClick through debouncing
 * listeners. unbind nulls the fields, detaches both click listeners and drops the target, and may
 * run only once.
 */
package online.draderio.order_history;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class OrderCancelBottomSheetDialog_ViewBinding implements Unbinder {
  private OrderCancelBottomSheetDialog target;

  /**
   * Kept so that unbind can remove the close button's click listener.
   */
  private View view2131296435;

  /**
   * Kept so that unbind can remove the submit button's click listener.
   */
  private View view2131296953;

  @UiThread
  public OrderCancelBottomSheetDialog_ViewBinding(OrderCancelBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClick'");
    view2131296435 = view;
    // A debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelBottomSheetDialog target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEditText = null;
    target.errorTextView = null;

    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
