/*
 * Shows a two-level navigation list in one RecyclerView, where items of view type 0 are group
 * headers and items of type 1 hold a group's articles. Tapping a header asks the base adapter to
 * expand or collapse it, which inserts or removes the child items below it. Each child row builds
 * its own nested RecyclerView with a flexbox layout, so article titles wrap across lines. Tapping
 * an article opens WebDetailActivity with that article's link and title.
 */
package com.cyvanix.sinograin.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.FeedArticleData;
import com.cyvanix.sinograin.model.GroupChildItem;
import com.cyvanix.sinograin.model.NaviGroupItem;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import cn.droidlover.xdroidmvp.router.Router;

public class NaviGroupAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Used both as the context of each flexbox layout manager and to start WebDetailActivity from
     * article clicks.
     */
    private Activity activity;

    public NaviGroupAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        // The numbers 0 and 1 must equal the item types that NaviGroupItem and GroupChildItem
        // report, because convert casts each item by its view type.
        addItemType(0, R.layout.navi_group_item);
        addItemType(1, R.layout.navi_child_item);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0: {
                final NaviGroupItem group = ((NaviGroupItem) item);
                holder.setText(R.id.navi_group_tv, group.getName());

                // jian is shown while the group is expanded and jia while it is collapsed, so the
                // icon reflects the state as of the row's last bind.
                int icon;
                if (group.isExpanded()) {
                    icon = R.mipmap.jian;
                } else {
                    icon = R.mipmap.jia;
                }
                holder.setImageResource(R.id.navi_group_iv, icon);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than at bind time because
                        // expanding or collapsing an earlier group shifts this header's position.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (group.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            }
            case 1: {
                final GroupChildItem article = ((GroupChildItem) item);

                final List<FeedArticleData> articles = article.getArticles();

                // A new layout manager and adapter are created on every bind, so a recycled row
                // never keeps the previous group's articles.
                RecyclerView recyclerView = holder.getView(R.id.child_rv);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
                // In the flexbox library, 0 is the row direction and flex-start justification, so
                // titles run left to right and wrap onto new lines.
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(0);
                BaseQuickAdapter<FeedArticleData, BaseViewHolder> adapter = new FeedArticleAdapter2(R.layout.listview_knowledge_item, articles);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position counts within the nested adapter, so it indexes the articles
                        // list captured at this bind.
                        Router router = Router.newIntent(activity);
                        router.to(WebDetailActivity.class);
                        router.putString("artical_url", articles.get(position).getLink());
                        router.putString("artical_title", articles.get(position).getTitle());
                        router.launch();
                    }
                });

                break;
            }
        }
    }
}
