/*
 * Checks the job component that the SDK hands out for business id 0. For every worker type it runs
 * a callable and a runnable, records the states the job listener reports, and reads subscriber
 * results only after the main looper has been idled. A job posted to the UserUI scene is shown to
 * run on the main looper itself. Flooding the concurrent worker past its pool size plus queue
 * capacity must report at least one job as Cancel. start() runs before each test, so OpenSDK is
 * initialised before jobs is looked up.
 */
package com.tencent.gaya.foundation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.OpenSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SDKJobsTest {

    SDKJobs jobs;
    Looper main = Looper.getMainLooper();

    @Before
    public void start() {
        // Null options are passed on purpose, and the global init must come before withBiz(0) can
        // hand out the component.
        OpenSDK.init(RuntimeEnvironment.getApplication(), null);
        jobs = OpenSDK.withBiz(0).component(SDKJobs.class);
    }

    @Test
    public void runsJobsOnEachPoolWithResultsOnTheLooper() throws Exception {
        for (final JobWorker.Type type : JobWorker.Type.values()) {
            // The listener may fire on worker threads while the test thread reads the list, so a
            // copy-on-write list is used.
            final List<Job.State> states = new CopyOnWriteArrayList<>();
            // A plain list is enough here because the subscriber is delivered through the main
            // looper, which this thread drives.
            List<String> results = new ArrayList<>();
            Callable<String> task = () -> "r-" + type;
            Future<String> future = jobs.newJob(task, new Job.Listener() {
                @Override
                public <V> void onState(Job<V> job, Job.State state) {
                    states.add(state);
                }
            }).subscribe(results::add, main).postTo(type);
            // The future blocks for at most 5 seconds, so a type whose pool never runs the job
            // fails the test instead of hanging it.
            assertEquals("r-" + type, future.get(5, TimeUnit.SECONDS));

            AtomicInteger runs = new AtomicInteger();
            jobs.newJob((Runnable) runs::incrementAndGet).postTo(type).get(5, TimeUnit.SECONDS);
            assertEquals(1, runs.get());

            // Subscriber callbacks are posted to main, so the looper must be idled before the
            // results are read.
            shadowOf(main).idle();
            assertEquals(Collections.singletonList("r-" + type), results);
            // Each job must report exactly Running and then Completed, with no extra or repeated
            // state.
            assertEquals(Arrays.asList(Job.State.Running, Job.State.Completed), states);
        }

        List<String> results = new ArrayList<>();
        // The callable reports which looper it ran on, which shows where the UserUI scene
        // executes.
        Future<String> ui = jobs.newJob(() -> Looper.myLooper() == main ? "main" : "other")
                .subscribe(results::add, main).postTo(JobWorker.Scene.UserUI);
        shadowOf(main).idle();
        // A zero timeout is enough only because idling main has already run the UserUI job.
        assertEquals("main", ui.get(0, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("main"), results);
    }

    @Test
    public void aFullPoolCancelsTheRejectedJob() {
        JobWorker worker = jobs.get(JobWorker.Type.Concurrent);
        final List<Job<?>> cancelled = new CopyOnWriteArrayList<>();
        JobWorker.Listener listener = (w, job, state) -> {
            if (state == Job.State.Cancel) {
                cancelled.add(job);
            }
        };
        worker.addJobListener(listener);
        CountDownLatch gate = new CountDownLatch(1);
        try {
            // The loop condition uses <=, so MAX_POOL_SIZE + QUEUE_CAPACITY + 1 jobs are posted.
            // Every job blocks on gate, so the last one finds no free thread or queue slot.
            for (int i = 0; i <= JobWorkerImpl.MAX_POOL_SIZE + JobWorkerImpl.QUEUE_CAPACITY; i++) {
                jobs.newJob(() -> gate.await(5, TimeUnit.SECONDS)).postTo(JobWorker.Type.Concurrent);
            }
            // The check is at least one rather than exactly one, because the count depends on how
            // the worker rejects jobs.
            assertTrue(cancelled.size() >= 1);
        } finally {
            // Opening the gate in finally frees the blocked worker threads for later tests.
            // Removing the listener keeps it off the shared worker.
            gate.countDown();
            worker.removeJobListener(listener);
        }
    }
}
