/*
 * Receives one string result; ImageResultTask delivers an image result to it this way.
 */
package app.bridge;

public interface StringCallback {
    void onResult(String result);
}
