/*
 * Form for posting a review of one product. The name field is prefilled from saved preferences
 * when a name is stored. On send, the name, the trimmed review text and the rating are checked in
 * that order, and the first failing check shows its warning and stops. A passing form disables the
 * send button, shows progress, registers this fragment with ProductManager and posts the review;
 * each of the three WriteReviewListener callbacks re-enables the button and hides the progress.
 */
package online.draderio.product_details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import online.draderio.R;
import online.draderio.utility.AppPreference;
import online.draderio.utility.RatingView;
import online.draderio.utility.Utils;

public class ReviewFragment extends Fragment implements WriteReviewListener {

    @BindView(R.id.send_button)
    Button sendButton;
    @BindView(R.id.name_edittext)
    EditText nameEditText;
    @BindView(R.id.review_textview)
    TextView reviewWarningTextView;
    @BindView(R.id.review_edittext)
    EditText reviewEditText;
    @BindView(R.id.review_ratingbar)
    RatingView ratingView;
    @BindView(R.id.product_review_progressBar)
    ProgressBar reviewProgressBar;
    /**
     * Read from the PRODUCT_ID argument; it stays null when no arguments were set.
     */
    private String productId;
    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when the preferences are
     * read there.
     */
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_review, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("PRODUCT_ID");
        }
        AppPreference appPreference = new AppPreference(context);
        if (appPreference.getName() != null) {
            nameEditText.setText(appPreference.getName());
            reviewEditText.requestFocus();
        } else {
            nameEditText.requestFocus();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick(R.id.send_button)
    public void onClick(View view) {
        if (view.getId() == R.id.send_button) {
            String name = nameEditText.getText().toString().trim();
            String review = reviewEditText.getText().toString().trim();
            String rating = String.valueOf(ratingView.getRating());

            if (name.isEmpty()) {
                reviewWarningTextView.setText(R.string.empty_name_warning);
                return;
            }

            // The length counts the trimmed text: "  Nice!  " becomes 5 characters and is
            // rejected, while "Great value" has 11 and passes.
            if (review.length() < 10) {
                reviewWarningTextView.setText(R.string.review_warning);
                return;
            }

            // Example: a rating of 0 shows the rate warning and nothing is sent.
            if (ratingView.getRating() < 1) {
                reviewWarningTextView.setText(R.string.warning_rate);
                return;
            }

            // The button stays disabled until one of the callbacks below runs, which blocks a
            // second submission in the meantime.
            sendButton.setEnabled(false);
            reviewWarningTextView.setText("");
            reviewProgressBar.setVisibility(View.VISIBLE);
            // Assumes the host activity is a ProductDetailsActivity; any other host makes this
            // cast throw.
            Utils.hideKeyboard((ProductDetailsActivity) context);
            // Registered on each send, which replaces any earlier write review listener held by
            // ProductManager.
            ProductManager.getInstance().registerWriteReviewListener(this);
            ProductManager.getInstance().sendWriteReviewRequest(productId, name, review, rating);
        }
    }

    @Override
    public void onSuccessWriteReview() {
        sendButton.setEnabled(true);
        reviewProgressBar.setVisibility(View.GONE);
        // The review text and rating are cleared, but the name is kept for the next review.
        reviewEditText.setText(null);
        ratingView.setRating(0);
        Toast.makeText(context, ProductManager.getInstance().getWriteReviewResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedWriteReview() {
        sendButton.setEnabled(true);
        // Shows the error text from the stored reply whose status was false.
        reviewWarningTextView.setText(ProductManager.getInstance().getWriteReviewResponsePojo().getErrorMessage());
        reviewProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutWriteReview(String errorMessage) {
        sendButton.setEnabled(true);
        reviewWarningTextView.setText(errorMessage);
        reviewProgressBar.setVisibility(View.GONE);
    }
}
