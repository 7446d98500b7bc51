package views;

import java.util.Arrays;
import java.util.List;

/** The attribute of a list of options that can be switched off as a whole. */
public class OptionsAttr extends ui.ViewNode {
    public boolean enabled;
    public List<String> options = List.of();

    public final void options(String... options) {
        this.options = Arrays.asList(options);
    }
}
