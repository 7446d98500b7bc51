/*
 * Ties an image node to ImageAttr for its attributes, ImageEvents for its events, and the
 * KRImageView render view.
 */
package views;

/** An image. */
public class ImageView extends ui.RootNode {
    @Override
    public ui.ViewNode createNode() {
        return new ImageAttr();
    }

    @Override
    public events.Event createEvent() {
        return new ImageEvents();
    }

    @Override
    public String viewName() {
        return "KRImageView";
    }
}
