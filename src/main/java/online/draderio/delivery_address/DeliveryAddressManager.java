/*
 * Sends every address request through the NetworkManager singleton, tagging each with a
 * RequestType code, and gets the outcomes back in onNetworkResponseReceived or
 * onNetworkResponseFailed. A reply is parsed with Gson into the pojo kept for its code, then
 * reported as success or failure, by its status flag, to the one listener of that kind. A network
 * failure is reported as a timeout carrying the error message. Screens register their listener
 * before sending and read the stored pojo inside the callback, since the next reply of the same
 * kind overwrites it.
 */
package online.draderio.delivery_address;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;
import online.draderio.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that sends the address book's requests (list, add, edit, delete) and the list of
 * addresses to bill to, and routes each reply, by request code, to the listener registered for it.
 */
public class DeliveryAddressManager implements NetworkListener {

    /**
     * Created lazily by the first getInstance and kept while the class stays loaded.
     */
    private static DeliveryAddressManager mInstance;
    /**
     * Held weakly so this singleton does not keep a screen alive.
     */
    private WeakReference<AddressListListener> addressListListener;
    /**
     * One listener per request kind: registering another replaces the earlier one, so only the
     * latest screen hears replies of that kind.
     */
    private WeakReference<AddAddressListener> addAddressListener;
    private WeakReference<EditAddressListener> editAddressListener;
    private WeakReference<DeleteAddressListener> deleteAddressListener;
    private WeakReference<BillingAddressListener> billingAddressListener;
    private Gson gson = new Gson();
    /**
     * The last parsed reply of each kind. Billing uses the list pojo type but its own field, so a
     * billing reply never overwrites the address list.
     */
    private AddressListResponsePojo addressListResponsePojo;
    private AddressResponsePojo addAddressResponsePojo;
    private AddressResponsePojo editAddressResponsePojo;
    private AddressResponsePojo deleteAddressResponsePojo;
    private AddressListResponsePojo billingAddressResponsePojo;

