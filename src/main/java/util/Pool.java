/*
 * Contract for an object pool: release hands an object back, acquire takes one out.
 */
package util;

public interface Pool {
    boolean release(Object obj);

    Object acquire();
}
