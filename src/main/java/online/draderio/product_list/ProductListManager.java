/*
 * Builds product-catalog request URLs by filling placeholders in templates from NetworkManager,
 * sends them as GET requests tagged with a RequestType, then parses each JSON reply with Gson into
 * a field for that request kind and notifies the matching listener. Screens call a register
 * method, send a request, and read the parsed data through the getters once a success callback
 * arrives. Registering any listener also registers this manager with NetworkManager. Each
 * deregister clears its own slot and removes the manager only after every slot is null.
 * Best-seller requests bypass this routing and use an inline listener of their own.
 */
package online.draderio.product_list;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.home.BestSellerResponse;
import online.draderio.home.NewLaunchesResponsePojo;
import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;
import online.draderio.product_details.AllProductListener;
import online.draderio.utility.Utils;

public class ProductListManager implements NetworkListener {

    /**
     * Created on the first getInstance call and shared afterwards, so the listener slots and
     * stored responses are common to every screen that uses the manager.
     */
    private static ProductListManager mInstance = null;
    /**
     * Listeners are held weakly so this long-lived singleton does not keep a closed screen in
     * memory; each slot holds one listener, and registering again replaces it.
     */
    private WeakReference<ProductListListener> productListListener;
    private WeakReference<ProductListSortListener> productListSortListener;
    /**
     * Each response field keeps the last reply parsed for its request kind and is null until one
     * arrives; a reply with status false still overwrites it.
     */
    private ProductListResponsePojo productListResponsePojo;
    private ProductListResponsePojo sortProductListResponsePojo;
    private WeakReference<AllProductListener> allProductListener;
    private ProductListResponsePojo allProductListResponsePojo;
    private BestSellerResponse bestSellerResponse;
    private BestSellerResponse specialProductResponse;
    private NewLaunchesResponsePojo newLaunchesResponsePojo;
    private WeakReference<ProductSearchListener> productSearchListener;
    private ProductListResponsePojo productSearchResponsePojo;
    /**
     * One Gson instance is reused for every reply.
     */
    private Gson gson = new Gson();

    public static ProductListManager getInstance() {
        if (mInstance == null) {
            mInstance = new ProductListManager();
        }
        return mInstance;
    }

    public void registerProductListListener(ProductListListener productListListener) {
        this.productListListener = new WeakReference<ProductListListener>(productListListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * The slot must be cleared before deRegisterWhenUnused runs, because that check reads these
     * fields to decide whether any listener kind is still in use.
     */
    public void deregisterProductListListener() {
        this.productListListener = null;
        deRegisterWhenUnused();
    }

    public void registerProductListSortListener(ProductListSortListener productListSortListener) {
        this.productListSortListener = new WeakReference<ProductListSortListener>(productListSortListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterProductListSortListener() {
        this.productListSortListener = null;
        deRegisterWhenUnused();
    }

    public void registerAllProductListener(AllProductListener allProductListener) {
        this.allProductListener = new WeakReference<AllProductListener>(allProductListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAllProductListener() {
        this.allProductListener = null;
        deRegisterWhenUnused();
    }

    public void registerProductSearchListener(ProductSearchListener productSearchListener) {
        this.productSearchListener = new WeakReference<ProductSearchListener>(productSearchListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * The manager stays on NetworkManager while another kind of listener remains, so their
     * responses still arrive.
     */
    private void deRegisterWhenUnused() {
        // The test is on the reference fields, not their referents, so a slot whose WeakReference
        // still exists but whose screen was collected keeps the manager registered.
        if (productListListener == null && productListSortListener == null && allProductListener == null
                && productSearchListener == null) {
            NetworkManager.getInstance().deRegisterListener(this);
        }
    }

    /**
     * Products whose name or one of whose tags matches the words searched for.
     */
    public void sendProductSearchRequest(String search, int pageNo, String limit) {
        // The search term is URI-encoded so spaces and symbols survive in the query; for example,
        // "red shoes" on page 2 replaces "@search" with "red%20shoes" and "@pageNo" with "2". The
        // limit is inserted as given.
        String url = NetworkManager.getInstance().getProductSearchUrl().replace("@search", Uri.encode(search))
                .replace("@pageNo", pageNo + "").replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.PRODUCT_SEARCH);
    }

    /**
     * This method and the next two fill the same template in the same way; only the RequestType
     * differs, and it alone decides which field stores the reply and which listener hears of it.
     */
    public void sendProductListRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        // Unlike the search term, these values go into the URL without encoding; pageNo becomes
        // text through string concatenation.
        String url = NetworkManager.getInstance().getProductListUrl().replace("@pageNo", pageNo + "").replace("@categoryId", categoryId).
                replace("@sortId", sortId).replace("@sortOrder", sortOrder).replace("@limit", limit);
        Log.d("productlistrequest", url);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.PRODUCT_LIST);
    }

    public void sendProductListSortRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        String url = NetworkManager.getInstance().getProductListUrl().replace("@pageNo", pageNo + "").replace("@categoryId", categoryId).
                replace("@sortId", sortId).replace("@sortOrder", sortOrder).replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.SORT_PRODUCT_LIST);
    }

    public void sendAllProductListRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        String url = NetworkManager.getInstance().getProductListUrl().replace("@pageNo", pageNo + "").replace("@categoryId", categoryId).
                replace("@sortId", sortId).replace("@sortOrder", sortOrder).replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.ALL_PRODUCT_LIST_PAGE);
    }

    /**
     * The special-product template has no category placeholder, only paging, sort and limit.
     */
    public void sendSpecialProductRequest(int pageNo, String sortId, String sortOrder, String limit) {
        String url = NetworkManager.getInstance().getSpecialProduct().replace("@pageNo", pageNo + "").
                replace("@sortId", sortId).replace("@sortOrder", sortOrder).replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.SPECIAL_PRODUCT);
    }

