/*
 * Keeps one shared instance that fills request URL templates from NetworkManager, sends product
 * detail, related product, review, write review and product list requests, and turns each reply
 * into a typed response object. Screens register a listener for the kind of reply they want. Any
 * registration also joins the manager to NetworkManager, and it leaves when a deregistration
 * empties all five slots. On a reply it parses the body with Gson into the matching field, then
 * calls the listener's success or failed method according to the status flag; listeners read the
 * parsed data back through the getters.
 */
package online.draderio.product_details;

import android.util.Log;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;
import online.draderio.product_list.ProductListResponsePojo;
import online.draderio.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared entry point for product detail, review and product list requests. Each request
 * carries its RequestType code, on which the callbacks below route.
 */
public class ProductManager implements NetworkListener {
    /**
     * Created on the first getInstance call and shared by every caller afterwards, so registered
     * listeners and the last replies live as long as this object.
     */
    private static ProductManager mInstance;
    /**
     * Listeners are held weakly, so the manager does not keep a closed screen alive. Each kind has
     * one slot, and a new registration replaces the previous listener of that kind.
     */
    private WeakReference<ProductListener> productListener;
    private WeakReference<RelatedProductListener> relatedProductListener;
    private WeakReference<ReviewListener> reviewListener;
    private WeakReference<WriteReviewListener> writeReviewListener;
    private WeakReference<AllProductListener> allProductListener;
    /**
     * One Gson instance serves both request serialization and reply parsing.
     */
    private Gson gson = new Gson();
    /**
     * Last parsed reply of each kind. It is overwritten only when a reply arrives while that
     * kind's listener is alive, and it is kept after deregistration, so a getter can return an
     * older reply.
     */
    private ProductResponsePojo productResponsePojo;
    private RelatedProductResponsePojo relatedProductResponsePojo;
    private ReviewResponsePojo reviewResponsePojo;
    private WriteReviewResponsePojo writeReviewResponsePojo;
    private ProductListResponsePojo productListResponsePojo;

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static ProductManager getInstance() {
        if (mInstance == null) {
            mInstance = new ProductManager();
        }
        return mInstance;
    }

