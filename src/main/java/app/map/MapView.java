package app.map;

/** The map node; its render view is a JalderelMapView, which takes the "markers" and "center" props. */
public class MapView extends ui.RootNode {
    @Override
    public ui.ViewNode createNode() {
        return new MapAttr();
    }

    @Override
    public String viewName() {
        return "KRMapView";
    }
}
