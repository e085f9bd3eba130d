// Stand-in for the Volley fork's com.android.volley.VolleyError (written from its callers):
// an error code and message for RequestManager's onFailure, with the cause where there is one.
package com.android.volley;

public class VolleyError extends Exception {
    /** No answer: the host could not be reached, the connection failed or timed out. */
    public static final int NO_CONNECTION = -1;
    /** An answer came but could not be read (Gson failed, empty body, image not decodable). */
    public static final int PARSE_ERROR = -2;

    private final int errorCode;
    private final String errorMsg;

    /**
     * @param errorCode the server's code for a refused call (else its HTTP status), or NO_CONNECTION / PARSE_ERROR
     */
    public VolleyError(int errorCode, String errorMsg, Throwable cause) {
        super(errorMsg, cause);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
