/*
 * Checks that ThreadLocalRandomSource hands out the calling thread's own ThreadLocalRandom, by
 * identity, and that nextInt(10) stays within 0 to 9.
 */
package app.random;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

public class ThreadLocalRandomSourceTest {
    @Test
    public void drawsFromTheCallingThreadsGenerator() {
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        assertSame(ThreadLocalRandom.current(), random.getImpl());
        int value = random.nextInt(10);
        assertTrue(value >= 0 && value < 10);
    }
}
