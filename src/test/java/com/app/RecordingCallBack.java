package com.app;

import com.yy.util.net.NewHttpResponeCallBack;

/** Records one answer; await() runs the main looper, where answers arrive, until it comes. */
public class RecordingCallBack implements NewHttpResponeCallBack {
    public String apiName;
    public Object object;
    public int errorCode;
    public boolean failed;
    /**
     * Set last in both callbacks, so the other fields are filled once await sees it.
     */
    private volatile boolean done;

    @Override
    public void onResponeStart(String apiName) {
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        this.apiName = apiName;
        this.object = object;
        done = true;
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorCode, String strMsg) {
        this.apiName = apiName;
        this.errorCode = errorCode;
        failed = true;
        done = true;
    }

    /** Runs the main looper for up to the given time; true when an answer came. */
    public boolean await(long millis) throws InterruptedException {
        return AppTestBase.idleUntil(millis, () -> done);
    }

    @SuppressWarnings("unchecked")
    public <T> T answer(Class<T> clazz) throws InterruptedException {
        // Both a timeout and a failure throw. On a timeout, apiName is null and errorCode is 0.
        if (!await(10000) || failed) {
            throw new AssertionError(apiName + " failed with " + errorCode);
        }
        // clazz only fixes T. A wrong class surfaces as a ClassCastException at the caller.
        return (T) object;
    }
}
