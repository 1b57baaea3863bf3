/*
 * Follows one push message from the messaging service into the app. The service is created and
 * handed a message directly, and then home is built and its badge is read. Tapping the bell opens
 * the notifications page, whose first row must show the message. Reopening home afterwards hides
 * the badge.
 */
package online.draderio.fcm_notification;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import online.draderio.R;
import online.draderio.ShopServerTest;
import online.draderio.home.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A message that Firebase Cloud Messaging hands to the app's service, on the notifications page
 * and in home's badge.
 */
public class NotificationServiceTest extends ShopServerTest {

    @Test
    public void aMessageShowsOnThePageAndInHomesBadgeUntilRead() throws Exception {
        // No push server runs here: the service is started and handed a message, as Firebase's
        // messaging service hands it one.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Only the data keys title, message and type are set; the assertions below read the title
        // and the message back.
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("title", "Fresh mangoes")
                .addData("message", "In store today").addData("type", "offer").build());
        // Home is built after the message arrives, so its setup already sees one notification.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = controller.get().findViewById(R.id.notification_count_textview);
        // Text and visibility are joined into one string, so a single assertion checks both the
        // count and that the badge is shown.
        assertEquals("1 " + View.VISIBLE, badge.getText() + " " + badge.getVisibility());

        controller.get().findViewById(R.id.notification_image).performClick();
        // The page is built from the intent that the click made home start, as the app itself
        // would launch it.
        NotificationActivity page = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        ListView list = page.findViewById(R.id.notification_listview);
        // The row is taken straight from the adapter, so the list does not need to be laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Fresh mangoes In store today", ((TextView) row.findViewById(R.id.title_textview)).getText() + " "
                + ((TextView) row.findViewById(R.id.message_textview)).getText());
        // Pausing and resuming home after the page has been shown refreshes the badge, which is
        // now hidden.
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
