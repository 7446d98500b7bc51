/*
 * The attribute of a BlurView, adding nothing to ViewNode.
 */
package views;

public class BlurAttr extends ui.ViewNode {
}
