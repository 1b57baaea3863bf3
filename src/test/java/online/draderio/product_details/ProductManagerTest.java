/*
 * Drives the shared product manager against the stub server that ShopServerTest provides. Each
 * test registers listeners built by the recorder, sends a request by product id, names the
 * callback the recorder should see, and only then reads the parsed reply from the manager's
 * getter. Replies are kept in response objects the manager holds, so a getter is read only after
 * its matching callback has been expected. One test clears a listener while its request is still
 * in flight, to check that the other listener's reply still comes through.
 */
package online.draderio.product_details;

import org.junit.Test;

import online.draderio.Recorder;
import online.draderio.ShopServerTest;
import online.draderio.network_manager.RequestType;

import static org.junit.Assert.assertEquals;

public class ProductManagerTest extends ShopServerTest {

    private final Recorder recorder = new Recorder();
    /**
     * The manager comes from getInstance, so every test in this class talks to the same object;
     * each test registers its own listeners before it sends anything.
     */
    private final ProductManager products = ProductManager.getInstance();

    @Test
    public void detailsRelatedAndReviews() throws Exception {
        products.registerProductListener(recorder.listener(ProductListener.class));
        products.registerRelatedProductListener(recorder.listener(RelatedProductListener.class));
        products.registerReviewListener(recorder.listener(ReviewListener.class));
        products.sendProductRequest("50");
        recorder.expect("onSuccessProductDetails");
        Product apple = products.getProductResponsePojo().getData();
        // Name, price, special and rating are joined with spaces so that one assertion covers all
        // four, giving "Red Apple 120.00 99.00 4".
        assertEquals("Red Apple 120.00 99.00 4", apple.getName() + " " + apple.getPrice() + " " + apple.getSpecial() + " " + apple.getRating());
        // Reads the first attribute of the first attribute group and the first tag, so each of
        // those arrays must hold at least one entry or the test throws.
        assertEquals("Origin Himachal apple", apple.getAttribute_groups()[0].getAttribute()[0].getName() + " "
                + apple.getAttribute_groups()[0].getAttribute()[0].getText() + " " + apple.getTags()[0].getTag());
        products.sendRelatedProductRequest("50");
        recorder.expect("onSuccessRelatedProduct");
        // Index 1 is the second related product; the first one is not checked.
        assertEquals("Orange", products.getRelatedProductResponsePojo().getData()[1].getName());
        // Reviews are asked for product 52, a different id from the details request.
        products.sendReviewRequest("52");
        recorder.expect("onSuccessReview");
        assertEquals(1, products.getReviewResponsePojo().getData().length);
        assertEquals("Meena", products.getReviewResponsePojo().getData()[0].getAuthor());
        // Id 99 must produce the failure callback rather than the success callback.
        products.sendProductRequest("99");
        recorder.expect("onFailedProductDetails");
    }

    /** A screen that clears its detail listener still gets its reviews; a late detail reply is dropped. */
    @Test
    public void clearingOneListenerKeepsTheOthersReplies() throws Exception {
        products.registerReviewListener(recorder.listener(ReviewListener.class));
        products.registerProductListener(recorder.listener(ProductListener.class));
        // The details request is sent and its listener is cleared before the reply can arrive.
        products.sendProductRequest("50");
        products.deregisterProductListener();
        products.sendReviewRequest("52");
        // Waiting for the PRODUCT_DETAILS reply before expecting the review callback gives the
        // dropped reply its chance to reach the recorder first.
        awaitReply(RequestType.PRODUCT_DETAILS);
        recorder.expect("onSuccessReview");
    }

    @Test
    public void writtenReviewAwaitsApprovalAndBadOneIsRefused() throws Exception {
        products.registerWriteReviewListener(recorder.listener(WriteReviewListener.class));
        products.registerReviewListener(recorder.listener(ReviewListener.class));
        // "Jo" has two characters, below the three-character minimum in the server's error, so
        // this first write fails.
        products.sendWriteReviewRequest("54", "Jo", "Lovely crunchy carrots", "4.0");
        recorder.expect("onFailedWriteReview");
        assertEquals("Reviewer name must be between 3 and 25 characters!", products.getWriteReviewResponsePojo().getErrorMessage());
        // "Joel" has four characters, so the same review is accepted.
        products.sendWriteReviewRequest("54", "Joel", "Lovely crunchy carrots", "4.0");
        recorder.expect("onSuccessWriteReview");
        assertEquals("Thank you for your review. It has been submitted to the webmaster for approval.",
                products.getWriteReviewResponsePojo().getMessage());
        // After the accepted write, product 54 still lists a single review, which fits a review
        // that waits for approval instead of appearing at once.
        products.sendReviewRequest("54");
        recorder.expect("onSuccessReview");
        assertEquals(1, products.getReviewResponsePojo().getData().length);
    }

    @Test
    public void productListPage() throws Exception {
        products.registerAllProductListener(recorder.listener(AllProductListener.class));
        // The integer argument is the page number, as in the list manager tests.
        products.sendAllProductListRequest("21", 1, "pd.name", "DESC", "10");
        recorder.expect("onSuccessAllProduct");
        assertEquals("Red Apple", products.getProductListResponsePojo().getData().getProducts()[0].getName());
    }
}
