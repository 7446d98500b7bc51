/*
 * The actions cover reporting config success, loading emoji font metadata, advancing a rotating
 * drawable one frame, flushing batched events to the main thread, pruning registry entries whose
 * counts are spent, showing a toolbar overflow menu, running a pending task and starting a spring
 * animation. Each branch casts the target to its own type, so a target that doesn't match kind
 * fails with ClassCastException when run executes. Kinds above 7 all start the spring animation.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Trace;

import androidx.appcompat.widget.Toolbar;

import app.animation.AnimationSpec;
import app.emoji.EmojiMetadata;
import app.emoji.FontRequestLoader;
import app.emoji.MetadataLoaderCallback;
import app.fonts.FontFile;
import app.handlers.HandlerRunnable;
import app.render.RenderUtils;
import app.richtext.RotatingBitmapDrawable;
import app.task.MainThreads;
import app.tasks.PendingTask;
import app.typeface.TypefaceFactory;
import app.ui.EventBatcher;
import app.ui.RefCount;
import app.ui.RefCountRegistry;

import com.tencent.gaya.foundation.internal.ApolloManager;
import com.tencent.mapsdk.internal.qk;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import spring.SpringAnimator;

// Runs one of several actions, selected by kind, on the target.
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ApolloManager.notifyResult((ApolloManager.ResultCallback) this.target,
                        ApolloManager.ResultCallback.CODE_SUCCESS, null);
                return;
            case 1: {
                final FontRequestLoader loader = (FontRequestLoader) this.target;
                // Returns early when no callback is registered, so no font is fetched for a loader
                // without a listener.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontFile font = loader.fetchFont();
                    int result = font.resultCode;
                    // For result 2 the code only takes and drops the lock, then falls through to
                    // the check below, which throws just as it does for any other nonzero code.
                    if (result == 2) {
                        // Only acquires and releases the lock.
                        synchronized (loader.lock) {}
                    }
                    // A nonzero code becomes an exception, and the catch below reports it through
                    // onFailed.
                    if (result != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        Typeface typeface = TypefaceFactory.instance.create(context, new FontFile[]{font}, 0);
                        MappedByteBuffer buffer = RenderUtils.mapFontFile(loader.context, font.location);
                        // Both the typeface and the mapped file are needed to read the metadata;
                        // if either is missing, the load fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, EmojiMetadata.readMetadataList(buffer));
                        } finally {
                            // The nested Trace sections close in reverse order through finally,
                            // even when reading the metadata throws.
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        // The callback is read again under the lock rather than reused from the
                        // first check, so a callback cleared in the meantime is not called.
                        final MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // cleanup runs on both the success path and the failure path.
                    loader.cleanup();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        final MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanup();
                }
                return;
            }
            case 2:
                qk.c((qk) this.target);
                return;
            case 3: {
                final RotatingBitmapDrawable rotatingBitmapDrawable = (RotatingBitmapDrawable) this.target;
                if (rotatingBitmapDrawable.running) {
                    // Advances the angle by one step and wraps to 0 once it passes 360 minus the
                    // step. With a step of 30, 300 becomes 330, which is not above 330 and stays;
                    // the next step gives 360, which is above 330 and resets to 0.
                    rotatingBitmapDrawable.rotation += rotatingBitmapDrawable.rotationStep;
                    if (rotatingBitmapDrawable.rotation > 360.0f - rotatingBitmapDrawable.rotationStep) {
                        rotatingBitmapDrawable.rotation = 0.0f;
                    }
                    rotatingBitmapDrawable.invalidateSelf();
                    // Reschedules the animator after frameDelayMs, so frames continue until
                    // running is false.
                    rotatingBitmapDrawable.scheduleSelf(rotatingBitmapDrawable.rotationAnimator, SystemClock.uptimeMillis() + rotatingBitmapDrawable.frameDelayMs);
                }
                return;
            }
            case 4:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 5: {
                final EventBatcher batcher = (EventBatcher) this.target;
                // The flag is cleared first so a new event can schedule another flush. The pending
                // list is copied and then replaced, so events added later go into the new list and
                // are not part of this batch.
                batcher.flushScheduled = false;
                final List pending = CollectionsKt.toList(batcher.pending);
                batcher.pending = new ArrayList();
                // The copied batch is handed to the main thread as a kind 9 HandlerRunnable.
                MainThreads.post(new HandlerRunnable(9, pending));
                return;
            }
            case 6: {
                final RefCountRegistry registry = (RefCountRegistry) this.target;
                // Iterates over a snapshot map, so entries can be removed from registry.entries
                // inside the loop without disturbing the iterator.
                Iterator iterator = ((Map) MapsKt.toMap(registry.entries)).entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator.next();
                    final Object key = entry.getKey();
                    // Removes entries whose count is zero or below; entries with counts above zero
                    // stay.
                    if (((RefCount) entry.getValue()).count <= 0) {
                        registry.entries.remove(key);
                    }
                }
                // Reset after pruning so that another cleanup can be scheduled.
                registry.cleanupScheduled = false;
                return;
            }
            case 7:
                ((PendingTask) this.target).execute(false);
                return;
            default: {
                final AnimationSpec animationSpec = (AnimationSpec) this.target;
                final SpringAnimator animator = animationSpec.springAnimator;
                // If no spring animator is set, nothing happens.
                if (animator != null) {
                    animator.start();
                }
                return;
            }
        }
    }
}
