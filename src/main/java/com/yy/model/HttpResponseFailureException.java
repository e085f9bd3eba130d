/*
 * Carries a failed request's error code, its user-facing text and whether the server answered.
 */
package com.yy.model;

/**
 * 联网失败：错误码和提示语
 */
public class HttpResponseFailureException extends Exception {

    private static final long serialVersionUID = 5368810429347561840L;

    private int errorCode;
    private String errorMsg;// 给用户看的提示语
    private boolean fromServer;// false 表示请求没有到达服务器（如没有网络）

    public HttpResponseFailureException(int errorCode, String errorMsg, String detailMessage, boolean fromServer) {
        // detailMessage becomes the exception message for logs, kept apart from the user-facing
        // errorMsg.
        super(detailMessage);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.fromServer = fromServer;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
