package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Trace;

import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.s_2;

import app.animation.AnimationSpec;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.emoji.EmojiMetadata;
import app.fonts.FontFile;
import app.handlers.HandlerRunnable;
import app.motion.MotionController;
import app.richtext.RotatingBitmapDrawable;
import app.tasks.MainThread;
import app.tasks.PendingTask;
import app.typeface.TypefaceFactory;
import app.ui.EventBatcher;
import app.ui.RefCount;
import app.ui.RefCountRegistry;

import com.tencent.mapsdk.internal.qk;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Runs one of several actions, selected by kind, on the target.
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.tencent.gaya.foundation.internal.c_2.a(
                        (com.tencent.gaya.foundation.internal.c_2.a_2) this.target);
                return;
            case 1: {
                final s_2 loader = (s_2) this.target;
                synchronized (loader.g) {
                    if (loader.n == null) {
                        return;
                    }
                }
                try {
                    FontFile font = loader.d();
                    int result = font.resultCode;
                    if (result == 2) {
                        // Only acquires and releases the lock.
                        synchronized (loader.g) {}
                    }
                    if (result != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.d;
                        Typeface typeface = TypefaceFactory.instance.create(context, new FontFile[]{font}, 0);
                        MappedByteBuffer buffer = com.bumptech.glide.d_2.E(loader.d, font.location);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, com.bumptech.glide.c_2.M(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.g) {
                        final com.bumptech.glide.e_2 callback = loader.n;
                        if (callback != null) {
                            callback.x(metadata);
                        }
                    }
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.g) {
                        final com.bumptech.glide.e_2 callback = loader.n;
                        if (callback != null) {
                            callback.w(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 2:
                qk.c((qk) this.target);
                return;
            case 3: {
                final RotatingBitmapDrawable rotatingBitmapDrawable = (RotatingBitmapDrawable) this.target;
                if (rotatingBitmapDrawable.running) {
                    rotatingBitmapDrawable.rotation += rotatingBitmapDrawable.pivotInset;
                    if (rotatingBitmapDrawable.rotation > 360.0f - rotatingBitmapDrawable.pivotInset) {
                        rotatingBitmapDrawable.rotation = 0.0f;
                    }
                    rotatingBitmapDrawable.invalidateSelf();
                    rotatingBitmapDrawable.scheduleSelf(rotatingBitmapDrawable.rotationAnimator, SystemClock.uptimeMillis() + rotatingBitmapDrawable.frameDelayMs);
                }
                return;
            }
            case 4:
                ((Toolbar) this.target).m();
                return;
            case 5: {
                final EventBatcher batcher = (EventBatcher) this.target;
                batcher.flushScheduled = false;
                final List pending = ListUtils.toList(batcher.pending);
                batcher.pending = new ArrayList();
                MainThread.post(new HandlerRunnable(9, pending));
                return;
            }
            case 6: {
                final RefCountRegistry registry = (RefCountRegistry) this.target;
                Iterator iterator = ((Map) MapUtils.toMap(registry.entries)).entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator.next();
                    final Object key = entry.getKey();
                    if (((RefCount) entry.getValue()).count <= 0) {
                        registry.entries.remove(key);
                    }
                }
                registry.cleanupScheduled = false;
                return;
            }
            case 7:
                ((PendingTask) this.target).execute(false);
                return;
            default: {
                final AnimationSpec animationSpec = (AnimationSpec) this.target;
                final MotionController controller = animationSpec.controller;
                if (controller != null) {
                    controller.stop();
                }
                return;
            }
        }
    }
}
