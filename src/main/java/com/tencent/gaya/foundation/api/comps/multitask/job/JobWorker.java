/*
 * Executor-backed worker contract: jobs are added in exchange for a Future, cancelled one at a
 * time, and watched by listeners that are told of job state changes.
 */
package com.tencent.gaya.foundation.api.comps.multitask.job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public interface JobWorker {

    enum Type {
        Single,
        Concurrent,
        HighlyConcurrent,
        Scheduled
    }

    enum Scene {
        Work,
        UserUI
    }

    interface Listener {

        void onStateChange(JobWorker worker, Job<?> job, Job.State state);
    }

    ExecutorService getService();

    <V> Future<V> add(Job<V> job);

    void addJobListener(Listener listener);

    void removeJobListener(Listener listener);

    void cancel(Job<?> job);
}
