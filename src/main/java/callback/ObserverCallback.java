package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import pager.registry.PagerRegistry;
import reactive.ReactiveObserver;

/** A block bound to the reactive values it reads; invoking it runs the block again under tracking (given TRUE on its first run). */
public final class ObserverCallback implements Function0<Unit> {
    public final int kind;
    public final Object block;
    public final Object owner;
    private boolean ran;

    public ObserverCallback(int kind, Object block, Object owner) {
        this.kind = kind;
        this.block = block;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        ReactiveObserver observer = PagerRegistry.getReactiveObserver();
        Object[] outer = observer.begin();
        try {
            ((Function1) block).invoke(!ran);
            ran = true;
            observer.register(owner, this);
        } finally {
            observer.end(outer);
        }
        return Unit.INSTANCE;
    }
}
