// Stand-in for ImagePicker (com.lzy.imagepicker, not served): a grid of the images under DCIM and Pictures.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Newest first. Tapping an image selects or deselects it, up to the picker's limit; "完成" returns the selection as
 * ImagePicker.EXTRA_RESULT_ITEMS with ImagePicker.RESULT_CODE_ITEMS. Out of multi mode a tap returns that image.
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRAS_IMAGES = "IMAGES";

    private final List<ImageItem> images = new ArrayList<>();
    private ArrayList<ImageItem> selected;
    private Button done;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> picked = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        selected = picked == null ? new ArrayList<>() : new ArrayList<>(picked);
        List<File> files = new ArrayList<>();
        // Files are listed straight from DCIM and Pictures, whereas the library queries MediaStore
        // and groups the images by folder, so images in other folders never appear here.
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            images.add(item);
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 4;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public ImageItem getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(ImageGridActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    ImageView image = new ImageView(ImageGridActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
                    CheckBox check = new CheckBox(ImageGridActivity.this);
                    check.setClickable(false);
                    check.setFocusable(false);
                    cell.addView(check, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                }
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this,
                        getItem(position).path, (ImageView) cell.getChildAt(0), size, size);
                ((CheckBox) cell.getChildAt(1)).setChecked(selected.contains(getItem(position)));
                return cell;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        // A tap on the cell toggles the image, whereas the library's grid opens a preview on tap
        // and selects through the check box.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        done = new Button(this);
        done.setOnClickListener(v -> finishWithResult());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void toggle(ImageItem item) {
        ImagePicker picker = ImagePicker.getInstance();
        if (!picker.isMultiMode()) {
            selected.clear();
            selected.add(item);
            finishWithResult();
            return;
        }
        if (!selected.remove(item)) {
            if (selected.size() >= picker.getSelectLimit()) {
                Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
        finish();
    }

    private static void scan(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, out);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(file);
            }
        }
    }
}
