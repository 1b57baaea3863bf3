package online.draderio;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import shop.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stub shop server on a loopback port. Geocoder
 * lookups answer what a test gives GeocoderAnswers (none unless it does) at once, rather than
 * waiting for a service that this host lacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswers.class)
public abstract class ShopServerTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        GeocoderAnswers.reset();
        server = new ShopServer(0).start();
        NetworkManager.getInstance().setBaseUrl(server.baseUrl());
        // Android creates the manifest's providers at startup, Robolectric only on first use:
        // Picasso.get() needs its provider created.
        Robolectric.setupContentProvider(PicassoProvider.class, "online.draderio.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        // Runs what the test left queued, e.g. ButterKnife's debouncing turning clicks back on (a
        // static switch: dropped, it would leave every later test's bound clicks ignored).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper, where replies are delivered, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper until the reply to a request with this code has reached the listeners. */
    public static void awaitReply(int requestCode) throws InterruptedException {
        boolean[] seen = {false};
        NetworkListener probe = new NetworkListener() {
            public void onNetworkResponseReceived(String response, int code) { seen[0] |= code == requestCode; }
            public void onNetworkResponseFailed(String message, int code) { seen[0] |= code == requestCode; }
        };
        NetworkManager.getInstance().registerListener(probe);
        await(() -> seen[0]);
        NetworkManager.getInstance().deRegisterListener(probe);
    }
}
