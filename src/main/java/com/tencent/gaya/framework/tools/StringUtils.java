package com.tencent.gaya.framework.tools;

import app.callbacks.StringConcat;
import com.tencent.gaya.foundation.internal.MessageBuilder;

import java.util.List;

public class StringUtils {

    public static String diff(String a, String b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        int diffIndex = indexOfDiff(a, b);
        return diffIndex == -1 ? "" : b.substring(diffIndex);
    }

    public static String flatToString(List<String> args) {
        return flatToString(args, ",");
    }

    public static String getSamePrefix(String a, String b) {
        String[] strs = new String[2];
        strs[0] = a;
        strs[1] = b;
        return getSamePrefix(strs);
    }

    public static int indexOfDiff(String a, String b) {
        if (a == null || b == null) {
            return 0;
        }
        if (a.equals(b)) {
            return -1;
        }
        int end = 0;
        while (end < a.length() && end < b.length()) {
            if (a.charAt(end) != b.charAt(end)) {
                return end;
            }
            end++;
        }
        if (end < b.length() || end < a.length()) {
            return end;
        }
        return -1;
    }

    public static String flatToString(List<String> args, String split) {
        return Streams.reduce(args, new Streams.FuncFilter<String, String>() {

            @Override
            public String exec(String initial, String src) {
                return TextUtils.isEmpty(initial) ? src : StringConcat.concat(MessageBuilder.newBuilder(initial), split, src);
            }
        });
    }

    public static String getSamePrefix(String[] strs) {
        if (strs == null || strs.length == 0) {
            return "";
        }
        int index = indexOfDiff(strs);
        if (index == -1) {
            return strs[0] == null ? "" : strs[0];
        } else if (index == 0) {
            return "";
        }
        return strs[0].substring(0, index);
    }

    public static int indexOfDiff(String[] strs) {
        if (strs == null || strs.length <= 1) {
            return -1;
        }
        boolean allNull = true;
        boolean ha = false;
        int min = Integer.MAX_VALUE;
        int max = 0;
        int size = strs.length;
        for (String str : strs) {
            if (str == null) {
                ha = true;
                min = 0;
            } else {
                min = Math.min(str.length(), min);
                max = Math.max(str.length(), max);
                allNull = false;
            }
        }
        if (allNull || (max == 0 && !ha)) {
            return -1;
        }
        if (min == 0) {
            return 0;
        }
        int diffIndex = -1;
        for (int i = 0; i < min; i++) {
            char c = strs[0].charAt(i);
            for (int j = 1; j < size; j++) {
                if (strs[j].charAt(i) != c) {
                    diffIndex = i;
                    break;
                }
            }
            if (diffIndex != -1) {
                break;
            }
        }
        if (diffIndex == -1 && min != max) {
            diffIndex = min;
        }
        return diffIndex;
    }
}
