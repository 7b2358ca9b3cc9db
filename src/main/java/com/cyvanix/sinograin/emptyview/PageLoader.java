/*
 * Drives paged loading for a list screen: refresh restarts at firstPage, loadMore asks for the
 * next page, and each request goes to a PagedLoader with a ResultHandler as its callback.
 * loadState keeps a refresh and a load-more from running at once, and currentPage and lastPage let
 * onError roll the page counter back. On success the handler signals refresh and load-more state
 * through the Selection and Flag sources, stores the items through a ListPredicate or into its own
 * list, updates the status views and runs afterLoad. create wires all of this to one
 * BaseQuickAdapter and SmartRefreshLayout.
 */
package com.cyvanix.sinograin.emptyview;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.list.contract.Action;
import com.cyvanix.sinograin.list.contract.FlagSource;
import com.cyvanix.sinograin.list.contract.FlagSource.Flag;
import com.cyvanix.sinograin.list.contract.ItemCallback;
import com.cyvanix.sinograin.list.contract.ListPredicate;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.list.contract.SelectionSource;
import com.cyvanix.sinograin.list.contract.SelectionSource.Selection;
import com.cyvanix.sinograin.util.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PageLoader<T, R extends PageData<T>> {
    /**
     * Read only by the initializer at construction. Changing it later affects refresh, but not
     * the starting pages.
     */
    public int firstPage = 1;
    private PagedLoader<T, R> loader;
    private ListPredicate<T> predicate;
    private SelectionSource selectionDelegate;
    /**
     * Default that forwards to selectionDelegate only when one is set, so calls are no-ops
     * otherwise; setSelectionSource replaces this object entirely.
     */
    private SelectionSource selectionSource = new SelectionSource() {
        @Override
        public void apply(Selection value) {
            if (selectionDelegate != null) {
                selectionDelegate.apply(value);
            }
        }
    };
    private FlagSource flagDelegate;
    /**
     * Same forwarding default for flags; setFlagSource replaces it entirely.
     */
    private FlagSource flagSource = new FlagSource() {
        @Override
        public void apply(Flag delta) {
            if (flagDelegate != null) {
                flagDelegate.apply(delta);
            }
        }
    };
    /**
     * Items requested per page; a page with fewer items than this is taken as the last one.
     */
    private int pageSize = 15;
    /**
     * Page to restore if a request fails; set from currentPage just before each request.
     */
    private int lastPage;
    /**
     * Page of the request in flight, or of the last one that succeeded.
     */
    private int currentPage;
    /**
     * Fallback store for results that no predicate handles.
     */
    private List items = new ArrayList();

    /**
     * When set, build() wraps it in a StatusController.
     */
    private ItemCallback itemCallback;
    private StatusController statusController = null;
    private Action afterLoad;
    /**
     * When null, ResultHandler decides about further pages by page size alone; when set, existing
     * data can also keep load-more on.
     */
    private HasDataCondition hasDataCondition;
    // 0: idle, 1: loading the next page, 2: reloading from the first page
    private int loadState;
    /**
     * Type of the latest accepted request. ResultHandler reads this shared field rather than a
     * copy taken per request.
     */
    private boolean isRefresh;
    /**
     * Default toaster discards messages; refresh and loadMore call it when they reject a request.
     */
    private Toaster toaster = new Toaster() {
        @Override
        public void toast(String message) {
        }
    };


    {
        // Field initializers and instance initializers run in source order, so firstPage is
        // already 1 here and both counters start at 1.
        lastPage = firstPage;
        currentPage = lastPage;
    }

    public boolean isRefreshing() {
        return 2 == loadState;
    }

    public boolean isLoadingMore() {
        return 1 == loadState;
    }

    public PageLoader setLoader(PagedLoader<T, R> loader) {
        this.loader = loader;
        return this;
    }

    /**
     * setLoader must have been called first, because the stored loader is used without a null
     * check.
     */
    public void load(boolean isRefresh) {
        if (isRefresh) {
            refresh(loader);
        } else {
            loadMore(loader);
        }
    }

    public void refresh(PagedLoader<T, R> loader) {
        refresh(loader, null);
    }

    /**
     * The method declares its own T and R, which shadow the class's, so any loader type is
     * accepted. A non-null predicate argument takes precedence over the one from setPredicate for
     * this request only.
     */
    public <T, R extends PageData<T>> void refresh(PagedLoader<T, R> loader, ListPredicate<T> predicate) {
        if (isLoadingMore()) {
            toaster.toast("正在加载更多中");
            // Unlike loadMore, a rejected call still reports Selection.ofZero.
            selectionSource.apply(Selection.ofZero());
            return;
        }
        if (isRefreshing()) {
            toaster.toast("正在刷新中");
            selectionSource.apply(Selection.ofZero());
            return;
        }
        // State is committed before the load, so a callback that arrives synchronously sees it.
        // Example: after pages 1 to 3, lastPage becomes 3 and currentPage resets to 1, so a
        // failure restores 3.
        isRefresh = true;
        loadState = 2;
        this.lastPage = currentPage;
        this.currentPage = firstPage;
        flagSource.apply(Flag.of32());

        // Runs before every request, refresh or load-more; through StatusController this passes
        // type 3, which StatusViewManager shows as its no-network view.
        if (statusController != null) {
            statusController.showNoNetwork();
        }

        // ResultHandler gets both predicates and uses the first non-null one.
        loader.load(currentPage, pageSize, new ResultHandler(predicate, this.predicate));
    }

    public void loadMore(PagedLoader<T, R> loader) {
        loadMore(loader, null);
    }

    /**
     * A rejected call only toasts and sends nothing to the refresh layout.
     */
    public <T, R extends PageData<T>> void loadMore(PagedLoader<T, R> loader, ListPredicate<T> predicate) {
        if (isLoadingMore()) {
            toaster.toast("正在加载更多中");
            return;
        }
        if (isRefreshing()) {
            toaster.toast("正在刷新中");
            return;
        }
        isRefresh = false;
        loadState = 1;
        lastPage = currentPage;
        // Example: with currentPage 2, lastPage becomes 2 and page 3 is requested; if that fails,
        // onError restores 2.
        currentPage = lastPage + 1;

        if (statusController != null) {
            statusController.showNoNetwork();
        }
        loader.load(currentPage, pageSize, new ResultHandler(predicate, this.predicate));
    }

    public PageLoader<T, R> setSelectionSource(SelectionSource selectionSource) {
        this.selectionSource = selectionSource;
        return this;
    }

    public PageLoader<T, R> setFlagSource(FlagSource flagSource) {
        this.flagSource = flagSource;
        return this;
    }

    public PageLoader setActivity(Activity activity) {
        return this;
    }

    public PageLoader<T, R> setPredicate(ListPredicate<T> predicate) {
        this.predicate = predicate;
        return this;
    }

    public PageLoader setItemCallback(ItemCallback callback) {
        this.itemCallback = callback;
        return this;
    }

    public PageLoader setAfterLoad(Action afterLoad) {
        this.afterLoad = afterLoad;
        return this;
    }

    /**
     * Must run before build(), whose NonEmptyListCondition keeps the list reference current at
     * that moment.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Creates a StatusController only when none exists and an item callback is set, so a second
     * call adds nothing.
     */
    public PageLoader<T, R> build() {
        if (statusController == null && itemCallback != null) {
            statusController = new StatusController(itemCallback, new NonEmptyListCondition(this.items));
        }
        return this;
    }

    /**
     * Flag signals go to RefreshStateHandler, selection signals to LoadMoreStateHandler, results
     * into the adapter through AdapterDataCallback, and afterLoad redraws the adapter. Because
     * AdapterDataCallback returns true, the items list is filled here only when a per-call
     * predicate declines a page.
     */
    public static <T, R extends PageData<T>> PageLoader<T, R> create(Activity activity, BaseQuickAdapter adapter, List items, ItemCallback itemCallback, SmartRefreshLayout refreshLayout, PagedLoader<T, R> loader) {
        PageLoader pageLoader = new PageLoader();
        pageLoader.setItems(items);
        pageLoader.setActivity(activity);
        pageLoader.setItemCallback(itemCallback);
        pageLoader.setFlagSource(new RefreshStateHandler(refreshLayout));
        pageLoader.setSelectionSource(new LoadMoreStateHandler(refreshLayout));
        pageLoader.setAfterLoad(new AdapterNotifier(adapter));
        pageLoader.setLoader(loader);
        pageLoader.setPredicate(new AdapterDataCallback(adapter));
        pageLoader.build();
        return pageLoader;
    }

    /**
     * True when ListUtils finds the page empty or it has fewer than pageSize items. Example:
     * pageSize 15 with 9 items gives true, so no further pages are expected.
     */
    private static boolean isShortPage(List items, int pageSize) {
        return !ListUtils.isNotEmpty(items) || items.size() < pageSize;
    }

    /**
     * An inner class, so it reads and writes the enclosing loader's state; isRefresh is read when
     * the result arrives, not captured when the request starts.
     */
    private class ResultHandler<T, R extends PageData<T>> implements PageListener<T, R> {
        private ListPredicate<T> predicate;
        private ListPredicate<T> fallbackPredicate;

        public ResultHandler(ListPredicate<T> predicate, ListPredicate<T> fallbackPredicate) {
            this.predicate = predicate;
            this.fallbackPredicate = fallbackPredicate;
        }

        /**
         * Short-page results get Flag.of4; full pages get of2 and of8 in the isRefresh case, or
         * of1 otherwise.
         */
        @Override
        public void onSuccess(R result) {
            List<T> resultItems = result.getItems();
            // loadState returns to idle first, so a predicate or callback below that starts a new
            // request is accepted.
            loadState = 0;

            if (isRefresh) {
                selectionSource.apply(Selection.ofZero());
                if (hasDataCondition == null) {
                    if (isShortPage(resultItems, pageSize)) {
                        flagSource.apply(Flag.of4());
                    } else {
                        flagSource.apply(Flag.of2());
                        flagSource.apply(Flag.of8());
                    }
                } else {
                    // With a condition, data already shown keeps load-more enabled even when this
                    // page is short. Example: a 5-item refresh page with hasData() true still
                    // sends of2 and of8.
                    if (!isShortPage(resultItems, pageSize) || hasDataCondition.hasData()) {
                        flagSource.apply(Flag.of2());
                        flagSource.apply(Flag.of8());
                    } else {
                        flagSource.apply(Flag.of4());
                    }
                }
            } else {
                if (hasDataCondition == null) {
                    if (isShortPage(resultItems, pageSize)) {
                        flagSource.apply(Flag.of4());
                    } else {
                        flagSource.apply(Flag.of1());
                    }
                } else {
                    if (!isShortPage(resultItems, pageSize) || hasDataCondition.hasData()) {
                        flagSource.apply(Flag.of1());
                    } else {
                        flagSource.apply(Flag.of4());
                    }
                }
            }

            // true means the predicate stored the items itself; false makes this handler store
            // them.
            boolean handled = false;

            if (predicate != null) {
                handled = predicate.test(resultItems, isRefresh);
            } else if (fallbackPredicate != null) {
                handled = fallbackPredicate.test(resultItems, isRefresh);
            }

            if (!handled) {
                // The isRefresh path replaces the list contents; the other path appends. Null or
                // empty results add nothing.
                if (isRefresh) {
                    items.clear();
                    if (ListUtils.isNotEmpty(resultItems)) {
                        items.addAll(resultItems);
                    }
                } else {
                    if (ListUtils.isNotEmpty(resultItems)) {
                        items.addAll(resultItems);
                    }
                }
            }

            // Runs after the items are stored, so hasData() sees the list that already includes
            // this page.
            if (isRefresh) {
                if (hasDataCondition == null) {
                    if (isShortPage(resultItems, pageSize)) {
                        flagSource.apply(Flag.of32());
                    }
                } else {
                    if (isShortPage(resultItems, pageSize) && !hasDataCondition.hasData()) {
                        flagSource.apply(Flag.of32());
                    }
                }
            }

            // Placed after the list update so StatusController's data check sees the new items:
            // with data it clears the status view, otherwise it requests type 2.
            if (statusController != null) {
                statusController.showError();
            }

            // afterLoad is called without a null check, so it must be set; create sets an
            // AdapterNotifier.
            afterLoad.run();
        }

        @Override
        public void onError(Throwable throwable) {
            // Rolls back to the page before the failed request, so the next loadMore retries it.
            // Example: page 4 fails, currentPage returns to 3, and the next loadMore asks for 4
            // again.
            currentPage = lastPage;

            loadState = 0;

            // A failed refresh only sends Selection.ofZero; a failed load-more sends of1 and then
            // of16 as two separate calls.
            if (isRefresh) {
                selectionSource.apply(Selection.ofZero());
            } else {
                flagSource.apply(Flag.of1());
                flagSource.apply(Flag.of16());
            }

            // With data the status view is cleared; otherwise type 1 is shown and its binder
            // receives null data.
            if (statusController != null) {
                statusController.showLoading();

            }
        }
    }

    public interface Toaster {
        void toast(String message);
    }
}
