/*
 * Each test fakes the active network through Robolectric's shadow ConnectivityManager before it
 * acts, then reads isFinishing() to tell whether InternetActivity has left.
 */
package online.draderio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offline screen: it stays while there is no network and goes back once connected.
 */
@RunWith(RobolectricTestRunner.class)
public class InternetActivityTest {

    private void setConnected(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The fake is a Wi-Fi NetworkInfo that is always available, while its detailed state and
        // its connected flag both follow connected, so every check of the active network gives the
        // same answer.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    @Test
    public void staysWhileOfflineAndGoesBackOnceConnected() {
        setConnected(false);
        InternetActivity activity = Robolectric.buildActivity(InternetActivity.class).setup().get();
        // Retry while still offline must leave the screen open.
        activity.findViewById(R.id.retry_button).performClick();
        assertFalse(activity.isFinishing());

        setConnected(true);
        // The broadcast is delivered on the main looper, so the looper is idled before isFinishing
        // is checked.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryGoesBackWhenConnected() {
        setConnected(false);
        InternetActivity activity = Robolectric.buildActivity(InternetActivity.class).setup().get();
        setConnected(true);
        // No broadcast is sent here, so the retry click alone has to see the restored network and
        // finish.
        activity.findViewById(R.id.retry_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
