/*
 * Adapts FileChecks.exists to the FileFilter interface, so a file is accepted only when that check
 * returns true.
 */
package app.callbacks;

import com.tencent.gaya.foundation.internal.FileChecks;

import java.io.File;
import java.io.FileFilter;

/**
 * Lambda: file -> FileChecks.exists(file)
 */
public final class ExistingFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return FileChecks.exists(file);
    }
}
