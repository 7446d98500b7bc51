package engine;

/** Hears of a load job or of its resource. */
public interface EngineListener {
}
