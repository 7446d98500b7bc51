/*
 * Joins strings through one StringBuilder chain: concat and appendToString append two values to
 * the given builder and return its whole text, while concatToBuilder returns a new builder for
 * further appending.
 */
package app.callbacks;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // The builder is changed in place, so any text it already held stays in front of the
        // result.
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder concatToBuilder(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String appendToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
