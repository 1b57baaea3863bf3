/*
 * Sends the wallet's nine kinds of request through the shared NetworkManager and turns each reply
 * back into a typed result. Each send method builds a URL, or a body serialized by Gson, and tags
 * the request with a RequestType code. NetworkManager hands the reply back to
 * onNetworkResponseReceived or onNetworkResponseFailed with that code, which picks the listener
 * slot and the pojo field. A reply is parsed into its field only while the matching listener is
 * still reachable; the pojo's status flag then chooses the success or failure callback, and the
 * screen reads the result through the getter. A screen registers its listener before sending,
 * since the case for each code reads that listener's reference.
 */
package online.draderio.wallet;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

/**
 * Singleton that sends the wallet requests (balance, transactions, bank details, top-up, payees
 * and transfers), keeps the last reply of each and routes it, by request code, to the listener
 * registered for it.
 */
public class WalletManager implements NetworkListener {

    /**
     * Created on the first getInstance call and then reused, so every screen shares the same
     * listener slots and stored replies.
     */
    private static WalletManager mInstance;

    /**
     * Listeners are held weakly so this singleton does not keep a closed screen alive.
     */
    private WeakReference<WalletListener> walletListener;
    private WeakReference<WalletHistoryListener> walletHistoryListener;
    private WeakReference<AddBankDetailsListener> addBankDetailsListener;
    private WeakReference<WalletPaymentMethodListener> walletPaymentMethodListener;
    private WeakReference<WalletPaymentSetListener> walletPaymentSetListener;
    private WeakReference<PayeeListListener> payeeListListener;
    private WeakReference<AddPayeeListener> addPayeeListener;
    private WeakReference<PayeeDeleteListener> payeeDeleteListener;
    private WeakReference<MoneyTransferListener> moneyTransferListener;

    /**
     * One Gson instance does both directions: it serializes request pojos in send and parses every
     * reply in onNetworkResponseReceived.
     */
    private Gson gson = new Gson();

    /**
     * Last parsed reply of each kind, null until one arrives; each later reply whose listener is
     * alive overwrites it.
     */
    private WalletResponsePojo walletResponsePojo;
    private WalletHistoryResponsePojo walletHistoryResponsePojo;
    private AddBankDetailsResponsePojo addBankDetailsResponsePojo;
    private WalletPaymentMethodResponsePojo walletPaymentMethodResponsePojo;
    private WalletPaymentSetResponsePojo walletPaymentSetResponsePojo;
    private PayeeListResponsePojo payeeListResponsePojo;
    private AddPayeeResponsePojo addPayeeResponsePojo;
    private PayeeDeleteResponsePojo payeeDeleteResponsePojo;
    private MoneyTransferResponsePojo moneyTransferResponsePojo;

    public static WalletManager getInstance() {
        if (mInstance == null) {
            mInstance = new WalletManager();
        }
        return mInstance;
    }

