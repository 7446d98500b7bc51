/*
 * Hands Job objects to an execution backend described by a JobWorkerKey and reports job state
 * changes to registered listeners. add notifies Start, makes this worker the job's listener,
 * tracks the job in pendingJobs and then passes its task to the key. The job reports back through
 * onState, and Completed drops it from pendingJobs. WorkKey runs tasks on a ThreadPoolExecutor
 * built for the job type, while UserUIKey posts them to the main looper. A pool rejection travels
 * through CallbackRejectionHandler to CancelRejectionCallback, which finds the pending job by task
 * identity and cancels it; this needs the key's setRejectionCallback to receive
 * getRejectionCallback().
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class JobWorkerImpl implements JobWorker, Job.Listener {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Upper bound for the Concurrent pool only; with 8 processors it is 32 threads.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 4;
    /**
     * The factories are static, so every executor of one type shares its factory and counter.
     */
    public static final NamedThreadFactory SCHEDULED_FACTORY = new NamedThreadFactory("sw");
    public static final NamedThreadFactory SINGLE_FACTORY = new NamedThreadFactory("1w");
    public static final NamedThreadFactory CONCURRENT_FACTORY = new NamedThreadFactory("mw");
    public static final NamedThreadFactory HIGHLY_CONCURRENT_FACTORY = new NamedThreadFactory("hmw");
    /**
     * Bounds only the Concurrent pool's queue; Single uses an unbounded queue.
     */
    public static final int QUEUE_CAPACITY = 50;

    /**
     * Copy-on-write sets give each iteration a snapshot, so a listener may add or remove listeners
     * from inside a callback without a ConcurrentModificationException.
     */
    public final Set<JobWorker.Listener> jobListeners = new CopyOnWriteArraySet<>();
    public final Set<Job<?>> pendingJobs = new CopyOnWriteArraySet<>();

    public final JobWorkerKey key;
    public final CancelRejectionCallback rejectionCallback;

    public JobWorkerImpl(JobWorkerKey key) {
        this.key = key;
        // Bound to this worker so a rejected task can be mapped back to one of its own pending
        // jobs.
        this.rejectionCallback = new CancelRejectionCallback(this);
    }

    @Override
    public ExecutorService getService() {
        return key.getService();
    }

    @Override
    public <V> Future<V> add(final Job<V> job) {
        if (job.isDebug()) {
            // log the frame that called postTo
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            StackTraceElement caller = null;
            // Finds the first postTo frame whose next frame is not postTo, so nested postTo calls
            // are skipped. For add, postTo, postTo, Foo.bar the logged caller is Foo.bar.
            for (int i = 0; i < stackTrace.length; i++) {
                if ("postTo".equals(stackTrace[i].getMethodName())) {
                    int next = i + 1;
                    if (next < stackTrace.length && !"postTo".equals(stackTrace[next].getMethodName())) {
                        caller = stackTrace[next];
                        break;
                    }
                }
            }
            if (caller != null) {
                Log.i("SDKJob",
                        "begin add job[" + job + "]...class+method:" + caller.getClassName() + "#"
                                + caller.getMethodName() + ":" + caller.getLineNumber());
            }
        }
        final Future<V> newFuture = job.getFuture();
        Streams.foreach(jobListeners, new Streams.FindFilter<JobWorker.Listener>() {
            @Override
            public boolean find(JobWorker.Listener jobListener) {
                jobListener.onStateChange(JobWorkerImpl.this, job, Job.State.Start);
                return false;
            }
        });
        // The listener and the pending entry are set before execute because a pool calls its
        // rejection handler synchronously inside execute, and a fast task can complete at once;
        // either callback must find the job already in pendingJobs.
        job.setListener(this);
        pendingJobs.add(job);
        key.execute(job.getTask(), job.isDebug());
        return newFuture;
    }

    public WorkerListener getRejectionCallback() {
        return rejectionCallback;
    }

    @Override
    public void addJobListener(JobWorker.Listener listener) {
        jobListeners.add(listener);
    }

    @Override
    public void cancel(final Job<?> job) {
        // The backend can only drop a task that has not started; Cancel is reported to listeners
        // even if the job was never pending or is already running.
        key.remove(job.getTask());
        pendingJobs.remove(job);
        Streams.foreach(jobListeners, new Streams.FindFilter<JobWorker.Listener>() {
            @Override
            public boolean find(JobWorker.Listener jobListener) {
                jobListener.onStateChange(JobWorkerImpl.this, job, Job.State.Cancel);
                return false;
            }
        });
    }

    @Override
    public <V> void onState(final Job<V> job, final Job.State state) {
        Streams.foreach(jobListeners, new Streams.FindFilter<JobWorker.Listener>() {
            @Override
            public boolean find(JobWorker.Listener jobListener) {
                jobListener.onStateChange(JobWorkerImpl.this, job, state);
                return false;
            }
        });
        // Only Completed releases the job; any other state leaves it in pendingJobs.
        if (state.equals(Job.State.Completed)) {
            // remove from pendingJobs
            if (job.isDebug()) {
                Log.i("SDKJob", "job[" + job + "] completed...");
            }
            pendingJobs.remove(job);
        }
    }

    public final Job<?> findJobByTask(final Runnable task) {
        return Streams.singleWhere(pendingJobs, new Streams.FindFilter<Job<?>>() {
            @Override
            public boolean find(Job<?> job) {
                // Compares by identity, so only the exact Runnable handed to execute matches.
                return job.getTask() == task;
            }
        });
    }

    @Override
    public void removeJobListener(JobWorker.Listener listener) {
        jobListeners.remove(listener);
    }

    public interface JobWorkerKey {

        JobWorker.Type getType();

        void setRejectionCallback(WorkerListener rejectionCallback);

        void remove(Runnable task);

        void execute(Runnable task, boolean isDebug);

        boolean available();

        JobWorker.Scene getScene();

        ExecutorService getService();

    }

    public interface WorkerListener {

        void onRejected(Runnable job);

    }

    public static class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger counter = new AtomicInteger(0);

        public String prefix;

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
            // A null or empty prefix falls back to "def".
            if (TextUtils.isEmpty(prefix)) {
                this.prefix = "def";
            }
        }

        /**
         * Restarts numbering at 1 for a newly built executor; because the factory is static, this
         * also affects other executors of the same type that still hold it.
         */
        public NamedThreadFactory reset() {
            counter.set(0);
            return this;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Example: prefix "mw" and the third thread since reset give the name "tmo-mw-3".
            return new Thread(runnable,
                    MessageBuilder.newBuilder("tmo-")
                            .append(prefix)
                            .append("-")
                            .append(counter.incrementAndGet())
                            .toString());
        }
    }

    public static class CancelRejectionCallback implements WorkerListener {

        public JobWorkerImpl worker;

        public CancelRejectionCallback(JobWorkerImpl worker) {
            this.worker = worker;
        }

        @Override
        public void onRejected(final Runnable runnable) {
            Job<?> job = findJobByTask(worker, runnable);
            if (null != job) {
                worker.cancel(job);
            }
        }
    }

    public static class CallbackRejectionHandler implements RejectedExecutionHandler {

        public final WorkerListener callback;

        public CallbackRejectionHandler(WorkerListener callback) {
            this.callback = callback;
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            // With no callback the rejected task is dropped silently instead of raising
            // RejectedExecutionException.
            if (null != callback) {
                callback.onRejected(runnable);
            }
        }
    }

    public static class UserUIKey implements JobWorkerKey {

        /**
         * Created when the class loads, so it is bound to the main looper for the life of the
         * process.
         */
        public static Handler mainHandler = new Handler(Looper.getMainLooper());

        public final JobWorker.Type type;
        /**
         * Maps each submitted task to the wrapper actually posted, so remove can cancel the posted
         * wrapper; submitting the same task twice overwrites the entry, and only the newest post
         * stays removable.
         */
        public final Map<Runnable, Runnable> pending = new ConcurrentHashMap<>();

        public UserUIKey(JobWorker.Type type) {
            this.type = type;
        }

        @Override
        public JobWorker.Type getType() {
            return type;
        }

        @Override
        public boolean available() {
            // Ui always alive
            return true;
        }

        @Override
        public JobWorker.Scene getScene() {
            return JobWorker.Scene.UserUI;
        }

        @Override
        public ExecutorService getService() {
            return null;
        }

        @Override
        public void setRejectionCallback(WorkerListener rejectionCallback) {
            // ignore;
        }

        @Override
        public void remove(Runnable task) {
            // Works only while the wrapper is still queued; once it has run, runAndRemove has
            // already cleared the entry.
            Runnable run = pending.remove(task);
            if (null != run) {
                mainHandler.removeCallbacks(run);
            }
        }

        @Override
        public void execute(final Runnable task, boolean isDebug) {
            Runnable temp = new Runnable() {
                @Override
                public void run() {
                    runTask(UserUIKey.this, task);
                }
            };
            pending.put(task, temp);
            mainHandler.post(temp);
        }

        public static void runTask(UserUIKey key, Runnable task) {
            key.runAndRemove(task);
        }

        private void runAndRemove(Runnable task) {
            task.run();
            // The entry is cleared only after run returns normally; an exception from the task
            // leaves it in the map.
            pending.remove(task);
        }
    }

    public static class WorkKey implements JobWorkerKey {

        public final ThreadPoolExecutor executor;
        public final JobWorker.Type type;

        public WorkKey(JobWorker.Type type) {
            this.type = type;
            // Built once per key; an unsupported type leaves executor null, and available then
            // reports false.
            executor = newExecutor(type);
            Log.i("SDKJob", "create WorkerExecutor [" + type + "]");
        }

        @Override
        public JobWorker.Type getType() {
            return type;
        }

        @Override
        public boolean available() {
            // Reports false as soon as shutdown has begun, not only after termination.
            return executor != null && !executor.isShutdown() && !executor.isTerminating() && !executor.isTerminated();
        }

        @Override
        public JobWorker.Scene getScene() {
            return JobWorker.Scene.Work;
        }

        @Override
        public ExecutorService getService() {
            return executor;
        }

        @Override
        public void setRejectionCallback(WorkerListener rejectionCallback) {
            // Replaces the default abort policy, so rejections reach the callback instead of
            // throwing from execute.
            executor.setRejectedExecutionHandler(new CallbackRejectionHandler(rejectionCallback));
        }

        @Override
        public void remove(Runnable task) {
            // ThreadPoolExecutor.remove only takes out tasks still waiting in the queue; purge
            // then clears cancelled Future tasks from it.
            executor.remove(task);
            executor.purge();
        }

        @Override
        public void execute(Runnable task, boolean isDebug) {
            if (isDebug) {
                Log.i("SDKJob",
                        MessageBuilder.newBuilder("new task execute to [").append(getType())
                                .append("]! current act:").append("[").append(executor.getActiveCount())
                                .append("] alt:[").append(executor.getTaskCount() - executor.getCompletedTaskCount())
                                .append("] cps:").append(executor.getCorePoolSize())
                                .toString());
            }
            executor.execute(task);
        }
    }

    public static Job<?> findJobByTask(JobWorkerImpl worker, Runnable task) {
        return worker.findJobByTask(task);
    }

    public static ThreadPoolExecutor newExecutor(JobWorker.Type type) {
        return createExecutor(type);
    }

    public static ThreadPoolExecutor createExecutor(JobWorker.Type type) {
        switch (type) {
            // Example with 8 processors: 8 core threads run first, the next 50 tasks wait in the
            // queue, extra threads up to 32 start only when it is full, and anything beyond that
            // goes to the rejection handler.
            case Concurrent:
                //  N到4N，有界队列，队满时才扩到最大线程数，非核心线程空闲10s后被回收
                // SynchronousQueue没有容量，会直接拒绝，不能用
                return new ThreadPoolExecutor(
                        CPU_COUNT, MAX_POOL_SIZE, 10, TimeUnit.SECONDS
                        , new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY), CONCURRENT_FACTORY.reset());
            // Every submission that finds no idle thread starts a new one; idle threads end after
            // 60 seconds.
            case HighlyConcurrent:
                // 没有核心线程，无空闲线程时，直接加入
                return new ThreadPoolExecutor(
                        0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS
                        , new SynchronousQueue<Runnable>(), HIGHLY_CONCURRENT_FACTORY.reset());
            // The 10 second keep-alive has no effect here because the single thread is a core
            // thread and core timeout is not enabled.
            case Single:
                //  单线程，无界队列
                // LinkedBlockingQueue<Runnable>会无限制添加元素，不安全
                return new ThreadPoolExecutor(
                        1, 1, 10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), SINGLE_FACTORY.reset());
            case Scheduled:
                // Fixed at CPU_COUNT core threads with the executor's own unbounded delay queue.
                return new ScheduledThreadPoolExecutor(CPU_COUNT, SCHEDULED_FACTORY.reset());
            default:
        }
        // Any other type yields null.
        return null;
    }
}
