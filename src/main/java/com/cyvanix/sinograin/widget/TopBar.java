/*
 * Lazily builds a top bar view. getView inflates the layout once, wires the back area to finish
 * the activity, and caches the count text and head image that setCountAndImage fills. hideBadge
 * does nothing before the view exists, while setCountAndImage needs the fields set by getView.
 */
package com.cyvanix.sinograin.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvanix.sinograin.R;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

public class TopBar {

    private TextView countText;
    private ImageView imageView;
    private ViewGroup parentView;
    private Activity activity;
    private View rootView;


    public TopBar(Activity activity,
                  ViewGroup parentView) {
        this.parentView = parentView;
        this.activity = activity;
    }

    public void hideBadge(){
        if (rootView != null){
            rootView.findViewById(R.id.red_point).setVisibility(View.GONE);
        }
    }

    public View getView() {
        if (rootView == null) {
            // The parent is used only for layout params and is not attached, so the caller must
            // add the returned view itself.
            rootView = LayoutInflater.from(activity).inflate(R.layout.top_bar, parentView, false);
            rootView.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            countText = rootView.findViewById(R.id.tv_count);
            imageView = rootView.findViewById(R.id.iv_head);
        }
        return rootView;
    }

    public void setCountAndImage(int count, String image) {
        // Loads the image through the ILFactory loader and shows the count as decimal text.
        ILFactory.getLoader().loadNet(imageView, image, null);
        countText.setText(String.valueOf(count));
    }
}
