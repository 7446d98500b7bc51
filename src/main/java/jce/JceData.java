package jce;

/**
 * A record of tagged fields: it writes itself to a JceOutputStream, reads itself back from a
 * JceInputStream and prints itself through a display.JceDisplayer.
 */
public abstract class JceData {

    public abstract String className();

    public abstract void display(StringBuilder sb, int level);

    public abstract void displaySimple(StringBuilder sb, int level);

    public abstract void readFrom(JceInputStream input);

    public abstract void writeTo(JceOutputStream output);
}
