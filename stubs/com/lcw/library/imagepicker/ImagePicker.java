/*
 * Stand-in for lcw ImagePicker (com.lcw.library.imagepicker), which the registry does not serve: its builder, and
 * start() opening ImagePickerActivity, which returns the chosen paths as the string list extra "selectItems".
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static ImagePicker sInstance;

    private String mTitle;
    private boolean mShowImage = true;
    private int mMaxCount = 1;
    private ImageLoader mImageLoader;

    public static ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * showCamera, showVideo and setSingleType ignore their arguments in this stub, whereas the
     * library's builder stores them to shape its picker screen.
     */
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isShowImage() {
        return mShowImage;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
