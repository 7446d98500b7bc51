/*
 * The node that MapView.createNode returns; it adds nothing to ViewNode.
 */
package app.map;

public class MapAttr extends ui.ViewNode {
}
