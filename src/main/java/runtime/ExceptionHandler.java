package runtime;

import errors.ErrorType;

/**
 * Receives the exceptions that a UI task queue flush catches.
 */
public interface ExceptionHandler {
    void handle(Exception exception, ErrorType type);
}
