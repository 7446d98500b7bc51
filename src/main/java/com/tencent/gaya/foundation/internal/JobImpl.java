/*
 * Wraps either a Runnable or a Callable as a job. Its FutureTask calls back into call(), and
 * getTask hands that FutureTask to whichever JobWorker postTo picks by type, by scene or directly.
 * call() moves the state to Running and then Completed, runs the callable (or else the runnable),
 * and posts OwnedRunnable markers 0 and 1 to the handlers set by subscribe and finalCallback.
 * dispatchResult and dispatchFinal deliver the stored result, and only the first is skipped after
 * cancellation. Registered listeners hear about each state change that setState accepts.
 */
package com.tencent.gaya.foundation.internal;

import app.callbacks.OwnedRunnable;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.atomic.AtomicLong;

public class JobImpl<V> implements Job<V> {

    public final String name;

    public JobWorker worker;

    public Callable<V> callable;

    public V result;

    /**
     * One static counter is shared by every job, so names run job-1, job-2 and so on across all
     * instances.
     */
    public static final AtomicLong idCounter = new AtomicLong();

    public Runnable task;

    public Handler callbackHandler;
    public Handler finalHandler;

    public Streams.Callback<V> resultCallback;
    public Streams.Callback<V> finalResultCallback;

    /**
     * setState only moves to a state with a larger ordinal, so the declaration order of State
     * decides which transitions take effect.
     */
    public State state = State.Idle;

    /**
     * A concurrent map used as a set, so listeners can be added while setState iterates on the
     * worker thread.
     */
    public final Map<Job.Listener, Boolean> listeners = new ConcurrentHashMap<>();

    public final boolean debug;

    /**
     * Running this FutureTask invokes call() on this job. The cancel override records State.Cancel
     * only when super.cancel succeeds, which means the future had not already completed.
     */
    public final RunnableFuture<V> futureTask = new FutureTask<V>(this) {
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            boolean finish = super.cancel(mayInterruptIfRunning);
            if (finish) {
                setState(State.Cancel);
            }
            return finish;
        }
    };

    public final SDKJobsImpl jobWorkers;

    public JobImpl(SDKJobsImpl jobWorkers, Runnable task, boolean debug) {
        this(jobWorkers, task, null, debug);
    }

    public JobImpl(SDKJobsImpl jobWorkers, Runnable task, Listener listener, boolean debug) {
        this.name = "job-" + idCounter.incrementAndGet();
        this.jobWorkers = jobWorkers;
        this.task = task;
        if (listener != null) {
            this.listeners.put(listener, true);
        }
        this.debug = debug;
    }

    public JobImpl(SDKJobsImpl jobWorkers, Callable<V> task, V defaultValue, boolean debug) {
        this(jobWorkers, task, defaultValue, null, debug);
    }

    public JobImpl(SDKJobsImpl jobWorkers, Callable<V> task, V defaultValue, Listener listener, boolean debug) {
        this.name = "job-" + idCounter.incrementAndGet();
        this.jobWorkers = jobWorkers;
        this.callable = task;
        if (listener != null) {
            this.listeners.put(listener, true);
        }
        // The default is what call() returns for a job cancelled before running, and what
        // getResult gives before the callable finishes.
        this.result = defaultValue;
        this.debug = debug;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public final void setState(State state) {
        // Example: once the state is Completed, a later setState(Running) is ignored and no
        // listener is notified, so each listener sees only forward moves.
        if (state.ordinal() > this.state.ordinal()) {
            this.state = state;
            for (Listener listener : listeners.keySet()) {
                if (listener != null) {
                    listener.onState(this, state);
                }
            }
        }
    }

    @Override
    public Future<V> postTo(JobWorker.Type type) {

        return postTo(this.jobWorkers.get(type));
    }

    @Override
    public Future<V> postTo(JobWorker jobWorker) {

        // The worker is remembered so that cancel() can ask the same worker to drop this job.
        this.worker = jobWorker;

        return worker.add(this);
    }

    @Override
    public Future<V> postTo(JobWorker.Scene scene) {

        return postTo(jobWorkers.get(scene));
    }

    @Override
    public V call() throws Exception {
        setState(State.Running);
        try {
            // 已取消的任务不再执行，也不回调结果
            if (this.state == State.Cancel) {
                return this.result;
            }
            // A callable takes precedence over a runnable. Runnable jobs never assign result, so
            // they return null.
            if (callable != null) {
                this.result = callable.call();
            } else if (this.task != null) {
                task.run();
            }
            // The result callback is posted only when the work returns normally. An exception
            // skips it and propagates into the FutureTask.
            if (callbackHandler != null) {
                callbackHandler.post(new OwnedRunnable(this, 0));
            }
        } finally {
            // The finally block always runs, so the final callback is posted and the state reaches
            // Completed even when the callable throws.
            if (finalHandler != null) {
                finalHandler.post(new OwnedRunnable(this, 1));
            }
            setState(State.Completed);
        }
        return this.result;
    }

    public void dispatchResult() {
        // A cancelled job never delivers through the result callback, while dispatchFinal still
        // fires regardless of state.
        if (this.state != State.Cancel
                && this.resultCallback != null) {
            this.resultCallback.callback(this.result);
        }
    }

    public void dispatchFinal() {

        if (this.finalResultCallback != null) {
            this.finalResultCallback.callback(this.result);
        }
    }

    @Override
    public V getResult() {
        return this.result;
    }

    @Override
    public Job<V> subscribe(Streams.Callback<V> callback) {
        this.resultCallback = callback;
        // Without a looper the callback goes to the main thread. call() reads callbackHandler when
        // it runs, so subscribe must happen before the job executes.
        this.callbackHandler = new Handler(Looper.getMainLooper());
        return this;
    }

    @Override
    public Job<V> subscribe(Streams.Callback<V> callback, Looper looper) {
        this.resultCallback = callback;
        if (looper != null) {
            this.callbackHandler = new Handler(looper);
        } else {
            this.callbackHandler = new Handler(Looper.getMainLooper());
        }
        return this;
    }

    @Override
    public Job<V> finalCallback(Streams.Callback<V> callback, Looper looper) {
        this.finalResultCallback = callback;
        // A null callback leaves any earlier finalHandler in place. It does no harm, because
        // dispatchFinal finds no callback to invoke.
        if (finalResultCallback != null) {
            this.finalHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        }
        return this;
    }

    @Override
    public void cancel() {

        // The job is removed from its worker first. The future is then cancelled without
        // interrupting, so a body that is already running keeps going.
        if (worker != null) {
            this.worker.cancel(this);
        }
        this.futureTask.cancel(false);

    }

    @Override
    public Future<V> getFuture() {
        return futureTask;
    }

    @Override
    public Runnable getTask() {
        // The FutureTask is returned instead of the raw task, so executors run the job through
        // call() and its state tracking.
        return futureTask;
    }

    @Override
    public boolean isCanceled() {
        return state == State.Cancel;
    }

    @Override
    public void setListener(Listener listener) {
        if (listener != null) {
            this.listeners.put(listener, true);
        }
    }

    @Override
    public boolean isDebug() {
        return this.debug;
    }

}
