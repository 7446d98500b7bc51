/*
 * A rich text attribute that takes all of TextAttr's setters unchanged.
 */
package views;

public class RichTextAttr extends TextAttr {
}
