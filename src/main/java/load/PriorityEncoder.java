/*
 * Encoder that also reports a priority for the given options.
 */
package load;

public interface PriorityEncoder extends Encoder {
    int getPriority(DecodeOptions decodeOptions);
}