    public static DeliveryAddressManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeliveryAddressManager();
        }
        return mInstance;
    }

    public void registerAddressListListener(AddressListListener listener) {
        addressListListener = new WeakReference<>(listener);
        // Each register call also hands this manager to NetworkManager as its listener, which is
        // how replies reach the two switch statements below.
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerAddAddressListener(AddAddressListener listener) {
        addAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerEditAddressListener(EditAddressListener listener) {
        editAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerDeleteAddressListener(DeleteAddressListener listener) {
        deleteAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void registerBillingAddressListener(BillingAddressListener listener) {
        billingAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendAddressListRequest() {
        // GET with a null body; the outcome comes back under the ADDRESS_LIST code.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getAddressUrl(), null, RequestType.ADDRESS_LIST);
    }

    public void sendAddAddressRequest(String firstName, String lastName, String company, String address1, String address2,
                                      String city, String pincode, String countryId, String zoneId, boolean isDefault,
                                      JsonObject customField) {
        // Add posts to the plain address URL, while edit and delete use the id URL.
        send(Request.Method.POST, NetworkManager.getInstance().getAddressUrl(), new AddressRequestPojo(firstName, lastName, company,
                address1, address2, city, pincode, countryId, zoneId, isDefault, customField), RequestType.ADD_ADDRESS);
    }

    public void sendEditAddressRequest(String addressId, String firstName, String lastName, String company, String address1,
                                       String address2, String city, String pincode, String countryId, String zoneId,
                                       boolean isDefault, JsonObject customField) {
        // Every occurrence of @addressId in the URL template is replaced by the id: for id 12,
        // @addressId becomes 12 and the rest is unchanged. Edit uses PUT with the same body shape
        // as add.
        send(Request.Method.PUT, NetworkManager.getInstance().getAddressIdUrl().replace("@addressId", addressId), new AddressRequestPojo(firstName,
                lastName, company, address1, address2, city, pincode, countryId, zoneId, isDefault, customField), RequestType.EDIT_ADDRESS);
    }

    /**
     * A DELETE carries no body, so the address goes in the URL.
     */
    public void sendDeleteAddressRequest(String addressId) {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE,
                NetworkManager.getInstance().getAddressIdUrl().replace("@addressId", addressId), null, RequestType.DELETE_ADDRESS);
    }

    public void sendBillingAddressRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getBillingAddressUrl(), null, RequestType.BILLING_ADDRESS_LIST);
    }

    private void send(int method, String url, AddressRequestPojo requestPojo, int requestCode) {
        try {
            // Gson writes the pojo as JSON text, which is then parsed into the org.json JSONObject
            // that NetworkManager takes.
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(method, url, jsonObject, requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each getter returns the last reply of its kind, or null before any has arrived.
     */
    public AddressListResponsePojo getAddressListResponsePojo() {
        return addressListResponsePojo;
    }

    public AddressResponsePojo getAddAddressResponsePojo() {
        return addAddressResponsePojo;
    }

    public AddressResponsePojo getEditAddressResponsePojo() {
        return editAddressResponsePojo;
    }

    public AddressResponsePojo getDeleteAddressResponsePojo() {
        return deleteAddressResponsePojo;
    }

    public AddressListResponsePojo getBillingAddressResponsePojo() {
        return billingAddressResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        switch (requestCode) {
            case RequestType.ADDRESS_LIST:
                // When the listener is not alive the reply is dropped unparsed, so the stored pojo
                // keeps the previous reply.
                if (Utils.alive(addressListListener)) {
                    addressListResponsePojo = gson.fromJson(response, AddressListResponsePojo.class);
                    // A status that is false, or missing and so left false by Gson, goes to the
                    // failure callback.
                    if (addressListResponsePojo.isStatus())
                        addressListListener.get().onSuccessAddressList();
                    else
                        addressListListener.get().onFailedAddressList();
                }
                break;
            case RequestType.ADD_ADDRESS:
                if (Utils.alive(addAddressListener)) {
                    addAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                    if (addAddressResponsePojo.isStatus())
                        addAddressListener.get().onSuccessAddAddress();
                    else
                        addAddressListener.get().onFailedAddAddress();
                }
                break;
            case RequestType.EDIT_ADDRESS:
                if (Utils.alive(editAddressListener)) {
                    editAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                    if (editAddressResponsePojo.isStatus())
                        editAddressListener.get().onSuccessEditAddress();
                    else
                        editAddressListener.get().onFailedEditAddress();
                }
                break;
            // A delete reply is parsed into the same pojo type as add and edit; the activity reads
            // its message on success.
            case RequestType.DELETE_ADDRESS:
                if (Utils.alive(deleteAddressListener)) {
                    deleteAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                    if (deleteAddressResponsePojo.isStatus())
                        deleteAddressListener.get().onSuccessDeleteAddress();
                    else
                        deleteAddressListener.get().onFailedDeleteAddress();
                }
                break;
            case RequestType.BILLING_ADDRESS_LIST:
                // Billing replies are parsed as an address list, the same shape as ADDRESS_LIST
                // replies.
                if (Utils.alive(billingAddressListener)) {
                    billingAddressResponsePojo = gson.fromJson(response, AddressListResponsePojo.class);
                    if (billingAddressResponsePojo.isStatus())
                        billingAddressListener.get().onSuccessBillingAddress();
                    else
                        billingAddressListener.get().onFailedBillingAddress();
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // Nothing is parsed here, so the stored pojos stay as they were and only the error message
        // is passed on, as a timeout.
        switch (requestCode) {
            case RequestType.ADDRESS_LIST:
                if (Utils.alive(addressListListener))
                    addressListListener.get().onTimeoutAddressList(errorMessage);
                break;
            case RequestType.ADD_ADDRESS:
                if (Utils.alive(addAddressListener))
                    addAddressListener.get().onTimeoutAddAddress(errorMessage);
                break;
            case RequestType.EDIT_ADDRESS:
                if (Utils.alive(editAddressListener))
                    editAddressListener.get().onTimeoutEditAddress(errorMessage);
                break;
            case RequestType.DELETE_ADDRESS:
                if (Utils.alive(deleteAddressListener))
                    deleteAddressListener.get().onTimeoutDeleteAddress(errorMessage);
                break;
            case RequestType.BILLING_ADDRESS_LIST:
                if (Utils.alive(billingAddressListener))
                    billingAddressListener.get().onTimeoutBillingAddress(errorMessage);
                break;
        }
    }
}
