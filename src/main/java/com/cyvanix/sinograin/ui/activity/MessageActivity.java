/*
 * Shows a paged list of notifications with pull-to-refresh and load-more. page is the shared
 * cursor: refresh and onResume reset it to 1, and load-more increments it. Every request passes
 * the stored login_token and page to MessagePresenter. onMessagesLoaded replaces the list on page
 * 1, appends otherwise, then toggles the empty view. Tapping a row opens WebDetailActivity with
 * that message's link and title.
 */
package com.cyvanix.sinograin.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.MessageListAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.NewMessageList;
import com.cyvanix.sinograin.presenter.MessagePresenter;
import com.cyvanix.sinograin.util.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> {



    private RecyclerView recyclerView;
    private MessageListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page of the latest request; onMessagesLoaded reads it to choose between replacing
     * and appending.
     */
    private int page=1;
    /**
     * Backs the adapter; it is changed in place and followed by notifyDataSetChanged.
     */
    private List<NewMessageList> messages = new ArrayList<>();

    @Override
    public void bindEvent() {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("通知");


        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                 // Reset before the request so the reply replaces the list instead of being
                 // appended.
                 page=1;
                getP().loadMessages(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null),page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // Incremented before the request; for example, after two load-mores from page 1 it
               // is 3.
               page++;
                getP().loadMessages(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null),page);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        //设置适配器
        adapter = new MessageListAdapter(R.layout.item_message, messages);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                cn.droidlover.xdroidmvp.router.Router router = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                router.to(WebDetailActivity.class);
                // position indexes the same messages list the adapter shows; the values go under
                // the keys artical_url and artical_title.
                router.putString("artical_url",messages.get(position).getLink());
                router.putString("artical_title",messages.get(position).getTitle());
                router.launch();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {
        getP().loadMessages(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null),page);
    }




    @Override
    protected void onResume() {
        super.onResume();
        getvDelegate().resume();
        page=1;
        // Reloads from page 1 on every resume, so pages loaded beyond the first are dropped when
        // the user returns here.
        getP().loadMessages(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null),page);
    }

    public void onMessagesLoaded(List<NewMessageList> resultsBeans) {
        // Both finish calls take delays in milliseconds and run for every reply, whichever gesture
        // started the request.
        refreshLayout.finishLoadMore(500);
        refreshLayout.finishRefresh(1000);
        if(page == 1){
            messages.clear();
        }
        messages.addAll(resultsBeans);
        // Checks the merged list, so an empty later page does not show the empty view while
        // earlier pages are present.
        if(!ListUtils.isNotEmpty(messages)){
            showNothing();
        }else{
            hideNothing();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public MessagePresenter newP() {
        return new MessagePresenter();
    }
}
