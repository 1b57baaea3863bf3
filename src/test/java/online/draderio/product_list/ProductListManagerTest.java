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
        lists.sendProductListRequest("20", 1, "p.price", "ASC", "3");
        assertEquals("onSuccess", recorder.next());
        assertEquals("[Lemon, Orange, Red Apple]", names(lists.getProductListResponsePojo().getData().getProducts()));
        lists.sendProductListRequest("20", 2, "p.price", "ASC", "3");
        assertEquals("onSuccess", recorder.next());
        assertEquals("[Green Apple]", names(lists.getProductListResponsePojo().getData().getProducts()));
        lists.sendProductListRequest("20", 3, "p.price", "ASC", "3");
        assertEquals("onSuccess", recorder.next());
        assertEquals("[]", names(lists.getProductListResponsePojo().getData().getProducts()));
    }

    @Test
    public void everySortOfTheSortSheet() throws Exception {
        lists.registerProductListSortListener(recorder.listener(ProductListSortListener.class));
        String[][] sorts = {{"p.sort_order", "ASC", "[Red Apple, Green Apple, Orange, Lemon, Carrot, Tomato, Milk]"},
                {"pd.name", "ASC", "[Carrot, Green Apple, Lemon, Milk, Orange, Red Apple, Tomato]"},
                {"pd.name", "DESC", "[Tomato, Red Apple, Orange, Milk, Lemon, Green Apple, Carrot]"},
                {"p.price", "ASC", "[Lemon, Carrot, Tomato, Milk, Orange, Red Apple, Green Apple]"},
                {"p.price", "DESC", "[Green Apple, Red Apple, Orange, Milk, Tomato, Carrot, Lemon]"},
                {"rating", "DESC", "[Carrot, Red Apple, Orange, Green Apple, Lemon, Milk, Tomato]"},
                {"rating", "ASC", "[Green Apple, Lemon, Milk, Tomato, Orange, Carrot, Red Apple]"}};
        for (String[] sort : sorts) {
            lists.sendProductListSortRequest("0", 1, sort[0], sort[1], "10");
            assertEquals("onSuccessProductListSort", recorder.next());
            assertEquals(sort[0] + " " + sort[1], sort[2], names(lists.getSortProductListResponsePojo().getData().getProducts()));
        }
    }

    @Test
    public void allProductsSpecialsNewLaunchesAndBestSellers() throws Exception {
        lists.registerAllProductListener(recorder.listener(AllProductListener.class));
        lists.sendAllProductListRequest("30", 1, "pd.name", "ASC", "10");
        assertEquals("onSuccessAllProduct", recorder.next());
        assertEquals("[Carrot, Tomato]", names(lists.getAllProductListResponsePojo().getData().getProducts()));
        lists.sendSpecialProductRequest(1, "p.price", "ASC", "10");
        assertEquals("onSuccessAllProduct", recorder.next());
        assertEquals("[Tomato, Red Apple]", names(lists.getSpecialProductResponse().getData()));
        assertEquals("50.00", lists.getSpecialProductResponse().getData()[0].getSpecial());
        lists.sendNewLaunchesProductRequest(2, "2", "new_launches");
        assertEquals("onSuccessAllProduct", recorder.next());
        assertEquals("[Orange, Red Apple]", names(lists.getNewLaunchesResponsePojo().getData().getProducts()));
        lists.sendBestSellerRequest(null, 2, "2");
        assertEquals("onSuccessAllProduct", recorder.next());
        assertEquals("[Tomato, Red Apple]", names(lists.getBestSellerResponse().getData()));
    }

    @Test
    public void searchByNameOrTag() throws Exception {
        lists.registerProductSearchListener(recorder.listener(ProductSearchListener.class));
        lists.sendProductSearchRequest("fresh", 1, "10");
        assertEquals("onSuccessProductSearch", recorder.next());
        assertEquals("[Red Apple, Orange, Tomato, Milk]", names(lists.getProductSearchResponsePojo().getData().getProducts()));
        lists.sendProductSearchRequest("green apple", 1, "10");
        assertEquals("onSuccessProductSearch", recorder.next());
        assertEquals("[Green Apple]", names(lists.getProductSearchResponsePojo().getData().getProducts()));
        lists.sendProductSearchRequest(" ", 1, "10");
        assertEquals("onFailedProductSearch", recorder.next());
    }

    private static String names(Product[] products) {
        List<String> names = new ArrayList<>();
        for (Product product : products) {
            names.add(product.getName());
        }
        return names.toString();
    }
}
