/*
 * Sends sign-up and OTP requests through the shared NetworkManager and turns their string replies
 * into ResponsePojo and OTPResponse objects for whichever screen is listening. A caller registers
 * its listener first, which also registers this manager with NetworkManager, and then calls a send
 * method. The reply comes back through onNetworkResponseReceived or onNetworkResponseFailed, keyed
 * by the RequestType code, and is passed to the matching listener. The parsed reply is kept in the
 * singleton so the listener can read it with a getter inside its callback. Once both listeners are
 * deregistered, the manager is taken off NetworkManager.
 */
package online.draderio.signup;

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

public class SignUpManager implements NetworkListener {
    /**
     * Created lazily on the first getInstance call, so every screen shares the same listener slots
     * and last replies.
     */
    private static SignUpManager mInstance;
    /**
     * Held weakly so a registered screen can still be garbage collected; each callback checks
     * Utils.alive before calling get().
     */
    private WeakReference<SignUpListener> signUpListener;
    /**
     * Last parsed sign-up reply; it is replaced only when a SIGN_UP reply arrives while a listener
     * is alive, otherwise the earlier value stays.
     */
    private ResponsePojo signUpResponse;
    private WeakReference<OTPListener> otpListener;
    private OTPResponse otpResponse;

    static SignUpManager getInstance() {
        if (mInstance == null) {
            mInstance = new SignUpManager();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier sign-up listener and leaves the OTP listener in place.
     */
    void registerSignUpListener(SignUpListener listener) {
        signUpListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void deregisterSignUpListener() {
        // Setting the slot to null is what lets deRegisterWhenUnused see that it is free.
        signUpListener = null;
        deRegisterWhenUnused();
    }

    void registerOTPListener(OTPListener listener) {
        otpListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void deregisterOTPListener() {
        otpListener = null;
        deRegisterWhenUnused();
    }

    /**
     * The manager stays on NetworkManager while the other listener remains, so its replies still
     * arrive.
     */
    private void deRegisterWhenUnused() {
        if (signUpListener == null && otpListener == null) {
            NetworkManager.getInstance().deRegisterListener(this);
        }
    }

    void sendSignUpRequest(String fname, String lname, String mobile, String email,
                           String password, String address1, String address2, String city,
                           String postcode, String newsletter, String referralCode, JsonObject custom_field) {

        // Gson turns the request fields into a JSON string, which is parsed back into an org.json
        // JSONObject because sendJsonObjectRequest takes that type.
        Gson gson = new Gson();
        RequestPojo requestPojo = new RequestPojo(fname, lname, mobile, email,
                password, address1, address2, city, postcode, newsletter, referralCode, custom_field);

        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getSignUpUrl(), jsonObject, RequestType.SIGN_UP);

        } catch (JSONException e) {
            // If parsing fails no request is sent, so no callback reaches the listener for this
            // call.
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    void sendOTPRequest(String mobile,String country_code) {

        Gson gson = new Gson();
        // The two-argument RequestPojo constructor takes the country code first and the mobile
        // second, the reverse of this method's parameters.
        RequestPojo requestPojo = new RequestPojo(country_code,mobile);

        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getOTPUrl(), jsonObject, RequestType.OTP);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    ResponsePojo getSignUpResponse() {
        return signUpResponse;
    }

    public OTPResponse getOtpResponse() {
        return otpResponse;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        Gson gson=new Gson();
        // Codes other than SIGN_UP and OTP pass through with no effect.
        if (requestCode == RequestType.SIGN_UP) {
            if (Utils.alive(signUpListener)) {
                // The reply is parsed only when a listener can receive it, and it is stored before
                // onSuccessSignUp or onFailedSignUp runs, so the listener can read it through
                // getSignUpResponse.
                signUpResponse = gson.fromJson(response, ResponsePojo.class);
                // A reply that arrived can still be a failure: the status flag in the body picks
                // between the success and failed callbacks.
                if (signUpResponse.isStatus()) {
                    signUpListener.get().onSuccessSignUp();
                } else {
                    signUpListener.get().onFailedSignUp();
                }
            }
        }
        else if (requestCode == RequestType.OTP) {
            if (Utils.alive(otpListener)) {
                otpResponse = gson.fromJson(response, OTPResponse.class);
                if (otpResponse.isStatus()) {
                    otpListener.get().onSuccess();
                } else {
                    otpListener.get().onFailed();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String response, int requestCode) {
        if (requestCode == RequestType.SIGN_UP) {
            if (Utils.alive(signUpListener)) {
                // The failure text from NetworkManager is passed on unchanged; no reply object is
                // stored, so getSignUpResponse keeps its earlier value.
                signUpListener.get().onTimeoutSignUp(response);
            }
        }
        else if (requestCode == RequestType.OTP) {
            if (Utils.alive(otpListener)) {
                otpListener.get().onTimeout(response);
            }
        }
}}