    /**
     * Each register method stores its listener in its own slot, replacing whatever was there, so
     * only the latest screen of a kind hears those replies. It then registers this manager with
     * NetworkManager on every call, whichever listener is registered.
     */
    void registerWalletListener(WalletListener listener) {
        walletListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerWalletTransactionListener(WalletHistoryListener listener) {
        walletHistoryListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerAddBankDetailsListener(AddBankDetailsListener listener) {
        addBankDetailsListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerWalletPaymentMethodListener(WalletPaymentMethodListener listener) {
        walletPaymentMethodListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerWalletPaymentSetListener(WalletPaymentSetListener listener) {
        walletPaymentSetListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerPayeeListListener(PayeeListListener listener) {
        payeeListListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerAddPayeeListener(AddPayeeListener listener) {
        addPayeeListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerPayeeDeleteListener(PayeeDeleteListener listener) {
        payeeDeleteListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void registerMoneyTransferListener(MoneyTransferListener listener) {
        moneyTransferListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendWalletRequest() {
        // Sent with no body; the reply comes back tagged RequestType.WALLET.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getWalletUrl(), null, RequestType.WALLET);
    }

    /**
     * Page number first, then the page size (the reverse of the reward points request).
     */
    public void sendWalletTransactionRequest(int pageNo, int pageLimit) {
        // The two placeholders hold no regex characters and the replacements are plain digits, so
        // replaceAll acts as a literal substitution: page 2 with 10 rows turns @pageNo into 2 and
        // @limit into 10.
        String url = NetworkManager.getInstance().getWalletTransactionUrl().replaceAll("@pageNo", pageNo + "").replaceAll("@limit", pageLimit + "");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.WALLET_TRANSACTION);
    }

    /**
     * The form has no branch number: it is left out of the body.
     */
    public void sendAddBankDetailsRequest(String bankName, String branchName, String ifscCode, String accountName, String accountNumber) {
        // Goes through send, so if the body cannot be built no request goes out and no listener
        // callback follows.
        send(Request.Method.POST, NetworkManager.getInstance().getAddBankDetailsUrl(), new AddBankDetailsRequestPojo(bankName, branchName, null, ifscCode, accountName, accountNumber), RequestType.ADD_BANK_DETAILS);
    }

    public void sendWalletPaymentMethodRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getWalletPaymentMethodUrl(), null, RequestType.WALLET_PAYMENT_METHOD);
    }

    /**
     * Starts a top-up of the wallet by amount with the payment method of the given code; the
     * reply carries the payment page.
     */
    public void sendWalletPaymentSetRequest(String amount, String comment, String agree, String code) {
        send(Request.Method.POST, NetworkManager.getInstance().getWalletSetPaymentUrl(), new PaymentMethodRequestPojo(amount, comment, agree, code), RequestType.WALLET_SET_PAYMENT);
    }

    /**
     * Page number first, then the page size, as for the transactions.
     */
    public void sendPayeeListRequest(int pageNo, int pageLimit) {
        // The same substitution as for the transactions: page 1 with 20 rows gives @pageNo 1 and
        // @limit 20.
        String url = NetworkManager.getInstance().getPayeeListUrl().replaceAll("@pageNo", pageNo + "").replaceAll("@limit", pageLimit + "");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.PAYEE_LIST);
    }

    public void sendAddPayeeRequest(String payeeEmail) {
        send(Request.Method.POST, NetworkManager.getInstance().getAddPayeeUrl(), new AddPayeeRequestPojo(payeeEmail), RequestType.ADD_PAYEE);
    }

    public void sendPayeeDeleteRequest(String payeeId) {
        // The payee id goes into the URL path template, and the DELETE carries no body.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, NetworkManager.getInstance().getPayeeDeleteUrl().replaceAll("@payeeId", payeeId), null, RequestType.PAYEE_DELETE);
    }

    public void sendMoneyTransferRequest(String payeeId, String amount) {
        send(Request.Method.POST, NetworkManager.getInstance().getMoneyTransferUrl(), new MoneyTransferRequestPojo(payeeId, amount), RequestType.MONEY_TRANSFER);
    }

    /**
     * The body is the request pojo serialized by Gson, so its keys are the pojo's field names and
     * null fields are left out.
     */
    private void send(int method, String url, Object requestPojo, int requestCode) {
        try {
            // gson.toJson produces a JSON string, which JSONObject parses again into the org.json
            // object that sendJsonObjectRequest takes.
            NetworkManager.getInstance().sendJsonObjectRequest(method, url, new JSONObject(gson.toJson(requestPojo)), requestCode);
        } catch (JSONException e) {
            // On a parse failure the request is not sent and none of the listener's callbacks run;
            // the exception is only printed and reported to Crashlytics.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each getter returns the last stored reply of its kind, or null if none has arrived yet; a
     * value stays until a newer reply replaces it.
     */
    public WalletResponsePojo getWalletResponsePojo() {
        return walletResponsePojo;
    }

    public WalletHistoryResponsePojo getWalletHistoryResponsePojo() {
        return walletHistoryResponsePojo;
    }

    public AddBankDetailsResponsePojo getAddBankDetailsResponsePojo() {
        return addBankDetailsResponsePojo;
    }

    public WalletPaymentMethodResponsePojo getWalletPaymentMethodResponsePojo() {
        return walletPaymentMethodResponsePojo;
    }

    public WalletPaymentSetResponsePojo getWalletPaymentSetResponsePojo() {
        return walletPaymentSetResponsePojo;
    }

    public PayeeListResponsePojo getPayeeListResponsePojo() {
        return payeeListResponsePojo;
    }

    public AddPayeeResponsePojo getAddPayeeResponsePojo() {
        return addPayeeResponsePojo;
    }

    public PayeeDeleteResponsePojo getPayeeDeleteResponsePojo() {
        return payeeDeleteResponsePojo;
    }

    public MoneyTransferResponsePojo getMoneyTransferResponsePojo() {
        return moneyTransferResponsePojo;
    }

    /**
     * A reply whose listener has been collected is dropped and the stored pojo keeps its previous
     * value.
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // The code that the send method attached selects the case; a code that matches none of the
        // nine wallet types is ignored.
        switch (requestCode) {
            case RequestType.WALLET:
                // The listener is checked before parsing, so a reply for a closed screen is
                // neither parsed nor stored.
                if (walletListener.get() != null) {
                    walletResponsePojo = gson.fromJson(response, WalletResponsePojo.class);
                    // The reply is stored whether its status is true or false, so the failure
                    // callback can also read the server's reply through the getter.
                    if (walletResponsePojo.isStatus()) {
                        walletListener.get().onSuccessWallet();
                    } else {
                        walletListener.get().onFailedWallet();
                    }
                }
                break;
            case RequestType.WALLET_TRANSACTION:
                if (walletHistoryListener.get() != null) {
                    walletHistoryResponsePojo = gson.fromJson(response, WalletHistoryResponsePojo.class);
                    if (walletHistoryResponsePojo.isStatus()) {
                        walletHistoryListener.get().onSuccessWalletTransaction();
                    } else {
                        walletHistoryListener.get().onFailedWalletTransaction();
                    }
                }
                break;
            case RequestType.ADD_BANK_DETAILS:
                if (addBankDetailsListener.get() != null) {
                    addBankDetailsResponsePojo = gson.fromJson(response, AddBankDetailsResponsePojo.class);
                    if (addBankDetailsResponsePojo.isStatus()) {
                        addBankDetailsListener.get().onSuccessAddBankDetails();
                    } else {
                        addBankDetailsListener.get().onFailedAddBankDetails();
                    }
                }
                break;
            case RequestType.WALLET_PAYMENT_METHOD:
                if (walletPaymentMethodListener.get() != null) {
                    walletPaymentMethodResponsePojo = gson.fromJson(response, WalletPaymentMethodResponsePojo.class);
                    if (walletPaymentMethodResponsePojo.isStatus()) {
                        walletPaymentMethodListener.get().onSuccessWalletPaymentMethod();
                    } else {
                        walletPaymentMethodListener.get().onFailedWalletPaymentMethod();
                    }
                }
                break;
            case RequestType.WALLET_SET_PAYMENT:
                if (walletPaymentSetListener.get() != null) {
                    walletPaymentSetResponsePojo = gson.fromJson(response, WalletPaymentSetResponsePojo.class);
                    if (walletPaymentSetResponsePojo.isStatus()) {
                        walletPaymentSetListener.get().onSuccessWalletPaymentSet();
                    } else {
                        walletPaymentSetListener.get().onFailedWalletPaymentSet();
                    }
                }
                break;
            case RequestType.PAYEE_LIST:
                if (payeeListListener.get() != null) {
                    payeeListResponsePojo = gson.fromJson(response, PayeeListResponsePojo.class);
                    if (payeeListResponsePojo.isStatus()) {
                        payeeListListener.get().onSuccessPayeeList();
                    } else {
                        payeeListListener.get().onFailedPayeeList();
                    }
                }
                break;
            case RequestType.ADD_PAYEE:
                if (addPayeeListener.get() != null) {
                    addPayeeResponsePojo = gson.fromJson(response, AddPayeeResponsePojo.class);
                    if (addPayeeResponsePojo.isStatus()) {
                        addPayeeListener.get().onSuccessAddPayee();
                    } else {
                        addPayeeListener.get().onFailedAddPayee();
                    }
                }
                break;
            case RequestType.PAYEE_DELETE:
                if (payeeDeleteListener.get() != null) {
                    payeeDeleteResponsePojo = gson.fromJson(response, PayeeDeleteResponsePojo.class);
                    if (payeeDeleteResponsePojo.isStatus()) {
                        payeeDeleteListener.get().onSuccessPayeeDelete();
                    } else {
                        payeeDeleteListener.get().onFailedPayeeDelete();
                    }
                }
                break;
            // A transfer is parsed like the others and changes nothing else here: the stored
            // balance keeps its earlier value until sendWalletRequest is called again.
            case RequestType.MONEY_TRANSFER:
                if (moneyTransferListener.get() != null) {
                    moneyTransferResponsePojo = gson.fromJson(response, MoneyTransferResponsePojo.class);
                    if (moneyTransferResponsePojo.isStatus()) {
                        moneyTransferListener.get().onSuccessMoneyTransfer();
                    } else {
                        moneyTransferListener.get().onFailedMoneyTransfer();
                    }
                }
                break;
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        // A failure passes NetworkManager's message straight to the listener and assigns no pojo,
        // so each getter still returns the last parsed reply.
        switch (requestCode) {
            case RequestType.WALLET:
                // As with replies, a failure whose listener has been collected is dropped.
                if (walletListener.get() != null) {
                    walletListener.get().onTimeoutWallet(errorMessage);
                }
                break;
            case RequestType.WALLET_TRANSACTION:
                if (walletHistoryListener.get() != null) {
                    walletHistoryListener.get().onTimeoutWalletTransaction(errorMessage);
                }
                break;
            case RequestType.ADD_BANK_DETAILS:
                if (addBankDetailsListener.get() != null) {
                    addBankDetailsListener.get().onTimeoutAddBankDetails(errorMessage);
                }
                break;
            case RequestType.WALLET_PAYMENT_METHOD:
                if (walletPaymentMethodListener.get() != null) {
                    walletPaymentMethodListener.get().onTimeoutWalletPaymentMethod(errorMessage);
                }
                break;
            case RequestType.WALLET_SET_PAYMENT:
                if (walletPaymentSetListener.get() != null) {
                    walletPaymentSetListener.get().onTimeoutWalletPaymentSet(errorMessage);
                }
                break;
            case RequestType.PAYEE_LIST:
                if (payeeListListener.get() != null) {
                    payeeListListener.get().onTimeoutPayeeList(errorMessage);
                }
                break;
            case RequestType.ADD_PAYEE:
                if (addPayeeListener.get() != null) {
                    addPayeeListener.get().onTimeoutAddPayee(errorMessage);
                }
                break;
            case RequestType.PAYEE_DELETE:
                if (payeeDeleteListener.get() != null) {
                    payeeDeleteListener.get().onTimeoutPayeeDelete(errorMessage);
                }
                break;
            case RequestType.MONEY_TRANSFER:
                if (moneyTransferListener.get() != null) {
                    moneyTransferListener.get().onTimeoutMoneyTransfer(errorMessage);
                }
                break;
        }
    }
}
