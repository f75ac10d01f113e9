/*
 * Shows a paged list with pull-to-refresh and a load-more footer. Both gestures go through
 * loadData, which subscribes to the subclass's createRequest on a new thread and handles the reply
 * on the main thread. A refresh replaces mListData and resets the page index to 1. A load-more
 * appends to mListData and advances the page index. mDisposable is shared with subclasses as the
 * marker of a pending request. init needs the three bound views and ends by posting an automatic
 * refresh.
 */
package com.telnovan.carrier.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.view.ptr.LoadMoreContainer;
import com.telnovan.carrier.view.ptr.LoadMoreListViewContainer;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListDataFragment<T> extends BaseFragment {

    /**
     * Bound by id, so any layout from getCustomLayoutID must contain ptr, load_more and list.
     */
    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.list)
    public ListView mListView;

    /**
     * Non-null only while a request is pending. Both result callbacks set it back to null.
     */
    protected Disposable mDisposable;

    //当前能有的业务数据
    protected List<T> mListData = new ArrayList<T>();
    protected BaseAdapter mAdapter;

    /**
     * Page number of the last page loaded. It is set to 1 after each successful refresh and
     * increased by 1 after each successful load-more.
     */
    private int mCurrentIndex = 1;//pager current

    /**
     * 需要区别自定义界面的情况, 实现这个去返回自定义的fragment的布局
     */
    protected int getCustomLayoutID() {
        // -1 means no custom layout, and getLayoutId then falls back to the default list layout.
        return -1;
    }

    @Override
    public int getLayoutId() {
        if (getCustomLayoutID() == -1) {
            return R.layout.fragment_list_data;
        }
        return getCustomLayoutID();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter must exist before setAdapter. Every data change below ends with
        // notifyDataSetChanged on this adapter.
        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                onListViewItemClick(parent, view, position, id);
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(
                        frame, mListView, header);
            }
        });

        // The footer starts as empty with no more pages and automatic loading off, until the first
        // page replies.
        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        mLoadMore.setLoadMoreHandler((LoadMoreContainer loadMoreContainer) -> loadData(false));

        //auto refresh
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                // The call is posted so the refresh starts after the layout is attached. It
                // triggers onRefreshBegin, which calls loadData(true).
                mPtr.autoRefresh();
            }
        });
    }

    protected void loadData(final boolean isRefresh) {
        // A new refresh cancels any pending load, so only the latest request's result reaches the
        // list. A load-more waits for the pending one, whose answer ends the footer's loading.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            if (!isRefresh) {
                return;
            }
            mDisposable.dispose();
        }
        // The returned Disposable is stored so that a later refresh can cancel this request.
        mDisposable = createRequest(isRefresh).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<T>>>() {
                    @Override
                    public void accept(ControllerMessage<List<T>> listControllerMessage) throws Exception {
                        //do callback
                        if (listControllerMessage.isSuccess()) {
                            if (isRefresh) {
                                // On a refresh the response list itself becomes the data. On a
                                // load-more the response items are appended.
                                mListData = listControllerMessage.getObject();
                            } else {
                                mListData.addAll(listControllerMessage.getObject());
                            }
                            mAdapter.notifyDataSetChanged();
                            if (isRefresh) {
                                mPtr.refreshComplete();
                                mCurrentIndex = 1;
                                if (mListData.size() > 0) {
                                    // Scroll back to the first row after a refresh, but only when
                                    // there is a row to select.
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex++;
                            }
                            // A full page means more may exist. With the default page size of 10,
                            // a reply of 10 items turns auto-load on and reports more available. A
                            // reply of 7 reports no more.
                            if (listControllerMessage.getObject().size() == getPageSize()) {
                                //allow load more
                                mLoadMore.setAutoLoadMore(true);
                            }
                            // Arguments are (list empty, more available).
                            mLoadMore.loadMoreFinish(mListData.isEmpty(), listControllerMessage.getObject().size() == getPageSize());
                        } else {
                            // A failed refresh returns the footer to its initial empty, no-more
                            // state. A failed load-more reports the list as not empty with more
                            // available, so the footer still offers another try.
                            if (isRefresh) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);
                            } else {
                                mLoadMore.loadMoreFinish(false, true);
                            }
                            // The server's message is shown when it is non-empty; otherwise
                            // getErrorMessage() is shown.
                            Toast.makeText(getActivity(), TextUtils.isEmpty(listControllerMessage.getMessage()) ? getErrorMessage() : listControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        //clear disposable
                        mDisposable = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //do handle error
                        Toast.makeText(getActivity(), getErrorMessage(), Toast.LENGTH_LONG).show();
                        // A thrown error resets the footer the same way as an unsuccessful reply,
                        // but always shows getErrorMessage().
                        if (isRefresh) {
                            mPtr.refreshComplete();
                            mLoadMore.setAutoLoadMore(false);
                            mLoadMore.loadMoreFinish(true, false);
                            mLoadMore.setShowLoadingForFirstPage(false);
                        } else {
                            mLoadMore.loadMoreFinish(false, true);
                        }
                        //clear disposable
                        mDisposable = null;
                    }
                });
    }

    protected int getDataListSize() {
        return mListData.size();
    }

    /**
     * A refresh asks for page 1, and a load-more asks for the page after mCurrentIndex. For
     * example, after two successful load-mores mCurrentIndex is 3, so the next request is page 4.
     */
    protected int getRequestPageIndex(boolean isRefresh) {
        return isRefresh ? 1 : mCurrentIndex + 1;
    }

    protected T getDataListItem(int index) {
        return mListData.get(index);
    }

    /**
     * 有些时候，可能会用到这个方法清除List
     */
    protected void clearList() {
        mListData.clear();
    }

    protected int getPageSize() {
        // loadData compares each reply's size with this value to decide whether another page may
        // exist.
        return 10;
    }

    /**
     * 创建请求
     *
     * @param isRefresh true表示刷新 false表示加载更多
     */
    protected abstract Observable<ControllerMessage<List<T>>> createRequest(boolean isRefresh);

    /**
     * 创建适配器
     */
    protected abstract BaseAdapter createAdapter();

    /**
     * 获取错误信息
     */
    protected String getErrorMessage() {
        // Shown when a request throws, or when a failed reply carries no message.
        return "";
    }

    /**
     * ListView Item点击
     */
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
