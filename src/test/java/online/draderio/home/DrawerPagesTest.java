/*
 * Opens each drawer entry from home and checks the page it starts against seeded data, then checks
 * that a language change restarts home. The tap helper idles the main looper, clicks and returns
 * the intent home started, and each page is built from that intent. Pages that load from the stub
 * server are polled with await until their content arrives. The notification is written straight
 * into the local SQLite store before home starts. The refer entry is tapped twice: once logged
 * out, and once after both the app preference and the server session name the customer.
 */
package online.draderio.home;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.about.AboutUsActivity;
import online.draderio.about.WebViewActivity;
import online.draderio.contactus.ContactUsActivity;
import online.draderio.fcm_notification.NotificationActivity;
import online.draderio.login.LoginActivity;
import online.draderio.refer_and_earn.ReferAndEarnActivity;
import online.draderio.utility.AppPreference;
import online.draderio.why_we.WhyWeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's pages, each with what the stub server or the local store gives it, and the
 * language change that restarts home.
 */
public class DrawerPagesTest extends ShopServerTest {

    private MainActivity home;

    /**
     * Idling first lets posted main-thread work finish before the click. getNextStartedActivity
     * removes the intent it returns, and returns null if nothing was started.
     */
    private Intent tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Assumes the view is a TextView; any other view type throws ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPageShowsWhatItIsGiven() throws Exception {
        // The test opens the app's database by name, and IF NOT EXISTS lets the insert go in
        // whether or not the app has already created the table. A mode of 0 is MODE_PRIVATE.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("DradeRio", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS notificationTable (rowId INTEGER PRIMARY KEY AUTOINCREMENT, notificationTitle TEXT,"
                + " notificationMessage TEXT, notificationImage TEXT, notificationType TEXT, notificationRead TEXT, currentTime TEXT, screenType TEXT)");
        // Only title, message and time are set, so the image, type, read flag and screen type
        // columns stay null.
        db.execSQL("INSERT INTO notificationTable (notificationTitle, notificationMessage, currentTime) VALUES (?, ?, ?)",
                new Object[]{"Mango season", "Alphonso mangoes are in", "2026-12-01 09:00"});
        db.close();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one seeded row gives a badge count of "1".
        assertEquals("1", home.notificationBadgeView.getText().toString());

        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class, tap(R.id.notification_textview)).setup().get();
        ListView list = notifications.findViewById(R.id.notification_listview);
        // The adapter's items are String arrays with the title at index 0.
        assertEquals("Mango season", ((String[]) list.getAdapter().getItem(0))[0]);

        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, tap(R.id.contact_textview)).setup().get();
        await(() -> text(contact, R.id.contact_textview).startsWith("Draderio Fresh"));
        ((EditText) contact.findViewById(R.id.name_edittext)).setText("Ravi");
        ((EditText) contact.findViewById(R.id.email_edittext)).setText("ravi@example");
        ((EditText) contact.findViewById(R.id.enquiry_edittext)).setText("Do you deliver on Sundays?");
        contact.findViewById(R.id.send_button).performClick();
        // "ravi@example" has no dot after the @, and the page shows this error. Sending again with
        // a full address gets the success message.
        await(() -> text(contact, R.id.message_textview).equals("E-Mail Address does not appear to be valid!"));
        ((EditText) contact.findViewById(R.id.email_edittext)).setText("ravi@example.com");
        contact.findViewById(R.id.send_button).performClick();
        await(() -> text(contact, R.id.message_textview).equals("Your enquiry has been successfully sent to the store owner!"));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, tap(R.id.about_textview)).setup().get();
        await(() -> text(about, R.id.title_textview).equals("About Draderio"));

        WhyWeActivity why = Robolectric.buildActivity(WhyWeActivity.class, tap(R.id.why_textview)).setup().get();
        // A hidden progress bar is the sign that the page has finished loading.
        await(() -> why.findViewById(R.id.webview_progressbar).getVisibility() == View.GONE);
        // Each open shows the player area and Cancel.
        for (int open = 0; open < 2; open++) {
            why.findViewById(R.id.watch_video_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The fragment is looked up through the framework fragment manager under the tag
            // "TAG". The second round checks that reopening after Cancel still finds it.
            View video = why.getFragmentManager().findFragmentByTag("TAG").getView();
            // The player area is as wide as the layout gives it (mdpi: a px a dp).
            assertEquals(320, video.findViewById(R.id.youtube_player_fragment).getWidth());
            video.findViewById(R.id.cancel_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        Intent blog = tap(R.id.blog_textview);
        // The blog entry opens the web view page with the URL passed in the "URL" extra.
        assertEquals(WebViewActivity.class.getName() + " http://blog.example/v6/tmblog-article",
                blog.getComponent().getClassName() + " " + blog.getStringExtra("URL"));

        Intent login = tap(R.id.refer_textview);
        // Logged out, the refer entry sends the user to login with FROM_FLAG 3. The default of 0
        // would show if the extra were missing.
        assertEquals(LoginActivity.class.getName() + " 3", login.getComponent().getClassName() + " " + login.getIntExtra("FROM_FLAG", 0));
        // Both the app preference and the server session must name customer "1" before the next
        // tap opens the refer page instead of login.
        new AppPreference(home).setUserId("1");
        server.session("").customerId = "1";
        ReferAndEarnActivity refer = Robolectric.buildActivity(ReferAndEarnActivity.class, tap(R.id.refer_textview)).setup().get();
        await(() -> text(refer, R.id.code_textview).equals("Your code: ASHA1"));
    }

    @Test
    public void changingTheLanguageRestartsHomeInIt() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.change_textview).performClick();
        // The dialog is awaited because it may only appear after posted work has run.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.language_recycleview);
        // Idling lets the RecyclerView lay out its rows, so getChildAt(1) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the second language row; the assertions below show that it is "hi".
        languages.getChildAt(1).performClick();
        dialog.findViewById(R.id.select_textview).performClick();
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the restarted home replaces the old task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("hi", new AppPreference(home).getSelectedLanguage());
        // The language change also reaches the old activity's resources, not only the stored
        // preference.
        assertEquals("hi", home.getResources().getConfiguration().locale.getLanguage());
        assertTrue(home.isFinishing());
    }
}