    public void sendNewLaunchesProductRequest(int pageNo, String limit,String moduleId) {
        String url = NetworkManager.getInstance().getNewLaunchesModule().replaceAll("@limit",limit).
                replaceAll("@page",pageNo+"").replaceAll("@moduleId",moduleId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.NEW_LAUNCHES);
    }

    public void sendBestSellerRequest(Activity activity, int pageNo, String limit) {
        // pageNo is written into the "@offset" placeholder of the best-seller template.
        String url = NetworkManager.getInstance().getBestSellerUrl().replace("@limit", limit).replace("@offset", pageNo + "");
        // This request uses its own listener rather than this manager, so the reply comes here
        // without a request-code check and goes to the all-product listener, if one is still set.
        NetworkManager.getInstance().sendJsonObjectRequestTry(activity, Request.Method.GET, url, null, new NetworkListener() {
            @Override
            public void onNetworkResponseReceived(String jsonString, int requestCode) {
                // The reply is parsed and stored before the listener check, so
                // getBestSellerResponse is updated even when no all-product listener is set,
                // unlike the replies handled below.
                bestSellerResponse = gson.fromJson(jsonString, BestSellerResponse.class);
                if (!Utils.alive(allProductListener)) {
                    return;
                }
                // The status flag in the body, not the network result, chooses between the success
                // and failed callbacks.
                if (bestSellerResponse.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }

            @Override
            public void onNetworkResponseFailed(String errorString, int requestCode) {
                if (Utils.alive(allProductListener)) {
                    allProductListener.get().onTimeoutAllProduct(errorString);
                }
            }
        });
    }

    /**
     * The getters return whatever was last stored, which may be null if no reply of that kind has
     * been parsed yet.
     */
    public ProductListResponsePojo getProductListResponsePojo() {
        return productListResponsePojo;
    }

    public ProductListResponsePojo getSortProductListResponsePojo() {
        return sortProductListResponsePojo;
    }

    public ProductListResponsePojo getAllProductListResponsePojo() {
        return allProductListResponsePojo;
    }

    /**
     * After this call getAllProductListResponsePojo returns null until the next
     * ALL_PRODUCT_LIST_PAGE reply is parsed while an all-product listener is alive.
     */
    public void clearAllProductListResponsePojo() {
        allProductListResponsePojo = null;
    }

    public BestSellerResponse getBestSellerResponse() {
        return bestSellerResponse;
    }

    public BestSellerResponse getSpecialProductResponse() {
        return specialProductResponse;
    }

    public NewLaunchesResponsePojo getNewLaunchesResponsePojo() {
        return newLaunchesResponsePojo;
    }

    public ProductListResponsePojo getProductSearchResponsePojo() {
        return productSearchResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String jsonResponse, int requestCode) {
        if (requestCode == RequestType.PRODUCT_LIST) {
            if (Utils.alive(productListListener)) {
                // Parsing happens only inside the listener check, so a reply arriving with no live
                // listener is dropped and the stored response keeps its earlier value.
                productListResponsePojo = gson.fromJson(jsonResponse, ProductListResponsePojo.class);
                // A body with status false still replaces the stored response before onFailed
                // runs, so the listener can read the failed reply through the getter.
                if (productListResponsePojo.isStatus()) {
                    productListListener.get().onSuccess();
                } else {
                    productListListener.get().onFailed();
                }
            }
        } else if (requestCode == RequestType.SORT_PRODUCT_LIST) {
            if (Utils.alive(productListSortListener)) {
                sortProductListResponsePojo = gson.fromJson(jsonResponse, ProductListResponsePojo.class);
                if (sortProductListResponsePojo.isStatus()) {
                    productListSortListener.get().onSuccessProductListSort();
                } else {
                    productListSortListener.get().onFailedProductListSort();
                }
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_LIST_PAGE) {
            // All products, specials and new launches report to the same all-product listener.
            // Which getter holds fresh data depends on which request was sent.
            if (Utils.alive(allProductListener)) {
                allProductListResponsePojo = gson.fromJson(jsonResponse, ProductListResponsePojo.class);
                if (allProductListResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        } else if (requestCode == RequestType.SPECIAL_PRODUCT) {
            if (Utils.alive(allProductListener)) {
                // Special products are parsed into the BestSellerResponse shape, not
                // ProductListResponsePojo, and are read through getSpecialProductResponse.
                specialProductResponse = gson.fromJson(jsonResponse, BestSellerResponse.class);
                if (specialProductResponse.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        }else if(requestCode == RequestType.NEW_LAUNCHES){
            if (Utils.alive(allProductListener)) {
                // New-launch replies use their own response type and are read through
                // getNewLaunchesResponsePojo.
                newLaunchesResponsePojo = gson.fromJson(jsonResponse, NewLaunchesResponsePojo.class);
                if (newLaunchesResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        } else if (requestCode == RequestType.PRODUCT_SEARCH) {
            if (Utils.alive(productSearchListener)) {
                productSearchResponsePojo = gson.fromJson(jsonResponse, ProductListResponsePojo.class);
                if (productSearchResponsePojo.isStatus()) {
                    productSearchListener.get().onSuccessProductSearch();
                } else {
                    productSearchListener.get().onFailedProductSearch();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        if (requestCode == RequestType.PRODUCT_LIST) {
            if (Utils.alive(productListListener)) {
                productListListener.get().onTimeout(error);
            }
        } else if (requestCode == RequestType.SORT_PRODUCT_LIST) {
            if (Utils.alive(productListSortListener)) {
                productListSortListener.get().onTimeoutProductListSort(error);
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_LIST_PAGE) {
            if (Utils.alive(allProductListener)) {
                allProductListener.get().onTimeoutAllProduct(error);
            }
        } else if (requestCode == RequestType.SPECIAL_PRODUCT) {
            // Special-product and new-launch failures also call onTimeoutAllProduct, so the
            // callback's arguments do not show which of the shared requests failed.
            if (Utils.alive(allProductListener)) {
                allProductListener.get().onTimeoutAllProduct(error);
            }
        }else if (requestCode == RequestType.NEW_LAUNCHES) {
            if (Utils.alive(allProductListener)) {
                allProductListener.get().onTimeoutAllProduct(error);
            }
        } else if (requestCode == RequestType.PRODUCT_SEARCH) {
            if (Utils.alive(productSearchListener)) {
                productSearchListener.get().onTimeoutProductSearch(error);
            }
        }
    }
}
