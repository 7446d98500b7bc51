/*
 * Callable task that can be posted to a worker given directly, by type or by scene, and returns a
 * Future. It delivers results through callbacks on a chosen looper, can be cancelled, and reports
 * its state changes to a listener.
 */
package com.tencent.gaya.foundation.api.comps.multitask.job;

import android.os.Looper;

import com.tencent.gaya.framework.tools.Streams;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface Job<V> extends Callable<V> {

    /**
     * 任务状态只向后推进
     */
    enum State {
        Idle,
        Start,
        Running,
        Completed,
        Cancel
    }

    /**
     * The method is generic, so one listener can serve jobs of any result type.
     */
    interface Listener {

        <V> void onState(Job<V> job, State state);
    }

    Future<V> postTo(JobWorker.Type type);

    Future<V> postTo(JobWorker worker);

    Future<V> postTo(JobWorker.Scene scene);

    V getResult();

    /**
     * 在主线程回调结果
     */
    Job<V> subscribe(Streams.Callback<V> callback);

    Job<V> subscribe(Streams.Callback<V> callback, Looper looper);

    /**
     * 无论成功与否，结束时回调
     */
    Job<V> finalCallback(Streams.Callback<V> callback, Looper looper);

    void cancel();

    Future<V> getFuture();

    Runnable getTask();

    boolean isCanceled();

    void setListener(Listener listener);

    boolean isDebug();
}
