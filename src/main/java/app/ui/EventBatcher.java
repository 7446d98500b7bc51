package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Events gathered until a flush hands them, as one batch, to the main thread.
 */
public class EventBatcher {
    public boolean flushScheduled;
    public List pending = new ArrayList();
}
