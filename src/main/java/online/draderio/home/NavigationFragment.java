/*
 * Drives the navigation drawer's menu: a click on any bound entry is routed through one switch to
 * start another screen, open an outside page, toggle a sub-menu or start a language change. The
 * fragment takes its Context in onAttach, and onCreateView builds the preferences and progress
 * dialog from it before any click can arrive. Changing language is asynchronous:
 * showChangeLanguageDialog shows the progress dialog, registers this fragment with LanguageManager
 * and sends the request. Each of the three listener callbacks dismisses that dialog, and a
 * confirmed choice goes through setLocale, which restarts MainActivity.
 */
package online.draderio.home;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import online.draderio.ApplicationManager;
import online.draderio.R;
import online.draderio.about.AboutUsActivity;
import online.draderio.about.WebViewActivity;
import online.draderio.change_language.ChangeLanguageListener;
import online.draderio.change_language.LanguageManager;
import online.draderio.change_language.LanguageProfileRecyclerAdapter;
import online.draderio.contactus.ContactUsActivity;
import online.draderio.fcm_notification.NotificationActivity;
import online.draderio.login.LoginActivity;
import online.draderio.refer_and_earn.ReferAndEarnActivity;
import online.draderio.utility.AppPreference;
import online.draderio.why_we.WhyWeActivity;

public class NavigationFragment extends Fragment implements ChangeLanguageListener {

