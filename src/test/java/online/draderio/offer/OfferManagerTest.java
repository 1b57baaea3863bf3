/*
 * Checks that an offer request reaches a registered offer listener. A recorder supplies the
 * listener, the request is sent, and the test passes once the recorder sees onSuccess.
 */
package online.draderio.offer;

import org.junit.Test;

import online.draderio.Recorder;
import online.draderio.ShopServerTest;

import static org.junit.Assert.assertEquals;

public class OfferManagerTest extends ShopServerTest {

    @Test
    public void offersReachTheListener() throws Exception {
        Recorder recorder = new Recorder();
        OfferManager.getInstance().registerOfferListener(recorder.listener(OfferListener.class));
        OfferManager.getInstance().sendOfferRequest();
        recorder.expect("onSuccess");
    }
}
