/*
 * Sends each value from a Streams callback to one of two static handlers, chosen by the kind fixed
 * at construction. The three stored objects are passed along with the value and cast to whatever
 * that handler expects.
 */
package app.callbacks;

import com.tencent.gaya.foundation.internal.DuidFetcher;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.mapsdk.internal.qf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Streams callback whose "kind" field selects which call the received value is forwarded to.
 */
public final class ForwardingCallback implements Streams.Callback{

    public final int kind;
    public final Object target;
    /**
     * When kind is non-zero, this field holds a List and not a latch.
     */
    public final Object latch;
    public final Object extra;

    public ForwardingCallback(Object target, Object latch, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.latch = latch;
        this.extra = extra;
    }

    @Override
    public void callback(Object value) {
        // Kind 0 casts the value to String and hands it to DuidFetcher.onSyncResult. Any other
        // kind, negative ones included, goes to qf.b with the value uncast. A stored object of the
        // wrong type for the chosen kind fails with a ClassCastException at its cast.
        switch (kind) {
            case 0:
                DuidFetcher.onSyncResult(
                        (AtomicReference) target,
                        (CountDownLatch) latch,
                        (Streams.Callback) extra,
                        (String) value

                );
                break;
            default:
                qf.b(
                        (qf) target,
                        (List) latch,
                        (ArrayList) extra,
                        value

                );
                break;
        }
    }
}
