/*
 * Shows a "why choose us" page whose body is HTML fetched through the AboutManager singleton.
 * onCreate binds the views, shows a progress bar, registers this activity as the AboutSubListener
 * and then sends the request. One of the three callbacks later hides the progress bar: success
 * loads the returned description into the WebView, while failure or timeout shows a toast.
 * onResume opens InternetActivity when there is no connection. Taps on the back and watch-video
 * views go through the single onClick handler.
 */
package online.draderio.why_we;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.about.AboutManager;
import online.draderio.about.AboutSubListener;
import online.draderio.home.VideoDialogFragment;
import online.draderio.network_manager.NetworkManager;

public class WhyWeActivity extends AppCompatActivity implements
        AboutSubListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.aboutTextView)
    WebView aboutWebView;
    @BindView(R.id.webview_progressbar)
    ProgressBar webViewProgressBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_why_we);
        // Must run after setContentView so the annotated fields can find their views; it also
        // wires the onClick method to its two ids.
        ButterKnife.bind(this);

        titleTextView.setText(R.string.why_choose_us);

        // Stays visible until one of the three AboutSubListener callbacks hides it.
        webViewProgressBar.setVisibility(View.VISIBLE);
        aboutWebView.setBackgroundColor(Color.TRANSPARENT);
        // Returning true consumes the long press, so the WebView does not start its own long-press
        // handling such as text selection; the two calls below also turn off long-click and its
        // haptic buzz.
        aboutWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        aboutWebView.setLongClickable(false);
        aboutWebView.setHapticFeedbackEnabled(false);
        // The listener is registered before the request is sent, so the manager already has
        // someone to call back.
        AboutManager.getInstance().registerAboutSubListener(this);
        // The id is sent as a string; the reply arrives through onSuccessAboutSub,
        // onFailedAboutSub or onTimeoutAboutSub.
        AboutManager.getInstance().sendAboutSubRequest("7");//Hardcoded Id
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate; this activity stays on the
        // back stack under InternetActivity.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    private void watchYoutubeVideo() {
        try {
            // Any exception from showing the dialog is printed and reported to Crashlytics instead
            // of crashing the screen.
            new VideoDialogFragment().show(getFragmentManager(), "TAG");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick({R.id.back_imageview, R.id.watch_video_button})
    public void onClick(View v) {
        if (v.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (v.getId() == R.id.watch_video_button) {
            watchYoutubeVideo();
        }
    }

    @Override
    public void onSuccessAboutSub() {
        webViewProgressBar.setVisibility(View.GONE);
        // Reads the response stored in the manager singleton, so it reflects the last reply the
        // manager received. Relative paths inside the HTML resolve against the base URL given
        // here.
        String data = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();
        aboutWebView.loadDataWithBaseURL("/font/quicksand_regular.otf", data, "text/html", null, null);
    }

    @Override
    public void onFailedAboutSub() {
        webViewProgressBar.setVisibility(View.GONE);
        // The toast text is taken from the error object of the stored response.
        Toast.makeText(this, AboutManager.getInstance().getAboutSubResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAboutSub(String message) {
        webViewProgressBar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
