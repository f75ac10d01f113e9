package com.telnovan.carrier.view.ptr;

/**
 * Asked to load the next page; the caller ends each load with loadMoreFinish.
 */
public interface LoadMoreHandler {
    /**
     * container is the list that asked, so one handler can serve several lists.
     */
    void onLoadMore(LoadMoreContainer container);
}
