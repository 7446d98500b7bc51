package views;

/** An image in the app assets: prefix "assets://common/" or "assets://#pageName#/" (the page's own folder). */
public final class ImageUri {
    public final String prefix;
    public final String fileName;

    public ImageUri(String prefix, String fileName) {
        this.prefix = prefix;
        this.fileName = fileName;
    }

    public String url(String pageName) {
        return prefix.replace("#pageName#", pageName) + fileName;
    }
}
