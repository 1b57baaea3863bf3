/*
 * Sends each request through the NetworkManager singleton under its own RequestType code. It is
 * registered there as listener and gets every reply back by that code. A reply is parsed with
 * Gson, stored in a field, then reported as success or failure by its status to the one weakly
 * held listener of that kind. Transport failures go to that listener's timeout callback with
 * NetworkManager's message. Screens must register their listener before sending, then read the
 * stored reply through its getter inside the callback.
 */
package online.draderio.home;

import android.app.Activity;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import online.draderio.cart.ShippingQuoteResponsePojo;
import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;
import online.draderio.product_details.WriteReviewResponsePojo;
import online.draderio.wishlist.AddWishListResponsePojo;
import online.draderio.wishlist.AddWishlistListener;
import online.draderio.wishlist.RemoveWishlistListener;
import online.draderio.wishlist.RemoveWishlistResponsePojo;
import online.draderio.wishlist.WishlistRequestPojo;

/**
 * Singleton for the home screen's requests (banners, categories, best sellers, new launches) and
 * for the actions offered on product rows everywhere: add to cart, edit the cart quantity, add to
 * and remove from the wishlist, shipping availability by postcode, and order feedback. It keeps
 * the last reply of each kind for the screens to read through the getters.
 */
public class HomeManager implements NetworkListener {

    /**
     * Created lazily by getInstance and shared by every screen, so the stored replies and
     * listeners below outlive any one activity.
     */
    private static HomeManager mInstance;
    /**
     * One listener per kind, held weakly so a finished screen can still be collected; get() then
     * returns null and its replies are dropped. homeListener serves all four home requests.
     */
    private WeakReference<HomeListener> homeListener;
    private WeakReference<AddCartListener> addCartListener;
    private WeakReference<EditCartListener> editCartListener;
    private WeakReference<AddWishlistListener> addWishlistListener;
    private WeakReference<RemoveWishlistListener> removeWishlistListener;
    private WeakReference<ShippingAvailabilityListener> shippingAvailabilityListener;
    private WeakReference<OrderFeedBackListener> orderFeedBackListener;
    private WeakReference<OrderFeedbackPostListener> orderFeedbackPostListener;
    /**
     * One Gson instance both serializes request bodies in send and parses every reply.
     */
    private Gson gson = new Gson();
    /**
     * The last parsed reply of each kind, replaced by each reply that finds its listener alive and
     * kept otherwise.
     */
    private BannerResponse bannerResponse;
    private HomeResponse homeResponse;
    private BestSellerResponse bestSellerResponse;
    private NewLaunchesResponsePojo newLaunchesResponsePojo;
    private AddCartResponsePojo addCartResponsePojo;
    /**
     * Parsed with the add-cart class but kept apart, so an edit reply never overwrites the
     * add-cart reply a screen may still read.
     */
    private AddCartResponsePojo editCartResponsePojo;
    private AddWishListResponsePojo addWishListResponsePojo;
    private RemoveWishlistResponsePojo removeWishlistResponsePojo;
    private ShippingQuoteResponsePojo shippingAvailabilityResponse;
    private OrderFeedbackResponse orderFeedbackResponse;
    /**
     * Holds the order feedback post reply, parsed with the review-write reply class.
     */
    private WriteReviewResponsePojo writeReviewResponsePojo;

    public static HomeManager getInstance() {
        if (mInstance == null) {
            mInstance = new HomeManager();
        }
        return mInstance;
    }

