package com.tencent.gaya.foundation.internal;

import java.util.Map;

/**
 * Orders of request parameters.
 */
public final class ParamOrder {

    public static final class ByKey {
        /**
         * Orders two parameter entries by the text of their keys, as signing lists them.
         */
        public static int compare(Map.Entry first, Map.Entry second) {
            return String.valueOf(first.getKey()).compareTo(String.valueOf(second.getKey()));
        }
    }
}
