package app.render;

public interface LayoutContext {
}
