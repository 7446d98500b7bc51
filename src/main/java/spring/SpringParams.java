package spring;

/** A damped spring pulling towards finalPosition; initialized is cleared when its constants change. */
public final class SpringParams {
    public float dampingRatio = 0.5F;
    public float stiffness = 1500.0F;
    public float finalPosition;
    public boolean initialized;
}
