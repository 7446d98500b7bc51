/*
 * Concrete ViewNode that adds no members of its own.
 */
package ui;

public class ShadowNode extends ViewNode {
}
