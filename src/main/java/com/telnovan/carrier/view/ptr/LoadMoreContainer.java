package com.telnovan.carrier.view.ptr;

/**
 * A list that asks its LoadMoreHandler for the next page when scrolled to the end.
 */
public interface LoadMoreContainer {

    /**
     * Adds the footer that shows loading / no more / empty.
     */
    void useDefaultFooter();

    /**
     * Off: reaching the end does not load.
     */
    void setAutoLoadMore(boolean autoLoadMore);

    /**
     * On: an empty list still loads at the end although no more is expected.
     */
    void setShowLoadingForFirstPage(boolean showLoading);

    /**
     * In LoadMoreListViewContainer, reaching the end asks for nothing until a handler is set.
     */
    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * Ends the current load. emptyResult: the list has nothing; hasMore: another page may exist.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
