package app.callbacks;

import com.tencent.gaya.foundation.internal.w0_2;

import java.io.File;
import java.io.FileFilter;

/**
 * Lambda: file -> w0_2.a(file)
 */
public final class ExistingFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return w0_2.a(file);
    }
}
