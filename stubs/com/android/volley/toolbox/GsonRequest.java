// Stand-in for the Volley fork's com.android.volley.toolbox.GsonRequest (written from its
// callers): a request with a body whose UTF-8 JSON answer Gson reads into the given class.
// A Gson failure or an empty answer reaches the ErrorListener as VolleyError.PARSE_ERROR.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class GsonRequest<T> extends Request<T> {
    private final Class<T> mClazz;
    private final Response.Listener<T> mListener;

    public GsonRequest(int method, String url, String body, Class<T> clazz,
            Response.Listener<T> listener, Response.ErrorListener errorListener, Priority priority) {
        super(method, url, body, errorListener, priority);
        mClazz = clazz;
        mListener = listener;
    }

    @Override
    protected T parseResponse(byte[] data) {
        return new Gson().fromJson(new String(data, StandardCharsets.UTF_8), mClazz);
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
