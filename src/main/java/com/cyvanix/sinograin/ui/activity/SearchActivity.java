/*
 * Provides a search screen that keeps past queries in a Realm-backed history, shows them as tags
 * and opens a result list for a query. bindEvent looks up the views, and initData sets up the
 * Realm instance, the tag list and the adapter. onResume reloads the history through the presenter
 * and clears the input. A search starts from the search button, the keyboard's Enter key or a tap
 * on a history tag, and each saves the query through the presenter and starts SearchItemActivity
 * with a request carrying the text. historyList backs the adapter, so it is changed in place and
 * followed by notifyDataSetChanged.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.RealmHistoryAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.CourseTableMsgBody;
import com.cyvanix.sinograin.model.RealmHistoryBean;
import com.cyvanix.sinograin.presenter.SearchHistoryPresenter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchHistoryPresenter> {

    Button btnSearch;

    Button btnBack;

    Button btnClearHistory;

    Button btnClearInput;

    EditText etSearch;

    LinearLayout layoutHistory;

    private RealmHistoryAdapter adapter;

    /**
     * Shared with the adapter created in initData; giving this field a new list instead of
     * clearing and refilling it would leave the adapter showing the old list.
     */
    ArrayList<RealmHistoryBean> historyList = new ArrayList<>();
    ArrayList<String> historyTag = new ArrayList<>();

    RecyclerView rvTags;

    SmartRefreshLayout refreshLayout;
    /**
     * Opened in initData and closed in onDestroy; the presenter reads and writes history through
     * it.
     */
    private Realm realm;


    @Override
    public void bindEvent() {
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        btnClearHistory = findViewById(R.id.btnClear);
        btnClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clears the stored history, then empties the on-screen list so the tags disappear
               // without a reload.
               getP().clearHistory();
               historyList.clear();
               adapter.notifyDataSetChanged();
            }
        });
        btnClearInput = findViewById(R.id.btnClearInput);
        // Hidden until the text watcher sees non-empty input.
        btnClearInput.setVisibility(View.GONE);
        btnClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        etSearch = findViewById(R.id.etSearch);
        rvTags = findViewById(R.id.rvTags);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        // Pull and load-more are both disabled, so no gesture reaches the refresh listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNetData();
            }
        });
        layoutHistory = findViewById(R.id.layoutHistory);
    }

    @Override
    public void getNetData() {
        showHistory(getP().getHistory());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Realm has to be initialised before getDefaultInstance is called.
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        // Row direction (0) with flex-start justification (0) lays the tags out left to right,
        // packed toward the start.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        rvTags.setLayoutManager(flexboxLayoutManager);
        adapter = new RealmHistoryAdapter(R.layout.item_history, historyList);
        rvTags.setAdapter(adapter);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history each time the screen returns, so queries saved by the last search show
        // up.
        getNetData();
        // Clearing the text fires the watcher, which hides the clear button and shows the history
        // layout again.
        etSearch.setText("");
        getvDelegate().resume();
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the empty case restores the history layout; typing does not hide it, a
                // search does.
                if (TextUtils.isEmpty(editable.toString())) {
                    btnClearInput.setVisibility(View.GONE);
                    layoutHistory.setVisibility(View.VISIBLE);
                } else {
                    btnClearInput.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key; returning false lets the
                // default editor handling still run.
                if (actionId == EditorInfo.IME_NULL) {
                    doSearch();
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes historyList, which is the adapter's own data, so the tapped
                // tag and the chosen entry match.
                String content = historyList.get(position).getName();
                etSearch.setText(content);
                // Puts the cursor after the inserted text.
                etSearch.setSelection(content.length());
                layoutHistory.setVisibility(View.GONE);
                getP().saveHistory(content);
                // Only the keyword field of the request is filled; the other arguments are null
                // and zeros.
                CourseTableMsgBody request = new CourseTableMsgBody(null, content, 0, 0);
                SearchItemActivity.start(context,request,"搜索");
            }
        });

    }

    private void doSearch() {
        // Uses the raw text, so a query of only spaces passes the emptiness check.
        final String content = etSearch.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            getP().saveHistory(content);
            // Re-reads the history right after saving so the new query shows first.
            showHistory(getP().getHistory());

            layoutHistory.setVisibility(View.GONE);

            CourseTableMsgBody request = new CourseTableMsgBody(null, content, 0, 0);
            SearchItemActivity.start(context,request,"搜索");
        } else {
            getvDelegate().toastShort("请输入查询内容");
        }


    }

    // Shows the stored history with the newest entries first
    private void showHistory(List<RealmHistoryBean> histryBeanList) {
        // Collections.reverse works in place, so the caller's list is reversed too; for example,
        // stored a, b, c becomes c, b, a both here and in the list passed in.
        historyList.clear();
        Collections.reverse(histryBeanList);
        historyList.addAll(histryBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public SearchHistoryPresenter newP() {
        return new SearchHistoryPresenter(realm);
    }
}
