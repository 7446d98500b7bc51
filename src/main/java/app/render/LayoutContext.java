package app.render;

/**
 * The render context of one render view; the dp/px helpers in RenderUtils take it.
 */
public interface LayoutContext {
}
