/*
 * Loads the image paths once in onCreate and shows them in a GridView. When showCamera is on, the
 * first cell is the camera, so grid position minus cameraCells() indexes mPaths. In multi mode a
 * tap toggles the image in mSelected up to the select limit, and the done bar returns the
 * selection. In single mode a tap, or a photo taken with the camera, goes through pickSingle,
 * which may crop and then finishes. Every result leaves through finishWith, and each file the
 * activity creates is registered with ImagePicker so clear() can delete it.
 */
package com.evtevex.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.evtevex.imagepicker.ImagePicker;
import com.evtevex.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's images (or of the folder given as the intent's file data), with a camera cell
 * when ImagePicker says so. Returns result code 1004 and the picked ImageItems in "extra_result_items";
 * a single pick is cropped to the picker's focus size when crop is on.
 */
public class ImageGridActivity extends AppCompatActivity {

    /**
     * Sent instead of RESULT_OK, so the caller must compare against this code.
     */
    private static final int RESULT_CODE_ITEMS = 1004;
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int REQUEST_CAMERA = 1001;
    private static final int COLUMNS = 4;

    /**
     * The shared settings are read live, so changes made before launch apply.
     */
    private final ImagePicker mPicker = ImagePicker.getInstance();
    private final List<String> mPaths = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private File mPhoto;
    private TextView mDone;

