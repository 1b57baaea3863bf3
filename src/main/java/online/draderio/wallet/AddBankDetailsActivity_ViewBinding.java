/*
 * Connects AddBankDetailsActivity to its layout. The constructor looks up each bound view by id
 * and assigns it to the matching activity field. It then attaches debounced click listeners to the
 * update button and back image, and both call the activity's onClick. unbind reverses this by
 * nulling every field and removing the two listeners, and it may be called only once.
 */
package online.draderio.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import online.draderio.R;

public class AddBankDetailsActivity_ViewBinding implements Unbinder {
	private AddBankDetailsActivity target;

	/**
	 * Kept so that unbind can detach the click listeners from the same views.
	 */
	private View updateButtonView;
	private View backImageviewView;

	@UiThread
	public AddBankDetailsActivity_ViewBinding(AddBankDetailsActivity target) {
		// Uses the window's decor view as the root, so any view in the activity's content can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddBankDetailsActivity_ViewBinding(final AddBankDetailsActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent from the layout or the view is not of the
		// requested type; the string names the field in that error.
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
		target.bankNameEditText = Utils.findRequiredViewAsType(source, R.id.bankNameEditText, "field 'bankNameEditText'", EditText.class);
		target.branchNameEditText = Utils.findRequiredViewAsType(source, R.id.branchNameEditText, "field 'branchNameEditText'", EditText.class);
		target.ifscCodeEditText = Utils.findRequiredViewAsType(source, R.id.ifscCodeEditText, "field 'ifscCodeEditText'", EditText.class);
		target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
		target.numberEditText = Utils.findRequiredViewAsType(source, R.id.numberEditText, "field 'numberEditText'", EditText.class);
		target.confirmNumberEditText = Utils.findRequiredViewAsType(source, R.id.confirmNumberEditText, "field 'confirmNumberEditText'", EditText.class);
		target.bankNameInputLayout = Utils.findRequiredViewAsType(source, R.id.bankNameInputLayout, "field 'bankNameInputLayout'", TextInputLayout.class);
		target.branchNameInputLayout = Utils.findRequiredViewAsType(source, R.id.branchNameInputLayout, "field 'branchNameInputLayout'", TextInputLayout.class);
		target.ifscCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.ifscCodeInputLayout, "field 'ifscCodeInputLayout'", TextInputLayout.class);
		target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.nameInputLayout, "field 'nameInputLayout'", TextInputLayout.class);
		target.numberInputLayout = Utils.findRequiredViewAsType(source, R.id.numberInputLayout, "field 'numberInputLayout'", TextInputLayout.class);
		target.confirmNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.confirmNumberInputLayout, "field 'confirmNumberInputLayout'", TextInputLayout.class);
		// Looked up as a plain View, since the activity only changes its visibility.
		target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
		View view;
		view = Utils.findRequiredView(source, R.id.updateButton, "method 'onClick'");
		updateButtonView = view;
		// The debouncing listener ignores further clicks until the main thread has run once after
		// a handled click, so a quick double tap on update reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
		backImageviewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AddBankDetailsActivity target = this.target;
		// Throws on a second call, since the first call cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTextView = null;
		target.bankNameEditText = null;
		target.branchNameEditText = null;
		target.ifscCodeEditText = null;
		target.nameEditText = null;
		target.numberEditText = null;
		target.confirmNumberEditText = null;
		target.bankNameInputLayout = null;
		target.branchNameInputLayout = null;
		target.ifscCodeInputLayout = null;
		target.nameInputLayout = null;
		target.numberInputLayout = null;
		target.confirmNumberInputLayout = null;
		target.loaderLayout = null;

		// Removing the listeners drops their references to the activity captured in the
		// constructor.
		updateButtonView.setOnClickListener(null);
		updateButtonView = null;
		backImageviewView.setOnClickListener(null);
		backImageviewView = null;
	}
}
