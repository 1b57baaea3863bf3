/*
 * Tests the sign-up manager's OTP and sign-up requests against the stub server. One Listener
 * implements both listener interfaces and records each reply as an outcome string. send resets
 * that string, registers the listener for both kinds, runs the request and waits for an outcome.
 * The second test clears one listener at a time to show that the other kind's replies still
 * arrive.
 */
package online.draderio.signup;

import com.google.gson.JsonObject;

import org.junit.Test;

import online.draderio.ShopServerTest;
import online.draderio.network_manager.RequestType;

import static org.junit.Assert.assertEquals;

public class SignUpManagerTest extends ShopServerTest {

    private String outcome;

    private final Listener listener = new Listener();

    /**
     * Both timeouts map to "timeout", so an outcome string cannot tell which request timed out.
     */
    private class Listener implements SignUpListener, OTPListener {
        public void onSuccessSignUp() { outcome = "signed up"; }
        public void onFailedSignUp() { outcome = "sign-up failed"; }
        public void onTimeoutSignUp(String message) { outcome = "timeout"; }
        public void onSuccess() { outcome = "otp"; }
        public void onFailed() { outcome = "otp failed"; }
        public void onTimeout(String message) { outcome = "timeout"; }
    }

    /**
     * Registers the listener for both kinds before each run, so a listener cleared earlier is put
     * back.
     */
    private String send(Runnable request) throws InterruptedException {
        outcome = null;
        SignUpManager.getInstance().registerSignUpListener(listener);
        SignUpManager.getInstance().registerOTPListener(listener);
        request.run();
        await(() -> outcome != null);
        return outcome;
    }

    /** In the order SignUpAddressActivity sends them. */
    private void signUp() {
        SignUpManager.getInstance().sendSignUpRequest("Meera", "Joshi", "9800000003", "meera@example.com",
                "meera123", "12 MG Road", "Kothrud", "Pune", "411038", "1", null, new JsonObject());
    }

    @Test
    public void otpThenSignUpCreatesTheCustomer() throws Exception {
        SignUpManager manager = SignUpManager.getInstance();
        // The OTP comes first; a sign-up with the same phone then creates customer 3, which shows
        // in the response, the server session and the third customer record.
        assertEquals("otp", send(() -> manager.sendOTPRequest("9800000003", "+91")));
        assertEquals("signed up", send(this::signUp));
        assertEquals("3", manager.getSignUpResponse().getData().getCustomer_id());
        assertEquals("Meera Joshi", manager.getSignUpResponse().getData().getName());
        assertEquals("3", server.session("").customerId);
        assertEquals("Pune", server.data.getAsJsonObject("core").getAsJsonArray("customers").get(2)
                .getAsJsonObject().getAsJsonObject("address").get("city").getAsString());

        // With the phone now registered, both the OTP request and a repeat sign-up fail, and the
        // error text says so.
        assertEquals("otp failed", send(() -> manager.sendOTPRequest("9800000003", "+91")));
        assertEquals("sign-up failed", send(this::signUp));
        assertEquals("Warning: E-Mail Address or telephone is already registered!",
                manager.getSignUpResponse().getError().getError_message());
    }

    /** Either listener cleared, the other's replies still come and the cleared one's are dropped. */
    @Test
    public void clearingOneListenerKeepsTheOthersReplies() throws Exception {
        SignUpManager manager = SignUpManager.getInstance();
        manager.registerOTPListener(listener);
        manager.registerSignUpListener(listener);
        // With the sign-up listener cleared, the sign-up reply is awaited by its type, and the
        // only outcome recorded must be the OTP success.
        manager.deregisterSignUpListener();
        outcome = null;
        signUp();
        manager.sendOTPRequest("9800000004", "+91");
        awaitReply(RequestType.SIGN_UP);
        await(() -> outcome != null);
        assertEquals("otp", outcome);

        manager.registerSignUpListener(listener);
        // Here the roles are reversed: OTP is sent first and its dropped reply is awaited, and the
        // repeat sign-up of the same details is expected to fail.
        manager.deregisterOTPListener();
        outcome = null;
        manager.sendOTPRequest("9800000005", "+91");
        signUp();
        awaitReply(RequestType.OTP);
        await(() -> outcome != null);
        assertEquals("sign-up failed", outcome);
    }
}
