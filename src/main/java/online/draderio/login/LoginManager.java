/*
 * Sends password login, social login and forgot-password requests as JSON through the
 * NetworkManager singleton and hands the replies to weakly held listeners. A caller registers a
 * listener, which also registers this manager with NetworkManager, and then calls a send method.
 * NetworkManager answers through onNetworkResponseReceived or onNetworkResponseFailed with the
 * RequestType code given at send time. That code picks the flow, the parsed ResponsePojo is stored
 * in that flow's field, and its status chooses the listener's success or failure callback.
 */
package online.draderio.login;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager implements NetworkListener {

    /**
     * Weak references let a registered screen be garbage collected while this singleton lives on,
     * which is why every callback checks get() for null first.
     */
    private WeakReference<LoginListener> loginListener;
    private WeakReference<ForgotPasswordListener> forgotPasswordListener;
    /**
     * Created on the first getInstance call, after which its listener and response fields are
     * shared by every caller.
     */
    private static LoginManager mInstance;
    /**
     * Latest parsed reply for each flow, null until one arrives; each new reply of that kind
     * replaces the previous one.
     */
    private ResponsePojo loginResponsePojo;
    private ResponsePojo loginTrueCallerResponsePojo;
    private ResponsePojo forgotResponsePojo;

    public static LoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new LoginManager();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier login listener; the same listener receives both the password and the
     * social login callbacks.
     */
    public void registerLoginListener(LoginListener listener) {
        loginListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterLoginListener() {
        loginListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerForgotListener(ForgotPasswordListener listener) {
        forgotPasswordListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void deregisterForgotListener() {
        forgotPasswordListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Gson turns RequestPojo into a string, which is parsed again into the JSONObject that
     * sendJsonObjectRequest takes. Gson leaves out null fields by default, so
     * sendLoginRequest("a", "b") posts only {"username":"a","password":"b"}.
     */
    public void sendLoginRequest(String username, String pass) {
        RequestPojo requestPojo = new RequestPojo(username, pass);
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(requestPojo);
        try {
            JSONObject jsonObject = new JSONObject(jsonRequest);
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getLoginUrl(), jsonObject, RequestType.LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * rid is stored in the username field and tokenId is never set, so the body carries only the
     * non-null values among username, payload, signature and social. The LOGINTRUECALLER code
     * routes the reply to onSuccessLoginTruecaller or onFailedLoginTruecaller.
     */
    public void sendLoginRequestTruecaller(String rid, String payload, String signature, String social) {
        RequestPojo requestPojo = new RequestPojo(rid, payload, signature, social);
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(requestPojo);
        try {
            JSONObject jsonObject = new JSONObject(jsonRequest);
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getSocialLoginUrl(), jsonObject, RequestType.LOGINTRUECALLER);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Only username is set, holding the email, so the body is {"username": email}.
     */
    void sendForgotPasswordRequest(String email) {
        RequestPojo requestPojo = new RequestPojo(email);
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(requestPojo);
        try {
            JSONObject jsonObject = new JSONObject(jsonRequest);
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getForgotPasswordUrl(), jsonObject, RequestType.FORGOT_PASSWORD);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    public ResponsePojo getLoginResponsePojo() {
        return loginResponsePojo;
    }

    public ResponsePojo getLoginTrueCallerResponsePojo() {
        return loginTrueCallerResponsePojo;
    }

    public ResponsePojo getForgotResponsePojo() {
        return forgotResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        Gson gson = new Gson();
        if (requestCode == RequestType.LOGIN) {
            if (loginListener.get() != null) {
                loginResponsePojo = gson.fromJson(response, ResponsePojo.class);
                if (loginResponsePojo.isStatus()) {
                    loginListener.get().onSuccessLogin();
                } else {
                    loginListener.get().onFailedLogin();
                }
            }
        }
        else if (requestCode == RequestType.LOGINTRUECALLER) {
            if (loginListener.get() != null) {
                loginTrueCallerResponsePojo = gson.fromJson(response, ResponsePojo.class);
                if (loginTrueCallerResponsePojo.isStatus()) {
                    loginListener.get().onSuccessLoginTruecaller();
                } else {
                    loginListener.get().onFailedLoginTruecaller();
                }
            }
        }
        else if (requestCode == RequestType.FORGOT_PASSWORD) {
            if (forgotPasswordListener.get() != null) {
                forgotResponsePojo = gson.fromJson(response, ResponsePojo.class);
                if (forgotResponsePojo.isStatus()) {
                    forgotPasswordListener.get().onSuccessForgotPassword();
                } else {
                    forgotPasswordListener.get().onFailedForgotPassword();
                }
            }
        }

    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int requestCode) {
        if (requestCode == RequestType.LOGIN) {
            if (loginListener.get() != null) {
                loginListener.get().onTimeoutLogin(errorMessage);
            }
        } else if (requestCode == RequestType.FORGOT_PASSWORD) {
            if (forgotPasswordListener.get() != null) {
                forgotPasswordListener.get().onTimeoutForgotPassword(errorMessage);
            }
        }
    }
}
