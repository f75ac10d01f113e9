// Stand-in for the youth Banner 1.x image loader (com.youth.banner.loader.ImageLoader), which no
// registry serves in that API. The app subclasses it to load each banner image into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
