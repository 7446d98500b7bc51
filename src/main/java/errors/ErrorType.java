package errors;

/**
 * What failed, as told to the render ExceptionHandler.
 */
public enum ErrorType {
    UPDATE_VIEW_TREE
}
