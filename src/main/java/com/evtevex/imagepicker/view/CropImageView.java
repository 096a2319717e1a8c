package com.evtevex.imagepicker.view;

/**
 * Crop settings of the image picker.
 */
public final class CropImageView {

    private CropImageView() {
    }

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }
}
