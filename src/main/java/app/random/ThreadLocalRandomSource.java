/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread draws from its own generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import randomness.RandomSource;

public final class ThreadLocalRandomSource extends RandomSource {

   @Override
   public Random getRandom() {
      Random random = ThreadLocalRandom.current();
      return random;
   }
}
