package online.draderio.splash;

import org.junit.Test;

import online.draderio.ShopServerTest;

import static org.junit.Assert.assertEquals;

public class SessionManagerTest extends ShopServerTest {

    private String outcome;

    private final AppVersionListener listener = new AppVersionListener() {
        @Override
        public void onSuccessAppVersion() {
            outcome = "success";
        }

        @Override
        public void onFailedAppVersion() {
            outcome = "failed";
        }

        @Override
        public void onTimeoutAppVersion(String error) {
            outcome = "timeout";
        }
    };

    @Test
    public void appVersionReplyReachesTheListener() throws Exception {
        SessionManager.getInstance().registerAppVersionListener(listener);
        SessionManager.getInstance().sendAppVersionRequest();
        await(() -> outcome != null);
        assertEquals("success", outcome);
        assertEquals("1.0", SessionManager.getInstance().getAppVersionResponse().getData().getVersion());
        assertEquals("0.9", SessionManager.getInstance().getAppVersionResponse().getData().getPrevious());
    }
}
