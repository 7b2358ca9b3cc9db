/*
 * Shows an expandable navigation list with two row kinds: type 0 rows are NaviGroupItem headers
 * with a title and an arrow icon, and type 1 rows are GroupChildItem entries whose articles fill a
 * nested flex RecyclerView. Tapping a header expands or collapses it through the library's expand
 * and collapse. Tapping an article tag opens WebDetailActivity with that article's link and title.
 * The Activity passed to the constructor is the context for the layout manager and for the Router
 * intent.
 */
package com.cyvanix.sinograin.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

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

public class NavigationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Used to build each FlexboxLayoutManager and to launch the detail screen from tag clicks.
     */
    private Activity activity;

    public NavigationAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        // Type 0 maps to the header layout and type 1 to the child layout; convert switches on the
        // same two numbers.
        addItemType(0, R.layout.item_level_0);
        addItemType(1, R.layout.item_level_1_child_flow);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final NaviGroupItem lv0 = (NaviGroupItem) item;
                helper.setText(R.id.title, lv0.getName());
                // bottom_top is shown while the group is expanded and bottom_bot while it is
                // collapsed.
                helper.setImageResource(R.id.icon, lv0.isExpanded() ? R.drawable.bottom_top : R.drawable.bottom_bot);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, because
                        // rows above may have expanded or collapsed since then and shifted it.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                // xx is captured by the click listener below, so a tapped tag's position indexes
                // the same list the child adapter displays.
                final List<FeedArticleData> xx = ((GroupChildItem) item).getArticles();

                RecyclerView recyclerView = helper.getView(R.id.tag_flow_layout);
                // A new layout manager and child adapter are built on every bind, so a recycled
                // row shows the articles of the item now bound to it.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
                layoutManager.setFlexDirection(0);
                layoutManager.setJustifyContent(0);
                BaseQuickAdapter naviChildAdapter = new NaviChildAdapter(R.layout.item_tv_white,xx);
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(naviChildAdapter);
                naviChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        cn.droidlover.xdroidmvp.router.Router cc = cn.droidlover.xdroidmvp.router.Router.newIntent(activity);
                        cc.to(WebDetailActivity.class);
                        // The extras are keyed artical_url and artical_title; changing either key
                        // means changing where they are read.
                        cc.putString("artical_url", xx.get(position).getLink());
                        cc.putString("artical_title", xx.get(position).getTitle());
                        cc.launch();
                    }
                });

                break;
        }
    }
}
