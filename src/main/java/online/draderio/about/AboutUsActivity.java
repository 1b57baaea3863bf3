/*
 * Shows the store's about-us page. It registers with AboutManager, asks for the page and keeps a
 * progress bar up until one of the three outcomes arrives. On success the server's title replaces
 * the fixed heading and the HTML description fills the web view. A refusal or a network failure
 * shows a toast instead.
 */
package online.draderio.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import online.draderio.R;

/**
 * The store's about-us page from the server: its title and its HTML text.
 */
public class AboutUsActivity extends AppCompatActivity implements AboutListener {

    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.title_textview)).setText(R.string.about_us);
        progressBar = findViewById(R.id.webview_progressbar);
        progressBar.setVisibility(View.VISIBLE);
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Registering before sending makes sure the reply finds this screen.
        AboutManager.getInstance().registerAboutListener(this);
        AboutManager.getInstance().sendAboutRequest();
    }

    @Override
    public void onSuccessAbout() {
        progressBar.setVisibility(View.GONE);
        // The description is an HTML string, not a URL, so it is loaded into the web view as data.
        AboutSub about = AboutManager.getInstance().getAboutResponsePojo().getData();
        ((TextView) findViewById(R.id.title_textview)).setText(about.getTitle());
        ((WebView) findViewById(R.id.page_webview)).loadDataWithBaseURL(null, about.getDescription(), "text/html", null, null);
    }

    @Override
    public void onFailedAbout() {
        progressBar.setVisibility(View.GONE);
        // The refusal's text comes from the reply that AboutManager kept.
        Toast.makeText(this, AboutManager.getInstance().getAboutResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAbout(String message) {
        progressBar.setVisibility(View.GONE);
        // The page stays empty; the user can only go back.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
