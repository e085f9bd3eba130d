// Stand-in for the Volley fork's com.android.volley.Request (written from its callers): a request
// with a method, URL, optional body, priority and tag. RequestQueue does the HTTP work; subclasses
// turn the answer's bytes into their result and hand it to their listener.
package com.android.volley;

import java.nio.charset.StandardCharsets;

public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    /** Waiting requests of a higher priority run first; equal ones in the order added. */
    public enum Priority {
        NORMAL,
        HIGH
    }

    private final int method;
    private final String url;
    private final String body;
    private final Response.ErrorListener errorListener;
    private final Priority priority;
    private Object tag;
    private volatile boolean canceled;

    protected Request(int method, String url, String body, Response.ErrorListener errorListener,
            Priority priority) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.errorListener = errorListener;
        this.priority = priority;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Priority getPriority() {
        return priority;
    }

    /** The body as given (the app sends a URL-encoded JSON string), or null for none. */
    public byte[] getBody() {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /** A cancelled request calls none of its listeners. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Turns a successful answer into the result; runs on a worker thread. A null result or an
     * exception counts as an unreadable answer (VolleyError.PARSE_ERROR).
     */
    protected abstract T parseResponse(byte[] data) throws Exception;

    /** Called on the main looper with the parsed result. */
    protected abstract void deliverResponse(T response);

    /** Called on the main looper when the request failed. */
    protected void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
