/*
 * Saves the image an ImageView shows into the system gallery through MediaStore, turning any
 * drawable into a bitmap first and reporting the outcome by toast.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Saves what an ImageView shows to the device's gallery.
 */
public class ImageUtil {

    public static void saveBitmap(Context context, ImageView imageView) {
        Bitmap bitmap = toBitmap(imageView.getDrawable());
        if (bitmap == null) {
            ToastUtil.showToast(context, "图片未加载，无法保存");
            return;
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "xjl_" + System.currentTimeMillis(), null);
        // insertImage returns the new entry's Uri, or null on failure, and that picks the toast.
        ToastUtil.showToast(context, uri != null ? "图片已保存到相册" : "图片保存失败");
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is kept at 1 pixel or more
        // for createBitmap to accept.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
