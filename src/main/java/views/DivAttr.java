/*
 * The attribute of a DivView, adding nothing to the ContainerAttr layout setters.
 */
package views;

public class DivAttr extends ui.ContainerAttr {
}
