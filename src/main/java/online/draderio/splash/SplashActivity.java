/*
 * Runs the startup screen: it records the device id and requests a Firebase token when none is
 * saved, applies the saved language, and on first launch picks image sizes from screen density. It
 * then fires two requests at once, the app-version check through SessionManager and the
 * custom-field download through CustomFieldManager, with this activity as listener for both. The
 * version reply either calls startApp directly or shows an update dialog whose buttons lead to
 * startApp or the Play Store. The custom-field reply is written to a Room table on its own.
 * startApp sends the user to language choice, login or home and finishes this screen.
 */
package online.draderio.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

import online.draderio.R;
import online.draderio.custom_fields.CustomFieldListener;
import online.draderio.custom_fields.CustomFieldManager;
import online.draderio.db.CustomFieldDatabase;
import online.draderio.home.MainActivity;
import online.draderio.login.LoginActivity;
import online.draderio.utility.AppPreference;
import online.draderio.welcome.ChooseLanguageActivity;

public class SplashActivity extends AppCompatActivity implements AppVersionListener, CustomFieldListener {

    private AppPreference preference;
    /**
     * Static, so the flag outlives this activity instance; onResume reads it and clears it.
     */
    private static boolean updateClick;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        preference=new AppPreference(SplashActivity.this);

        try {
            if (preference.getFCMToken() == null) {
                // The device id is stored first, so that it is kept even if the token task fails
                // or Firebase is not set up. A later launch retries, because the token is still null.
                String deviceId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                preference.setDeviceId(deviceId);
                // The token arrives asynchronously and is saved only on success; onCreate goes on
                // without waiting for it.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(Task<InstanceIdResult> task) {
                                if (task.isSuccessful()) {
                                    preference.setFCMToken(task.getResult().getToken());
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }

        // Applied here so that strings this screen loads later, such as the update dialog text,
        // use the saved language.
        setLocale(preference.getSelectedLanguage());

        // Image sizes are chosen only on first launch and stored in preferences.
        if (preference.isFirstTimeLaunch())
        {
            Float density = getResources().getDisplayMetrics().density;
            String set_size="400x400";String set_big_size="300x300";
            // Density 2.0 gives 200x200 and 300x300, 2.625 gives 300x300 and 400x400, and 3.5
            // keeps 400x400 and gives 500x500. The final else is reached only for NaN, because
            // every other value passes one of the three tests.
            if(density <= 1.5 || (density > 1.5 && density <= 2)){ set_size="200x200";}
            else if(density > 2  && density <= 3){ set_size="300x300";set_big_size="400x400"; }
            else if(density > 3){ set_big_size="500x500";}
            else { set_size=null;set_big_size=null; }
            preference.setSetImageSize(set_size);
            preference.setSetBigImageSize(set_big_size);
        }

        // startApp depends only on this version reply, not on the custom-field download started
        // below.
        SessionManager.getInstance().registerAppVersionListener(this);
        SessionManager.getInstance().sendAppVersionRequest();

        CustomFieldManager.getInstance().registerCustomFieldListener(this);
        CustomFieldManager.getInstance().sendCustomFieldRequest();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set after the user went to the store. On return the flow continues without checking the
        // version again, once.
        if(updateClick)
        {
            updateClick=false;
            startApp();
        }
    }

    // start app
    private void startApp() {
        // A first launch goes to ChooseLanguageActivity. Otherwise, a user with no saved id who
        // has not skipped login goes to LoginActivity, and everyone else goes home.
        if (!preference.isFirstTimeLaunch()) {
            if(preference.getUserid()==null && !preference.getLoginSkip())
            {
                startLoginActivity();
            }
            else {
                launchHomeScreen();
            }
        } else {
            startActivity(new Intent(SplashActivity.this, ChooseLanguageActivity.class));
            finish();
        }
    }

    // show dialog update box
    private void showUpdateDialog(String version,boolean whatsNew) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_update,null);
            TextView version_textview=dialogView.findViewById(R.id.version_textview);
            TextView update_textview=dialogView.findViewById(R.id.update_textview);
            TextView cancel_textview=dialogView.findViewById(R.id.cancel_textview);
            builder.setView(dialogView);

