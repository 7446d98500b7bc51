/*
 * A container attribute that adds nothing to the ContainerAttr layout setters.
 */
package views;

public class BarAttr extends ui.ContainerAttr {
}
