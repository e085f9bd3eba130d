// Stand-in for Volley's com.android.volley.Response (written from its callers): only the two
// listener interfaces that requests report to, always on the main looper.
package com.android.volley;

public final class Response {
    private Response() {
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
