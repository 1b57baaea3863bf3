/*
 * Walks the app's start screens under Robolectric against the stub shop server, with
 * GeocoderAnswers shadowing address lookups. Each test opens an activity, waits through next for
 * the intent it starts, and opens the following screen from that intent, so the path is checked
 * one hop at a time. setUp queues one Bengaluru answer at 560001, keeps an AppPreference on the
 * application and marks the network connected. The helpers open activities, read text, click and
 * idle the main looper, and find showing dialogs. Assertions read stored preferences, toasts,
 * dialogs, result intents and the server's customer data.
 */
package online.draderio.signup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import online.draderio.GeocoderAnswers;
import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.home.MainActivity;
import online.draderio.login.LoginActivity;
import online.draderio.splash.SplashActivity;
import online.draderio.utility.AppPreference;
import online.draderio.utility.PlaceArrayAdapter;
import online.draderio.welcome.ChooseLanguageActivity;
import online.draderio.welcome.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path through its screens against the stub shop server: first launch, later launches,
 * login, sign-up, the map and the offline screen.
 */
@Config(shadows = GeocoderAnswers.class)
public class StartPathTest extends ShopServerTest {

    private AppPreference preference;

    @Before
    public void setUp() {
        // The shadow is reset before the default answer is queued; tests that move the map repeat
        // this reset before queuing their own answer.
        GeocoderAnswers.reset();
        GeocoderAnswers.answers.add(GeocoderAnswers.address("5 Main Road, Shivajinagar, Bengaluru 560001",
                "Bengaluru", "Shivajinagar", "560001", 12.98, 77.60));
        preference = new AppPreference(RuntimeEnvironment.getApplication());
        // Tests start online; only the offline test turns the network off.
        setConnected(true);
    }