    public void registerHomeListener(HomeListener listener) {
        // Replaces any earlier home listener, so only the last registered screen hears home
        // replies. Each register method also registers this manager with NetworkManager, so
        // whichever is called first hooks the manager up to receive replies.
        homeListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerAddCartListener(AddCartListener listener) {
        // Cart adds from any product row register here; the latest registration wins over earlier
        // screens.
        addCartListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerEditCartListener(EditCartListener listener) {
        editCartListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerAddWishlistListener(AddWishlistListener listener) {
        addWishlistListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerRemoveWishlistListener(RemoveWishlistListener listener) {
        removeWishlistListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerShippingAvailabilityListener(ShippingAvailabilityListener listener) {
        // Registering replaces the earlier shipping listener, so an earlier screen still waiting
        // for a postcode answer hears nothing.
        shippingAvailabilityListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerOrderFeedBackListener(OrderFeedBackListener listener) {
        // MainActivity registers for this in loadHome, right before sending the request.
        orderFeedBackListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerOrderFeedbackPostListerner(OrderFeedbackPostListener listener) {
        // Must run before sendOrderFeedbackPostRequest, since the reply branch reads this
        // reference and it stays null until set here.
        orderFeedbackPostListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendBannerRequest() {
        // No body for the GETs; the RequestType code is how onNetworkResponseReceived tells this
        // reply from the others.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getBannerUrl(), null, RequestType.HOME_BANNER);
    }

    public void sendHomeCategoryRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getHomeCategoryUrl(), null, RequestType.HOME_CATEGORY);
    }

    /**
     * The first page of the best sellers.
     */
    public void sendBestSellerRequest(String limit) {
        // With limit "10", a template holding @limit and @offset gets 10 and 1; the offset is
        // fixed, so only the first page is asked for.
        String url = NetworkManager.getInstance().getBestSellerUrl().replace("@limit", limit).replace("@offset", "1");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.HOME_BEST_SELLER);
    }

    /**
     * The first page of the given product module (e.g. the new launches).
     */
    public void sendNewLaunchesRequest(String moduleId, String limit) {
        // The module id fills @moduleId before @page and @limit. MainActivity passes
        // "new_launches" with limit "10", which asks for page 1 of ten products.
        String url = NetworkManager.getInstance().getNewLaunchesModule().replace("@moduleId", moduleId)
                .replace("@page", "1").replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.HOME_NEW_LAUNCHES);
    }

    public void sendAddCartRequest(String productId, String quantity) {
        // POSTs go through send, which turns the request object into the JSON body.
        send(Request.Method.POST, NetworkManager.getInstance().getAddCartUrl(), new AddCartRequestPojo(productId, quantity), RequestType.HOME_ADD_CART);
    }

    /**
     * Adds with the chosen options, as {product_option_id: product_option_value_id}.
     */
    public void sendAddCartRequest(String productId, String quantity, JsonObject option) {
        // The option object rides along inside AddCartRequestPojo and is serialized by Gson with
        // the rest of the body.
        send(Request.Method.POST, NetworkManager.getInstance().getAddCartUrl(), new AddCartRequestPojo(productId, quantity, option), RequestType.HOME_ADD_CART);
    }

    /**
     * Sets the quantity of a cart line; 0 takes the line out of the cart.
     */
    public void sendEditCartRequest(String cartId, String quantity) {
        // The reply comes back under HOME_EDIT_CART, so it lands in editCartResponsePojo and goes
        // to the edit-cart listener, not the add-cart one.
        send(Request.Method.POST, NetworkManager.getInstance().getHomeEditCartUrl(), new EditCartRequestPojo(cartId, quantity), RequestType.HOME_EDIT_CART);
    }

    public void sendAddWishlistRequest(String productId) {
        // Add and remove use the same body shape, WishlistRequestPojo with the product id, and
        // differ only by URL and request code.
        send(Request.Method.POST, NetworkManager.getInstance().getAddWishlistUrl(), new WishlistRequestPojo(productId), RequestType.ADD_WISHLIST);
    }

    /**
     * The activity is the caller's; the request doesn't need it.
     */
    public void sendRemoveWishlistRequest(Activity activity, String productId) {
        send(Request.Method.POST, NetworkManager.getInstance().getRemoveWishlistUrl(), new WishlistRequestPojo(productId), RequestType.REMOVE_WISHLIST);
    }

    public void sendShippingAvailabilityRequest(String postalCode) {
        // The postcode text is put in place of @postcode as given; the reply is parsed as a
        // shipping quote.
        String url = NetworkManager.getInstance().getShippingAvailabilityUrl().replace("@postcode", postalCode);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.SHIPPING_AVAILABILITY);
    }

    public void sendOrderFeedbackRequest() {
        // Same URL as the feedback post: GET here and POST in sendOrderFeedbackPostRequest. The
        // two replies are told apart only by request code.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getOrderFeedbackUrl(), null, RequestType.ORDER_FEEDBACK);
    }

    /**
     * The quality rating travels as "delivery", as OrderFeedbackRequestPojo names it.
     */
    public void sendOrderFeedbackPostRequest(String orderId, String overall, String qualityRating, String comment) {
        send(Request.Method.POST, NetworkManager.getInstance().getOrderFeedbackUrl(), new OrderFeedbackRequestPojo(orderId, overall, qualityRating, comment), RequestType.ORDER_FEEDBACK_POST);
    }

    /**
     * Sends the Gson form of the request object as the JSON body.
     */
    private void send(int method, String url, Object request, int requestCode) {
        try {
            // Gson gives a JSON string, which org.json parses again into the JSONObject that
            // NetworkManager's request takes. Gson's default settings leave null fields out of the
            // body.
            NetworkManager.getInstance().sendJsonObjectRequest(method, url, new JSONObject(gson.toJson(request)), requestCode);
        } catch (JSONException e) {
            // On a parse failure the request is never sent, so no listener callback fires for it,
            // and a screen counting replies keeps waiting.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public BannerResponse getBannerResponse() {
        // Getters return whatever was stored last, possibly from an earlier request, or null
        // before the first reply of that kind.
        return bannerResponse;
    }

    public HomeResponse getHomeResponse() {
        return homeResponse;
    }

    public BestSellerResponse getBestSellerResponse() {
        return bestSellerResponse;
    }

    public NewLaunchesResponsePojo getNewLaunchesResponsePojo() {
        return newLaunchesResponsePojo;
    }

    public AddCartResponsePojo getAddCartResponsePojo() {
        // Meant to be read inside onSuccessAddCart or onFailedAddCart, to get the reply that
        // caused the call.
        return addCartResponsePojo;
    }

    public AddCartResponsePojo getEditCartResponsePojo() {
        return editCartResponsePojo;
    }

    public AddWishListResponsePojo getAddWishListResponsePojo() {
        return addWishListResponsePojo;
    }

    public RemoveWishlistResponsePojo getRemoveWishlistResponsePojo() {
        return removeWishlistResponsePojo;
    }

    public ShippingQuoteResponsePojo getShippingAvailabilityResponse() {
        return shippingAvailabilityResponse;
    }

    public OrderFeedbackResponse getOrderFeedbackResponse() {
        return orderFeedbackResponse;
    }

    /**
     * The reply to the order feedback post.
     */
    public WriteReviewResponsePojo getWriteReviewResponsePojo() {
        return writeReviewResponsePojo;
    }

    /**
     * Each reply is parsed and kept before its listener is called, and dropped when that listener
     * is gone.
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // Branches are chosen by request code alone; a code not listed here is ignored.
        if (requestCode == RequestType.HOME_BANNER) {
            if (homeListener.get() != null) {
                // The callbacks take no arguments, so the field must be set first; MainActivity's
                // handlers read it back through the getters.
                bannerResponse = gson.fromJson(response, BannerResponse.class);
                // A false status is a reply that came back but was refused; it goes to onFailed,
                // not to the timeout callback.
                if (bannerResponse.isStatus()) {
                    homeListener.get().onSuccessBanner();
                } else {
                    homeListener.get().onFailedBanner();
                }
            }
        } else if (requestCode == RequestType.HOME_CATEGORY) {
            if (homeListener.get() != null) {
                // The category reply also carries all_product_id, which MainActivity saves on
                // success.
                homeResponse = gson.fromJson(response, HomeResponse.class);
                if (homeResponse.isStatus()) {
                    homeListener.get().onSuccessCategory();
                } else {
                    homeListener.get().onFailedCategory();
                }
            }
        } else if (requestCode == RequestType.HOME_BEST_SELLER) {
            if (homeListener.get() != null) {
                bestSellerResponse = gson.fromJson(response, BestSellerResponse.class);
                if (bestSellerResponse.isStatus()) {
                    homeListener.get().onSuccessBestSeller();
                } else {
                    homeListener.get().onFailedBestSeller();
                }
            }
        } else if (requestCode == RequestType.HOME_NEW_LAUNCHES) {
            if (homeListener.get() != null) {
                // New launches data is a single module with a name and products, not an array.
                newLaunchesResponsePojo = gson.fromJson(response, NewLaunchesResponsePojo.class);
                if (newLaunchesResponsePojo.isStatus()) {
                    homeListener.get().onSuccessNewLaunches();
                } else {
                    homeListener.get().onFailedNewLaunches();
                }
            }
        } else if (requestCode == RequestType.HOME_ADD_CART) {
            if (addCartListener.get() != null) {
                // Only the most recently registered add-cart listener hears this, whichever screen
                // sent the request.
                addCartResponsePojo = gson.fromJson(response, AddCartResponsePojo.class);
                if (addCartResponsePojo.isStatus()) {
                    addCartListener.get().onSuccessAddCart();
                } else {
                    addCartListener.get().onFailedAddCart();
                }
            }
        } else if (requestCode == RequestType.HOME_EDIT_CART) {
            if (editCartListener.get() != null) {
                editCartResponsePojo = gson.fromJson(response, AddCartResponsePojo.class);
                if (editCartResponsePojo.isStatus()) {
                    editCartListener.get().onSuccessEditCart();
                } else {
                    editCartListener.get().onFailedEditCart();
                }
            }
        } else if (requestCode == RequestType.ADD_WISHLIST) {
            if (addWishlistListener.get() != null) {
                // Wishlist add and remove keep separate fields and listeners, so an add and a
                // remove in flight report independently.
                addWishListResponsePojo = gson.fromJson(response, AddWishListResponsePojo.class);
                if (addWishListResponsePojo.isStatus()) {
                    addWishlistListener.get().onSuccessAddWishlist();
                } else {
                    addWishlistListener.get().onFailedAddWishlist();
                }
            }
        } else if (requestCode == RequestType.REMOVE_WISHLIST) {
            if (removeWishlistListener.get() != null) {
                removeWishlistResponsePojo = gson.fromJson(response, RemoveWishlistResponsePojo.class);
                if (removeWishlistResponsePojo.isStatus()) {
                    removeWishlistListener.get().onSuccessRemoveWishlist();
                } else {
                    removeWishlistListener.get().onFailedRemoveWishlist();
                }
            }
        } else if (requestCode == RequestType.SHIPPING_AVAILABILITY) {
            if (shippingAvailabilityListener.get() != null) {
                // Parsed with the cart package's shipping quote class.
                shippingAvailabilityResponse = gson.fromJson(response, ShippingQuoteResponsePojo.class);
                if (shippingAvailabilityResponse.isStatus()) {
                    shippingAvailabilityListener.get().onSuccessShippingAvailability();
                } else {
                    shippingAvailabilityListener.get().onFailedShippingAvailability();
                }
            }
        } else if (requestCode == RequestType.ORDER_FEEDBACK) {
            if (orderFeedBackListener.get() != null) {
                // For MainActivity a true status shows an order's feedback form and a false one
                // hides the form's container.
                orderFeedbackResponse = gson.fromJson(response, OrderFeedbackResponse.class);
                if (orderFeedbackResponse.isStatus()) {
                    orderFeedBackListener.get().onSuccessOrderFeedBack();
                } else {
                    orderFeedBackListener.get().onFailedOrderFeedBack();
                }
            }
        } else if (requestCode == RequestType.ORDER_FEEDBACK_POST) {
            if (orderFeedbackPostListener.get() != null) {
                writeReviewResponsePojo = gson.fromJson(response, WriteReviewResponsePojo.class);
                // Only the status is checked here; the reply's content is left for the listener.
                if (writeReviewResponsePojo.isStatus()) {
                    orderFeedbackPostListener.get().onSuccessOrderFeedbackPost();
                } else {
                    orderFeedbackPostListener.get().onFailedOrderFeedbackPost();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // Every failure NetworkManager reports lands in the matching onTimeout callback with its
        // message, whatever the cause. Nothing is stored, so the getter still holds the previous
        // reply.
        if (requestCode == RequestType.HOME_BANNER) {
            if (homeListener.get() != null) {
                // The home requests all share homeListener, so each failure calls its own section
                // callback for the screen to tell them apart.
                homeListener.get().onTimeoutBanner(errorMessage);
            }
        } else if (requestCode == RequestType.HOME_CATEGORY) {
            if (homeListener.get() != null) {
                homeListener.get().onTimeoutCategory(errorMessage);
            }
        } else if (requestCode == RequestType.HOME_BEST_SELLER) {
            if (homeListener.get() != null) {
                homeListener.get().onTimeoutBestSeller(errorMessage);
            }
        } else if (requestCode == RequestType.HOME_NEW_LAUNCHES) {
            if (homeListener.get() != null) {
                homeListener.get().onTimeoutNewLaunches(errorMessage);
            }
        } else if (requestCode == RequestType.HOME_ADD_CART) {
            if (addCartListener.get() != null) {
                addCartListener.get().onTimeoutAddCart(errorMessage);
            }
        } else if (requestCode == RequestType.HOME_EDIT_CART) {
            if (editCartListener.get() != null) {
                editCartListener.get().onTimeoutEditCart(errorMessage);
            }
        } else if (requestCode == RequestType.ADD_WISHLIST) {
            if (addWishlistListener.get() != null) {
                addWishlistListener.get().onTimeoutAddWishlist(errorMessage);
            }
        } else if (requestCode == RequestType.REMOVE_WISHLIST) {
            if (removeWishlistListener.get() != null) {
                removeWishlistListener.get().onTimeoutRemoveWishlist(errorMessage);
            }
        } else if (requestCode == RequestType.SHIPPING_AVAILABILITY) {
            if (shippingAvailabilityListener.get() != null) {
                shippingAvailabilityListener.get().onTimeoutShippingAvailability(errorMessage);
            }
        } else if (requestCode == RequestType.ORDER_FEEDBACK) {
            if (orderFeedBackListener.get() != null) {
                // MainActivity only toasts here and leaves the feedback container as it was.
                orderFeedBackListener.get().onTimeoutOrderFeedBack(errorMessage);
            }
        } else if (requestCode == RequestType.ORDER_FEEDBACK_POST) {
            if (orderFeedbackPostListener.get() != null) {
                orderFeedbackPostListener.get().onTimeoutOrderFeedbackPost(errorMessage);
            }
        }
    }
}
