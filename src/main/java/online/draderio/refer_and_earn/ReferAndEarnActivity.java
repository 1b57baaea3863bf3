/*
 * Shows the customer's referral code and its description once ReferAndEarnManager answers.
 * onCreate registers this activity as the manager's listener and then sends the request. The
 * success callback reads the reply kept by the manager, fills both texts, and only then enables
 * the share button and gives it a listener, so a share can only send a code that has arrived. A
 * status-false reply shows that reply's error message as a toast; a network failure shows the
 * error text it receives.
 */
package online.draderio.refer_and_earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import online.draderio.R;

/**
 * The customer's referral code and what a referral earns, with a button that shares the code.
 */
public class ReferAndEarnActivity extends AppCompatActivity implements ReferAndEarnListener {

    private TextView codeTextView;
    private View shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        codeTextView = findViewById(R.id.code_textview);
        shareButton = findViewById(R.id.share_button);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ReferAndEarnManager.getInstance().registerReferAndEarnListener(this);
        ReferAndEarnManager.getInstance().sendReferAndEarnRequest();
    }

    @Override
    public void onSuccessReferAndEarn() {
        // final so the share listener below captures this reply's code.
        final ReferAndEarn referAndEarn = ReferAndEarnManager.getInstance().getReferAndEarnResponsePojo().getData();
        // The referral_code string formats the code into the label.
        codeTextView.setText(getString(R.string.referral_code, referAndEarn.getCode()));
        ((TextView) findViewById(R.id.description_textview)).setText(referAndEarn.getDescription());
        shareButton.setEnabled(true);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with text/plain offers the text to any app that accepts shared text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.refer_share, referAndEarn.getCode()));
                // The chooser asks which app to use on every share, titled with the share string.
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }
        });
    }

    @Override
    public void onFailedReferAndEarn() {
        // The message comes from the error part of the reply the manager stored.
        Toast.makeText(this, ReferAndEarnManager.getInstance().getReferAndEarnResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReferAndEarn(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
