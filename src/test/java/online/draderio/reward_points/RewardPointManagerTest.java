/*
 * Pages customer 1's reward ledger through the manager two rows at a time. One anonymous listener
 * turns each callback into an outcome string, and page waits for that outcome to be set before
 * returning the stored response.
 */
package online.draderio.reward_points;

import org.junit.Test;

import online.draderio.ShopServerTest;

import static org.junit.Assert.assertEquals;

public class RewardPointManagerTest extends ShopServerTest {

    private String outcome;

    private final RewardPointListener listener = new RewardPointListener() {
        @Override
        public void onSuccessRewardPoint() {
            outcome = "success";
        }

        @Override
        public void onFailedRewardPoint() {
            outcome = "failed";
        }

        @Override
        public void onTimeoutRewardPoint(String message) {
            outcome = "timeout";
        }
    };

    /**
     * Clears outcome first, so that await sees this request's callback and not an earlier one; the
     * response is read only after that callback.
     */
    private RewardPointResponsePojo page(int limit, int pageNo) throws Exception {
        outcome = null;
        RewardPointManager.getInstance().registerRewardPointListener(listener);
        RewardPointManager.getInstance().sendRewardPointRequest(limit, pageNo);
        await(() -> outcome != null);
        return RewardPointManager.getInstance().getRewardPointResponsePojo();
    }

    @Test
    public void ledgerIsPagedAndAPagePastTheEndStopsPaging() throws Exception {
        server.session("").customerId = "1";

        // The ledger has three rows: page 1 holds two with a total of 60, page 2 holds one, and
        // page 3 fails.
        RewardPoint first = page(2, 1).getData();
        assertEquals("success", outcome);
        assertEquals("60", first.getTotal());
        assertEquals(2, first.getRewards().length);
        assertEquals("1003", first.getRewards()[0].getOrder_id());

        assertEquals("1001", page(2, 2).getData().getRewards()[0].getOrder_id());
        assertEquals(1, RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getRewards().length);

        RewardPointResponsePojo end = page(2, 3);
        assertEquals("failed", outcome);
        // The failed page still leaves a response, whose error message says why.
        assertEquals("No more reward points", end.getErrorMessage());
    }
}
