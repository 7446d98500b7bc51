package app.richtext;

public final class ValueFunction implements r4.SizeSupplier {
    public final int mode;
    public final InputView owner;

    public ValueFunction(InputView inputView, int mode) {
        this.mode = mode;
        this.owner = inputView;
    }

    @Override
    public final Object get() {
        float padding;
        switch (this.mode) {
            case 0:
                r4.Callback callback = this.owner.callback;
                if (callback != null) {
                    callback.call(null);
                }
                return k4.NoValue.INSTANCE;
            case 1:
                padding = this.owner.padding;
                break;
            case 2:
                padding = this.owner.padding;
                break;
            case 3:
                padding = this.owner.padding;
                break;
            default:
                padding = this.owner.padding;
                break;
        }
        return padding;
    }
}
