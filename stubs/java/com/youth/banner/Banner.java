// Stand-in for the youth Banner 1.x library view (com.youth.banner.Banner), which no registry serves in
// that API. It makes one ImageView per image, fills each through the ImageLoader and shows the first.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {
    private List<?> mImages;
    private ImageLoader mImageLoader;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner start() {
        removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the first shows; no auto-play or swiping, unlike the library.
            imageView.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mImageLoader.displayImage(getContext(), mImages.get(i), imageView);
        }
        return this;
    }
}
