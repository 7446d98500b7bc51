/*
 * Runnable posted to an InputView: mode 0 runs InputView.runUpdate, and any other mode runs
 * InputView.afterBlur. ImeActionListener posts mode 1 after clearing focus.
 */
package app.richtext;

public final class ViewPostTask implements Runnable {
    public final int mode;
    public final InputView owner;

    public ViewPostTask(InputView inputView, int mode) {
        this.mode = mode;
        this.owner = inputView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                InputView.runUpdate(this.owner);
                return;
            default:
                InputView.afterBlur(this.owner);
                return;
        }
    }
}
