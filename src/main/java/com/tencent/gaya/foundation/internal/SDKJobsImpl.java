/*
 * Hands out job workers keyed by scene and type, and creates jobs bound to this component. Workers
 * are cached in `workers` under the same key objects that `sceneTypeKeys` tracks. obtainWorker
 * looks up the matching key and, if the key is missing or reports itself unavailable, drops it
 * with its worker and makes a fresh key. It then creates a JobWorkerImpl lazily on first use.
 * Every newJob overload builds a JobImpl that carries the debug flag read from the SDK options at
 * the time of the call.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.internal.JobWorkerImpl.JobWorkerKey;
import com.tencent.gaya.foundation.internal.JobWorkerImpl.UserUIKey;
import com.tencent.gaya.foundation.internal.JobWorkerImpl.WorkKey;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.Streams;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

@SDKCompRefer(interfaceCls = SDKJobs.class)
public class SDKJobsImpl extends StatelessComponent implements SDKJobs {

    /**
     * Used as a concurrent set of keys; every stored value is true and only the key set is read.
     */
    public final Map<JobWorkerKey, Boolean> sceneTypeKeys = new ConcurrentHashMap<>();
    /**
     * Keyed by the very key instances held in sceneTypeKeys, so removing a key from both maps
     * drops its worker too.
     */
    public final Map<JobWorkerKey, JobWorker> workers = new ConcurrentHashMap<>();

    /**
     * Work maps to WorkKey and UserUI maps to UserUIKey; any other scene gets no key.
     */
    public final JobWorkerKey createKey(final JobWorker.Scene scene, final JobWorker.Type type) {
        if (scene == JobWorker.Scene.Work) {
            return new WorkKey(type);
        } else
        if (scene == JobWorker.Scene.UserUI) {
            return new UserUIKey(type);
        } else {
            // obtainWorker passes this result to ConcurrentHashMap.put, which throws
            // NullPointerException for a null key.
            return null;
        }
    }

    @Override
    public JobWorker get(final  JobWorker.Scene scene) {
        // Scene requests always use the Single type; for example, get(UserUI) resolves the worker
        // for (UserUI, Single).
        return obtainWorker(scene, JobWorker.Type.Single);
    }

    @Override
    public JobWorker get(JobWorker.Type type) {
        // Type requests always use the Work scene.
        return obtainWorker(JobWorker.Scene.Work, type);
    }

    @Override
    public Job<?> newJob(Runnable runnable) {
        return new JobImpl(this, runnable, mSDKContext.getOptions().isDebug());
    }

    @Override
    public Job<?> newJob(Runnable runnable, Job.Listener listener) {
        return new JobImpl(this, runnable, listener, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> callable) {
        // No default value is given, so JobImpl receives null for it.
        return new JobImpl<>(this, callable, null, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> callable, Job.Listener listener) {
        return new JobImpl<>(this, callable, null, listener, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> callable, V defaultValue) {
        return new JobImpl<>(this, callable, defaultValue, null, mSDKContext.getOptions().isDebug());
    }

    @Override
    public <V> Job<V> newJob(Callable<V> callable, V defaultValue, Job.Listener listener) {
        return new JobImpl<>(this, callable, defaultValue, listener, mSDKContext.getOptions().isDebug());
    }

    /**
     * A missing key is handled the same as an expired one, so both paths lead to creating a new
     * key.
     */
    public final boolean isUnavailable(JobWorkerKey key) {
        return key == null || !key.available();
    }

    /**
     * Synchronized so the find, replace and create steps run as one unit; two threads asking for
     * the same scene and type get the same worker.
     */
    public final synchronized JobWorker obtainWorker(final JobWorker.Scene scene, final JobWorker.Type type) {
        // Looks for the cached key whose scene and type both match; the result may be null when
        // none is cached yet.
        JobWorkerKey key = Streams.singleWhere(sceneTypeKeys.keySet(), new Streams.FindFilter<JobWorkerKey>() {
            @Override
            public boolean find(JobWorkerKey jobWorkerKey) {
                return jobWorkerKey.getScene() == scene && jobWorkerKey.getType() == type;
            }
        });
        if (isUnavailable(key)) {
            // A stale key is removed from both maps, so the worker cached under it is discarded
            // rather than reused.
            if (key != null) {
                sceneTypeKeys.remove(key);
                workers.remove(key);
            }
            key = createKey(scene, type);
            sceneTypeKeys.put(key, true);
        }
        // Right after a key is replaced this lookup finds nothing, which forces a new worker
        // below.
        JobWorker worker = workers.get(key);
        if (worker == null) {
            final JobWorkerImpl workerImpl = new JobWorkerImpl(key);
            worker = workerImpl;
            // The worker's rejection callback, when it has one, is stored on its key before the
            // worker is published in the map.
            JobWorkerImpl.WorkerListener listener = workerImpl.getRejectionCallback();
            if (listener != null) {
                key.setRejectionCallback(listener);
            }
            workers.put(key, worker);
        }
        return worker;
    }
}
