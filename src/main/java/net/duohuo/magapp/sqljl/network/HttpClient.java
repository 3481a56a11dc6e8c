/*
 * Runs each GET, form POST or file upload with HttpURLConnection on a shared pool of daemon
 * threads, then reports back through the ResultCallback. onBefore runs at once on the calling
 * thread; onSuccess or onError, followed by onAfter, run later on the main thread. The body is
 * parsed with fastjson into the callback's declared type argument, or passed on as raw text when
 * that type is String. The OkHttp Request is built only to hand to the callback and plays no part
 * in the transfer. A non-2xx status reaches onError with that status as the code; any other
 * failure reaches it with NO_ANSWER.
 */
package net.duohuo.magapp.sqljl.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.duohuo.magapp.sqljl.entity.ResultCallback;

/**
 * The app's one HTTP mechanism: requests run off the main thread, their callbacks on it.
 */
public class HttpClient {

    /**
     * The code onError gets when no answer came.
     */
    public static final int NO_ANSWER = -1;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a thread per concurrent request and reuses idle ones; daemon threads
     * never keep the process alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void get(String url, ResultCallback<?> callback) {
        request("GET", url, null, null, callback);
    }

    /**
     * Posts a form body ("a=1&b=2").
     */
    public static void post(String url, String form, ResultCallback<?> callback) {
        request("POST", url, null, form, callback);
    }

    /**
     * Posts the file's bytes, its name in the query.
     */
    public static void upload(String url, File file, ResultCallback<?> callback) {
        // The file name is URI-encoded, so "my pic.jpg" is sent as "?name=my%20pic.jpg".
        request("POST", url + "?name=" + Uri.encode(file.getName()), file, null, callback);
    }

    private static <T> void request(final String method, final String url, final File file, final String form,
                                    final ResultCallback<T> callback) {
        // When both a form and a file are given, the form wins; with neither, the body is null, as
        // for a GET.
        RequestBody body = form != null ? RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)
                : file != null ? RequestBody.create(MediaType.parse("application/octet-stream"), file) : null;
        Request built = null;
        try {
            built = new Request.Builder().url(url).method(method, body).build();
        } catch (IllegalArgumentException e) {
            // A malformed url fails below, in onError, with no request to hand on.
        }
        final Request request = built;
        // onBefore is called before any network work, and its request can be null when the url did
        // not parse.
        callback.onBefore(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The code stays NO_ANSWER unless the server answered with a non-2xx status, so
                // timeouts, bad urls and parse errors all report -1.
                int code = NO_ANSWER;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // 10 seconds to connect and 20 to read; a timeout throws
                    // SocketTimeoutException and ends in onError.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    connection.setRequestMethod(method);
                    if (form != null || file != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type",
                                form != null ? "application/x-www-form-urlencoded" : "application/octet-stream");
                        try (OutputStream out = connection.getOutputStream()) {
                            // The whole file is read into memory before it is written out.
                            out.write(form != null ? form.getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file.toPath()));
                        }
                    }
                    int status = connection.getResponseCode();
                    // Integer division keeps only the status class: 404 / 100 is 4, so the code
                    // becomes 404, while 200 and 204 both give 2 and pass.
                    if (status / 100 != 2) {
                        code = status;
                        throw new IOException("HTTP " + status + " " + url);
                    }
                    String text = read(connection.getInputStream());
                    Type type = resultType(callback);
                    @SuppressWarnings("unchecked")
                    T result = (T) (type == String.class ? text : JSON.parseObject(text, type));
                    deliver(callback, result, null, request, code);
                } catch (Exception e) {
                    deliver(callback, null, e, request, code);
                }
            }
        });
    }

    private static <T> void deliver(final ResultCallback<T> callback, final T result, final Exception error,
                                    final Request request, final int code) {
        // Posting to the main-thread handler lets callbacks touch views and keeps them in the
        // order the requests finish.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(request, error, code);
                }
                callback.onAfter();
            }
        });
    }

    /**
     * The type argument the callback's class gives ResultCallback.
     */
    private static Type resultType(ResultCallback<?> callback) {
        // Walking up the superclasses still finds the type argument for a subclass of a callback
        // class. For new ResultCallback<String>(){}, the first generic superclass is
        // ResultCallback<String>, so the result is String.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ResultCallback.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType())) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // Object.class is the fallback when no superclass names a type argument.
        return Object.class;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response header names.
            return out.toString("UTF-8");
        }
    }
}
