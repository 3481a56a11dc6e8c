package net.duohuo.magapp.sqljl.entity;

import com.squareup.okhttp.Request;

/**
 * A request's callback, called on the main thread: onBefore, then onSuccess with the answer parsed into T (a
 * String callback gets the raw text) or onError with the HTTP status (HttpClient.NO_ANSWER when none came),
 * then onAfter.
 */
public abstract class ResultCallback<T> {

    public void onBefore(Request request) {
    }

    public void onSuccess(T response) {
    }

    public void onError(Request request, Exception e, int code) {
    }

    public void onAfter() {
    }
}
