package com.evtevex.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads image files into the picker's views (e.g. with Glide).
 */
public interface ImageLoader {

    /** A thumbnail of the grid. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** A large preview. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