    /**
     * Registering product detail listener.
     *
     * @param productListener
     */
    public void registerProductListener(ProductListener productListener) {
        this.productListener = new WeakReference<>(productListener);
        // This call runs on every registration of any kind, and it is what lets replies reach
        // onNetworkResponseReceived.
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Deregistering product detail listener.
     */
    public void deregisterProductListener() {
        // Clears only this slot; the manager stays on NetworkManager while another kind of
        // listener remains, so their responses still arrive.
        productListener = null;
        deRegisterWhenUnused();
    }

    /**
     * Registering related product detail listener.
     *
     * @param relatedProductListener
     */
    public void registerRelatedProductListener(RelatedProductListener relatedProductListener) {
        this.relatedProductListener = new WeakReference<>(relatedProductListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Deregistering related product detail listener.
     */
    public void deregisterRelatedProductListener() {
        relatedProductListener = null;
        deRegisterWhenUnused();
    }

    /**
     * Registering review listener.
     *
     * @param reviewListener
     */
    public void registerReviewListener(ReviewListener reviewListener) {
        this.reviewListener = new WeakReference<>(reviewListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Deregistering review listener.
     */
    public void deregisterReviewListener() {
        reviewListener = null;
        deRegisterWhenUnused();
    }

    /**
     * Registering write review listener.
     *
     * @param writeReviewListener
     */
    public void registerWriteReviewListener(WriteReviewListener writeReviewListener) {
        this.writeReviewListener = new WeakReference<>(writeReviewListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Deregistering write review listener.
     */
    public void deregisterWriteReviewListener() {
        writeReviewListener = null;
        deRegisterWhenUnused();
    }

    /**
     * Registering all product listener.
     * @param allProductListener
     */
    public void registerAllProductListener(AllProductListener allProductListener) {
        this.allProductListener = new WeakReference<>(allProductListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Deregistering all product listener.
     */
    public void deregisterAllProductListener() {
        allProductListener = null;
        deRegisterWhenUnused();
    }

    /**
     * The manager stays on NetworkManager while another kind of listener remains.
     */
    private void deRegisterWhenUnused() {
        // Example: with only the review slot set, deregisterReviewListener nulls it, all five
        // checks pass and the manager leaves NetworkManager; if the product slot were still set,
        // it would stay.
        if (productListener == null && relatedProductListener == null && reviewListener == null
                && writeReviewListener == null && allProductListener == null) {
            NetworkManager.getInstance().deRegisterListener(this);
        }
    }

    /**
     * Sending product detail information.
     *
     * @param productId
     */
    public void sendProductRequest(String productId) {
        try {
            String productDetailUrl = NetworkManager.getInstance().getProductDetailsUrl();
            // replace swaps every @productId in the template for the id; a template ending in
            // /product/@productId with id 42 gives /product/42.
            productDetailUrl = productDetailUrl.replace("@productId", productId);
            // The PRODUCT_DETAILS code routes the reply to productListener.
            NetworkManager.getInstance().sendJsonObjectRequestBigImage(Request.Method.GET, productDetailUrl, null, null, RequestType.PRODUCT_DETAILS);
        } catch (Exception e) {
            // For example, a null productId makes replace throw; the exception is printed and sent
            // to Crashlytics, and no request goes out.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sending related product detail information
     *
     * @param productId
     */
    public void sendRelatedProductRequest(String productId) {
        try {
            String relatedProductUrl = NetworkManager.getInstance().getRelatedProductDetails();
            relatedProductUrl = relatedProductUrl.replace("@productId", productId);
            // The RELATED_PRODUCT code routes the reply to relatedProductListener.
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, relatedProductUrl, null, RequestType.RELATED_PRODUCT);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sending review information
     *
     * @param productId
     */
    public void sendReviewRequest(String productId) {
        // There is no try block here, so an exception such as replace on a null productId reaches
        // the caller.
        String reviewUrl = NetworkManager.getInstance().getReviewUrl();
        reviewUrl = reviewUrl.replace("@productId", productId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, reviewUrl, null, RequestType.GET_REVIEW);
    }

    /**
     * Sending write review information.
     *
     * @param productId
     * @param name
     * @param reviewText
     * @param rating
     */
    public void sendWriteReviewRequest(String productId, String name, String reviewText, String rating) {

        WriteReviewRequestPojo writeReviewRequestPojo = new WriteReviewRequestPojo(productId, name, reviewText, rating);
        try {
            // Gson serializes the request object to a JSON string, which is parsed into the
            // JSONObject that sendJsonObjectRequest takes as the POST body; the product id goes
            // into both the body and the URL.
            JSONObject requestBody = new JSONObject(gson.toJson(writeReviewRequestPojo));
            String reviewUrl = NetworkManager.getInstance().getWriteReviewUrl();
            reviewUrl = reviewUrl.replace("@productId", productId);
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, reviewUrl, requestBody, RequestType.WRITE_REVIEW);
        } catch (JSONException e) {
            // Only a JSONException from that parse is caught; it is logged and no request is sent.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendAllProductListRequest(String categoryId, int pageNo, String sortId, String sortOrder,String limit) {
        String productListUrl = NetworkManager.getInstance().getProductListUrl();
        // Appending "" turns the int into its decimal text, so page 2 becomes "2".
        productListUrl = productListUrl.replace("@pageNo", pageNo + "");
        productListUrl = productListUrl.replace("@categoryId", categoryId);
        productListUrl = productListUrl.replace("@sortId", sortId);
        productListUrl = productListUrl.replace("@sortOrder", sortOrder);
        productListUrl = productListUrl.replace("@limit",limit);
        // Writes the finished URL to the debug log under the productListUrl tag.
        Log.d("productListUrl",productListUrl);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, productListUrl, null, RequestType.ALL_PRODUCT_DETAILS_PAGE);

    }
    /**
     * Getting product details information.
     *
     * @return
     */
    public ProductResponsePojo getProductResponsePojo() {
        // Null until the first product detail reply arrives while productListener is alive.
        return productResponsePojo;
    }

    /**
     * Getting related product details information.
     * @return
     */
    public RelatedProductResponsePojo getRelatedProductResponsePojo() {
        return relatedProductResponsePojo;
    }

    /**
     * Getting review information.
     *
     * @return
     */
    public ReviewResponsePojo getReviewResponsePojo() {
        return reviewResponsePojo;
    }

    /**
     * Getting write review information.
     *
     * @return
     */
    public WriteReviewResponsePojo getWriteReviewResponsePojo() {
        return writeReviewResponsePojo;
    }

    /**
     * Null until the first list reply arrives while allProductListener is alive.
     */
    public ProductListResponsePojo getProductListResponsePojo() {
        return productListResponsePojo;
    }

    /**
     * NetworkManager calls this for replies with any request code, and codes other than these five
     * are ignored. For each kind, the body is parsed only if that kind's listener is still alive.
     * The parsed object is stored before the callback, so the listener can fetch it through its
     * getter during the call.
     */
    @Override
    public void onNetworkResponseReceived(String responseBody, int requestCode) {
        if (requestCode == RequestType.PRODUCT_DETAILS) {
            // If the listener is gone, the reply is dropped and productResponsePojo keeps its
            // previous value.
            if (Utils.alive(productListener)) {
                productResponsePojo = gson.fromJson(responseBody, ProductResponsePojo.class);
                // The reply's status field picks the callback: true calls onSuccessProductDetails
                // and false calls onFailedProductDetails; the other four kinds below branch the
                // same way.
                if (productResponsePojo.isStatus())
                    productListener.get().onSuccessProductDetails();
                else
                    productListener.get().onFailedProductDetails();
            }
        } else if (requestCode == RequestType.RELATED_PRODUCT) {
            if (Utils.alive(relatedProductListener)) {
                relatedProductResponsePojo = gson.fromJson(responseBody, RelatedProductResponsePojo.class);
                if (relatedProductResponsePojo.isStatus())
                    relatedProductListener.get().onSuccessRelatedProduct();
                else
                    relatedProductListener.get().onFailedRelatedProduct();
            }
        } else if (requestCode == RequestType.GET_REVIEW) {
            if (Utils.alive(reviewListener)) {
                reviewResponsePojo = gson.fromJson(responseBody, ReviewResponsePojo.class);
                if (reviewResponsePojo.isStatus())
                    reviewListener.get().onSuccessReview();
                else
                    reviewListener.get().onFailedReview();
            }

        } else if (requestCode == RequestType.WRITE_REVIEW) {
            if (Utils.alive(writeReviewListener)) {
                // A write review reply with status false goes to onFailedWriteReview, which reads
                // its error text from this stored object.
                writeReviewResponsePojo = gson.fromJson(responseBody, WriteReviewResponsePojo.class);
                if (writeReviewResponsePojo.isStatus())
                    writeReviewListener.get().onSuccessWriteReview();
                else
                    writeReviewListener.get().onFailedWriteReview();
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_DETAILS_PAGE) {
            if (Utils.alive(allProductListener)) {
                productListResponsePojo = gson.fromJson(responseBody,ProductListResponsePojo.class);
                if (productListResponsePojo.isStatus())
                    allProductListener.get().onSuccessAllProduct();
                else
                    allProductListener.get().onFailedAllProduct();
            }
        }
    }

    /**
     * Handles a request that failed without a usable reply. No body is parsed and the stored
     * responses stay as they were, so only the error text reaches the listener's timeout method;
     * unknown codes are ignored.
     */
    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        if (requestCode == RequestType.PRODUCT_DETAILS) {
            if (Utils.alive(productListener)) {
                productListener.get().onTimeoutProductDetails(errorMessage);
            }
        } else if (requestCode == RequestType.RELATED_PRODUCT) {
            if (Utils.alive(relatedProductListener)) {
                relatedProductListener.get().onTimeoutRelatedProduct(errorMessage);
            }
        } else if (requestCode == RequestType.GET_REVIEW) {
            if (Utils.alive(reviewListener)) {
                reviewListener.get().onTimeoutReview(errorMessage);
            }
        } else if (requestCode == RequestType.WRITE_REVIEW) {
            if (Utils.alive(writeReviewListener)) {
                writeReviewListener.get().onTimeoutWriteReview(errorMessage);
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_DETAILS_PAGE) {
            if (Utils.alive(allProductListener)) {
                allProductListener.get().onTimeoutAllProduct(errorMessage);
            }
        }
    }

}
