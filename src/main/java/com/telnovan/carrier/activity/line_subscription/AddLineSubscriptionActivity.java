/*
 * Builds a line subscription from one start place and up to three destinations, then submits it.
 * Picking a place launches ChooseAddressActivity for a result. onActivityResult stores the
 * returned SimpleAddressInfo array in mStartCity or appends it to mTargetCity. refreshTargetInfo
 * then redraws the destination rows, each with a remove button tagged by its index. The subscribe
 * handler checks that both parts are filled and hands them to LineSubscriptionController through
 * SimpleRequest, closing the screen on success.
 */
package com.telnovan.carrier.activity.line_subscription;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.SimpleAddressInfo;
import com.telnovan.carrier.controller.LineSubscriptionController;
import com.telnovan.carrier.net.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class AddLineSubscriptionActivity extends BaseActivity {
    /**
     * The two request codes tell the ChooseAddressActivity results apart in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_START_CITY = 100;
    /**
     * addTarget allows a new pick only while fewer than 3 destinations are chosen.
     */
    private static final int TARGET_MAX = 3;
    public static final int REQUEST_CODE_ADD_TARGET = 200;

    @BindView(R.id.start_city)
    TextView mTVStartCity;

    /**
     * Null until a start place is picked, and add() refuses to submit while it is null. Null
     * elements of the array are skipped when the place is shown as text.
     */
    private SimpleAddressInfo[] mStartCity;

    private List<SimpleAddressInfo[]> mTargetCity = new ArrayList<>();

    @BindView(R.id.target_root)
    LinearLayout mLLTargetRoot;

    /**
     * The tag holds the row's index. Unboxing it to int selects List.remove(int), which removes by
     * position rather than by object. Rows are rebuilt after each removal, so the tags are
     * renumbered: removing index 0 of three turns the old rows 1 and 2 into 0 and 1.
     */
    private View.OnClickListener mRemove = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mTargetCity.remove(((Integer) view.getTag()).intValue());
            refreshTargetInfo();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_START_CITY && resultCode == RESULT_OK) {
            // A null parse result leaves the label text unchanged but still sets mStartCity to
            // null, so add() asks for a start place again.
            mStartCity = ChooseAddressActivity.PARSE_ADDRESS_INFO_DATA(data);
            if (mStartCity != null) {
                mTVStartCity.setText(parseAddressInfoFromSimpleAddressInfo(mStartCity));
            }
        } else if (requestCode == REQUEST_CODE_ADD_TARGET && resultCode == RESULT_OK) {
            // Appends one destination and redraws all rows, so every remove tag matches the new
            // list.
            mTargetCity.add(ChooseAddressActivity.PARSE_ADDRESS_INFO_DATA(data));
            refreshTargetInfo();
        }
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.line_subscription);
    }

    @OnClick(R.id.click_area_choose_start_city)
    public void chooseStartCity() {
        ChooseAddressActivity.LAUNCH(this, false, REQUEST_CODE_CHOOSE_START_CITY);
    }

    @OnClick(R.id.click_area_add)
    public void addTarget() {
        if (mTargetCity.size() < TARGET_MAX) {
            ChooseAddressActivity.LAUNCH(this, REQUEST_CODE_ADD_TARGET);
        } else {
            Toast.makeText(this, "目的省市最多选择3个", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.subscribe)
    public void add() {
        if (mStartCity == null) {
            Toast.makeText(this, "请选择线路始发地", Toast.LENGTH_LONG).show();
            return;
        }

        if (mTargetCity.size() == 0) {
            Toast.makeText(this, "请添加线路目的地", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("添加订阅路线", "正在添加订阅路线");
        loadingDialog.show();
        // The Executor callback given to SimpleRequest only closes the screen.
        new SimpleRequest<>().request(this, LineSubscriptionController.getInstance().addLineSubscription(mStartCity, mTargetCity), "添加订阅线路失败!请检查网络状态", loadingDialog, new SimpleRequest.Executor() {
            @Override
            public void execute(Object pObject) {
                finish();
            }
        });
    }

    /**
     * Rows are rebuilt from scratch so each remove tag equals the current list index. Inflating
     * with a null parent drops the row layout's root layout params.
     */
    private void refreshTargetInfo() {
        mLLTargetRoot.removeAllViews();
        for (int i = 0; i < mTargetCity.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.part_add_line_subscription, null);
            ((TextView) view.findViewById(R.id.start_city)).setText(parseAddressInfoFromSimpleAddressInfo(mTargetCity.get(i)));
            view.findViewById(R.id.remove).setTag(Integer.valueOf(i));
            view.findViewById(R.id.remove).setOnClickListener(mRemove);
            mLLTargetRoot.addView(view);
        }
    }


    /**
     * Joins the names of the non-null levels with hyphens and cuts the trailing one. For example,
     * names A, null and B give "A-B", and all-null input gives an empty string.
     */
    private String parseAddressInfoFromSimpleAddressInfo(SimpleAddressInfo[] pAddressInfo) {
        String addressText = "";
        for (SimpleAddressInfo addressInfo : pAddressInfo) {
            if (addressInfo != null) {
                addressText += addressInfo.getName() + "-";
            }
        }

        if (!addressText.equals("")) {
            addressText = addressText.substring(0, addressText.length() - 1);
        }

        return addressText;
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_add_line_subscription;
    }
}
