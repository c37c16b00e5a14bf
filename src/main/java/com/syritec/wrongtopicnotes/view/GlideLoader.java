/*
 * Implements the image picker library's ImageLoader with Glide, using two option sets that the
 * constructor builds once. Thumbnail loads by Uri or by path are centre-cropped, decoded as
 * RGB_565 and show a default placeholder while loading. Preview loads skip Glide's memory cache.
 * clearMemoryCache empties Glide's memory cache through the application instance.
 */
package com.syritec.wrongtopicnotes.view;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.syritec.wrongtopicnotes.MainApplicationWrongSDK;
import com.syritec.wrongtopicnotes.R;

/**
 * 图片加载工具类
 */
public class GlideLoader implements ImageLoader {
    private RequestOptions mOptions;
    private RequestOptions mPreOptions;

    public GlideLoader() {
        mOptions = new RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.icon_image_default);
        mPreOptions = new RequestOptions()
                .skipMemoryCache(true);
    }

    @Override
    public void loadImage(ImageView imageView, Uri imageUri) {
        Glide.with(imageView.getContext()).load(imageUri).apply(mOptions).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).apply(mOptions).into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).apply(mPreOptions).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //主线程
        Glide.get(MainApplicationWrongSDK.getApplication()).clearMemory();
    }
}
