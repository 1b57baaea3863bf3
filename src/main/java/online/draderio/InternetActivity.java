/*
 * Keeps a screen up until the device has a network again, then finishes so the screen beneath it
 * shows. It checks at each resume, at each connectivity broadcast while it is in front, and on a
 * Retry tap. Only the Retry tap warns with a toast when there is still no network.
 */
package online.draderio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.network_manager.NetworkManager;

/**
 * Shown on top of a screen that found no network. It goes back to that screen as soon as the
 * network is connected again: when Android reports a connectivity change, or on Retry.
 */
public class InternetActivity extends AppCompatActivity {

    /**
     * Each broadcast only rechecks; the intent's content is not read.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishIfConnected();
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept the inflation of this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        findViewById(R.id.retry_button).setOnClickListener(v -> {
            if (!finishIfConnected()) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the receiver is live only while the
        // screen is in front. The direct check after it covers a reconnection that happened while
        // the screen was paused.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        finishIfConnected();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Returns true when it finished the screen; the Retry handler uses that to decide whether to
     * warn.
     */
    private boolean finishIfConnected() {
        if (NetworkManager.isConnected(this)) {
            finish();
            return true;
        }
        return false;
    }
}
