/*
 * Holds one listener slot each for the session check and the app-version check, sends both as GET
 * requests with no body, and parses their replies into SessionResponse and AppVersionResponse.
 * Registering either listener puts the manager on NetworkManager. Replies are routed by
 * RequestType code, parsed with one reused Gson, stored, and then handed to the matching listener,
 * which can read the stored object through its getter during the callback. The manager leaves
 * NetworkManager only after both listeners are cleared.
 */
package online.draderio.splash;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import online.draderio.network_manager.NetworkListener;
import online.draderio.network_manager.NetworkManager;
import online.draderio.network_manager.RequestType;
import online.draderio.utility.Utils;

/**
 * Singleton doing for the session (SESSION) and app-version (APP_VERSION) requests what
 * SignUpManager does for sign-up and OTP.
 */
public class SessionManager implements NetworkListener {

    private static SessionManager mInstance;
    /**
     * Weak, so the manager never keeps a destroyed screen alive; every callback first checks it
     * with Utils.alive.
     */
    private WeakReference<SessionListener> sessionListener;
    /**
     * One Gson instance is reused for every reply, unlike SignUpManager, which builds a new one
     * per call.
     */
    private Gson gson = new Gson();
    private SessionResponse sessionResponse;
    private WeakReference<AppVersionListener> appVersionListener;
    private AppVersionResponse appVersionResponse;

    public static SessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new SessionManager();
        }
        return mInstance;
    }

    public void registerAppVersionListener(AppVersionListener listener) {
        appVersionListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAppVersionListener() {
        appVersionListener = null;
        deRegisterWhenUnused();
    }

    public void registerSessionListener(SessionListener listener) {
        sessionListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterSessionListener() {
        sessionListener = null;
        deRegisterWhenUnused();
    }

    /**
     * The manager stays on NetworkManager while the other listener remains, so its replies still
     * arrive.
     */
    private void deRegisterWhenUnused() {
        if (sessionListener == null && appVersionListener == null) {
            NetworkManager.getInstance().deRegisterListener(this);
        }
    }

    public void sendSessionRequest() {
        // Uses the session-header variant of the NetworkManager send call, unlike the app-version
        // request.
        NetworkManager.getInstance().sendJsonObjectRequestSessionHeader(Request.Method.GET,
                NetworkManager.getInstance().getSessionUrl(), null, RequestType.SESSION);
    }

    public void sendAppVersionRequest() {
        // Sent through the plain send call rather than the session-header one; SplashActivity
        // calls this right after registering its listener.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getAppVersionUrl(), null, RequestType.APP_VERSION);
    }

    public SessionResponse getSessionResponse() {
        return sessionResponse;
    }

    public AppVersionResponse getAppVersionResponse() {
        return appVersionResponse;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == RequestType.SESSION) {
            if (Utils.alive(sessionListener)) {
                // Parsed only while a listener is alive, so a reply that arrives after the screen
                // is gone leaves the stored response unchanged.
                sessionResponse = gson.fromJson(response, SessionResponse.class);
                // The body's status flag decides between onSuccessSession and onFailedSession.
                if (sessionResponse.isStatus()) {
                    sessionListener.get().onSuccessSession();
                } else {
                    sessionListener.get().onFailedSession();
                }
            }
        }
        else if (requestCode == RequestType.APP_VERSION) {
            if (Utils.alive(appVersionListener)) {
                // Stored before the callback so SplashActivity.onSuccessAppVersion can read the
                // version fields through getAppVersionResponse.
                appVersionResponse = gson.fromJson(response, AppVersionResponse.class);
                if (appVersionResponse.isStatus()) {
                    appVersionListener.get().onSuccessAppVersion();
                } else {
                    appVersionListener.get().onFailedAppVersion();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String response, int requestCode) {
        if (requestCode == RequestType.SESSION) {
            if (Utils.alive(sessionListener)) {
                // Nothing is stored on failure; the text from NetworkManager goes straight to the
                // listener.
                sessionListener.get().onTimeoutSession(response);
            }
        }

        else if (requestCode == RequestType.APP_VERSION) {
            if (Utils.alive(appVersionListener)) {
                appVersionListener.get().onTimeoutAppVersion(response);
            }
        }
    }
}
