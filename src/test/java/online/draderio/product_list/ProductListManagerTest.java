/*
 * Exercises the shared product list manager against the stub server: category pages, every sort,
 * the all-products, specials, new-launch and best-seller feeds, and search. Each test registers a
 * recorder listener, sends a request, expects a callback by name and then compares product names
 * read from the manager's stored response. The names helper turns those names into the bracketed
 * form of a list. Specials, new launches and best sellers all report through onSuccessAllProduct,
 * so each result is read through its own getter rather than told apart by callback.
 */
package online.draderio.product_list;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import online.draderio.Recorder;
import online.draderio.ShopServerTest;
import online.draderio.product_details.AllProductListener;
import online.draderio.product_details.Product;

import static org.junit.Assert.assertEquals;

public class ProductListManagerTest extends ShopServerTest {

    private final Recorder recorder = new Recorder();
    private final ProductListManager lists = ProductListManager.getInstance();

    @Test
    public void categoryListIsSortedAndPagedToItsEnd() throws Exception {
        lists.registerProductListListener(recorder.listener(ProductListListener.class));
        // Category 20 sorted by ascending price, three per page: page 1 is full, page 2 holds the
        // single leftover and page 3 is empty, so the category has four products.
        lists.sendProductListRequest("20", 1, "p.price", "ASC", "3");
        recorder.expect("onSuccess");
        assertEquals("[Lemon, Orange, Red Apple]", names(lists.getProductListResponsePojo().getData().getProducts()));
        lists.sendProductListRequest("20", 2, "p.price", "ASC", "3");
        recorder.expect("onSuccess");
        assertEquals("[Green Apple]", names(lists.getProductListResponsePojo().getData().getProducts()));
        lists.sendProductListRequest("20", 3, "p.price", "ASC", "3");
        recorder.expect("onSuccess");
        // An empty page still succeeds; names turns the zero-length array into "[]".
        assertEquals("[]", names(lists.getProductListResponsePojo().getData().getProducts()));
    }

    @Test
    public void everySortOfTheSortSheet() throws Exception {
        lists.registerProductListSortListener(recorder.listener(ProductListSortListener.class));
        // The first three of all products by each sort; prices are the special prices where set.
        String[][] sorts = {{"p.sort_order", "ASC", "[Red Apple, Green Apple, Orange]"},
                {"pd.name", "ASC", "[Carrot, Green Apple, Lemon]"}, {"pd.name", "DESC", "[Tomato, Red Apple, Orange]"},
                {"p.price", "ASC", "[Lemon, Carrot, Tomato]"}, {"p.price", "DESC", "[Green Apple, Red Apple, Orange]"},
                {"rating", "DESC", "[Carrot, Red Apple, Orange]"}, {"rating", "ASC", "[Green Apple, Lemon, Milk]"}};
        for (String[] sort : sorts) {
            // Each row supplies the sort field and direction, and the field and direction also
            // become the assertion message, so a failing row names itself.
            lists.sendProductListSortRequest("0", 1, sort[0], sort[1], "3");
            recorder.expect("onSuccessProductListSort");
            assertEquals(sort[0] + " " + sort[1], sort[2], names(lists.getSortProductListResponsePojo().getData().getProducts()));
        }
    }

    @Test
    public void allProductsSpecialsNewLaunchesAndBestSellers() throws Exception {
        lists.registerAllProductListener(recorder.listener(AllProductListener.class));
        // Category 30 sorted by ascending name yields only two products, fewer than the limit.
        lists.sendAllProductListRequest("30", 1, "pd.name", "ASC", "10");
        recorder.expect("onSuccessAllProduct");
        assertEquals("[Carrot, Tomato]", names(lists.getAllProductListResponsePojo().getData().getProducts()));
        // Specials take no category argument. The cheapest special, Tomato, is checked at a
        // special price of 50.00.
        lists.sendSpecialProductRequest(1, "p.price", "ASC", "10");
        recorder.expect("onSuccessAllProduct");
        // For specials and best sellers, getData returns the product array directly, unlike the
        // list responses, which wrap it.
        assertEquals("[Tomato, Red Apple]", names(lists.getSpecialProductResponse().getData()));
        assertEquals("50.00", lists.getSpecialProductResponse().getData()[0].getSpecial());
        lists.sendNewLaunchesProductRequest(2, "2", "new_launches");
        recorder.expect("onSuccessAllProduct");
        assertEquals("[Orange, Red Apple]", names(lists.getNewLaunchesResponsePojo().getData().getProducts()));
        lists.sendBestSellerRequest(null, 2, "2");
        recorder.expect("onSuccessAllProduct");
        assertEquals("[Tomato, Red Apple]", names(lists.getBestSellerResponse().getData()));
    }

    @Test
    public void bestSellersComingAfterTheListenerIsClearedAreDropped() throws Exception {
        lists.registerAllProductListener(recorder.listener(AllProductListener.class));
        lists.deregisterAllProductListener();
        // The previous response object is captured so that await can detect the new reply by a
        // change of reference, because no listener is left to signal it.
        Object before = lists.getBestSellerResponse();
        lists.sendBestSellerRequest(null, 1, "2");
        await(() -> lists.getBestSellerResponse() != before);
        // The listener was cleared before the request, so the recorder must hold no calls at all.
        assertEquals(0, recorder.calls.size());
    }

    @Test
    public void searchByNameOrTag() throws Exception {
        lists.registerProductSearchListener(recorder.listener(ProductSearchListener.class));
        // "fresh" matches four products, by name or tag.
        lists.sendProductSearchRequest("fresh", 1, "10");
        recorder.expect("onSuccessProductSearch");
        assertEquals("[Red Apple, Orange, Tomato, Milk]", names(lists.getProductSearchResponsePojo().getData().getProducts()));
        lists.sendProductSearchRequest("green apple", 1, "10");
        recorder.expect("onSuccessProductSearch");
        assertEquals("[Green Apple]", names(lists.getProductSearchResponsePojo().getData().getProducts()));
        // A query of a single space is refused with the failure callback.
        lists.sendProductSearchRequest(" ", 1, "10");
        recorder.expect("onFailedProductSearch");
    }

    /**
     * Collects names in array order and uses List.toString, giving "[A, B]", or "[]" for an empty
     * array; a null array would throw.
     */
    private static String names(Product[] products) {
        List<String> names = new ArrayList<>();
        for (Product product : products) {
            names.add(product.getName());
        }
        return names.toString();
    }
}
