/*
 * Checks LoginManager's password login, signed social login and password reset against the stub
 * server. One inner listener implements both listener interfaces and writes a short word into
 * outcome. send clears outcome, registers that listener, runs the request and waits until some
 * callback has written it, so each assertion compares the word for the callback that fired.
 */
package online.draderio.login;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import online.draderio.ShopServerTest;

import static org.junit.Assert.assertEquals;

public class LoginManagerTest extends ShopServerTest {

    private String outcome;

    private final Listener listener = new Listener();

    private class Listener implements LoginListener, ForgotPasswordListener {
        public void onSuccessLogin() { outcome = "login"; }
        public void onFailedLogin() { outcome = "login failed"; }
        public void onTimeoutLogin(String error) { outcome = "timeout"; }
        public void onSuccessLoginTruecaller() { outcome = "social"; }
        public void onFailedLoginTruecaller() { outcome = "social failed"; }
        public void onSuccessForgotPassword() { outcome = "reset"; }
        public void onFailedForgotPassword() { outcome = "reset failed"; }
        /**
         * Both timeout callbacks write the same word, so a "timeout" result does not say which
         * request timed out.
         */
        public void onTimeoutForgotPassword(String error) { outcome = "timeout"; }
    }

    /**
     * The listener is registered again before each request, which stays harmless because it is
     * always the same object.
     */
    private String send(Runnable request) throws InterruptedException {
        outcome = null;
        LoginManager.getInstance().registerLoginListener(listener);
        LoginManager.getInstance().registerForgotListener(listener);
        request.run();
        await(() -> outcome != null);
        return outcome;
    }

    @Test
    public void loginSocialLoginAndForgotPassword() throws Exception {
        LoginManager manager = LoginManager.getInstance();
        assertEquals("login failed", send(() -> manager.sendLoginRequest("asha@example.com", "wrong")));
        assertEquals("Warning: No match for E-Mail Address and/or Password.", manager.getLoginResponsePojo().getErrorMessage());
        assertEquals("login", send(() -> manager.sendLoginRequest("9800000001", "asha123")));
        assertEquals("1", manager.getLoginResponsePojo().getData().getCustomer_id());
        assertEquals("Asha Rao", manager.getLoginResponsePojo().getData().getName());
        // A successful login also sets the customer on the stub server's session.
        assertEquals("1", server.session("").customerId);

        // The payload is the Base64 of a small JSON profile. The valid signature is the Base64
        // SHA-256 digest of that Base64 string's bytes, while "forged" matches nothing and fails.
        String payload = Base64.getEncoder().encodeToString(
                "{\"phoneNumber\":\"9800000002\",\"firstName\":\"Ravi\"}".getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8)));
        assertEquals("social failed", send(() -> manager.sendLoginRequestTruecaller("r1", payload, "forged", "truecaller")));
        assertEquals("social", send(() -> manager.sendLoginRequestTruecaller("r1", payload, signature, "truecaller")));
        // The social login for phone "9800000002" comes back as customer "2".
        assertEquals("2", manager.getLoginTrueCallerResponsePojo().getData().getCustomer_id());

        assertEquals("reset", send(() -> manager.sendForgotPasswordRequest("ravi@example.com")));
        // A reset for an unknown address fails.
        assertEquals("reset failed", send(() -> manager.sendForgotPasswordRequest("nobody@example.com")));
    }
}
