package headers;

import java.io.IOException;

/** The data ended before the header did. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("the data ended inside the header");
    }
}
