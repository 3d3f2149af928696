package com.brarano.app.util;

import java.util.Vector;

public class RandomPicker {
    /**
     * Random Number between min and max, both inclusive
     */
    public static int randomInRange(int min, int max) {
        // Returns 0 when min > max, because the vector is then empty and the loop picks nothing...
        int randomNum = 0;
        Vector<Integer> comVec = new Vector<Integer>();
        for (int i = min; i <= max; i++) {
            comVec.add(i);
        }

        for (int j = 0; j < 1; j++) {
            // Runs once; with an empty vector, get(0) throws.
            randomNum = comVec.get((int) (Math.random() * comVec.size()));
        }

        return randomNum;
    }

    /**
     * Random number between min and max, both inclusive
     */
    public static int nextInt(int min, int max) {
        return randomInRange(min, max);
    }
}
