package com.telnovan.carrier.utils;

import android.content.Context;

public class PixelConverter {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds the result. At density 1.5, 10dp gives 15 and 3dp
        // gives 5 (4.5 + 0.5).
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
