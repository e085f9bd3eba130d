// Stand-in for the Volley fork's com.android.volley.RequestQueue (written from its callers): runs
// each added request over HTTP (HttpURLConnection, so the JVM's http.proxyHost/http.proxyPort
// apply) on a small pool of worker threads, higher priority first, and reports to the request on
// the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class RequestQueue {
    private static final int TIMEOUT_MS = 15000;
    private static final int THREADS = 4;

    /** Chooses the requests that cancelAll(RequestFilter) cancels. */
    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    /** Requests added and not yet delivered. */
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong mSequence = new AtomicLong();
    private final ExecutorService mExecutor = new ThreadPoolExecutor(THREADS, THREADS, 0L,
            TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "RequestQueue");
                thread.setDaemon(true);
                return thread;
            });

    /**
     * Hands the request straight to the worker pool; this stub has no start() and no cache, while
     * Volley's own queue sends nothing until start() is called, and its add returns the request.
     */
    public void add(final Request<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        mExecutor.execute(new Task(request, mSequence.getAndIncrement()));
    }

    /** A waiting request, ordered by priority (higher first), then by when it was added. */
    private class Task implements Runnable, Comparable<Task> {
        private final Request<?> mRequest;
        private final long mSequence;

        Task(Request<?> request, long sequence) {
            mRequest = request;
            mSequence = sequence;
        }

        @Override
        public void run() {
            execute(mRequest);
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.mRequest.getPriority().compareTo(mRequest.getPriority());
            return byPriority != 0 ? byPriority : Long.compare(mSequence, other.mSequence);
        }
    }

    /** Cancels every pending request whose tag equals the given one. */
    public void cancelAll(final Object tag) {
        // Matches tags with equals, whereas Volley's own cancelAll(Object) compares them by
        // identity and throws IllegalArgumentException on a null tag; here a null tag just cancels
        // nothing.
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return request.getTag() != null && request.getTag().equals(tag);
            }
        });
    }

    public void cancelAll(RequestFilter filter) {
        List<Request<?>> requests;
        synchronized (mCurrentRequests) {
            requests = new ArrayList<Request<?>>(mCurrentRequests);
        }
        for (Request<?> request : requests) {
            if (filter.apply(request)) {
                request.cancel();
            }
        }
    }

    private <T> void execute(final Request<T> request) {
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        T result = null;
        VolleyError error = null;
        try {
            byte[] data = perform(request);
            try {
                result = request.parseResponse(data);
                if (result == null) {
                    error = new VolleyError(VolleyError.PARSE_ERROR, "数据解析失败", null);
                }
            } catch (Exception e) {
                error = new VolleyError(VolleyError.PARSE_ERROR, "数据解析失败", e);
            }
        } catch (VolleyError e) {
            error = e;
        }
        final T response = result;
        final VolleyError failure = error;
        mMainHandler.post(() -> {
            finish(request);
            if (request.isCanceled()) {
                return;
            }
            if (failure != null) {
                request.deliverError(failure);
            } else {
                request.deliverResponse(response);
            }
        });
    }

    private void finish(Request<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    /**
     * A refused call: the server's own code and message ({"errorCode": .., "errorMsg": ..}); the
     * HTTP status where the answer has no code, and in the message where it has none.
     */
    private static VolleyError refusal(HttpURLConnection connection, int status) throws IOException {
        try (InputStream in = connection.getErrorStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            int code = answer.has("errorCode") ? answer.get("errorCode").getAsInt() : status;
            return new VolleyError(code, answer.get("errorMsg").getAsString(), null);
        } catch (RuntimeException e) {
            return new VolleyError(status, "服务器错误 " + status + " " + connection.getResponseMessage(), null);
        }
    }

    /**
     * Sends the request and returns the body of a 2xx answer. Another status gives the refusal's
     * VolleyError; no answer at all gives VolleyError.NO_CONNECTION.
     */
    private static byte[] perform(Request<?> request) throws VolleyError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            if (request.getMethod() == Request.Method.POST) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw refusal(connection, status);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new VolleyError(VolleyError.NO_CONNECTION, "网络连接失败", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
