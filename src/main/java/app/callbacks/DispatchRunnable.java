/*
 * Packs a deferred action and its two operands into one Runnable, so it can be posted to an
 * executor or handler and run later. run picks the action by kind and casts first and second to
 * the types that action needs; a mismatch shows up as ClassCastException only when run executes.
 * The actions include delivering config and stream results, applying a storage overflow policy,
 * releasing a resource along with its executor, dispatching list events, registering layout
 * listeners, handling intents, showing a popup, fanning one string result out to waiting
 * callbacks, and turning a bitmap into a PNG data URI returned on the main thread.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.activity.ActivityHost;
import app.bridge.Releasable;
import app.bridge.StringCallback;
import app.images.ImageResultTask;
import app.intents.IntentHandler;
import app.list.ListEvent;
import app.list.ListListener;
import app.pending.PendingRequests;
import app.ui.LayoutListener;
import app.ui.OverlayPopup;

import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.internal.ApolloManager;
import com.tencent.gaya.foundation.internal.ConfigModels;
import com.tencent.gaya.foundation.internal.JobWorkerImpl;
import com.tencent.gaya.foundation.internal.StorageManager;
import com.tencent.gaya.foundation.internal.ResultDelivery;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView;
import com.tencent.mapsdk.internal.oq;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 11 pick a named branch; any other value runs the bitmap-encoding default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ApolloManager.notifyError((ApolloManager.ResultCallback) this.first, (ConfigModels) this.second);
                return;
            case 1:
                ((ApolloManager) this.second).loadCachedConfig((ApolloManager.ResultCallback) this.first);
                return;
            case 2:
                JobWorkerImpl.UserUIKey.runTask((JobWorkerImpl.UserUIKey) this.first, (Runnable) this.second);
                return;
            case 3:
                ResultDelivery.deliver((Streams.Callback) this.first, (ResultDelivery.Result) this.second);
                return;
            case 4:
                ((StorageManager) this.first).applyOverflow((FileFinder.FileDescOverflowPolicy) this.second);
                return;
            case 5:
                oq.b((String) this.first, (byte[]) this.second);
                return;
            case 6: {
                Releasable releasable = (Releasable) this.first;
                ExecutorService executorService = (ExecutorService) this.second;
                // The resource is released first. shutdown then stops new submissions but lets
                // queued tasks finish, and does not wait for them.
                releasable.release();
                executorService.shutdown();
                return;
            }
            case 7: {
                KRRecyclerView recyclerView = (KRRecyclerView) this.first;
                ListEvent event = (ListEvent) this.second;
                // If no list listener is set, the event is dropped.
                ListListener listener = recyclerView.listListener;
                if (listener != null)
                    listener.dispatch(event);
                return;
            }
            case 8: {
                View view = (View) this.first;
                LayoutListener layoutListener = (LayoutListener) this.second;
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
                return;
            }
            case 9:
                ((IntentHandler) ((ActivityHost) this.first).handler).handle((Intent) this.second);
                return;
            case 10: {
                OverlayPopup popup = (OverlayPopup) this.first;
                View view = (View) this.second;
                ((FrameLayout) popup.container.getValue()).getViewTreeObserver().addOnGlobalLayoutListener(popup);
                // Shows at offset 0,0 with gravity 0 only when the popup is not already showing
                // and the anchor view has a window token, meaning it is attached to a window.
                if (!popup.isShowing() && view.getWindowToken() != null) {
                    popup.showAtLocation(view, 0, 0, 0);
                    return;
                }
                return;
            }
            case 11: {
                String key = (String) this.first;
                String value = (String) this.second;
                // remove both fetches and clears the callbacks waiting on this key. A later run
                // for the same key therefore finds no list and does nothing.
                List<StringCallback> list = (List<StringCallback>) PendingRequests.callbacks.remove(key);
                if (list != null) {
                    Iterator<StringCallback> iterator = list.iterator();
                    while (iterator.hasNext())
                        iterator.next().onResult(value);
                }
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) this.first;
                StringCallback callback = (StringCallback) this.second;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect. The bytes are
                // Base64-encoded with NO_WRAP, and the bitmap is then recycled and must not be
                // used after this runs.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
                bitmap.recycle();
                // Posting to the main looper makes the callback run on the main thread even when
                // this branch ran on a worker. The string it receives is a complete data URI.
                new Handler(Looper.getMainLooper()).post(new ImageResultTask(callback, "data:image/png;base64,".concat(encoded)));
                return;
            }
        }
    }

    /**
     * Builds a kind 1 action: run then asks the owner to load its cached config and report to the
     * callback.
     */
    public DispatchRunnable(ApolloManager owner, ApolloManager.ResultCallback callback) {
        this.kind = 1;
        this.second = owner;
        this.first = callback;
    }
}
