/*
 * A Choreographer frame callback drives a spring. start reads the property's current value and
 * posts the first frame. Each doFrame advances value and velocity by the time elapsed, writes the
 * value to the view and posts itself again until the spring is at rest. finish stops it and tells
 * the end listeners. value, velocity and lastFrameNanos carry state from one frame to the next.
 */
package spring;

import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

/**
 * Moves a view property to the spring's final position frame by frame, with the spring's damping
 * and stiffness, from the property's value and the given velocity; stops when both the distance
 * and the speed fall below what a minimum visible change makes visible.
 */
public final class SpringAnimator implements Choreographer.FrameCallback {
    public static final SpringProperty ALPHA = new SpringProperty(0) {
        @Override
        public float getValue(View view) {
            return view.getAlpha();
        }

        @Override
        public void setValue(View view, float value) {
            view.setAlpha(value);
        }
    };

    /** Told once when a spring stops, canceled or at rest. */
    public interface EndListener {
        void onAnimationEnd(SpringAnimator animator, boolean canceled, float value, float velocity);
    }

    public final View target;
    public final SpringProperty property;
    public final SpringParams spring = new SpringParams();
    /**
     * A raw list; finish casts each entry to EndListener.
     */
    public final ArrayList endListeners = new ArrayList();
    public float velocity;
    public float minVisibleChange = 1.0F;
    public boolean running;
    private float value;
    private long lastFrameNanos;

    public SpringAnimator(Object target, SpringProperty property, float finalPosition) {
        this.target = (View) target;
        this.property = property;
        spring.finalPosition = finalPosition;
    }

    public void start() {
        // A second start while running is ignored. velocity is not reset, so a velocity set before
        // start is the initial speed.
        if (running) {
            return;
        }
        running = true;
        spring.initialized = true;
        value = property.getValue(target);
        // Zero marks that no frame has run yet, which doFrame reads to pick a fixed first step.
        lastFrameNanos = 0L;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        // The first frame steps 0.016 s. Later gaps are capped at 0.1 s, so a 250 ms stall
        // advances only 0.1 s.
        float seconds = lastFrameNanos == 0L ? 0.016F : Math.min((frameTimeNanos - lastFrameNanos) / 1.0E9F, 0.1F);
        lastFrameNanos = frameTimeNanos;
        step(seconds);
        // With minVisibleChange 1 the spring rests when speed is below 62.5 and distance below
        // 0.75. It then snaps exactly to finalPosition and finishes uncanceled.
        if (Math.abs(velocity) < minVisibleChange * 62.5F && Math.abs(value - spring.finalPosition) < minVisibleChange * 0.75F) {
            value = spring.finalPosition;
            velocity = 0.0F;
            property.setValue(target, value);
            finish(false);
            return;
        }
        property.setValue(target, value);
        Choreographer.getInstance().postFrameCallback(this);
    }

    /** Advances the damped oscillator by the given seconds (the closed-form solution for its damping). */
    private void step(float seconds) {
        // With the default stiffness of 1500, omega is about 38.73. At dampingRatio 0.5 the
        // under-damped branch below runs, with a damped frequency of about 33.54.
        double omega = Math.sqrt(spring.stiffness);
        double zeta = spring.dampingRatio;
        double x = value - spring.finalPosition;
        double v = velocity;
        double t = seconds;
        double nextX;
        double nextV;
        // Over-damped case: two real decay rates, with a and b chosen so that position x and speed
        // v match at t = 0.
        if (zeta > 1.0) {
            double root = omega * Math.sqrt(zeta * zeta - 1.0);
            double gammaPlus = -zeta * omega + root;
            double gammaMinus = -zeta * omega - root;
            double a = x - (gammaMinus * x - v) / (gammaMinus - gammaPlus);
            double b = (gammaMinus * x - v) / (gammaMinus - gammaPlus);
            nextX = a * Math.exp(gammaMinus * t) + b * Math.exp(gammaPlus * t);
            nextV = a * gammaMinus * Math.exp(gammaMinus * t) + b * gammaPlus * Math.exp(gammaPlus * t);
        } else if (zeta == 1.0) {
            double a = x;
            double b = v + omega * x;
            nextX = (a + b * t) * Math.exp(-omega * t);
            nextV = (b - omega * (a + b * t)) * Math.exp(-omega * t);
        } else {
            // Under-damped case: oscillates at the damped frequency inside an exponential decay.
            double damped = omega * Math.sqrt(1.0 - zeta * zeta);
            double a = x;
            double b = (zeta * omega * x + v) / damped;
            double decay = Math.exp(-zeta * omega * t);
            nextX = decay * (a * Math.cos(damped * t) + b * Math.sin(damped * t));
            nextV = -zeta * omega * nextX + decay * damped * (-a * Math.sin(damped * t) + b * Math.cos(damped * t));
        }
        // The step works on the offset from finalPosition, and the offset is added back here.
        value = (float) (nextX + spring.finalPosition);
        velocity = (float) nextV;
    }

    public void finish(boolean canceled) {
        running = false;
        // Removes any frame already posted, so a canceled spring gets no further doFrame work.
        Choreographer.getInstance().removeFrameCallback(this);
        // Listeners are called over a copy, so one may remove itself from endListeners while being
        // told.
        for (Object listener : new ArrayList(endListeners)) {
            ((EndListener) listener).onAnimationEnd(this, canceled, value, velocity);
        }
    }
}
