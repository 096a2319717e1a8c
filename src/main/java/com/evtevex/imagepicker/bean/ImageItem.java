package com.evtevex.imagepicker.bean;

import java.io.Serializable;

/**
 * A picked image.
 */
public class ImageItem implements Serializable {

    /** Absolute file path of the image. */
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
