/*
 * The typed display methods are thin entry points: the labelled ones go to field and the simple
 * ones to simple, so the formatting lives in those two methods plus text. Nested records recurse
 * through their own display or displaySimple at level plus one. Collections get a child displayer
 * at that level, which prints their items without names. Every displayer writes into the caller's
 * StringBuilder, so a whole record tree builds one shared string.
 */
package display;

import java.util.Collection;
import java.util.Iterator;

import jce.JceData;

/**
 * Prints record fields as text: labelled, one "name: value" line a field, indented by level tabs,
 * nested records in braces and lists in brackets; or simple, the bare values joined by '|'.
 * Booleans print as T or F, byte arrays as hex.
 */
public final class JceDisplayer {
    private final StringBuilder sb;
    /**
     * The number of tabs before each labelled line; each nesting level adds one.
     */
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    /**
     * Unlike the float, double, boolean and bytes variants, this and the long, string, list and
     * struct variants take the value before the name.
     */
    public void displayInt(int value, String name) {
        field(name, value);
    }

    public void displayLong(long value, String name) {
        field(name, value);
    }

    public void displayString(String value, String name) {
        field(name, value);
    }

    public void displayFloat(String name, float value) {
        field(name, value);
    }

    public void displayDouble(String name, double value) {
        field(name, value);
    }

    public void displayBoolean(String name, boolean value) {
        field(name, value);
    }

    public void displayBytes(String name, byte[] value) {
        field(name, value);
    }

    public void displayList(Collection<?> value, String name) {
        field(name, value);
    }

    public void displayStruct(JceData value, String name) {
        field(name, value);
    }

    public void displaySimpleInt(int value, boolean notLast) {
        simple(value, notLast);
    }

    public void displaySimpleLong(long value, boolean notLast) {
        simple(value, notLast);
    }

    public void displaySimpleString(String value, boolean notLast) {
        simple(value, notLast);
    }

    public void displaySimpleFloat(float value, boolean notLast) {
        simple(value, notLast);
    }

    public void displaySimpleDouble(double value, boolean notLast) {
        simple(value, notLast);
    }

    public void displaySimpleBoolean(boolean value, boolean notLast) {
        simple(value, notLast);
    }

    public void displaySimpleBytes(byte[] value, boolean notLast) {
        simple(value, notLast);
    }

    public void displaySimpleList(Collection<?> value, boolean notLast) {
        simple(value, notLast);
    }

    public void displaySimpleStruct(JceData value, boolean notLast) {
        simple(value, notLast);
    }

    private void field(String name, Object value) {
        indent(level);
        // A null name is used for collection items, which print indented with no label.
        if (name != null) {
            sb.append(name).append(": ");
        }
        if (value instanceof JceData) {
            // Example at level 1 with the name pos: a tab and "pos: {", then the record's own
            // lines at two tabs, then a tab and "}".
            sb.append("{\n");
            ((JceData) value).display(sb, level + 1);
            indent(level);
            sb.append("}\n");
        } else if (value instanceof Collection) {
            // The size comes first: a list of two ints named ids at level 0 gives "ids: 2, [",
            // then each item on its own line after one tab, then "]".
            sb.append(((Collection<?>) value).size()).append(", [\n");
            JceDisplayer items = new JceDisplayer(sb, level + 1);
            for (Object item : (Collection<?>) value) {
                // Items go back through field, so records and lists inside a list recurse the same
                // way.
                items.field(null, item);
            }
            indent(level);
            sb.append("]\n");
        } else {
            // A null value falls through to here and prints as null.
            sb.append(text(value)).append('\n');
        }
    }

    private void simple(Object value, boolean notLast) {
        if (value instanceof JceData) {
            sb.append('{');
            ((JceData) value).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            JceDisplayer items = new JceDisplayer(sb, level + 1);
            for (Iterator<?> it = ((Collection<?>) value).iterator(); it.hasNext(); ) {
                // Calling hasNext after next tells whether this item is the last, so separators
                // fall only between items: a list of 1 and 2 prints [1|2].
                items.simple(it.next(), it.hasNext());
            }
            sb.append(']');
        } else {
            sb.append(text(value));
        }
        // The separator comes after a nested value's closing brace or bracket, so fields and items
        // share the one '|' scheme.
        if (notLast) {
            sb.append('|');
        }
    }

    private void indent(int tabs) {
        for (int i = 0; i < tabs; i++) {
            sb.append('\t');
        }
    }

    private static String text(Object value) {
        if (value instanceof Boolean) {
            // Booleans arrive boxed from the boolean overloads, so this check sees them.
            return (Boolean) value ? "T" : "F";
        } else if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) value) {
                // For a byte, the x conversion turns a negative value into its unsigned form, so
                // -1 prints as ff and every byte gives exactly two digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
        // Numbers use Java's default string forms, so a double 1 prints as 1.0 and a float 0.1f as
        // 0.1.
        return String.valueOf(value);
    }
}
