package com.dormetia.xiaojingling.newsi.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the camera screens save the photo they take.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
