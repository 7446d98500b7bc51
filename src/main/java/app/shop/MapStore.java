package app.shop;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public final class MapStore {

    public final LinkedHashMap entries = new LinkedHashMap();

    static {
        // compiled at class load; the result is not kept
        Pattern.compile("^\\[.*\\]$");
    }

    public MapStore(final Application application) {
    }

}
