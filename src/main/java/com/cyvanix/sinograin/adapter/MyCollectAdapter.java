/*
 * Binds collected course rows through BaseItemAdapter: title, learned percentage, watch and like
 * counts, a cover image and a like icon. Taps on the course area go to an OnCollectClickListener.
 * The row's position is kept in the view tag, so one click handler per view can report whichever
 * position the view currently shows.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.MyCollectData;

import java.util.List;

public class MyCollectAdapter extends BaseItemAdapter<MyCollectData> {
    private OnCollectClickListener listener2;

    public MyCollectAdapter(Context context, List<MyCollectData> list, int layoutId) {
        super(context, list, layoutId);


        Resources resources = context.getResources();
        float dimension = resources.getDimension(R.dimen.textsize);
    }

    @Override
    protected void convert(ItemViewHolder holder, MyCollectData item, int position) {
        View view = holder.getView(R.id.lt_course);
        // The tag is set on every bind, recycled views included, so the handler reads the current
        // position rather than the one from when it was attached.
        view.setTag(position);
        // The handler is attached only once per view. listener2 is read at click time, so
        // setListener may be called before or after binding.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                //点击事件
                public void onClick(View v) {
                    //如果在适配器中所传进来回调对象不为空，执行点击事件的方法
                    if (listener2 != null) {
                        listener2.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }

        TextView tvCourseTitle = (TextView) holder.getView(R.id.tv_course_title);
        tvCourseTitle.setText(item.getName());

        TextView tvLearn = (TextView) holder.getView(R.id.tv_is_learn);
        // For example, rate 30 gives "已学30%".
        String isLearn = "已学" + item.getRate() + "%";
        tvLearn.setText(isLearn);

        TextView tvLookPerson = (TextView) holder.getView(R.id.tv_look_person);
        // getWatch and getLike must be non-null, because toString is called on them directly.
        tvLookPerson.setText(item.getWatch().toString());

        TextView text_like_num = (TextView) holder.getView(R.id.text_like_num);
        text_like_num.setText(item.getLike().toString());

        ImageView imageView = (ImageView) holder.getView(R.id.iv_cover_image);
        ILFactory.getLoader().loadNet(imageView, item.getImage(),null);

        // Like value 1 shows the liked icon and 0 the unliked one. Any other value leaves the icon
        // unchanged, and a null getIsLike throws on intValue.
        if (item.getIsLike().intValue() == 1) {
            ImageView likeBox = (ImageView) holder.getView(R.id.lt_like_box);
            likeBox.setImageResource(R.mipmap.ic_course_parse);
        }else if (item.getIsLike().intValue() == 0){
            ImageView likeBox = (ImageView) holder.getView(R.id.lt_like_box);
            likeBox.setImageResource(R.mipmap.ic_course_not_parse);
        }
    }

    public interface OnCollectClickListener {
        void onItemClick(View view, int position);
    }

    public void setListener(OnCollectClickListener listener2) {
        this.listener2 = listener2;
    }

}
