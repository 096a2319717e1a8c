/*
 * Supplies the image picker with a loader that draws local image files into an ImageView through
 * Glide, turning each path into a file Uri. Both display methods load in the same way and ignore
 * width and height. clearMemoryCache does nothing.
 */
package com.dormetia.xiaojingling.newsi.view.image;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtevex.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
