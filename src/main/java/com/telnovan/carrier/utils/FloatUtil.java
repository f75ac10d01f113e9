package com.telnovan.carrier.utils;

public class FloatUtil {

    /**
     * Cuts value to the given number of decimal places without rounding, e.g. (0.5678f, 2) gives
     * 0.56. NaN gives 0.
     */
    public static float TruncateDecimalPoints(float value, int points) {
        double scale = Math.pow(10, points);
        // The cast to long truncates toward zero, so (-0.5678f, 2) gives -0.56.
        return (float) ((long) (value * scale) / scale);
    }
}
