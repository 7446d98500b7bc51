/*
 * Checks CancelHelper's listener rules. While inactive, a new listener is not called. Once active,
 * each change of listener calls the new one at once, but setting the same listener again, or null,
 * calls nothing.
 */
package app.cancel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CancelHelperTest {
    private int cancels;

    @Test
    public void aNewListenerHearsOfAnEarlierCancel() {
        CancelHelper helper = new CancelHelper();
        CancelListener listener = () -> cancels++;
        helper.setCancelListener(listener);
        assertEquals(0, cancels);
        helper.active = true;
        // Once active: +10 from this listener, +1 when the first listener returns, and nothing on
        // its repeat, giving 11.
        helper.setCancelListener(() -> cancels += 10);
        helper.setCancelListener(listener);
        helper.setCancelListener(listener);
        assertEquals(11, cancels);
    }

    @Test
    public void clearingTheListenerWhileActiveCallsNothing() {
        CancelHelper helper = new CancelHelper();
        helper.setCancelListener(() -> cancels++);
        helper.active = true;
        helper.setCancelListener(null);
        assertEquals(null, helper.listener);
        assertEquals(0, cancels);
    }
}