    public static void jumpToForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paths are loaded before the adapter exists, so its first getCount already sees them.
        loadPaths(getIntent().getData());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDone = new TextView(this);
        mDone.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mDone.setPadding(24, 24, 24, 24);
        // The done bar appears only in multi mode; single mode finishes on the first tap.
        mDone.setVisibility(mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
        // Returns the current selection, even when it is empty.
        mDone.setOnClickListener(v -> finishWith(mSelected));
        root.addView(mDone);
        final GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new GridAdapter());
        // The grid is passed in so the handler can refresh its adapter.
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position, grid));
        // Height 0 with weight 1 lets the grid fill the space below the done bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Shows the starting count, e.g. 0 of 9.
        updateDone();
    }

    /** Image files of the folder uri names, or all images of the media store, newest first. */
    private void loadPaths(Uri folder) {
        // Only file: uris list a folder; a null uri or any other scheme falls through to the media
        // store query.
        if (folder != null && "file".equals(folder.getScheme())) {
            File[] files = new File(folder.getPath()).listFiles();
            if (files != null) {
                for (File f : files) {
                    // Matches on the lower-cased extension, e.g. "A.JPG" is kept but "a.jpg.txt"
                    // is not.
                    if (f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|bmp|gif)")) {
                        mPaths.add(f.getAbsolutePath());
                    }
                }
            }
            // A folder uri never falls back to the media store, even when the folder yields no
            // images.
            return;
        }
        // The DATA column holds file paths; DATE_ADDED DESC puts the newest images first.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                String path = c.getString(0);
                // Rows whose file is missing are skipped, so every grid cell points to a file that
                // existed at load time.
                if (path != null && new File(path).exists()) {
                    mPaths.add(path);
                }
            }
            c.close();
        }
    }

    /**
     * The offset between grid positions and indexes into mPaths.
     */
    private int cameraCells() {
        return mPicker.isShowCamera() ? 1 : 0;
    }

    private void onCellClick(int position, GridView grid) {
        if (position < cameraCells()) {
            takePhoto();
            return;
        }
        // For example, with the camera cell on, position 5 maps to mPaths index 4.
        ImageItem item = new ImageItem(mPaths.get(position - cameraCells()));
        if (!mPicker.isMultiMode()) {
            pickSingle(item.path);
            return;
        }
        // Each tap makes a new ImageItem, so selection is matched by path, not by object.
        int index = indexOfSelected(item.path);
        if (index >= 0) {
            mSelected.remove(index);
        } else if (mSelected.size() < mPicker.getSelectLimit()) {
            mSelected.add(item);
        } else {
            Toast.makeText(this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        }
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        updateDone();
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
    }

    private void takePhoto() {
        // Uses the external cache when it is available, else the internal cache.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "imagepicker");
        dir.mkdirs();
        // The current time in milliseconds keeps file names apart between shots.
        mPhoto = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileProvider" and must match a provider
        // declared for this app; the camera app writes through this content uri.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mPhoto);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Without an app that handles the capture intent, only a toast is shown.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // length() is 0 when the file is missing or empty, so a cancelled or failed capture is
        // ignored.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mPhoto != null && mPhoto.length() > 0) {
            // Registered before cropping, so clear() also removes the raw photo when a crop
            // replaces it.
            mPicker.addMadeFile(mPhoto);
            pickSingle(mPhoto.getAbsolutePath());
        }
    }

    private void pickSingle(String path) {
        ArrayList<ImageItem> items = new ArrayList<>();
        // crop returns the original path when it fails, so a result is always sent.
        items.add(new ImageItem(mPicker.isCrop() ? crop(path) : path));
        finishWith(items);
    }

    /**
     * The middle of the image at the focus aspect ratio, saved as JPEG; scaled to the output size unless
     * saveRectangle keeps the cut-out as it is. The original path when the image can't be read or written.
     */
    private String crop(String path) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            return path;
        }
        // Only the aspect ratio matters here; for example, 280 by 280 gives 1.0.
        float ratio = (float) mPicker.getFocusWidth() / mPicker.getFocusHeight();
        int w = src.getWidth(), h = src.getHeight();
        // Takes the widest cut-out at this ratio that fits: for 4000x3000 at ratio 1, cw = 3000
        // and ch = 3000; for 1000x1000 at a 16:9 ratio, cw = 1000 and ch = 563.
        int cw = Math.min(w, Math.round(h * ratio));
        int ch = Math.min(h, Math.round(cw / ratio));
        // Centred: in the 4000x3000 example the cut-out starts at x = 500, y = 0.
        Bitmap out = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (!mPicker.isSaveRectangle()) {
            // Scales to exactly the output size, 800x800 by default, even if that ratio differs
            // from the focus ratio.
            out = Bitmap.createScaledBitmap(out, mPicker.getOutPutX(), mPicker.getOutPutY(), true);
        }
        // Crops always go to the internal cache, unlike camera photos.
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        File file = new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            // On a write error the original path is returned, and the crop file is never
            // registered.
            return path;
        }
        // Registered only after a successful write.
        mPicker.addMadeFile(file);
        return file.getAbsolutePath();
    }

    private void finishWith(ArrayList<ImageItem> items) {
        // The list goes in as a Serializable extra; ImageItem is Serializable for this.
        setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** The image decoded at about size pixels wide, to keep the grid light. */
    private static Bitmap thumbnail(String path, int size) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, without
        // decoding pixels.
        BitmapFactory.decodeFile(path, opts);
        // Sample size is based on width alone, e.g. 4000 wide at a size of 250 gives 16; an
        // unreadable file (outWidth -1) gives 1.
        opts.inSampleSize = Math.max(1, opts.outWidth / Math.max(1, size));
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPaths.size() + cameraCells();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : mPaths.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Square cells a quarter of the grid width, e.g. 270 px on a 1080 px grid.
            int size = parent.getWidth() / COLUMNS;
            if (position < cameraCells()) {
                // The camera cell is built anew on every call rather than reused.
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                return camera;
            }
            // A recycled view is reused only if it is an ImageView, so the camera TextView never
            // ends up showing an image.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = mPaths.get(position - cameraCells());
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, path, image, size, size);
            } else {
                image.setImageBitmap(thumbnail(path, size));
            }
            // Dims selected cells; the transparent filter clears the dim on reused cells.
            image.setColorFilter(indexOfSelected(path) >= 0 ? 0x66000000 : Color.TRANSPARENT);
            return image;
        }
    }
}
