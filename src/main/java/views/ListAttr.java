/*
 * A list attribute that adds nothing to the ContainerAttr layout setters.
 */
package views;

public class ListAttr extends ui.ContainerAttr {
}
