/*
 * Sends JSON POST requests through one lazily created Volley queue and lets callers cancel them by
 * tag. post builds the target URL (host, session segment and suffix for relative paths, then token
 * and auth query pairs). It then turns the request object into JSON with Gson, adds platform info
 * and URL-encodes it in preHandleBody, and fails fast through the callback when no network is
 * reported. A typed GsonRequest or a plain StringRequest is queued, depending on whether a class
 * is given, and both report to the same callback. Each public method calls initRequestQueue first,
 * so the static queue exists before use.
 */
package com.yy.util.net;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.yy.BaseApplication;
import com.yy.BasePreferences;
import com.yy.constants.BaseConfigConstants;
import com.yy.model.HttpResponseFailureException;
import com.yy.util.AuthUtils;
import com.yy.util.LogUtils;
import com.yy.util.string.StringUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {
    /**
     * One queue for the whole process, built from the application context so it is not tied to any
     * activity.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Synchronized so two threads calling first at the same time cannot each create a queue.
     */
    private static synchronized void initRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(BaseApplication.getInstance());
        }
    }

    public static <T> void post(final String url, final Object requestObj, final Class<T> clazz,
            final NewHttpResponeCallBack callback, String requestTag) {
        // Same as the full form with NORMAL priority.
        post(url, requestObj, clazz, callback, requestTag, Request.Priority.NORMAL);
    }

    public static <T> void post(final String url, final Object requestObj, final Class<T> clazz,
            final NewHttpResponeCallBack callback, String requestTag, Request.Priority priority) {
        // Start is reported before URL building and the network check, so it fires even for
        // requests that then fail offline.
        if (callback != null) {
            callback.onResponeStart(url);
        }
        initRequestQueue();
        BasePreferences preferences = BasePreferences.getInstance();

        StringBuilder builder = new StringBuilder();
        // A relative path gets host, "/(session)" and the suffix. For example, url "/a" with no
        // session id gives host + "/(unknown)/a" + suffix. A suffix already present in url is not
        // added twice.
        if (!url.startsWith("http")) {
            String sessionId = preferences.getSessionId();
            builder.append(BaseConfigConstants.INTERFACE_URL_HOST + "/("
                    + (StringUtils.isEmpty(sessionId) ? "unknown" : sessionId) + ")");
            builder.append(url);
            String suffix = BaseConfigConstants.INTERFACE_URL_SUFFIX;
            if (url.indexOf(suffix) == -1) {
                builder.append(suffix);
            }
        } else {
            builder.append(url);
        }
        String token = preferences.getUserToken();
        if (!StringUtils.isEmpty(token)) {
            // The check looks at the caller's url, not at the built one; the pair joins with "?"
            // or "&" as the auth below does.
            if (url.indexOf("token=") == -1) {
                builder.append(builder.indexOf("?") == -1 ? "?token=" : "&token=");
                builder.append(token);
            }
        }
        // Appends "oh" and "ov" with "?" if the URL has no query yet, else "&". After a token this
        // gives "...?token=t&oh=<auth>&ov=<version>".
        String auth = AuthUtils.getAuth();
        if (!StringUtils.isEmpty(auth)) {
            if (builder.toString().indexOf("?") == -1) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append("oh=");
            builder.append(auth);
            builder.append("&ov=");
            builder.append(BaseApplication.getInstance().getAuthVersion());
        }

        // The object goes through Gson and back into a JSONObject so platformInfo can be added. If
        // the Gson output is not a JSON object, for example a bare string or an array, parsing
        // throws and an empty object is sent instead.
        JSONObject jsonObject = null;
        if (requestObj != null) {
            try {
                Gson gson = new Gson();
                jsonObject = new JSONObject(gson.toJson(requestObj));
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
        } else {
            jsonObject = new JSONObject();
        }

        // The body passed on is the URL-encoded JSON text, not raw JSON.
        String requestBody = preHandleBody(jsonObject);

        // 检查网络
        if (LogUtils.DEBUG) {
            LogUtils.v("URL=" + builder.toString());
            LogUtils.v("request<=======================");
        }
        NetworkUtils networkUtils = new NetworkUtils(BaseApplication.getInstance());
        if (LogUtils.DEBUG) {
            LogUtils.e("网络连接是否可用" + "isNetworkConnected = " + networkUtils.isNetworkConnected() + ", "
                    + "isAvailable " + networkUtils.isAvailable() + ", " + "isAvailable(mContext) "
                    + NetworkUtils.isAvailable(BaseApplication.getInstance()) + ", " + "SDK_INT "
                    + Build.VERSION.SDK_INT);
        }
        // The offline check applies only when SDK_INT is above 10. The error code and message are
        // reported through onFailure in place of a server reply.
        if (!networkUtils.isNetworkConnected() && Build.VERSION.SDK_INT > 10) {
            HttpResponseFailureException e = new HttpResponseFailureException(10002, "网络连接失败，请检查网络是否可用",
                    "网络连接失败，请检查网络是否可用", false);
            if (callback != null) {
                callback.onFailure(url, e, e.getErrorCode(), e.getErrorMsg());
                return;
            }
        }

        Request request = null;
        // With a class, GsonRequest is typed to it and onSuccess gets a T; with null,
        // StringRequest hands onSuccess the raw response text.
        if (clazz != null) {
            request = new GsonRequest<T>(Request.Method.POST, builder.toString(), requestBody, clazz,
                    new Response.Listener<T>() {
                        @Override
                        public void onResponse(T response) {
                            if (LogUtils.DEBUG) {
                                LogUtils.d("新联网方式onResponse url " + url + ", " + "response " + response);
                            }
                            if (callback != null) {
                                callback.onSuccess(url, response);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (LogUtils.DEBUG) {
                                LogUtils.v("新联网方式onErrorResponse url " + url + ", " + "errorcode " + error.getErrorMsg()
                                        + ", " + "code " + error.getErrorCode());
                            }
                            if (callback != null) {
                                if (error != null) {
                                    // Forwards the cause together with the error code and message
                                    // taken from the VolleyError.
                                    callback.onFailure(url, error.getCause(), error.getErrorCode(), error.getErrorMsg());
                                } else {
                                    callback.onFailure(url, null, 0, "");
                                }
                            }
                        }
                    }, priority);
            // Only tagged requests can later be removed by cancelTag or cancelAll; an empty tag
            // leaves the request uncancellable by those methods.
            if (!StringUtils.isEmpty(requestTag)) {
                request.setTag(requestTag);
            }
            mRequestQueue.add(request);
        } else {
            request = new StringRequest(Request.Method.POST, builder.toString(), requestBody,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (LogUtils.DEBUG) {
                                LogUtils.d("新联网方式onResponse url " + url + ", " + "response " + response);
                            }
                            if (callback != null) {
                                callback.onSuccess(url, response);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (LogUtils.DEBUG) {
                                LogUtils.v("新联网方式onErrorResponse url " + url + ", " + "errorcode " + error.getErrorMsg()
                                        + ", " + "code " + error.getErrorCode());
                            }
                            if (callback != null) {
                                if (error != null) {
                                    callback.onFailure(url, error.getCause(), error.getErrorCode(), error.getErrorMsg());
                                } else {
                                    callback.onFailure(url, null, 0, "");
                                }
                            }
                        }
                    }, priority);
            if (!StringUtils.isEmpty(requestTag)) {
                request.setTag(requestTag);
            }
            mRequestQueue.add(request);
        }
    }

    /**
     * 取消指定的tag请求
     * 
     * @param tag
     */
    public static void cancelTag(String tag) {
        // Ensures the queue exists, so cancelling before any post does not dereference a null
        // field.
        initRequestQueue();
        mRequestQueue.cancelAll(tag);
        if (LogUtils.DEBUG) {
            LogUtils.d("Volley Request取消指定tag：" + tag);
        }
    }

    /**
     * 取消tag前缀为callbackName的请求（tag格式：callbackName-xxx）
     * 
     * @param callbackName
     */
    public static void cancelAll(final String callbackName) {
        // An empty callbackName cancels nothing.
        initRequestQueue();
        if (!StringUtils.isEmpty(callbackName)) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {

                @Override
                public boolean apply(Request<?> request) {
                    boolean result = false;
                    Object object = request.getTag();
                    if (object instanceof String) {
                        String tag = (String) object;
                        // Only tags with exactly one dash match. "Home-3" splits to ["Home", "3"]
                        // and is cancelled for "Home", while "Home-3-x" (three parts) and "Home"
                        // (one part) are kept.
                        String[] items = tag.split("-");
                        if (items != null && items.length == 2) {
                            String tCallBackName = items[0];
                            if (LogUtils.DEBUG) {
                                LogUtils.d("Volley Request取消所有tag：" + callbackName + ", " + "tCallBackName " + tCallBackName);
                            }
                            result = callbackName.equals(tCallBackName);
                        }
                    }
                    return result;
                }
            });
        }
    }

    /**
     * 联网前处理工作
     */
    private static synchronized String preHandleBody(JSONObject jsonObject) {
        // 对于任何的http请求都带上platform
        try {
            // Added to every body; put replaces any field of the same name that came from the
            // request object. A failure here is logged and the body is sent without it.
            jsonObject.put("platformInfo", BaseApplication.getInstance().getPlatformInfoRequest());
        } catch (JSONException e1) {
            LogUtils.e(e1);
        }
        String rsString;
        try {
            // Encoded as UTF-8 form text; if encoding throws, the plain JSON string is returned so
            // the request still has a body.
            rsString = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(e);
            rsString = jsonObject.toString();
        }
        if (LogUtils.DEBUG) {
            LogUtils.v("request=======================>");
            LogUtils.v(jsonObject.toString());
            try {
                LogUtils.v("encode=====>" + rsString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rsString;
    }
}
