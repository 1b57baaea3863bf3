/*
 * Shows a bottom sheet where the user types a comment and asks to cancel the order whose id comes
 * under ORDER_ID in the fragment arguments. Submit shows a non-cancelable progress dialog,
 * registers this sheet with OrderHistoryManager and sends the request. The reply comes back
 * through the CancelOrderListener callbacks. While the sheet is visible, these dismiss the
 * progress dialog and then either close the sheet through the Communicator or show the error text.
 */
package online.draderio.order_history;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import online.draderio.R;

public class OrderCancelBottomSheetDialog extends BottomSheetDialogFragment implements CancelOrderListener {

	@BindView(R.id.comment_edittext)
	EditText commentEditText;
	@BindView(R.id.error_textview)
	TextView errorTextView;

	/**
	 * closeDialog receives true after a successful cancel and false from the close button.
	 */
	private Communicator communicator;
	private String orderId;
	private Unbinder unbinder;
	private Context context;
	private ProgressDialog progressDialog;

	/**
	 * The system uses this constructor when it recreates the sheet; communicator is then the
	 * screen it is attached to.
	 */
	public OrderCancelBottomSheetDialog() {
	}

	/**
	 * Lets the caller supply the Communicator directly; onAttach then keeps it instead of casting
	 * the Context.
	 */
	public OrderCancelBottomSheetDialog(Communicator communicator) {
		this.communicator = communicator;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_order_cancel, container, false);
		unbinder = ButterKnife.bind(this, view);
		// The arguments must hold ORDER_ID before the sheet is shown.
		orderId = getArguments().getString("ORDER_ID");

		// context was stored by onAttach, which the fragment lifecycle runs before onCreateView.
		progressDialog = new ProgressDialog(context);
		// The user cannot dismiss it with the back key while a request is under way.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.loading));
		return view;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
		if (communicator == null) {
			// The cast throws ClassCastException if the host Context does not implement
			// Communicator.
			communicator = (Communicator) context;
		}
	}

	@OnClick({R.id.close_button, R.id.submit_button})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.close_button:
				communicator.closeDialog(false);
				break;
			case R.id.submit_button:
				progressDialog.show();
				String comment = commentEditText.getText().toString().trim();

				// Registering before sending lets the reply's callback reach this sheet.
				OrderHistoryManager.getInstance().registerCancelOrderListener(this);
				OrderHistoryManager.getInstance().sendOrderCancelRequest(orderId, comment, true);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		// A request still under way no longer holds the screen behind its dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccessCancelOrder() {
		// The isVisible check ignores a reply that arrives after the sheet is hidden or detached.
		if (isVisible()) {
			progressDialog.dismiss();
			communicator.closeDialog(true);
			Toast.makeText(context, OrderHistoryManager.getInstance().getOrderCancelResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailedCancelOrder() {
		if (isVisible()) {
			progressDialog.dismiss();
			// The error text is rendered as HTML.
			errorTextView.setText(Html.fromHtml(OrderHistoryManager.getInstance().getOrderCancelResponsePojo().getErrorMessage()));
		}
	}

	@Override
	public void onTimeoutCancelOrder(String errorMsg) {
		if (isVisible()) {
			progressDialog.dismiss();
			errorTextView.setText(errorMsg);
		}
	}

	interface Communicator {
		void closeDialog(boolean cancelled);
	}
}
