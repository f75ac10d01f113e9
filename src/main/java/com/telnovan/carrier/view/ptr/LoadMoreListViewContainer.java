package com.telnovan.carrier.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Wraps its ListView child (the first child in the layout). When the last item shows, it calls
 * the handler once; the next call waits for loadMoreFinish. The footer is a plain TextView.
 */
public class LoadMoreListViewContainer extends FrameLayout implements LoadMoreContainer {

    private ListView mListView;
    private TextView mFooter;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean mAutoLoadMore = true;
    private boolean mShowLoadingForFirstPage = false;
    private boolean mIsLoading = false;
    private boolean mListEmpty = true;
    private boolean mHasMore = false;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a ListView. Anything else throws ClassCastException here, and no
        // child at all fails on the next line.
        mListView = (ListView) getChildAt(0);
        // ListView keeps a single scroll listener, so any listener set earlier is replaced.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the last data item (the one before the footer) is on screen; a list emptied for a
                // refresh has none, and a load-more then would cancel that refresh
                if (mAutoLoadMore && totalItemCount > mListView.getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    // E.g. 20 rows plus the footer give a total of 21. Showing items 12 to 19
                    // gives 12 + 8 = 20, which triggers the load.
                    tryToLoadMore();
                }
            }
        });
    }

    private void tryToLoadMore() {
        // mIsLoading keeps the repeated onScroll calls from reaching the handler again before
        // loadMoreFinish.
        if (mIsLoading || mLoadMoreHandler == null) {
            return;
        }
        // With no more pages, only an empty list loads, and only with setShowLoadingForFirstPage
        // on. The initial state is empty with no more pages, so nothing loads until one of those
        // changes.
        if (!mHasMore && !(mListEmpty && mShowLoadingForFirstPage)) {
            return;
        }
        // Set before the handler runs, so a handler that finishes synchronously clears it again in
        // loadMoreFinish.
        mIsLoading = true;
        if (mFooter != null) {
            mFooter.setText("加载中...");
        }
        mLoadMoreHandler.onLoadMore(this);
    }

    @Override
    public void useDefaultFooter() {
        // A second call adds no second footer.
        if (mFooter != null) {
            return;
        }
        mFooter = new TextView(getContext());
        mFooter.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, padding, 0, padding);
        // not selectable, so a tap on it never reaches the list's item click listener
        mListView.addFooterView(mFooter, null, false);
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        mShowLoadingForFirstPage = showLoading;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // Cleared first, so the next scroll to the end can load again.
        mIsLoading = false;
        mListEmpty = emptyResult;
        mHasMore = hasMore;
        if (mFooter != null) {
            // hasMore decides first. emptyResult only chooses between the two end texts.
            mFooter.setText(hasMore ? "加载更多" : (emptyResult ? "暂无数据" : "没有更多了"));
        }
    }
}
