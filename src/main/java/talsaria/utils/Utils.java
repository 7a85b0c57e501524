/*
 * Static helpers over one Random shared by all callers, plus a proportion formula.
 */
package talsaria.utils;

import java.util.Random;

public class Utils {

    static Random rand = new Random();

    /**
     * b * c / a: the side that keeps the proportion of a to c when a becomes b.
     */
    public static float proportionalF(float a, float b, float c) {
        return b * c / a;
    }

    /**
     * A random float between from and to.
     */
    public static float RandomFromToF(float from, float to) {
        return from + rand.nextFloat() * (to - from);
    }

    /**
     * A random int from from to to, both included.
     */
    public static int RandomFromTo(int from, int to) {
        // to - from + 1 must be positive, or nextInt throws IllegalArgumentException; (3, 5) gives
        // 3, 4 or 5.
        return from + rand.nextInt(to - from + 1);
    }

    public static boolean getRandomBoolean() {
        return rand.nextBoolean();
    }
}
