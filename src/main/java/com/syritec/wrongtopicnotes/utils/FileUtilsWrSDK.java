/*
 * Static helpers for picture files: building a timestamped JPEG path, downloading an image into a
 * Bitmap on a background thread, reading a file's size, saving a Bitmap as JPEG into a folder
 * under external storage, and loading a Bitmap from a path. saveBitmap relies on fileIsExist to
 * create its target folder first; the other methods stand alone and share no state.
 */
package com.syritec.wrongtopicnotes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtilsWrSDK {
    /**
     * 创建临时文件
     * @return
     */
    public static File createTmpFile(Context context) {
        // 判断是否存在sd卡
        boolean sdExist = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        // Only builds a path and creates no file on disk. When external storage is mounted the
        // path is in the public Pictures folder; otherwise it is in the app's private cache
        // folder.
        if (sdExist) {
            File dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            // The name has one-second resolution, so two calls within the same second return the
            // same path.
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINA).format(new Date());
            return new File(dir, fileName + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINA).format(new Date());
            return new File(cacheDir, fileName + ".jpg");
        }
    }
    /**
     * 简单异步请求工具
     */
    public interface Callback<T> {
        /**
         * Both callbacks run on the worker thread started by doGetBitmap, not on the thread that
         * called it.
         */
        void onSuccess(T result);

        void onError(String errorMessage);
    }

    /**
     * 获取文件到Bitmap
     * @param url
     * @param callBack
     */
    public static void doGetBitmap(final String url, final Callback<Bitmap> callBack) {
        // 开启一个线程，依次做请求操作
        new Thread() {
            @Override
            public void run() {
                try {
                    URL getUrl = new URL(url);
                    URLConnection urlConnection = getUrl.openConnection();
                    urlConnection.connect();
                    Bitmap result;
                    try (InputStream in = urlConnection.getInputStream()) {
                        result = BitmapFactory.decodeStream(in);
                    }
                    // decodeStream returns null rather than throwing when the bytes are not an
                    // image, so that case is reported through onError like any exception caught
                    // below.
                    if (result == null) {
                        callBack.onError("获取图片失败");
                    } else {
                        callBack.onSuccess(result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onError("获取图片失败");
                }

            }
        }.start();
    }


    /**
     * 获取文件大小的方法 File
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFileSize(File file) throws Exception
    {
        long size = 0;
        // A missing file gives 0; otherwise the size is the stream's available() count, read once
        // before the stream is closed.
        if (file.exists()){
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        }
        return size;
    }

    /**
     * 保存bitmap图片到本地
     * @param bmp
     * @return
     */
    public static String saveBitmap(String fileName, Bitmap bmp, Context context) {
        Log.d("Save Bitmap", "Ready to save picture");
        //Path on the SD card
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/waterimages/";
        Log.d("Save Bitmap", "Save Path=" + dirPath);
        //Check if there is a directory you want to store
        if (!fileIsExist(dirPath)) {
            Log.d("Save Bitmap", "TargetPath isn't exist");
            return null;
        } else {
            //If it exists, the image is named and saved
            File file = new File(dirPath, fileName);
            // FileOutputStream overwrites any file with the same name, the bitmap is written as
            // JPEG at quality 80, and the stream is closed on leaving the block.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                //通过io流的方式来压缩保存图片
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                Log.d("Save Bitmap", "The picture is save to your phone!");
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        // The full path is built by plain concatenation, so a fileName of shot.jpg gives the
        // folder path ending in /waterimages/shot.jpg.
        return dirPath + fileName;
    }

    //判断文件是否存在
    static boolean fileIsExist(String strFile) {
        // Returns true if anything exists at the path, file or folder; otherwise calls mkdirs,
        // which also creates missing parent folders, and returns whether that succeeded.
        File f = new File(strFile);
        if (f.exists()) {
            return true;
        } else {
            //若不存在，则创建目录，创建成功后返回TRUE

            return f.mkdirs();

        }

    }
    /**
     * 获取bitmap
     * @param path
     * @return
     */
    public static Bitmap openImage(String path) {
        // Stays null when the file is missing, reading fails, or the data cannot be decoded as an
        // image.
        Bitmap bm = null;
        BufferedInputStream bis = null;    //输入流置空
        try {
            bis = new BufferedInputStream(new FileInputStream(path));
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }


}
