/*
 * Sets an image's src prop, either straight from a URL or from an asset ImageUri resolved against
 * the page name.
 */
package views;

import pager.registry.PagerRegistry;

public class ImageAttr extends ui.ViewNode {
    public final void src(String url) {
        setProp(url, "src");
    }

    public final void src(ImageUri uri) {
        src(uri.url(PagerRegistry.pagerOf(this).pageName));
    }
}
