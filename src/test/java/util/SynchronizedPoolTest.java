/*
 * Unit tests for a pool that keeps released objects up to its size and hands them back last in,
 * first out, and for the error message of the radix range check.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SynchronizedPoolTest {
    @Test
    public void poolHandsBackReleasedObjectsUpToItsSize() {
        SynchronizedPool pool = new SynchronizedPool(2);
        Object first = new Object();
        Object second = new Object();
        assertTrue(pool.release(first));
        assertTrue(pool.release(second));
        // The pool of size 2 is already full, so this third release is refused.
        assertFalse(pool.release(new Object()));
        // The object released last comes out first.
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        // An empty pool gives null instead of throwing.
        assertNull(pool.acquire());
    }

    @Test
    public void checkRadixNamesTheValidRange() {
        Preconditions.checkRadix(36);
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> Preconditions.checkRadix(37));
        assertEquals("radix 37 was not in valid range 2..36", error.getMessage());
    }
}
