/*
 * Shows the user's transactions as a paged list with pull-to-refresh and a load-more footer,
 * PAGE_SIZE rows per page. A refresh posted at startup and each pull reach loadData(true), which
 * fetches page 1 from the wallet controller; the footer reaches loadData(false) for the page after
 * mCurrentIndex. Each request runs on a new thread and answers on the main thread, replacing or
 * extending mTransactionList, which the adapter reads on every call. mDisposable holds only a
 * pending request: both callbacks clear it, a refresh disposes it, and onDestroy cancels it. Each
 * row shows its amount with a sign and color chosen by transaction type.
 */
package com.telnovan.carrier.activity.wallet.bill;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.Transaction;
import com.telnovan.carrier.controller.WalletController;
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

public class BillListActivity extends BaseActivity {
    /**
     * Used as the page size of every request and as the test for a full page. Only a full page
     * tells the footer that more may follow.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.list)
    public ListView mListView;

    private BillAdapter mBillAdapter;
    /**
     * Last page loaded, counted from 1. After a refresh it is 1, so the next load-more requests
     * page 2 and, if that succeeds, sets it to 2.
     */
    private int mCurrentIndex = 1;
    /**
     * Backing list of the adapter: a refresh replaces it and a load-more appends to it.
     */
    private List<Transaction> mTransactionList = new ArrayList<>();
    /**
     * Set while a request is pending and cleared by either callback, so a non-null value that is
     * not disposed means a request is still in flight.
     */
    private Disposable mDisposable;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBillAdapter = new BillAdapter();
        mListView.setAdapter(mBillAdapter);

        // A pull starts a refresh only when mListView is scrolled to its top.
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
        // Until the first page arrives, the footer reports an empty list with nothing more, so it
        // starts no load-more of its own.
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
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

    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.bill_detail);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            // Cancels a request still in flight so that its callbacks never touch the views of a
            // destroyed activity.
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void loadData(final boolean refresh) {
        // Disposing the pending request drops its result, so an older request cannot write into
        // the list after a newer one. A load-more waits instead: the pending request's answer ends
        // the footer's loading, and a refresh dropped for it would leave the header spinning.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            if (!refresh) {
                return;
            }
            mDisposable.dispose();
        }

        // A refresh asks for page 1 and a load-more for mCurrentIndex + 1. Callbacks are delivered
        // on the main thread because they update views.
        mDisposable = WalletController.getInstance()
                .getPagedMyTransaction(refresh ? 1 : mCurrentIndex + 1, PAGE_SIZE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<Transaction>>>() {
                    @Override
                    public void accept(ControllerMessage<List<Transaction>> listControllerMessage) throws Exception {
                        if (listControllerMessage.isSuccess()) {
                            if (refresh) {
                                mTransactionList = listControllerMessage.getObject();
                            } else {
                                mTransactionList.addAll(listControllerMessage.getObject());
                            }

                            mBillAdapter.notifyDataSetChanged();
                            if (refresh) {
                                mPtr.refreshComplete();
                                mCurrentIndex = 1;
                                // After a refresh the list scrolls back to its first row; this is
                                // skipped when the result is empty.
                                if (mTransactionList.size() > 0) {
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex++;
                            }

                            // A full page turns on auto load-more, and a shorter page leaves the
                            // setting alone. For example, 10 rows then 3 rows: the first reports
                            // more, the second ends paging.
                            if (listControllerMessage.getObject().size() == PAGE_SIZE) {
                                mLoadMore.setAutoLoadMore(true);
                            }
                            mLoadMore.loadMoreFinish(mTransactionList.isEmpty(),
                                    listControllerMessage.getObject().size() == PAGE_SIZE);
                        } else {
                            // A failed refresh stops the header and puts the footer back in its
                            // starting state, while the rows already shown stay.
                            if (refresh) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);
                            } else {
                                // A failed load-more still reports more to come and leaves
                                // mCurrentIndex unchanged, so the next load-more retries the same
                                // page.
                                mLoadMore.loadMoreFinish(false, true);
                            }
                            // Shows the reply's own message, or a fixed fallback text when that
                            // message is null or empty.
                            Toast.makeText(BillListActivity.this, TextUtils.isEmpty(listControllerMessage.getMessage()) ? "获取流水信息失败!" : listControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Clearing the field lets the next load-more pass the pending-request
                        // guard at the top of loadData.
                        mDisposable = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(BillListActivity.this, "获取流水信息失败!", Toast.LENGTH_LONG).show();
                        if (refresh) {
                            mPtr.refreshComplete();
                            mLoadMore.setAutoLoadMore(false);
                            mLoadMore.loadMoreFinish(true, false);
                            mLoadMore.setShowLoadingForFirstPage(false);
                        } else {
                            mLoadMore.loadMoreFinish(false, true);
                        }
                        // The error path clears the field too, so a failed request does not block
                        // later load-mores.
                        mDisposable = null;
                    }
                });
    }
    class BillAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTransactionList.size();
        }

        @Override
        public Transaction getItem(int position) {
            return mTransactionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change when rows shift.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row view is inflated once and then reused; its holder is kept in the view's tag
            // to skip repeat lookups.
            if(convertView==null){
                convertView = getLayoutInflater().inflate(R.layout.item_list_transaction,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            Transaction trans = getItem(position);
            holder.desc.setText(trans.tradeDescription);
            holder.date.setText(trans.transactionDate);
            holder.amount.setText(getText(trans));
            holder.amount.setTextColor(getTextColor(trans));
            return convertView;
        }

        /**
         * The sign comes only from the type: with dealAmount 25, a recharge shows "+25" and any
         * other type shows "-25".
         */
        private String getText(Transaction trans){
            return (trans.incomeExpendType == Transaction.TYPE_RECHARGE ? "+" : "-") + trans.dealAmount;
        }

        private int getTextColor(Transaction trans){
            // A recharge takes the theme's primary color; every other type gets one fixed color.
            return trans.incomeExpendType == Transaction.TYPE_RECHARGE ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#637277");
        }

        /**
         * ButterKnife.bind fills these three fields through the matching generated binding class.
         */
        class ViewHolder {
            //描述、创建时间和交易金额
            @BindView(R.id.desc)
            TextView desc;
            @BindView(R.id.date)
            TextView date;
            @BindView(R.id.amount)
            TextView amount;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

}
