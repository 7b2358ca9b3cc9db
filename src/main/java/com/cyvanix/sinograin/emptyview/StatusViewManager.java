/*
 * Shows status views on a BaseQuickAdapter by installing them as its empty view, selected by an
 * integer type. Views come from the constructor or are inflated from layout ids on first use, then
 * cached by type so bindItem can hand the current view to the ItemBinder registered for that type.
 * StatusController drives it through setItem and removeItem, and create builds a preset from
 * QMUIEmptyView instances with a binder for type 1.
 */
package com.cyvanix.sinograin.emptyview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.list.contract.ItemBinder;
import com.cyvanix.sinograin.list.contract.ItemCallback;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.HashMap;

public class StatusViewManager implements ItemCallback {
    private View errorView;
    private View emptyView;
    private View noNetworkView;
    private BaseQuickAdapter adapter;
    private int errorLayoutId;
    private int emptyLayoutId;
    private RecyclerView recyclerView;
    private int noNetworkLayoutId;

    /**
     * Last view shown for each type, read by bindItem; type 0 is never stored, so binding it
     * passes a null view.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Binders per type; the constructor replaces this default with the map passed in.
     */
    private HashMap<Integer, ItemBinder> loaders = new HashMap<>();


    /**
     * Any view may be null; it is then inflated from the matching layout id when first needed,
     * with recyclerView as the parent for layout parameters but without attaching it.
     */
    public StatusViewManager(BaseQuickAdapter adapter, int errorLayoutId, int emptyLayoutId, int noNetworkLayoutId, View emptyView, View errorView, View noNetworkView, HashMap<Integer, ItemBinder> loaders, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.loaders = loaders;
        this.errorLayoutId = errorLayoutId;
        this.emptyLayoutId = emptyLayoutId;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.noNetworkView = noNetworkView;
        this.noNetworkLayoutId = noNetworkLayoutId;
    }

    private void showNoNetworkView() {
        if (noNetworkView == null) {
            // Inflating from the application context gives the view the application theme rather
            // than an activity's.
            noNetworkView = LayoutInflater.from(MyApp.getAppContext()).inflate(noNetworkLayoutId, recyclerView, false);
        }
        // Cached before the check below, whether or not the view ends up attached.
        viewCache.put(3, noNetworkView);
        View emptyView = adapter.getEmptyView();

        // The cast requires getEmptyView() to return a ViewGroup or null. If it already has children, the
        // current status view stays and nothing is attached.
        if (emptyView != null && ((ViewGroup) emptyView).getChildCount() != 0) {

            return;
        }
        adapter.setEmptyView(noNetworkView);
    }

    @Override
    public void setItem(int viewType, Object item) {
        applyStatus(viewType, item);
    }

    @Override
    public void removeItem(int viewType) {
        // Same call as setItem with a null item, so the chosen type's binder receives null data.
        applyStatus(viewType, null);
    }

    // 0 clears the status view; 1, 2 and 3 show the error, empty and no-network views
    private void applyStatus(int viewType, Object item) {
        Log.i("statusChange", viewType + "");
        switch (viewType) {
            case 0:
                // getEmptyView is cast to a ViewGroup holding the status views; it is emptied and
                // the adapter redrawn only if it exists.
                adapter.isUseEmpty(false);
                ViewGroup parent = (ViewGroup) adapter.getEmptyView();
                if (parent != null) {
                    parent.removeAllViews();
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                showLoadingView();
                break;
            case 2:
                showEmptyView();
                break;
            case 3:
                // Case 3 turns the empty view on and returns before bindItem, so no type-3 binder
                // runs. Cases 0, 1 and 2 fall through to bindItem, and so does any other type,
                // which matches no case.
                adapter.isUseEmpty(true);
                showNoNetworkView();
                return;
        }
        bindItem(viewType, item);
    }

    /**
     * Installs the view held in errorView as type 1, inflating it from errorLayoutId when null,
     * and hands it to setEmptyView.
     */
    public void showLoadingView() {
        if (errorView == null) {
            errorView = LayoutInflater.from(MyApp.getAppContext()).inflate(errorLayoutId, recyclerView, false);
        }
        viewCache.put(1, errorView);
        adapter.setEmptyView(errorView);
    }

    /**
     * The no-network view is a QMUIEmptyView shown with its loading state on, the error view one
     * with it off. The empty view is inflated from a layout on first use.
     */
    public static StatusViewManager create(BaseQuickAdapter adapter, RecyclerView recyclerView, Context context) {
        QMUIEmptyView noNetView = new QMUIEmptyView(context);
        noNetView.show(true);

        QMUIEmptyView errorView = new QMUIEmptyView(context);
        errorView.show(false);


        Builder builder = new Builder();
        builder.adapter(adapter);
        builder.noNetworkView(noNetView);
        // The binder gets null data when called through removeItem, hence the fallback message; a
        // view that is not a QMUIEmptyView is left as it is.
        builder.binder(1, (ItemBinder<NetError>) (data, callback, parent, itemView) -> {
            if (itemView == null) {
                return;
            }
            if (itemView instanceof QMUIEmptyView) {
                ((QMUIEmptyView)itemView).show(data != null ? data.getMessage() : "网络异常", "请下拉刷新");
            }
        });
        builder.errorView(errorView);
        builder.emptyLayoutId(R.layout.view_adapter_empty);
        return builder.build();
    }

    /**
     * Passes the data, this manager, a null parent and the cached view to the binder for this
     * type; types with no binder are skipped.
     */
    private void bindItem(int type, Object errorData) {
        ItemBinder loader = loaders.get(type);
        if (loader != null) {
            loader.bind(errorData, this, null, viewCache.get(type));

        }
    }

    /**
     * Type 2 uses the same lazy inflation and caching as type 1, based on emptyLayoutId.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(MyApp.getAppContext()).inflate(emptyLayoutId, recyclerView, false);
        }
        viewCache.put(2, emptyView);
        adapter.setEmptyView(emptyView);
    }

    /**
     * errorLayoutId and noNetworkLayoutId have no setter and stay 0, so callers supply errorView
     * and noNetworkView directly, as create does.
     */
    public static class Builder {
        private BaseQuickAdapter adapter;
        private int emptyLayoutId;
        private int errorLayoutId;
        private int noNetworkLayoutId;
        private  RecyclerView recyclerView;
        private View emptyView;
        private View errorView;
        private View noNetworkView;
        private HashMap<Integer, ItemBinder> binders = new HashMap<>();

        public <T> Builder binder(int type, ItemBinder<T> binder) {
            // A later binder for the same type replaces the earlier one.
            binders.put(type, binder);
            return this;
        }

        public Builder errorView(View errorView) {
            this.errorView = errorView;
            return this;
        }
        public Builder noNetworkView(View noNetworkView) {
            this.noNetworkView = noNetworkView;
            return this;
        }

        public Builder emptyLayoutId(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        public Builder adapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            return this;
        }
        public StatusViewManager build() {
            return new StatusViewManager(adapter, errorLayoutId, emptyLayoutId, noNetworkLayoutId, emptyView, errorView, noNetworkView, binders, recyclerView);
        }
    }

}
