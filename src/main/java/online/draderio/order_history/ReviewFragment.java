/*
 * Screen for rating a finished order. The user picks one of three mood buttons, sets a star
 * rating, may write a comment, and submits. ButterKnife wires views, colors, a drawable and clicks
 * through ReviewFragment_ViewBinding. onClick then routes mood taps to updateStatusTextView, which
 * tracks the chosen mood in selectedStatus and overAllRating. Submitting registers this fragment
 * with HomeManager and sends the feedback. The result arrives through the
 * OrderFeedbackPostListener callbacks, which read the reply HomeManager stored.
 */
package online.draderio.order_history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import online.draderio.R;
import online.draderio.home.HomeManager;
import online.draderio.home.OrderFeedbackPostListener;
import online.draderio.utility.RatingView;
import online.draderio.utility.Utils;

public class ReviewFragment extends Fragment implements OrderFeedbackPostListener {


    @BindView(R.id.happy_textview)
    TextView happyTextView;

    @BindView(R.id.satisfied_textview)
    TextView satisfiedTextView;

    @BindView(R.id.dissatisfied_textview)
    TextView dissatisfiedTextView;

    @BindView(R.id.parent_layout)
    ScrollView parentLayout;

    @BindView(R.id.ratingview)
    RatingView ratingView;

    @BindView(R.id.comment_edittext)
    EditText commentEditText;

    @BindColor(R.color.colorAccent)
    int selectedColor;

    @BindColor(R.color.white)
    int whiteColor;

    @BindColor(R.color.grey)
    int greyColor;

    @BindDrawable(R.drawable.contact_edittext_background)
    Drawable nonSelectedDrawable;

    private Context context;
    /**
     * Index of the highlighted mood: 0 Happy, 1 Satisfied, 2 Dissatisfied.
     */
    private int selectedStatus;
    private OrderDetail orderDetail;
    /**
     * Matches the initial selectedStatus of 0, so submitting without tapping a mood sends Happy.
     */
    private String overAllRating = "Happy";

    public ReviewFragment() {
        selectedStatus = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_review, container, false);
        ButterKnife.bind(this, view);
        // Requires arguments holding an OrderDetail under "DATA"; with no arguments at all this
        // throws.
        orderDetail = getArguments().getParcelable("DATA");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Toasts shown by the result callbacks.
        this.context = context;
    }


    @OnClick({R.id.happy_textview, R.id.satisfied_textview, R.id.dissatisfied_textview, R.id.submit_button})
    public void onClick(View v) {
        // A failure to hide the keyboard is logged and does not stop the click from being handled.
        try {
            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        switch (v.getId()) {
            case R.id.happy_textview:
                updateStatusTextView(0);
                break;
            case R.id.satisfied_textview:
                updateStatusTextView(1);
                break;
            case R.id.dissatisfied_textview:
                updateStatusTextView(2);
                break;
            case R.id.submit_button:

                if (orderDetail != null) {
                    // The rating is sent as its String.valueOf form.
                    String qualityRating = String.valueOf(ratingView.getRating());
                    String comment = commentEditText.getText().toString().trim();

                    // A zero rating blocks the request and shows a snackbar instead.
                    if (ratingView.getRating() == 0) {
                        Utils.setSnackBar(parentLayout, getString(R.string.error_rate_overall));
                    } else {

                        // Registered before sending so that the reply callbacks reach this
                        // fragment.
                        HomeManager.getInstance().registerOrderFeedbackPostListerner(this);
                        HomeManager.getInstance().sendOrderFeedbackPostRequest(orderDetail.getOrder_id(), overAllRating, qualityRating, comment);
                    }
                }

                break;
        }
    }

    /**
     * Status 0 = Happy, 1 = Satisfied, 2 = Dissatisfied
     *
     * @param selectedStatus
     */
    private void updateStatusTextView(int selectedStatus) {

        // Tapping the already selected mood changes nothing. Without this return, the second block
        // would reset the button just highlighted.
        if (this.selectedStatus == selectedStatus) return;

        //set selected drawable
        if (selectedStatus == 0) {
            overAllRating = "Happy";
            happyTextView.setBackgroundColor(selectedColor);
            happyTextView.setTextColor(whiteColor);
        } else if (selectedStatus == 1) {
            overAllRating = "Satisfied";
            satisfiedTextView.setBackgroundColor(selectedColor);
            satisfiedTextView.setTextColor(whiteColor);
        } else if (selectedStatus == 2) {
            overAllRating = "Dissatisfied";
            dissatisfiedTextView.setBackgroundColor(selectedColor);
            dissatisfiedTextView.setTextColor(whiteColor);
        }

        //make previous color to non selected drawable
        if (this.selectedStatus == 0) {
            happyTextView.setBackground(nonSelectedDrawable);
            happyTextView.setTextColor(greyColor);
        } else if (this.selectedStatus == 1) {
            satisfiedTextView.setBackground(nonSelectedDrawable);
            satisfiedTextView.setTextColor(greyColor);
        } else if (this.selectedStatus == 2) {
            dissatisfiedTextView.setBackground(nonSelectedDrawable);
            dissatisfiedTextView.setTextColor(greyColor);
        }

        // Example: going from 0 to 2 highlights Dissatisfied, resets Happy to grey, and then
        // stores 2.
        this.selectedStatus = selectedStatus;
    }

    @Override
    public void onSuccessOrderFeedbackPost() {
        // Shows the message from the reply that HomeManager kept for the last feedback post.
        Toast.makeText(context, HomeManager.getInstance().getWriteReviewResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedOrderFeedbackPost() {
        // Shows the error text of the same stored reply; this throws if that reply has no error
        // object.
        Toast.makeText(context, HomeManager.getInstance().getWriteReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderFeedbackPost(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
