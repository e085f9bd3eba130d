/*
 * Runs doInBackground on a shared pool of daemon worker threads, then posts its result to the main
 * looper for onPostExecute. execute returns at once, so it can be called from any thread.
 */
package com.yy.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    /**
     * A cached pool reuses idle threads and creates new ones as needed; daemon threads do not keep
     * the process alive.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "yy-AsyncTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    protected abstract Result doInBackground(Params... params);

    /** Runs on the main thread with doInBackground's result. */
    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If this throws, nothing is posted and onPostExecute is not called.
                final Result result = doInBackground(params);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