    /**
     * Sets a Wi-Fi network as active, with its detailed state and connected flag both following
     * the argument.
     */
    private static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * Waits for the screen that activity starts (passing over permission requests), checks its
     * class and returns its intent.
     */
    private static Intent next(Activity activity, Class<?> expected) throws InterruptedException {
        await(() -> {
            Intent started = shadowOf(activity).peekNextStartedActivity();
            // peek leaves an intent queued, so an intent without a component is removed here, or
            // the wait would keep seeing it. An intent with a component stays queued for the read
            // below.
            if (started != null && started.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return started != null && started.getComponent() != null;
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through its start-up lifecycle, so the returned activity
        // already has its views laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, such as dialogs and started
        // screens, before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static long shownDialogs(Class<? extends Dialog> type) {
        // The isShowing filter leaves out dialogs that were shown earlier and have since been
        // dismissed.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> type.isInstance(dialog) && dialog.isShowing()).count();
    }

    private static Dialog shownDialog() throws InterruptedException {
        // The wait needs the latest dialog to be a showing AlertDialog, so an earlier progress
        // dialog does not satisfy it.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchGoesThroughLanguageIntroAndLocationToLoginAndHomeShowsThePlace() throws Exception {
        // The splash gets no intent and picks the next screen itself; on a first launch that is
        // the language choice.
        SplashActivity splash = open(SplashActivity.class, null);
        ChooseLanguageActivity language = open(ChooseLanguageActivity.class, next(splash, ChooseLanguageActivity.class));
        RadioGroup languages = language.findViewById(R.id.selectLang_radiogroup);
        // Three radio buttons come from the server's languages; picking the second one and
        // continuing stores "hi".
        await(() -> languages.getChildCount() == 3);
        languages.getChildAt(1).performClick();
        click(language, R.id.continue_button);
        assertEquals("hi", preference.getSelectedLanguage());

        WelcomeActivity welcome = open(WelcomeActivity.class, next(language, WelcomeActivity.class));
        ViewPager pages = welcome.findViewById(R.id.intro_viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        // Next moves the pager through pages 1, 2 and 3, the last of four; one more press leaves
        // the intro and clears the first-launch flag.
        for (int page = 1; page <= 3; page++) {
            click(welcome, R.id.next_button);
            assertEquals(page, pages.getCurrentItem());
        }
        click(welcome, R.id.next_button);
        assertFalse(preference.isFirstTimeLaunch());

        Intent toMap = next(welcome, MapActivity.class);
        // FROM_FLAG 1 marks the map as opened from the first-launch path, where its back button is
        // hidden.
        assertEquals(1, toMap.getIntExtra("FROM_FLAG", 0));
        MapActivity map = open(MapActivity.class, toMap);
        assertEquals(View.GONE, map.findViewById(R.id.back_imageview).getVisibility());
        // With the default 560001 answer, the map opens with the shipping-charges dialog, and
        // proceeding stores that postcode.
        assertEquals(map.getString(R.string.shipping_charges), dialogText(shownDialog(), R.id.header_textview));
        click(map, R.id.proceed_button);
        assertEquals("560001", preference.getPincode());
        LoginActivity login = open(LoginActivity.class, next(map, LoginActivity.class));

        // Skip: home delivers to the place picked, and another picked from its location line replaces it
        click(login, R.id.skip_textview);
        MainActivity home = open(MainActivity.class, next(login, MainActivity.class));
        assertEquals("5 Main Road, Shivajinagar, Bengaluru 560001", text(home, R.id.delivery_location_textview));
        click(home, R.id.location_layout);
        MapActivity fromHome = open(MapActivity.class, next(home, MapActivity.class));
        // The new answer is queued before the camera moves, so the lookup after the move returns
        // Richmond Town; the wait is on the map's delivery line changing.
        GeocoderAnswers.reset();
        GeocoderAnswers.answers.add(GeocoderAnswers.address("7 Park Street, Richmond Town, Bengaluru 560034",
                "Bengaluru", "RichmondTown", "560034", 12.96, 77.60));
        ((SupportMapFragment) fromHome.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap ->
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(12.96, 77.60), 17)));
        await(() -> text(fromHome, R.id.delivery_textview).startsWith("7 Park Street"));
        click(fromHome, R.id.proceed_button);
        home = open(MainActivity.class, next(fromHome, MainActivity.class));
        // Back on the home screen, the location line shows the newly picked address in full.
        assertEquals("7 Park Street, Richmond Town, Bengaluru 560034", text(home, R.id.delivery_location_textview));
    }

    @Test
    public void laterLaunchGoesHomeWithAUserToLoginWithoutAndPromptsForANewerVersion() throws Exception {
        // Not a first launch, so the splash skips the language and intro screens; without a user
        // id it goes to login.
        preference.setFirstTimeLaunch(false);
        // the device id (the server's session) is kept although Firebase is not set up here
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        next(open(SplashActivity.class, null), LoginActivity.class);
        assertEquals("device-1", preference.getDeviceId());

        // With a user id stored, the same splash goes to the home screen instead.
        preference.setUserId("1");
        next(open(SplashActivity.class, null), MainActivity.class);

        // newer version, this one (1.0) the previous: an update that may be put off
        server.data.getAsJsonObject("app").addProperty("version", "1.1");
        server.data.getAsJsonObject("app").addProperty("previous", "1.0");
        SplashActivity splash = open(SplashActivity.class, null);
        // The update dialog shows the new version number; because cancel is offered, tapping it
        // lets the splash continue to the home screen.
        Dialog update = shownDialog();
        assertEquals(splash.getString(R.string.version) + " 1.1", dialogText(update, R.id.version_textview));
        update.findViewById(R.id.cancel_textview).performClick();
        next(splash, MainActivity.class);

        // older than the previous version: the update is forced
        server.data.getAsJsonObject("app").addProperty("previous", "0.9");
        open(SplashActivity.class, null);
        // A hidden cancel leaves no way past the update dialog.
        assertEquals(View.GONE, shownDialog().findViewById(R.id.cancel_textview).getVisibility());
    }

    /**
     * Opens a fresh login screen, fills both fields and taps login; the caller checks the dialog
     * or the next screen.
     */
    private LoginActivity login(String username, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.username_edittext)).setText(username);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        click(login, R.id.login_button);
        return login;
    }

