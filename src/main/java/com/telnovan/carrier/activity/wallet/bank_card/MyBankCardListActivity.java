/*
 * Shows the user's bank cards in a pull-to-refresh list, loaded through WalletController and drawn
 * by BankCardInfoAdapter. It has two launch modes: LAUNCH_FOR_RESULT opens a chooser that returns
 * the tapped card, which PARSE_DATA reads back, while LAUNCH opens a browse mode where the plus
 * button asks for the pay password through CheckPayPassActivity and then opens
 * AddBankCardActivity. An AddBankCardEvent from that screen triggers a reload. The loaders replace
 * mBankCardInfoList, which the adapter reads directly, and mDisposable holds the single request in
 * flight.
 */
package com.telnovan.carrier.activity.wallet.bank_card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.wallet.password.CheckPayPassActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.MyBankCardInfo;
import com.telnovan.carrier.bean.event.AddBankCardEvent;
import com.telnovan.carrier.controller.WalletController;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡列表
 */
public class MyBankCardListActivity extends BaseActivity {
    /**
     * Used both as the launch-intent extra key and as the saved-state key, so both stores share
     * one name.
     */
    private static final String KEY_IS_CHOOSE = "is_choose";
    /**
     * Result extra that carries the chosen MyBankCardInfo back to the caller.
     */
    private static final String KEY_DATA = "data";
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.plus)
    ImageView mIVPlus;
    /**
     * Replaced as a whole on each successful load rather than mutated. The adapter reads this
     * field on every call, so reassigning it and then notifying is enough.
     */
    private List<MyBankCardInfo> mBankCardInfoList = new ArrayList<>();
    private BankCardInfoAdapter mAdapter;
    private Disposable mDisposable;
    private boolean mIsChoose = false;
    private static final String KEY_HAS_PAY_PASS = "has_pay_pass";
    /**
     * Tags the pay-password check so that onActivityResult can tell its result apart.
     */
    private static final int REQUEST_CODE_CHECK_PAY_PASS = 100;
    private boolean mHasPayPass = false;

    /**
     * Returns null when the result intent is absent or carries no chosen card, for example when
     * the user backed out.
     */
    public static MyBankCardInfo PARSE_DATA(Intent intent) {
        return intent != null && intent.hasExtra(KEY_DATA) ? intent.getParcelableExtra(KEY_DATA) : null;
    }

    /**
     * Chooser mode leaves the pay-password flag unset, so here the plus button only shows the
     * set-password toast.
     */
    public static void LAUNCH_FOR_RESULT(Activity context, int requestCode) {
        Intent intent = new Intent(context, MyBankCardListActivity.class);
        intent.putExtra(KEY_IS_CHOOSE, true);
        context.startActivityForResult(intent, requestCode);
    }

    public static void LAUNCH(Activity context, boolean hasPayPass) {
        Intent intent = new Intent(context, MyBankCardListActivity.class);
        intent.putExtra(KEY_HAS_PAY_PASS, hasPayPass);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On a fresh start both flags come from the launching intent. Otherwise they are left to
        // getValueFromSavedInstance.
        if (savedInstanceState == null) {
            mIsChoose = getIntent().getBooleanExtra(KEY_IS_CHOOSE, false);
            mHasPayPass = getIntent().getBooleanExtra(KEY_HAS_PAY_PASS, false);
        }
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new BankCardInfoAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In browse mode, taps on a row do nothing.
                if (mIsChoose) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_DATA, mBankCardInfoList.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Posted so that the first automatic refresh starts after the layout is attached. The
        // refresh handler then runs loadData.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen opens only after the password check reports RESULT_OK, so a cancelled
        // check leaves the list as it is.
        if (requestCode == REQUEST_CODE_CHECK_PAY_PASS && resultCode == RESULT_OK) {
            startActivity(new Intent(this, AddBankCardActivity.class));
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mIsChoose = savedInstanceState.getBoolean(KEY_IS_CHOOSE, false);
        mHasPayPass = savedInstanceState.getBoolean(KEY_HAS_PAY_PASS, false);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putBoolean(KEY_IS_CHOOSE, mIsChoose);
        outState.putBoolean(KEY_HAS_PAY_PASS, mHasPayPass);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_my_bank_card_list;
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected String getInitTitle() {
        // The title depends on mIsChoose, so it must be requested after init has set that flag.
        return getString(mIsChoose ? R.string.choose_a_bank_card : R.string.bank_card);
    }

    /**
     * 新增银行卡回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBankCardEvent(AddBankCardEvent event) {
        loadData();
        mPtr.autoRefresh();
    }

    /**
     * 新增银行卡
     */
    @OnClick(R.id.plus)
    public void checkPayPass() {
        // Without a pay password, adding a card is refused and the user is told to set one first.
        if (mHasPayPass) {
            CheckPayPassActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CHECK_PAY_PASS, "添加银行卡");
        } else {
            Toast.makeText(this, "请先设置支付密码", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取银行卡信息
     */
    private void loadData() {
        // Cancels any earlier request, so overlapping calls, such as the event handler's loadData
        // followed by autoRefresh, leave only the latest subscription live.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        mDisposable = WalletController.getInstance()
                .getMyBankCardInfoList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<MyBankCardInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<MyBankCardInfo>> message) throws Exception {
                        // The refresh header is completed on every outcome, so the spinner never
                        // stays stuck.
                        mPtr.refreshComplete();
                        if (message.isSuccess()) {
                            mBankCardInfoList = message.getObject();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MyBankCardListActivity.this, "请求银行卡信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPtr.refreshComplete();
                        Toast.makeText(MyBankCardListActivity.this, "请求银行卡信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    class BankCardInfoAdapter extends BaseAdapter {
        private Picasso mPicasso;

        BankCardInfoAdapter() {
            // Picasso.get() returns the shared instance, so each row reuses one image loader.
            mPicasso = Picasso.get();
        }

        @Override
        public int getCount() {
            return mBankCardInfoList.size();
        }

        @Override
        public MyBankCardInfo getItem(int position) {
            return mBankCardInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles row views: a row is inflated and given a holder only when there is no
            // convertView, and otherwise the holder stored in the tag is reused.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_my_bank_card_info, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MyBankCardInfo info = getItem(position);

            // backcolor must be a string that Color.parseColor accepts, such as "#RRGGBB", or this
            // call throws.
            holder.backGround.setBackgroundColor(Color.parseColor(info.backcolor));
            holder.coin.setVisibility(View.GONE);
            // Resets the icon before the async load, so a recycled row doesn't briefly show the
            // previous card's icon.
            holder.icon.setImageResource(R.drawable.white_dot);
            mPicasso.load(info.bankicon).placeholder(R.drawable.white_dot).into(holder.icon);
            holder.cardName.setText(info.bankName);
            holder.cardType.setText(info.cardTypeName);
            holder.cardNumber.setText(parseCardNum(info.cardNum));

            return convertView;
        }

        /**
         * Keeps only the last space-separated group: "6222 0000 1234" gives "**** 1234", and a
         * number without spaces is shown whole after the stars. Null or empty input gives "", and
         * so does an input of only spaces, because split drops the trailing empty strings and
         * leaves an empty array.
         */
        String parseCardNum(String cardStr) {
            if (TextUtils.isEmpty(cardStr)) return "";
            String[] array = cardStr.split(" ");
            if (array.length == 0) return "";
            return "**** " + array[array.length - 1];
        }

        /**
         * Holds one row's views, so that getView avoids repeated lookups on recycled rows.
         */
        class ViewHolder {
            @BindView(R.id.background)
            View backGround;
            @BindView(R.id.coin)
            ImageView coin;
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.card_name)
            TextView cardName;
            @BindView(R.id.card_type)
            TextView cardType;
            @BindView(R.id.card_number)
            TextView cardNumber;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
