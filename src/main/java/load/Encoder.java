/*
 * Contract that takes an object, a file and options and returns a success flag.
 */
package load;

import java.io.File;

public interface Encoder {
    boolean encode(Object obj, File file, DecodeOptions decodeOptions);
}
