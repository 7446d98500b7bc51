package executor;

import java.util.concurrent.Executor;

/** Runs the steps of load jobs. */
public interface TaskExecutor extends Executor {
}