    @Test
    public void loginWithRightAndWrongCredentialsForgotPasswordAndSkip() throws Exception {
        // A wrong password gives an error dialog, and no user id is stored.
        login("asha@example.com", "wrong");
        assertTrue(dialogText(shownDialog(), android.R.id.message).startsWith("Warning: No match"));
        assertNull(preference.getUserid());

        // A phone number also works as the username, and customer 1's id and name are then stored.
        LoginActivity login = login("9800000001", "asha123");
        next(login, MainActivity.class);
        assertEquals("1", preference.getUserid());
        assertEquals("Asha Rao", preference.getName());

        login = open(LoginActivity.class, null);
        click(login, R.id.forgot_password_textview);
        AlertDialog forgot = (AlertDialog) shownDialog();
        // The forgot-password input is the first child of the AlertDialog's custom frame.
        EditText email = (EditText) ((android.widget.FrameLayout) forgot.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        email.setText("ravi@example.com");
        forgot.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog must close before the toast with the address is checked.
        await(() -> !forgot.isShowing());
        assertEquals("A link to reset your password has been sent to ravi@example.com", ShadowToast.getTextOfLatestToast());

        click(login, R.id.skip_textview);
        // Skip records the login-skip flag before going to the home screen.
        assertTrue(preference.getLoginSkip());
        next(login, MainActivity.class);
    }

    @Test
    public void signUpSendsAnOtpThenCreatesTheAccountFromTheAddressScreen() throws Exception {
        // the splash keeps the custom fields: this screen shows the account ones, the address
        // screen the address ones
        server.data.getAsJsonObject("core").getAsJsonArray("custom_fields").get(0).getAsJsonObject().addProperty("required", true);
        preference.setFirstTimeLaunch(false);
        next(open(SplashActivity.class, null), LoginActivity.class);
        // The flag turning true shows that the splash has stored the custom fields, which the
        // sign-up screen then reads.
        await(() -> preference.isCustomFiled());
        SignUpActivity signUp = open(SignUpActivity.class, null);
        // Each view id is stored as a string next to its value and parsed back with
        // Integer.parseInt.
        String[][] values = {{"" + R.id.firstname_edittext, "Meena"}, {"" + R.id.lastname_edittext, "Iyer"},
                {"" + R.id.mobile_edittext, "9800000009"}, {"" + R.id.email_edittext, "meena@example.com"},
                {"" + R.id.password_edittext, "meena123"}};
        for (String[] value : values) {
            ((EditText) signUp.findViewById(Integer.parseInt(value[0]))).setText(value[1]);
        }
        click(signUp, R.id.send_otp_button);
        // With the required field empty, sending is refused with a toast naming its label, and the
        // OTP box stays hidden.
        assertEquals("Please fill in Alternate phone", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signUp.findViewById(R.id.otp_layout).getVisibility());
        ((EditText) ((ViewGroup) signUp.findViewById(R.id.custom_field_layout)).getChildAt(0).findViewById(R.id.edit_textview)).setText("9800000010");
        click(signUp, R.id.send_otp_button);
        await(() -> signUp.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        ((EditText) signUp.findViewById(R.id.otp_edittext)).setText("0");
        click(signUp, R.id.verify_button);
        assertNull(shadowOf(signUp).peekNextStartedActivity());
        ((EditText) signUp.findViewById(R.id.otp_edittext)).setText(SignUpManager.getInstance().getOtpResponse().getData());
        click(signUp, R.id.verify_button);

        SignUpAddressActivity address = open(SignUpAddressActivity.class, next(signUp, SignUpAddressActivity.class));
        ((EditText) address.findViewById(R.id.address1_edittext)).setText("5 Main Road");
        ((EditText) address.findViewById(R.id.address2_edittext)).setText("Shivajinagar");
        // the Landmark custom field: typed text in brackets
        ((EditText) address.findViewById(5)).setText("[near the gate]");
        // the city from a suggestion; its place fills the pincode
        GeocoderAnswers.reset();
        GeocoderAnswers.answers.add(GeocoderAnswers.address("Bengaluru, Karnataka, India", "Bengaluru", null, "560001", 12.97, 77.59));
        AutoCompleteTextView city = address.findViewById(R.id.city_edittext);
        PlaceArrayAdapter places = (PlaceArrayAdapter) city.getAdapter();
        // The suggestion adapter is filtered directly, and its first item is chosen by calling the
        // item-click listener with position 0, as a tap would; the geocoded place then fills the
        // pincode.
        places.getFilter().filter("Bengaluru");
        await(() -> places.getCount() > 0);
        city.setText(places.getItem(0).toString(), false);
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        await(() -> text(address, R.id.pincode_edittext).equals("560001"));

        click(address, R.id.sign_up_button);
        // Without the privacy box checked, sign-up is refused with a toast.
        assertEquals("Please accept privacy policy", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) address.findViewById(R.id.privacy_checkbox)).setChecked(true);
        click(address, R.id.sign_up_button);
        next(address, MainActivity.class);
        // The new account is customer 3. Its custom fields are stored by location: address field 2
        // holds "3", address field 5 holds the bracketed landmark text, and account field 1 holds
        // the alternate phone.
        assertEquals("3", preference.getUserid());
        assertEquals("Meena Iyer", preference.getName());
        JsonObject customer = server.data.getAsJsonObject("core").getAsJsonArray("customers").get(2).getAsJsonObject();
        assertEquals("3", customer.getAsJsonObject("custom_field").getAsJsonObject("address").get("2").getAsString());
        assertEquals("[near the gate]", customer.getAsJsonObject("custom_field").getAsJsonObject("address").get("5").getAsString());
        assertEquals("9800000010", customer.getAsJsonObject("custom_field").getAsJsonObject("account").get("1").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRequiredAccountCheckboxIsRefusedUntilOneIsCheckedAndPassedAsTheirIds() throws Exception {
        // Adds a required checkbox field with id 7 and choices with value ids 8 and 9; the choice
        // views take those value ids as view ids, so findViewById(9) finds the second choice.
        server.data.getAsJsonObject("core").getAsJsonArray("custom_fields").add(JsonParser.parseString(
                "{custom_field_id: '7', name: 'Topics', location: 'account', type: 'checkbox', value: [''], sort_order: '4', required: true,"
                        + " custom_field_value: [{custom_field_value_id: '8', name: 'Leave at the door'}, {custom_field_value_id: '9', name: 'Ring the bell twice'}]}"));
        preference.setFirstTimeLaunch(false);
        open(SplashActivity.class, null);
        await(() -> preference.isCustomFiled());
        SignUpActivity signUp = open(SignUpActivity.class, null);
        ((EditText) signUp.findViewById(R.id.firstname_edittext)).setText("Meena");
        ((EditText) signUp.findViewById(R.id.mobile_edittext)).setText("9800000009");
        ((EditText) signUp.findViewById(R.id.email_edittext)).setText("meena@example.com");
        ((EditText) signUp.findViewById(R.id.password_edittext)).setText("meena123");
        click(signUp, R.id.send_otp_button);
        // With no choice checked, sending is refused with a toast naming Topics.
        assertEquals("Please fill in Topics", ShadowToast.getTextOfLatestToast());
        // the second choice wraps onto two lines, and its row is as tall as it
        TextView ring = signUp.findViewById(9);
        assertEquals(2, ring.getLineCount());
        assertTrue(ring.getBottom() <= ((View) ring.getParent()).getHeight());
        ring.performClick();
        click(signUp, R.id.send_otp_button);
        await(() -> signUp.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        ((EditText) signUp.findViewById(R.id.otp_edittext)).setText(SignUpManager.getInstance().getOtpResponse().getData());
        click(signUp, R.id.verify_button);
        // The custom field extra is JSON keyed by field id: field 1 is left empty and field 7
        // holds an array with the checked value id, "9".
        assertEquals("{\"1\":\"\",\"7\":[\"9\"]}", next(signUp, SignUpAddressActivity.class).getStringExtra("CUSTOM_FIELD"));
    }

    @Test
    public void theAddressScreenKeepsThePincodeItFillsFromTheLastLocation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Location permission is granted and a GPS last-known fix at 12.98, 77.60 is set, so the
        // address screen can geocode without a map. The default answer from setUp supplies
        // Bengaluru and 560001.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.98);
        fix.setLongitude(77.60);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        SignUpAddressActivity address = open(SignUpAddressActivity.class, null);
        await(() -> text(address, R.id.city_edittext).equals("Bengaluru"));
        assertEquals("560001", text(address, R.id.pincode_edittext));
    }

    @Test
    public void mapFollowsTheCameraChecksShippingAndReturnsTheAddress() throws Exception {
        MapActivity map = open(MapActivity.class, null);
        // Opening the map shows the shipping dialog and the default address on its delivery line.
        assertEquals(map.getString(R.string.shipping_charges), dialogText(shownDialog(), R.id.header_textview));
        assertEquals("5 Main Road, Shivajinagar, Bengaluru 560001", text(map, R.id.delivery_textview));

        // a postcode the shop doesn't serve
        GeocoderAnswers.reset();
        // The Delhi answer at 110001 makes the next camera move land on a postcode the shop does
        // not serve, and the unable-to-deliver dialog follows.
        GeocoderAnswers.answers.add(GeocoderAnswers.address("1 Janpath, Connaught Place, Delhi 110001",
                "Delhi", "ConnaughtPlace", "110001", 28.63, 77.22));
        SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.63, 77.22), 17)));
        await(() -> text(map, R.id.delivery_textview).startsWith("1 Janpath"));
        assertEquals(map.getString(R.string.unable_to_delivery_here), dialogText(shownDialog(), R.id.header_textview));

