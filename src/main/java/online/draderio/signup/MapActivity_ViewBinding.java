/*
 * Connects MapActivity's view fields to the views in its layout and sends clicks on three of them
 * to target.onClick. The one-argument constructor uses the window's decor view, so it works only
 * after the activity's content view is set. Each required lookup throws, naming the quoted field
 * or method, when the id is missing or the view has the wrong type. unbind clears the fields and
 * listeners in one pass and works once; a second call throws.
 */
package online.draderio.signup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

/**
 * Binds MapActivity's fields to views in its layout, and the back, proceed and current-location
 * controls to onClick. The map fragment is looked up by the activity itself.
 */
public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MapActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0800d8;

  private View view7f0800e9;

  private View view7f0800ff;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.current_location_FAB, "field 'currentFAB' and method 'onClick'");
    target.currentFAB = Utils.castView(view, R.id.current_location_FAB, "field 'currentFAB'", FloatingActionButton.class);
    view7f0800ff = view;
    // DebouncingOnClickListener drops a rapid repeated click; the clicked view is passed on, so
    // one onClick serves all three controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoLinearLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLinearLayout'", LinearLayout.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.delivery_textview, "field 'addressTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "field 'backImageView' and method 'onClick'");
    target.backImageView = Utils.castView(view, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAutocompleteTextView = Utils.findRequiredViewAsType(source, R.id.address_edittext, "field 'mAutocompleteTextView'", AutoCompleteTextView.class);
    // The proceed button gets only a click binding and no field, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'onClick'");
    view7f0800e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Reading and nulling the field first makes a second unbind fail here instead of touching
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentFAB = null;
    target.infoLinearLayout = null;
    target.addressTextView = null;
    target.titleTextView = null;
    target.backImageView = null;
    target.mAutocompleteTextView = null;

    // Removing the listeners leaves the views holding no reference back to the activity through
    // them.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
  }
}
