/*
 * Stand-in for lcw ImagePicker's image loader interface (com.lcw.library.imagepicker), which the registry
 * does not serve: the app hands in its own loader (GlideLoader).
 */
package com.lcw.library.imagepicker.utils;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, Uri imageUri);

    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String path);

    void clearMemoryCache();
}