        // back to a served one: proceed returns its address, sub-locality (as CITY) and pincode
        GeocoderAnswers.reset();
        GeocoderAnswers.answers.add(GeocoderAnswers.address("7 Park Street, Richmond Town, Bengaluru 560034",
                "Bengaluru", "RichmondTown", "560034", 12.96, 77.60));
        fragment.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(12.96, 77.60), 17)));
        await(() -> text(map, R.id.delivery_textview).startsWith("7 Park Street"));
        // Waits for the dialog that follows the Richmond Town move before proceeding.
        shownDialog();
        click(map, R.id.proceed_button);
        Intent result = shadowOf(map).getResultIntent();
        // ADDRESS holds only "7 Park Street, ", CITY holds the sub-locality and PINCODE holds the
        // postcode.
        assertEquals("7 Park Street, ", result.getStringExtra("ADDRESS"));
        assertEquals("RichmondTown", result.getStringExtra("CITY"));
        assertEquals("560034", result.getStringExtra("PINCODE"));
    }

    /** After a served spot, one without a postcode: its progress ends and proceeding returns no address. */
    @Test
    public void mapWithoutAPostcodeDropsItsProgressDialogAndReturnsNoAddress() throws Exception {
        MapActivity map = open(MapActivity.class, null);
        // The starting state: the opening progress dialog has gone and exactly one alert is
        // showing.
        await(() -> shownDialogs(ProgressDialog.class) == 0 && shownDialogs(AlertDialog.class) == 1);
        GeocoderAnswers.reset();
        // This answer has neither a sub-locality nor a postcode.
        GeocoderAnswers.answers.add(GeocoderAnswers.address("Somewhere", "Nowhere", null, null, 22.72, 75.86));
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap ->
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.72, 75.86), 17)));
        await(() -> text(map, R.id.delivery_textview).equals("Somewhere"));
        // No progress dialog is left showing after a lookup without a postcode.
        assertEquals(0, shownDialogs(ProgressDialog.class));
        click(map, R.id.proceed_button);
        assertNull(shadowOf(map).getResultIntent().getStringExtra("ADDRESS"));
        // the lookups ran off the main thread
        assertEquals(0, GeocoderAnswers.mainThreadLookups);
    }

    @Test
    public void offlineTheMapShowsTheInternetScreenWhichGoesBackOnceConnected() throws Exception {
        // Offline, opening the map leads to the internet screen.
        setConnected(false);
        MapActivity map = open(MapActivity.class, null);
        InternetActivity internet = open(InternetActivity.class, next(map, InternetActivity.class));
        setConnected(true);
        // Restoring the network and broadcasting CONNECTIVITY_ACTION makes the internet screen
        // finish, while the map beneath it stays open.
        internet.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast before the finishing checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(internet.isFinishing());
        assertFalse(map.isFinishing());
    }
}