    /**
     * Created in onCreateView. onClick reads it for the login check, and the language dialog reads
     * it for the chosen language.
     */
    private AppPreference preference;
    /**
     * Set in onAttach, which runs before onCreateView, so the objects built there get a real
     * Context.
     */
    private Context context;
    private Typeface typeface;
    /**
     * Shown while a language request is pending; each of the three change-language callbacks
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.feedback_textview)
    TextView feedbackTextView;
    @BindView(R.id.rate_textview)
    TextView rateTextView;
    @BindView(R.id.blog_textview)
    TextView blogTextView;
    @BindView(R.id.refer_textview)
    TextView referTextView;
    @BindView(R.id.contact_textview)
    TextView contactTextView;
    @BindView(R.id.notification_textview)
    TextView notificationTextView;
    @BindView(R.id.about_textview)
    TextView aboutTextView;
    @BindView(R.id.why_textview)
    TextView whyTextView;
    @BindView(R.id.change_textview)
    TextView languageTextView;
    /**
     * Sub-menus that the test_layout and other_layout entries in onClick show and hide.
     */
    @BindView(R.id.child_layout)
    LinearLayout childLayout;
    @BindView(R.id.child_layout2)
    LinearLayout childLayout2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        // Fills the @BindView fields and attaches the @OnClick handler; the fields stay null until
        // this runs.
        ButterKnife.bind(this, view);
        preference = new AppPreference(context);
        typeface = ApplicationManager.getInstance().getTypeface();
        progressDialog = new ProgressDialog(context);
        // Cannot be dismissed by back or outside taps, so it stays up until a callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.feedback_textview, R.id.rate_textview, R.id.blog_textview, R.id.refer_textview,
            R.id.contact_textview, R.id.notification_textview, R.id.about_textview, R.id.test_layout,R.id.other_layout, R.id.why_textview, R.id.change_textview})
    public void onClick(View view) {
        // A user counts as logged in when a user id is stored; only the refer entry uses the
        // result.
        boolean isUserLogin = preference.getUserid() != null;
        switch (view.getId()) {
            case R.id.refer_textview:
                startReferAndEarnActivity(isUserLogin);
                break;
            case R.id.feedback_textview:
                startFeedBackActivity();
                break;
            case R.id.rate_textview:
                showRateDialog();
                break;
            case R.id.blog_textview:
                Intent intent=new Intent(context, WebViewActivity.class);
                intent.putExtra("URL","http://blog.example/v6/tmblog-article");
                startActivity(intent);
                break;
            case R.id.contact_textview:
                startActivity(new Intent(context, ContactUsActivity.class));
                break;
            case R.id.notification_textview:
                startActivity(new Intent(context, NotificationActivity.class));
                break;
            case R.id.about_textview:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.why_textview:
                startActivity(new Intent(context, WhyWeActivity.class));
                break;
            case R.id.change_textview:
                showChangeLanguageDialog();
                break;
            case R.id.test_layout:
                // test_layout toggles only the first sub-menu and leaves childLayout2 as it is, so
                // both can be open at once.
                if (childLayout.getVisibility() == View.VISIBLE) {
                    childLayout.setVisibility(View.GONE);

                } else {
                    childLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.other_layout:
                // other_layout collapses the first sub-menu before toggling the second. With
                // childLayout open and childLayout2 hidden, one tap leaves childLayout hidden and
                // childLayout2 shown.
                if (childLayout.getVisibility() == View.VISIBLE) {
                    childLayout.setVisibility(View.GONE);
                }
                if (childLayout2.getVisibility() == View.VISIBLE) {
                    childLayout2.setVisibility(View.GONE);

                } else {
                    childLayout2.setVisibility(View.VISIBLE);

                }
                break;

        }
    }

    /**
     * With clearData, the login screen replaces the whole task and the host activity finishes.
     * Otherwise login is pushed on top and receives fromFlag as the FROM_FLAG extra.
     */
    protected void startLoginActivity(boolean clearData, int fromFlag) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (clearData) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        } else {
            intent.putExtra("FROM_FLAG", fromFlag);
            startActivity(intent);
        }
    }

    private void startReferAndEarnActivity(boolean isUserlogin) {
        if (isUserlogin) {
            startActivity(new Intent(context, ReferAndEarnActivity.class));
        } else {
            // Not logged in: opens login on top of the current screen, passing 3 as the FROM_FLAG
            // value.
            startLoginActivity(false, 3);
        }
    }

    private void startFeedBackActivity() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://feedback.example/form")));
    }

    private void showRateDialog() {
        // Tries the store app's market scheme first. When no activity handles it,
        // ActivityNotFoundException triggers the same details page as a web link.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store page out of this app's history and open it as a separate
        // task, so leaving it returns to the app as it was.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }


    /**
     * This fragment registers itself as the listener before sending, so the answer arrives through
     * its onSuccessChangeLanguage, onFailedChangeLanguage or onTimeoutChangeLanguage.
     */
    private void showChangeLanguageDialog() {
        progressDialog.show();
        LanguageManager.getInstance().registerChangeLanguageListener(this);
        LanguageManager.getInstance().sendChangeLanguageRequest();
    }

    /**
     * Applies the language to the app's resources and stores it. It then starts MainActivity in a
     * cleared task and finishes the host, so every screen is rebuilt with text for the new locale.
     */
    private void setLocale(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
        preference.setSelectedLanguage(language);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onSuccessChangeLanguage() {
        progressDialog.dismiss();
        // The dialog appears only when the response lists at least one language. With an empty
        // list, the progress dialog closes and nothing else is shown.
        if (LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages().size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_language, null);
            builder.setView(dialogView);
            RecyclerView languageRecyclerView = dialogView.findViewById(R.id.language_recycleview);
            languageRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            languageRecyclerView.setNestedScrollingEnabled(false);
            languageRecyclerView.setAdapter(new LanguageProfileRecyclerAdapter(context, LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages()));
            TextView selectTextView = dialogView.findViewById(R.id.select_textview);
            selectTextView.setTypeface(typeface, Typeface.BOLD);
            TextView cancelTextView = dialogView.findViewById(R.id.cancel_textview);
            // Created before the listeners are set, because both click handlers dismiss this
            // instance.
            final AlertDialog alertDialog = builder.create();
            selectTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // setLocale receives whatever language is stored in preferences when Select is
                    // tapped; nothing in this method writes it.
                    setLocale(preference.getSelectedLanguage());
                }
            });
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            // Set on the created dialog's window before show, so the dialog opens with the
            // DialogTheme animation.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.show();
        }
    }

    @Override
    public void onFailedChangeLanguage() {
        progressDialog.dismiss();
        // The failure text comes from the response that LanguageManager stored for this request.
        Toast.makeText(context, LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutChangeLanguage(String error) {
        progressDialog.dismiss();
        // No reply came, so there is no stored response: the network's message is shown.
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }
}
