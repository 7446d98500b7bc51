/*
 * Contract for a job component that looks up a worker by scene or by type and wraps a Runnable or
 * Callable as a Job, optionally with a default value and a state listener.
 */
package com.tencent.gaya.foundation.api.comps.multitask;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.Component;

import java.util.concurrent.Callable;

/**
 * 任务组件
 */
public interface SDKJobs extends Component {

    JobWorker get(JobWorker.Scene scene);

    JobWorker get(JobWorker.Type type);

    Job<?> newJob(Runnable runnable);

    Job<?> newJob(Runnable runnable, Job.Listener listener);

    <V> Job<V> newJob(Callable<V> callable);

    <V> Job<V> newJob(Callable<V> callable, Job.Listener listener);

    <V> Job<V> newJob(Callable<V> callable, V defaultValue);

    <V> Job<V> newJob(Callable<V> callable, V defaultValue, Job.Listener listener);
}
