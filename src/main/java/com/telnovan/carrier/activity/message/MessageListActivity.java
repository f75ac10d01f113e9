/*
 * Shows two paged, pull-to-refresh message lists, order messages and system messages, on one
 * screen, with two tab buttons that choose which list is visible. init gives each ListView its own
 * MessageAdapter, pull handler and load-more footer, then posts an automatic refresh of both
 * lists. loadData and loadDataSystem fetch pages on a new thread and apply them on the main
 * thread, recording the last page loaded in mCurrentIndex or mCurrentIndexSys. Tapping a row marks
 * it read both locally and on the server, then opens an order dialog or a web page. The search box
 * sets the shared keyword and refreshes both lists, and onDestroy disposes any pending requests.
 */
package com.telnovan.carrier.activity.message;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.WebActivity;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.order.RecommendSubscribeOrderDetailActivity;
import com.telnovan.carrier.application.App;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.MessageInfo;
import com.telnovan.carrier.bean.WayBillInfoDetail;
import com.telnovan.carrier.controller.MessageController;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.net.SimpleRequest;
import com.telnovan.carrier.utils.DialogUtil;
import com.telnovan.carrier.utils.NotificationUtils;
import com.telnovan.carrier.utils.OrderUtils;
import com.telnovan.carrier.view.dialog.MessageAllRead;
import com.telnovan.carrier.view.dialog.MessageOrderDialog;
import com.telnovan.carrier.view.ptr.LoadMoreListViewContainer;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every piece of list state exists twice, a plain field for the order list and a Sys field for the
 * system list, and the two sets are only ever touched by their own handlers.
 */
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.list)
    public ListView mListView;


    @BindView(R.id.ptr_sys)
    public PtrClassicFrameLayout mPtrSys;
    @BindView(R.id.load_more_sys)
    public LoadMoreListViewContainer mLoadMoreSys;
    @BindView(R.id.list_sys)
    public ListView mListViewSys;


    @BindView(R.id.search)
    public EditText mETSearch;

    /**
     * Handle to the order-list request in flight: loadData checks it to skip a load-more while a
     * request is pending and to cancel that request on refresh, and onDestroy disposes it.
     */
    private Disposable mDisposable;
    private Disposable mDisposableSys;

    /**
     * Set only by the search action and sent with every page request of both lists, including
     * load-more requests.
     */
    private String mKeyWord = "";


    /**
     * Last page loaded into the order list. A refresh resets it to 1 and each successful load-more
     * adds one, so after a refresh and two load-mores it is 3 and the next load-more asks for page
     * 4.
     */
    private int mCurrentIndex = 1;
    private int mCurrentIndexSys = 1;

    private MessageAdapter mMessageAdapter;
    private MessageAdapter mMessageAdapterSys;

    /**
     * Local tab ids, mapped to MessageInfo's message type constants only when clickAllRead builds
     * its request.
     */
    private static final int TYPE_ORDER_INFO = 0;
    private static final int TYPE_SYSTEM_INFO = 1;

    /**
     * Selected tab: it drives the tab highlight, which list is visible, and which list
     * clickAllRead marks read.
     */
    private int mCurrentType = TYPE_ORDER_INFO;


    @BindView(R.id.img_order_info)
    public ImageView mIVOrderInfo;
    @BindView(R.id.lbl_order_info)
    public TextView mTVOrderInfo;

    @BindView(R.id.img_system_info)
    public ImageView mIVSystemInfo;
    @BindView(R.id.lbl_system_info)
    public TextView mTVSystemInfo;


    @Override
    protected String getInitTitle() {
        return getString(R.string.message_list);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Separate adapters let each tab keep its own rows, pages and read flags.
        mMessageAdapter = new MessageAdapter();
        mMessageAdapterSys = new MessageAdapter();

        mListView.setAdapter(mMessageAdapter);
        mListViewSys.setAdapter(mMessageAdapterSys);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is flagged read and redrawn right away rather than after the server
                // call, which setMessageToRead does not wait on.
                final MessageInfo info = mMessageAdapter.getItem(i);
                info.isRead = true;
                setMessageToRead(info.id);
                mMessageAdapter.notifyDataSetChanged();
                // Only messages that carry an order or waybill number open the dialog; all other
                // order-list taps just mark the row read.
                if (!TextUtils.isEmpty(info.orderNumber) || !TextUtils.isEmpty(info.wayBillNumber)) {
                    //跳转到订单信息
                    final MessageOrderDialog dialog = new MessageOrderDialog(MessageListActivity.this);
                    dialog.setContent(info.messageContent);
                    dialog.setClickViewOrder(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            final Dialog loadingDialog = getLoadingDialog("订单信息", "正在获取订单信息");
                            loadingDialog.show();
                            // For waybill messages the detail is fetched first and its state and
                            // waybill number go to OrderUtils.GO_TO_ORDER_DETAIL; other messages
                            // open RecommendSubscribeOrderDetailActivity by order number with no
                            // fetch, so the loading dialog is closed at once.
                            if (info.waybill) {
                                new SimpleRequest<WayBillInfoDetail>().request(MessageListActivity.this, WayBillController.getInstance().getWayBillInfoDetail(info.wayBillNumber), "获取订单信息失败!", loadingDialog, new SimpleRequest.Executor<WayBillInfoDetail>() {
                                    @Override
                                    public void execute(WayBillInfoDetail response) {
                                        OrderUtils.GO_TO_ORDER_DETAIL(MessageListActivity.this, response.state, response.wayBillNumber);
                                    }
                                });
                            } else {
                                loadingDialog.dismiss();
                                RecommendSubscribeOrderDetailActivity.LAUNCH(MessageListActivity.this, info.orderNumber);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        mListViewSys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MessageInfo info = mMessageAdapterSys.getItem(i);
                info.isRead = true;
                setMessageToRead(info.id);
                mMessageAdapterSys.notifyDataSetChanged();
                // System messages open in WebActivity. The base address comes from the
                // carrier.api.base system property, with a built-in default, and the message id is
                // added as the id query parameter.
                WebActivity.LAUNCH(MessageListActivity.this, "系统消息", System.getProperty("carrier.api.base", "https://api.app.example:9001/") + "message.html?id=" + info.id);
            }
        });

        //init list view
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down starts a refresh only when the order list itself can be pulled,
                // that is, when it is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        //init list view
        mPtrSys.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadDataSystem(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListViewSys, header);
            }
        });

        // At first the footer has auto load-more off and is marked empty with no more data, so
        // nothing loads before the first refresh. A successful page of exactly 10 rows turns auto
        // load-more on.
        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        // Asks for the next page; loadData ignores this call while another order request is still
        // pending.
        mLoadMore.setLoadMoreHandler((frame) -> {
            loadData(false);
        });

        mLoadMoreSys.useDefaultFooter();
        mLoadMoreSys.setAutoLoadMore(false);
        mLoadMoreSys.loadMoreFinish(true, false);
        mLoadMoreSys.setShowLoadingForFirstPage(false);
        mLoadMoreSys.setLoadMoreHandler((frame) -> {
            loadDataSystem(false);
        });

        // Posting makes the refresh start after init returns. autoRefresh calls onRefreshBegin,
        // which loads page 1.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });

        mPtrSys.post(new Runnable() {
            @Override
            public void run() {
                mPtrSys.autoRefresh();
            }
        });

        mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is handled. It stores the trimmed keyword and
                // reloads page 1 of both lists, whichever tab is visible, and returning true
                // consumes the event.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWord = mETSearch.getText().toString().trim();
                    mPtr.autoRefresh();
                    mPtrSys.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        // If notifications are off, a confirm dialog offers to open the notification permission
        // request through NotificationUtils.
        if (!NotificationUtils.IS_NOTIFICATION_ENABLE(App.app)) {
            // 通知权限
            DialogUtil.getConfirmDialog(MessageListActivity.this, "开启推送权限", "请开启推送权限，以便接受到实时订单消息", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    NotificationUtils.REQUEST_NOTIFY(MessageListActivity.this);
                    dialogInterface.dismiss();
                }
            }).show();
        }

    }

    @OnClick(R.id.view_order_info)
    public void clickOrderInfo() {
        // Switching tabs only recolors the tab buttons and swaps list visibility; nothing reloads,
        // so each list keeps the pages it already has.
        mCurrentType = TYPE_ORDER_INFO;
        refreshMessageType();
        refreshMessageList();
    }

    @OnClick(R.id.view_system_info)
    public void clickSystemInfo() {
        mCurrentType = TYPE_SYSTEM_INFO;
        refreshMessageType();
        refreshMessageList();
    }

    @OnClick(R.id.all_read)
    public void clickAllRead() {
        Dialog dialog = getLoadingDialog("全部已读", "正在设置消息全部已读");
        dialog.show();
        // The message type sent to the server follows the visible tab. After success only that
        // tab's adapter is marked read, and the other list keeps its read flags.
        new SimpleRequest<>().request(MessageListActivity.this, MessageController.getInstance().setAllRead(mCurrentType == TYPE_ORDER_INFO ? MessageInfo.TYPE_MESSAGE_ORDER_INFO : MessageInfo.TYPE_MESSAGE_SYSTEM), "设置全部已读失败!", dialog, new SimpleRequest.Executor() {
            @Override
            public void execute(Object response) {
                if (mCurrentType == TYPE_ORDER_INFO) {
                    mMessageAdapter.setAllRead();
                } else {
                    mMessageAdapterSys.setAllRead();
                }
                new MessageAllRead(MessageListActivity.this).show();
            }
        });
    }

    /**
     * The caller has already flagged the row read locally, so the list shows it as read whatever
     * the server answers.
     */
    private void setMessageToRead(long id) {
        new SimpleRequest<>().request(MessageListActivity.this, MessageController.getInstance().setMessageToRead(id), null);
    }


    private void refreshMessageType() {
        // The selected tab gets the green icon and the "#2eb2a6" text color, and the other tab
        // gets the black icon and "#333333".
        mIVOrderInfo.setImageResource(mCurrentType == TYPE_ORDER_INFO ? R.drawable.ic_document_green : R.drawable.ic_document_black);
        mTVOrderInfo.setTextColor(Color.parseColor(mCurrentType == TYPE_ORDER_INFO ? "#2eb2a6" : "#333333"));

        mIVSystemInfo.setImageResource(mCurrentType == TYPE_SYSTEM_INFO ? R.drawable.ic_bell_green : R.drawable.ic_bell_black);
        mTVSystemInfo.setTextColor(Color.parseColor(mCurrentType == TYPE_SYSTEM_INFO ? "#2eb2a6" : "#333333"));
    }

    private void refreshMessageList() {
        // The inactive list's refresh layout is set to GONE, so it takes no space in the screen.
        mPtr.setVisibility(mCurrentType == TYPE_ORDER_INFO ? View.VISIBLE : View.GONE);
        mPtrSys.setVisibility(mCurrentType == TYPE_SYSTEM_INFO ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads one page of order messages. A refresh asks for page 1, and a load-more asks for the
     * next page after mCurrentIndex, with a fixed size of 10. A refresh disposes any earlier
     * request still in flight first, so a late response cannot overwrite newer data; a load-more
     * waits for it, as its answer ends the footer's loading.
     */
    private void loadData(boolean isRefresh) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            if (!isRefresh) {
                return;
            }
            mDisposable.dispose();
        }
        // The page is 1 on refresh and mCurrentIndex + 1 on load-more, so with mCurrentIndex at 2
        // a load-more asks for page 3, always 10 rows per page. The callbacks run on the main
        // thread because they change the adapter and the views.
        mDisposable = MessageController.getInstance()
                .getPagedOrderInfoMessageList(mKeyWord, isRefresh ? 1 : mCurrentIndex + 1, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<MessageInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<MessageInfo>> response) throws Exception {
                        if (response.isSuccess()) {
                            if (isRefresh) {
                                // A refresh replaces the adapter's list with the response's list
                                // object, so later appendList calls add rows to that same object.
                                mMessageAdapter.setList(response.getObject());
                            } else {
                                mMessageAdapter.appendList(response.getObject());
                            }
                            mMessageAdapter.notifyDataSetChanged();
                            if (isRefresh) {
                                mPtr.refreshComplete();
                                // Reset after a refresh so that the next load-more asks for page
                                // 2.
                                mCurrentIndex = 1;
                                if (mMessageAdapter.getCount() > 0) {
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex++;
                            }

                            // A page of exactly 10 rows is taken to mean more may follow. A
                            // shorter page leaves auto load-more as it is, but the second flag
                            // below is then false.
                            if (response.getObject().size() == 10) {
                                mLoadMore.setAutoLoadMore(true);
                            }

                            // The first flag is whether the adapter now holds no rows, and the
                            // second is whether the page just received was full.
                            mLoadMore.loadMoreFinish(mMessageAdapter.getCount() == 0, response.getObject().size() == 10);
                        } else {
                            // A failed refresh puts the footer back into its state from init. A
                            // failed load-more leaves mCurrentIndex unchanged, so the next
                            // load-more asks for the same page again.
                            if (isRefresh) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);
                            } else {
                                mLoadMore.loadMoreFinish(false, true);
                            }
                            // The server's message is shown when present, and the fixed text only
                            // when the server's message is empty.
                            Toast.makeText(MessageListActivity.this, TextUtils.isEmpty(response.getMessage()) ? "获取消息信息失败!" : response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error, such as a network failure, gets the same footer handling
                        // as an unsuccessful response, but always shows the fixed text.
                        Toast.makeText(MessageListActivity.this, "获取消息信息失败!", Toast.LENGTH_LONG).show();
                        if (isRefresh) {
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
     * Same flow as loadData, but for the system list: it uses mDisposableSys, mCurrentIndexSys,
     * mMessageAdapterSys, mPtrSys and mLoadMoreSys, and calls getPagedSystemMessageList. The only
     * state it shares with loadData is mKeyWord.
     */
    private void loadDataSystem(boolean isRefresh) {
        if (mDisposableSys != null && !mDisposableSys.isDisposed()) {
            if (!isRefresh) {
                return;
            }
            mDisposableSys.dispose();
        }
        // Refresh asks for page 1 and load-more for mCurrentIndexSys + 1, with 10 rows per page. A
        // load-more is dropped while an earlier system request is pending.
        mDisposableSys = MessageController.getInstance()
                .getPagedSystemMessageList(mKeyWord,
                        isRefresh ? 1 : mCurrentIndexSys + 1, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<MessageInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<MessageInfo>> response) throws Exception {
                        if (response.isSuccess()) {
                            if (isRefresh) {
                                mMessageAdapterSys.setList(response.getObject());
                            } else {
                                mMessageAdapterSys.appendList(response.getObject());
                            }
                            mMessageAdapterSys.notifyDataSetChanged();
                            if (isRefresh) {
                                mPtrSys.refreshComplete();
                                // Reset after a refresh so that the next system load-more asks for
                                // page 2.
                                mCurrentIndexSys = 1;
                                if (mMessageAdapterSys.getCount() > 0) {
                                    mListViewSys.setSelection(0);
                                }
                            } else {
                                mCurrentIndexSys++;
                            }

                            // As in loadData, only a full page of 10 rows turns auto load-more on
                            // and reports more data.
                            if (response.getObject().size() == 10) {
                                mLoadMoreSys.setAutoLoadMore(true);
                            }

                            mLoadMoreSys.loadMoreFinish(mMessageAdapterSys.getCount() == 0, response.getObject().size() == 10);
                        } else {
                            // A failed load-more leaves mCurrentIndexSys unchanged, so the same
                            // page is asked for again next time.
                            if (isRefresh) {
                                mPtrSys.refreshComplete();
                                mLoadMoreSys.setAutoLoadMore(false);
                                mLoadMoreSys.loadMoreFinish(true, false);
                                mLoadMoreSys.setShowLoadingForFirstPage(false);
                            } else {
                                mLoadMoreSys.loadMoreFinish(false, true);
                            }
                            Toast.makeText(MessageListActivity.this, TextUtils.isEmpty(response.getMessage()) ? "获取系统消息信息失败!" : response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(MessageListActivity.this, "获取消息信息失败!", Toast.LENGTH_LONG).show();
                        if (isRefresh) {
                            mPtrSys.refreshComplete();
                            mLoadMoreSys.setAutoLoadMore(false);
                            mLoadMoreSys.loadMoreFinish(true, false);
                            mLoadMoreSys.setShowLoadingForFirstPage(false);
                        } else {
                            mLoadMoreSys.loadMoreFinish(false, true);
                        }
                    }
                });
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending callbacks from touching the adapters and views after the screen
        // is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mDisposableSys != null) {
            mDisposableSys.dispose();
        }
        super.onDestroy();
    }


    /**
     * Holds one list of MessageInfo rows. setList replaces the list object and appendList adds to
     * it; callers must then call notifyDataSetChanged themselves, except after setAllRead, which
     * calls it on its own.
     */
    class MessageAdapter extends BaseAdapter {
        private List<MessageInfo> mList = new ArrayList<>();

        /**
         * Keeps the given list by reference, with no copy.
         */
        public void setList(List<MessageInfo> list) {
            mList = list;
        }

        public void appendList(List<MessageInfo> list) {
            // The list starts non-null and can only become null through setList, in which case
            // appending does nothing.
            if (mList != null) {
                mList.addAll(list);
            }
        }

        /**
         * Sets the read flag on every loaded row, then redraws, so all visible rows turn to the
         * read color.
         */
        public void setAllRead() {
            if (mList != null) {
                Iterator<MessageInfo> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isRead = true;
                }
            }
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public MessageInfo getItem(int i) {
            return mList == null ? null : mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the row position, not the message id; the click handlers look up rows
            // by position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag; only new rows are inflated
            // and bound.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_list_message, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MessageInfo info = getItem(i);
            // Order messages show their content on the second line, while other messages show
            // their title there again.
            holder.content.setText(info.messageType == MessageInfo.TYPE_MESSAGE_ORDER_INFO ? info.messageContent : info.messageTitle);
            // Unread rows color the title and content with colorPrimary and read rows use
            // "#333333", so changing isRead and calling notifyDataSetChanged recolors a row.
            holder.title.setTextColor(info.isRead ? Color.parseColor("#333333") : getResources().getColor(R.color.colorPrimary));
            holder.title.setText(info.messageTitle);
            holder.content.setTextColor(info.isRead ? Color.parseColor("#333333") : getResources().getColor(R.color.colorPrimary));
            holder.date.setText(info.createTime);
            return view;
        }


        class ViewHolder {
            @BindView(R.id.date)
            TextView date;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.title)
            TextView title;

            /**
             * ButterKnife.bind fills date, content and title through
             * MessageListActivity$MessageAdapter$ViewHolder_ViewBinding.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

}
