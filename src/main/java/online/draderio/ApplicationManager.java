package online.draderio;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;

import online.draderio.splash.SessionListener;
import online.draderio.splash.SessionManager;

/**
 * The application: reachable from anywhere through getInstance(), it holds the app's typefaces
 * and refreshes the server session.
 */
public class ApplicationManager extends Application implements SessionListener {

    private static ApplicationManager mInstance;
    private Typeface typeface;
    private Typeface boldTypeface;

    public static ApplicationManager getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        boldTypeface = Typeface.create("sans-serif", Typeface.BOLD);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

    /** Refreshes the session, e.g. to bind it to a customer who has just signed up. */
    public void sendSessionRequest() {
        SessionManager.getInstance().registerSessionListener(this);
        SessionManager.getInstance().sendSessionRequest();
    }

    @Override
    public void onSuccessSession() {
        Log.i("ApplicationManager", "session refreshed");
    }

    @Override
    public void onFailedSession() {
        Log.w("ApplicationManager", "session refused: " + SessionManager.getInstance().getSessionResponse().getErrorMessage());
    }

    @Override
    public void onTimeoutSession(String error) {
        Log.w("ApplicationManager", "session not refreshed: " + error);
    }
}
