// Stand-in for ImagePicker (com.lzy.imagepicker, not served): pages through the given images and can remove them.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Shows ImagePicker.EXTRA_IMAGE_ITEMS from ImagePicker.EXTRA_SELECTED_IMAGE_POSITION. "删除" removes the image shown;
 * back (or removing the last one) returns what is left as EXTRA_IMAGE_ITEMS with ImagePicker.RESULT_CODE_BACK.
 */
public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> items;
    private ViewPager pager;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS));
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A plain ImageView, so pages cannot be zoomed, unlike the library's zoomable
                // pages.
                ImageView image = new ImageView(ImagePreviewDelActivity.this);
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this, items.get(position).path,
                        image, container.getWidth(), container.getHeight());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0));
        title = new TextView(this);
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            // The image is removed at once, whereas the library first asks for confirmation in a
            // dialog.
            items.remove(pager.getCurrentItem());
            if (items.isEmpty()) {
                onBackPressed();
                return;
            }
            pager.getAdapter().notifyDataSetChanged();
            updateTitle();
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(delete);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        updateTitle();
    }

    private void updateTitle() {
        title.setText((pager.getCurrentItem() + 1) + "/" + items.size());
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items));
        super.onBackPressed();
    }
}
