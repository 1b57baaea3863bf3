/*
 * Checks the language list and an information page from the stub server through their managers.
 * One listener serves both managers and records which callback ran.
 */
package online.draderio.change_language;

import org.junit.Test;

import online.draderio.ShopServerTest;
import online.draderio.about.AboutManager;
import online.draderio.about.AboutSubListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LanguageAndAboutTest extends ShopServerTest {

    private String outcome;

    private final Listener listener = new Listener();

    /**
     * Each callback writes a short word to outcome; both timeout callbacks write the same
     * "timeout".
     */
    private class Listener implements ChangeLanguageListener, AboutSubListener {
        public void onSuccessChangeLanguage() { outcome = "languages"; }
        public void onFailedChangeLanguage() { outcome = "languages failed"; }
        public void onTimeoutChangeLanguage(String message) { outcome = "timeout"; }
        public void onSuccessAboutSub() { outcome = "page"; }
        public void onFailedAboutSub() { outcome = "page failed"; }
        public void onTimeoutAboutSub(String message) { outcome = "timeout"; }
    }

    /**
     * Clears outcome before the request, so await waits for this request's callback and not a
     * value left by the previous one.
     */
    private String send(Runnable request) throws InterruptedException {
        outcome = null;
        request.run();
        await(() -> outcome != null);
        return outcome;
    }

    @Test
    public void languageListAndInformationPages() throws Exception {
        LanguageManager.getInstance().registerChangeLanguageListener(listener);
        assertEquals("languages", send(() -> LanguageManager.getInstance().sendChangeLanguageRequest()));
        // English comes first in the list and Marathi ("mr") third.
        assertEquals("en", LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages().get(0).getCode());
        assertEquals("mr", LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages().get(2).getCode());

        AboutManager.getInstance().registerAboutSubListener(listener);
        assertEquals("page", send(() -> AboutManager.getInstance().sendAboutSubRequest("7")));
        assertEquals("Why choose us", AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        assertTrue(AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription().startsWith("<h3>"));
        // An unknown page id fails, and the failed reply still carries the server's error message.
        assertEquals("page failed", send(() -> AboutManager.getInstance().sendAboutSubRequest("99")));
        assertEquals("Page not found!", AboutManager.getInstance().getAboutSubResponsePojo().getErrorMessage());
    }
}
