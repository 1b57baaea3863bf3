/*
 * Shows a first-run language picker and saves the chosen language code before moving on to
 * WelcomeActivity. If the preference says a language was already chosen, onCreate forwards at
 * once; otherwise it shows a progress dialog, registers as a listener on the LanguageManager
 * singleton and asks it for the language list. The success callback fills the radio group with one
 * button per language, and each checked change sets lang and reapplies the locale so the labels
 * reload. The continue button saves lang and marks the choice as made.
 */
package online.draderio.welcome;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Locale;

import online.draderio.R;
import online.draderio.change_language.ChangeLanguageListener;
import online.draderio.change_language.LanguageItem;
import online.draderio.change_language.LanguageManager;
import online.draderio.utility.AppPreference;
import online.draderio.utility.Utils;

public class ChooseLanguageActivity extends AppCompatActivity implements ChangeLanguageListener {

    private ArrayList<LanguageItem> languageArrayList;
    @BindView(R.id.continue_button)
    Button chooseLangButton;
    @BindView(R.id.selectLang_radiogroup)
    RadioGroup selectLangRadioGroup;
    @BindView(R.id.welcome_textview)
    TextView welcomeTextView;
    @BindView(R.id.chooseLang_textview)
    TextView LangTextView;
    @BindView(R.id.setLang_textview)
    TextView setLangTextView;
    private AppPreference prefManager;
    private ProgressDialog progressDialog;
    /**
     * Starts as English until another button is checked; the continue button saves whatever code
     * is held here.
     */
    private String lang = "en";

    /**
     * Wraps the base context with ViewPump so this activity's view inflation goes through it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Manage language preference...
        prefManager = new AppPreference(this);

        // Initialize the ProgressDialog...
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));

        // Check if user has already chosen a language once then continue to the welcome activity...
        if (prefManager.getIsLanguageSelected()) {
            // finish removes the picker from the back stack, so Back from the welcome screen does
            // not return here.
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();

            // Otherwise continue in the app and prompt user to select a language...
        } else {
            progressDialog.show();

            // Register first so this activity is a listener by the time the request completes.
            LanguageManager.getInstance().registerChangeLanguageListener(this);
            LanguageManager.getInstance().sendChangeLanguageRequest();
        }
    }

    @OnClick(R.id.continue_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continue_button:
                // The flag is what onCreate checks to skip this screen on later launches; the code
                // is the language to use.
                prefManager.setIsLanguageSelected(true);
                prefManager.setSelectedLanguage(lang);
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();
                break;
        }
    }

    /**
     * Applies lang by replacing the locale in the resources' configuration, then calls
     * onConfigurationChanged directly so the visible labels are re-read in the new language; e.g.
     * checking a button whose code is fr switches the strings to the fr resources where they
     * exist.
     */
    private void setLocale() {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        onConfigurationChanged(config);
    }

    /**
     * Re-reads each label from resources, which picks up the locale set by setLocale.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        welcomeTextView.setText(R.string.welcome);
        LangTextView.setText(R.string.choose_lang);
        setLangTextView.setText(R.string.language_preference);
        chooseLangButton.setText(R.string.continue_);
        super.onConfigurationChanged(newConfiguration);
    }

    @Override
    public void onSuccessChangeLanguage() {
        // Each of the three callbacks dismisses the dialog shown in onCreate.
        progressDialog.dismiss();

        // Buttons are built only for a non-empty list; with no languages, English is applied
        // instead.
        if (LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages().size() > 0) {

            languageArrayList = LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages();

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // One shared set of params: 180dp wide, content height, and a 24dp bottom margin below
            // each button.
            RadioGroup.LayoutParams parms = new RadioGroup.LayoutParams(Utils.getPixelsFromDPs(this, 180), ViewGroup.LayoutParams.WRAP_CONTENT);
            parms.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 24));

            for (int i = 0; i < languageArrayList.size(); i++) {

                RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.layout_language_welcome_item, null);
                // Each button's id is its list index, which the checked-change listener uses to
                // look up the language code.
                radioButton.setId(i);
                radioButton.setText(languageArrayList.get(i).getName());
                radioButton.setLayoutParams(parms);

                // English starts checked; since this runs before the listener is attached, it does
                // not call setLocale.
                if (languageArrayList.get(i).getCode().equals("en"))
                    radioButton.setChecked(true);

                // Add the radiobutton to the view...
                selectLangRadioGroup.addView(radioButton, selectLangRadioGroup.getChildCount());
            }

            selectLangRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // checkedId is the index set above, e.g. checking the third button gives index
                    // 2 and that entry's code.
                    lang = languageArrayList.get(checkedId).getCode();
                    setLocale();
                }
            });

        } else {
            lang = "en";
            setLocale();
        }
    }

    @Override
    public void onFailedChangeLanguage() {
        progressDialog.dismiss();

        // Shows the error message from the response LanguageManager kept for the failed request.
        Toast.makeText(this, LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutChangeLanguage(String message) {
        progressDialog.dismiss();

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
