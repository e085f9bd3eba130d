// Stand-in for the Volley fork's com.android.volley.toolbox.StringRequest (written from its
// callers): a request with a body whose answer is handed over as UTF-8 text.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, String body, Response.Listener<String> listener,
            Response.ErrorListener errorListener, Priority priority) {
        super(method, url, body, errorListener, priority);
        mListener = listener;
    }

    @Override
    protected String parseResponse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
