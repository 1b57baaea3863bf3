package online.draderio.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    /** Where address suggestions are looked for first. */
    public static LatLngBounds DEFAULT_LOCATION = new LatLngBounds(new LatLng(8.0, 68.0), new LatLng(37.0, 97.5));

    /** Whether product lists show as a grid; chosen on the last intro page. */
    public static boolean isGridLayout;

    public static void setIsGridLayout(boolean gridLayout) {
        isGridLayout = gridLayout;
    }

    /** Whether a manager's listener was registered and has not been collected. */
    public static boolean alive(WeakReference<?> listener) {
        return listener != null && listener.get() != null;
    }

    public static int getPixelsFromDPs(Context context, int dps) {
        return Math.round(dps * context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showAlertDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void setSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** Fills the field with the picked date, as yyyy-MM-dd. */
    public static void selectDate(Activity activity, final EditText editText) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, (picker, year, month, day) ->
                editText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Fills the field with the picked time, as HH:mm. */
    public static void selectTime(Activity activity, final EditText editText) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(activity, (picker, hour, minute) ->
                editText.setText(String.format(Locale.US, "%02d:%02d", hour, minute)),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    /** Fills the field with the picked date and then time, as yyyy-MM-dd HH:mm. */
    public static void selectDateAndTime(final Activity activity, final EditText editText) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, (datePicker, year, month, day) ->
                new TimePickerDialog(activity, (timePicker, hour, minute) ->
                        editText.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute)),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static String replaceSpaceInUrl(String url) {
        return url == null ? null : url.replace(" ", "%20");
    }

    /** Undoes the server's HTML escaping of "&" in names. */
    public static String convertToAnd(String text) {
        return text == null ? null : text.replace("&amp;", "&");
    }

    public static JsonObject getJsonObjectFromString(String json) {
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    /** Shown when the server's privacy policy page can't be had. */
    public static String getPrivacyPolicyString() {
        return "<h3>Privacy policy</h3><p>We use your name, contact details and addresses only to take, "
                + "deliver and support your orders. We do not sell them. You may ask us to show, "
                + "correct or delete them at any time.</p>";
    }
}
