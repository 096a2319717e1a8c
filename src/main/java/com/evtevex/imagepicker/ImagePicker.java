/*
 * Holds one eagerly created instance of picker settings that ImageGridActivity reads when it
 * builds its screen and on each tap: camera cell, single or multi pick, select limit, crop on or
 * off, focus size and output size. It also records the files the picker creates so that clear()
 * can delete them and empty the loader's memory cache. Setters only store values and validate
 * nothing, so a change takes effect at the next read.
 */
package com.evtevex.imagepicker;

import com.evtevex.imagepicker.loader.ImageLoader;
import com.evtevex.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the image picker (ImageGridActivity), shared by the whole app.
 */
public final class ImagePicker {

    /**
     * Created when the class loads; the constructor is private, so this is the only instance.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();

    /**
     * May stay null, in which case the grid decodes its own thumbnails.
     */
    private ImageLoader mImageLoader;
    private boolean mShowCamera = true;
    private boolean mCrop = true;
    private boolean mSaveRectangle;
    private boolean mMultiMode = true;
    /**
     * The cap on selections in multi mode.
     */
    private int mSelectLimit = 9;
    /**
     * Stored by setStyle; RECTANGLE is the only style.
     */
    private CropImageView.Style mStyle = CropImageView.Style.RECTANGLE;
    /**
     * In crop, only the ratio of focus width to focus height is used; 280 by 280 gives a square.
     */
    private int mFocusWidth = 280;
    private int mFocusHeight = 280;
    /**
     * The size a crop is scaled to when saveRectangle is false.
     */
    private int mOutPutX = 800;
    private int mOutPutY = 800;
    /** Files the picker made (photos, crops), removed by clear(). */
    private final List<File> mMadeFiles = new ArrayList<>();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public boolean isCrop() {
        return mCrop;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    /** True: a crop keeps the whole focus rectangle; false: it is scaled to the output size. */
    public boolean isSaveRectangle() {
        return mSaveRectangle;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    public int getFocusWidth() {
        return mFocusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return mFocusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public int getOutPutX() {
        return mOutPutX;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public int getOutPutY() {
        return mOutPutY;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }

    public void addMadeFile(File file) {
        mMadeFiles.add(file);
    }

    /** Deletes the photos and crops the picker made and clears the loader's memory cache. */
    public void clear() {
        // The result of delete is ignored, so files that are already gone are still dropped from
        // the list.
        for (File file : mMadeFiles) {
            file.delete();
        }
        // Emptied so that a second clear deletes nothing more.
        mMadeFiles.clear();
        if (mImageLoader != null) {
            mImageLoader.clearMemoryCache();
        }
    }
}
