/*
 * Stand-in for lcw ImagePicker's picker screen (com.lcw.library.imagepicker): a grid of the device's images
 * (MediaStore), drawn by the given ImageLoader; tapping images selects them, and the chosen paths go back as
 * "selectItems" once the maximum count is reached.
 */
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lcw.library.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    private final ArrayList<String> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePicker picker = ImagePicker.getInstance();
        setTitle(picker.getTitle());
        final List<String> paths = new ArrayList<>();
        Cursor cursor = picker.isShowImage() ? getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC") : null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                picker.getImageLoader().loadImage(view, getItem(position));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!mSelected.remove(path)) {
                    mSelected.add(path);
                }
                // The stub returns paths only once the selection count reaches the maximum, so
                // backing out earlier yields no result; the library's picker also lets the user
                // confirm a smaller selection with its commit button.
                if (mSelected.size() >= picker.getMaxCount()) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, mSelected));
                    finish();
                }
            }
        });
        setContentView(grid);
    }
}
