/*
 * Drives the session manager singleton against the shop server from the base class, whose
 * in-memory data a test may edit before a request. A test registers the shared listener, sends a
 * request, waits until a callback has written outcome, then checks which callback fired and what
 * response the manager stored.
 */
package online.draderio.splash;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.net.ServerSocket;

import online.draderio.ApplicationManager;
import online.draderio.ShopServerTest;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;
import online.draderio.utility.AppPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SessionManagerTest extends ShopServerTest {

    private String outcome;

    /**
     * Turns each of the three version callbacks into a fixed word so one assertion can tell them
     * apart; the timeout's error text is ignored.
     */
    private final AppVersionListener listener = new AppVersionListener() {
        public void onSuccessAppVersion() { outcome = "success"; }
        public void onFailedAppVersion() { outcome = "failed"; }
        public void onTimeoutAppVersion(String error) { outcome = "timeout"; }
    };

    /** The app is 1.0: the server's release equal to it, one ahead of it, or two ahead. */
    @Test
    public void equalOptionalAndForcedUpdateRepliesReachTheListener() throws Exception {
        // Each pair is written into the server's app data as version and previous; whichever pair
        // is served, the success callback must fire and the stored response must echo that pair.
        String[][] releases = {{"1.0", "0.9"}, {"1.1", "1.0"}, {"2.0", "1.1"}};
        for (String[] release : releases) {
            JsonObject app = server.data.getAsJsonObject("app");
            app.addProperty("version", release[0]);
            app.addProperty("previous", release[1]);
            // Cleared on every pass so the wait below cannot be ended by the previous pass's
            // result.
            outcome = null;
            SessionManager.getInstance().registerAppVersionListener(listener);
            SessionManager.getInstance().sendAppVersionRequest();
            await(() -> outcome != null);
            assertEquals("success", outcome);
            assertEquals(release[0], SessionManager.getInstance().getAppVersionResponse().getData().getVersion());
            assertEquals(release[1], SessionManager.getInstance().getAppVersionResponse().getData().getPrevious());
        }
    }

    /** The session listener cleared: the version's reply still comes, a session reply is dropped. */
    @Test
    public void clearingTheSessionListenerKeepsTheVersionReplies() throws Exception {
        outcome = null;
        SessionManager.getInstance().registerAppVersionListener(listener);
        SessionManager.getInstance().deregisterSessionListener();
        SessionManager.getInstance().sendSessionRequest();
        SessionManager.getInstance().sendAppVersionRequest();
        // Waits on the session request as well, so both replies have been handled before the
        // outcome is judged.
        awaitReply(RequestType.SESSION);
        await(() -> outcome != null);
        assertEquals("success", outcome);
    }

    @Test
    public void sessionRefreshBindsTheStoredCustomer() throws Exception {
        new AppPreference(ApplicationManager.getInstance()).setUserId("2");
        // Kept to spot the refresh by reference: the wait ends once the manager holds a different
        // response object.
        SessionResponse before = SessionManager.getInstance().getSessionResponse();
        ApplicationManager.getInstance().sendSessionRequest();
        await(() -> SessionManager.getInstance().getSessionResponse() != before);
        assertTrue(SessionManager.getInstance().getSessionResponse().isStatus());
        // The server session under the empty key must now carry customer 2, the id stored in
        // preferences above.
        assertEquals("2", server.session("").customerId);
    }

    @Test
    public void unreachableServerEndsInTheTimeoutCallback() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket closes at the end of the try,
        // leaving nothing listening there, so the request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        NetworkManager.getInstance().setBaseUrl("http://127.0.0.1:" + port + "/api/");
        SessionManager.getInstance().registerAppVersionListener(listener);
        SessionManager.getInstance().sendAppVersionRequest();
        await(() -> outcome != null);
        // A refused connection must end in the timeout callback, not the failed one.
        assertEquals("timeout", outcome);
    }
}
