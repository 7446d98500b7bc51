/*
 * Contract that checks whether it handles a source and decodes it into a sized resource under the
 * given options.
 */
package load;

import engine.DecodedResource;

import java.io.IOException;

public interface ResourceDecoder {
    DecodedResource decode(Object obj, int width, int height, DecodeOptions decodeOptions) throws IOException;

    boolean handles(Object obj, DecodeOptions decodeOptions) throws IOException;
}
