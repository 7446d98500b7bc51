/*
 * File decoder that also reports a priority for the given options.
 */
package load;

public interface PriorityDecoder extends FileDecoder {
    int getPriority(DecodeOptions decodeOptions);
}
