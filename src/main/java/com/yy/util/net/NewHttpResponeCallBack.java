package com.yy.util.net;

/**
 * The answer of one request made through RequestManager. apiName is the url the request was made
 * with, so one callback can tell its requests apart.
 */
public interface NewHttpResponeCallBack {

    void onResponeStart(String apiName);

    void onLoading(String apiName, long count, long current);

    /**
     * @param object the parsed response, or the raw String when no class was given
     */
    void onSuccess(String apiName, Object object);

    void onFailure(String apiName, Throwable error, int errorCode, String strMsg);

    /**
     * Does nothing on each call; extend it to handle only the calls of interest.
     */
    class SimpleImpl implements NewHttpResponeCallBack {

        /**
         * All four methods are empty, so a subclass overriding only onSuccess silently ignores
         * failures and progress.
         */
        @Override
        public void onResponeStart(String apiName) {
        }

        @Override
        public void onLoading(String apiName, long count, long current) {
        }

        @Override
        public void onSuccess(String apiName, Object object) {
        }

        @Override
        public void onFailure(String apiName, Throwable error, int errorCode, String strMsg) {
        }
    }
}
