package com.cyvanix.sinograin.adapter;

import android.widget.ImageView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.FeedArticleData;

import java.util.List;

/**
 * Binds feed articles to rows: a cover image, title, description, and one line that joins publish
 * time and author.
 */
public class FeedArticleAdapter extends com.chad.library.a.a.b_2<FeedArticleData, com.chad.library.a.a.c_2> {
    public FeedArticleAdapter(int layoutResId, List<FeedArticleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(com.chad.library.a.a.c_2 helper, FeedArticleData item) {

        ImageView img=helper.b(R.id.imgLink);
        cn.droidlover.xdroidmvp.f.d_2.a_2 options=new cn.droidlover.xdroidmvp.f.d_2.a_2(R.mipmap.em_default_avatar,R.mipmap.em_default_avatar);
        cn.droidlover.xdroidmvp.f.b_2.a().a(img,item.getEnvelopePic(),options);
        helper.a(R.id.tvTitle,item.getTitle());
        helper.a(R.id.tvContent,item.getDesc());
        // Time and author share one field, separated by two spaces; a null author appends the text
        // null.
        helper.a(R.id.tvTime,cn.droidlover.xdroidmvp.g.a_2.a(item.getPublishTime())+"  "+item.getAuthor());

    }
}