            // When whatsNew is true, cancel is hidden, and with setCancelable(false) below the
            // update button is the only way out, which makes the update forced.
            if(whatsNew)
            {
                cancel_textview.setVisibility(View.GONE);
            }
            else {
                cancel_textview.setVisibility(View.VISIBLE);
            }
            version_textview.setText(getString(R.string.version)+" "+version);

            AlertDialog alertDialog=builder.create();
            alertDialog.setCancelable(false);

            update_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    gotoPlayStore();
                }
            });

            cancel_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    startApp();
                }
            });

            // The dialog is shown only while the activity is not finishing.
            if (!isFinishing()){
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while building the dialog falls back to startApp, so startup continues.
            startApp();
            Crashlytics.logException(e);
        }

    }

    // goto play store to update
    private void gotoPlayStore() {
        // Set before leaving so that onResume continues with startApp when the user comes back
        // from the store.
        updateClick=true;
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The store opens in its own new task and, because of NO_HISTORY, is not kept in the
        // history once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    // launch home screen
    private void launchHomeScreen() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    // start login activity
    private void startLoginActivity() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    // Setup Locale
    private void setLocale(String lang) {
        // Changes this Resources object's configuration in place, using the saved language code as
        // given.
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccessAppVersion() {
        try {
            String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            // Reads the reply that SessionManager stored just before calling this method.
            String latestVersion = SessionManager.getInstance().getAppVersionResponse().getData().getVersion();
            String prevVersion=SessionManager.getInstance().getAppVersionResponse().getData().getPrevious();
            // Version strings are compared for case-insensitive equality, not ordered. With latest
            // 2.3 and previous 2.2, running 2.3 goes straight on, 2.2 gets the dialog with cancel,
            // and any other version gets the forced dialog. A null latest skips the check.
            if(latestVersion!=null)
            {
                if(currentVersion.equalsIgnoreCase(latestVersion))
                {
                    startApp();
                }
                else {
                    if(currentVersion.equalsIgnoreCase(prevVersion))
                    {
                        showUpdateDialog(latestVersion,false);
                    }
                    else {
                        showUpdateDialog(latestVersion,true);
                    }
                }
            }
            else {
                startApp();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }

    @Override
    public void onFailedAppVersion() {
        // A failed or unreachable version check does not block startup; the app continues as if it
        // were up to date.
        startApp();
    }

    @Override
    public void onTimeoutAppVersion(String error) {
        startApp();
    }

    @Override
    public void onSuccessCustomField() {
        // The flag records a successful download and is set even when the reply's data is null.
        preference.setCustomField(true);
        // allowMainThreadQueries lets the writes below run on the thread this callback is on, and
        // fallbackToDestructiveMigration rebuilds the database instead of failing when its schema
        // version changes.
        CustomFieldDatabase database = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        try{
            if(CustomFieldManager.getInstance().getCustomFieldResponse().getData()!=null){
                // Deleting first makes the table match the latest list; a null data list leaves
                // the stored fields untouched.
                database.daoAccess().deleteAll();
                database.daoAccess().insertMultipleCustomFields(CustomFieldManager.getInstance().getCustomFieldResponse().getData());
            }
        }
        catch (Exception e)
        {            e.printStackTrace();
        }
        // Closed after the try block, so the database is released whether or not the writes threw.
        database.close();
    }

    @Override
    public void onFailedCustomField() {
        preference.setCustomField(false);
    }

    /**
     * A timeout leaves the stored custom-field flag as it was, unlike onFailedCustomField.
     */
    @Override
    public void onTimeoutCustomField(String error) {

    }
}
