/*
 * Shows a paged, searchable list of messages with pull-to-refresh and a load-more footer. A
 * refresh posted at startup, each pull, and each search action reach loadData(true), which asks
 * the message controller for page 1; the footer reaches loadData(false) for the page after
 * mCurrentIndex. Each request runs on a new thread and answers on the main thread, where it
 * replaces or extends mListMessageInfo and then updates the header and footer. The adapter reads
 * that list on every call. mDisposable holds the latest request, so a refresh can drop it and
 * onDestroy can cancel it.
 */
package com.telnovan.carrier.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.MessageInfo;
import com.telnovan.carrier.controller.MessageController;
import com.telnovan.carrier.view.ptr.LoadMoreListViewContainer;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.list)
    public ListView mListView;
    @BindView(R.id.search)
    public EditText mETSearch;

    private MessageAdapter mMessageAdapter;
    /**
     * Sent with every request. It stays empty until a search action sets it, and it takes effect
     * on the refresh that action starts.
     */
    private String mKeyWord = "";
    /**
     * Last page loaded, counted from 1. A refresh sets it to 1 and each successful load-more adds
     * one, so after a refresh the footer asks for page 2, then 3.
     */
    private int mCurrentIndex = 1;
    /**
     * Only data source of the adapter: a refresh swaps in the returned list and a load-more
     * appends to it.
     */
    private List<MessageInfo> mListMessageInfo = new ArrayList<>();

    /**
     * Disposing it here stops a late answer from touching the views of a destroyed activity.
     */
    private Disposable mDisposable;

    @Override
    protected String getInitTitle() {
        return getString(R.string.message_list);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mMessageAdapter = new MessageAdapter();
        mListView.setAdapter(mMessageAdapter);

        // A pull starts a refresh only when the list is scrolled to its top; the check is made
        // against mListView rather than the content view passed in.
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        // Until the first page arrives, the footer reports an empty list with nothing more to
        // load, so it starts no load-more of its own.
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        // The footer only ever appends; the guard in loadData ignores it while another request is
        // pending.
        mLoadMore.setLoadMoreHandler((container) -> {
            loadData(false);
        });

        // Posting defers the first refresh to a later pass of the main thread, after init has
        // returned.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });

        mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled; returning false leaves other actions to the
                // default handling. Input of only spaces becomes an empty keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWord = mETSearch.getText().toString().trim();
                    mPtr.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    private void loadData(final boolean refresh) {
        // Disposing the pending request drops its result, so an older refresh or load-more cannot
        // write into the list after a newer one. A load-more waits for the pending request, whose
        // answer ends the footer's loading.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            if (!refresh) {
                return;
            }
            mDisposable.dispose();
        }

        // A refresh asks for page 1 and a load-more for mCurrentIndex + 1, with pages of 10.
        // Callbacks run on the main thread because they touch views.
        mDisposable = MessageController.getInstance()
                .getPagedMessageList(1, mKeyWord, refresh ? 1 : mCurrentIndex + 1, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<MessageInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<MessageInfo>> listControllerMessage) throws Exception {
                        if (listControllerMessage.isSuccess()) {
                            if (refresh) {
                                mListMessageInfo = listControllerMessage.getObject();
                            } else {
                                mListMessageInfo.addAll(listControllerMessage.getObject());
                            }

                            // The adapter reads the field directly, so one notify covers both the
                            // swap and the append.
                            mMessageAdapter.notifyDataSetChanged();
                            if (refresh) {
                                mPtr.refreshComplete();
                                mCurrentIndex = 1;
                                // After a refresh the list scrolls back to its first row; this is
                                // skipped when the result is empty.
                                if (mListMessageInfo.size() > 0) {
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex++;
                            }

                            // A full page turns on auto load-more, and a shorter page leaves that
                            // setting as it was. For example, pages of 10 and then 4 rows: the
                            // first reports more to come, the second ends paging.
                            if (listControllerMessage.getObject().size() == 10) {
                                mLoadMore.setAutoLoadMore(true);
                            }
                            // The first argument flags an empty list and the second whether more
                            // may follow. Any page shorter than 10 ends paging.
                            mLoadMore.loadMoreFinish(mListMessageInfo.isEmpty(),
                                    listControllerMessage.getObject().size() == 10);
                        } else {
                            // A failed refresh stops the header and returns the footer to its
                            // starting state. The rows already shown stay in the list.
                            if (refresh) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);
                            } else {
                                // A failed load-more still reports more to come and leaves
                                // mCurrentIndex unchanged, so the next load-more asks for the same
                                // page again.
                                mLoadMore.loadMoreFinish(false, true);
                            }
                            // Shows the reply's own message, or a fixed fallback text when that
                            // message is null or empty.
                            Toast.makeText(MessageListActivity.this, TextUtils.isEmpty(listControllerMessage.getMessage()) ? "获取消息信息失败!" : listControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error resets the header and footer just like an unsuccessful
                        // reply, but always shows the fallback text.
                        Toast.makeText(MessageListActivity.this, "获取消息信息失败!", Toast.LENGTH_LONG).show();
                        if (refresh) {
                            mPtr.refreshComplete();
                            mLoadMore.setAutoLoadMore(false);
                            mLoadMore.loadMoreFinish(true, false);
                            mLoadMore.setShowLoadingForFirstPage(false);
                        } else {
                            mLoadMore.loadMoreFinish(false, true);
                        }
                    }
                });
    }

    /**
     * Reads the activity's field on each call, so it always sees whichever list the last refresh
     * swapped in.
     */
    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListMessageInfo.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            return mListMessageInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change when rows shift.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row view is inflated once and then reused. Its holder rides in the view's tag,
            // so a recycled row skips the id lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_message, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MessageInfo msg = getItem(position);
            holder.content.setText(msg.messageContent);
            holder.date.setText(msg.createTime);
            holder.title.setText(msg.messageTitle);
            return convertView;
        }

        /**
         * ButterKnife.bind fills these fields through the matching generated binding class.
         */
        class ViewHolder {
            //日期、消息内容和标题
            @BindView(R.id.date)
            TextView date;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.title)
            TextView title;


            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }
}
