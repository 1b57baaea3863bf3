package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Play services' PendingResult (play-services-base is not used on this host): the
 * answer of a call, worked out by calculate() on the calling thread (await) or on a background
 * thread whose result goes to the callback on the main thread (setResultCallback).
 */
public abstract class PendingResult<R extends Result> {

    /** Works the answer out; may block, so not on the main thread. */
    protected abstract R calculate();

    public R await(long time, TimeUnit unit) {
        return calculate();
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final R result = calculate();
            mainHandler.post(() -> callback.onResult(result));
        }).start();
    }
}
