/*
 * The attribute of a refresh header, adding nothing to the ContainerAttr setters.
 */
package views;

public class PanelAttr extends ui.ContainerAttr {
}
