package com.telnovan.carrier.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.event.DeliveredFinishedEvent;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.net.SimpleRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 提车码交接: the typed code finds the waybill, whose number is shown; confirming hands it over
 * with the same code.
 */
public class CarCodeActivity extends BaseActivity {

    @BindView(R.id.edit_car_code)
    EditText mETCarCode;
    @BindView(R.id.lbl_way_bill_number)
    TextView mTVWayBillNumber;
    @BindView(R.id.btn_delivery)
    View mBtnDelivery;

    /**
     * A successful search sets both fields together. Delivery sends this pair, not whatever the
     * code field holds at that moment.
     */
    private String mWayBillNumber, mCarCode;

    @Override
    protected String getInitTitle() {
        return getString(R.string.car_code_delivery);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_car_code;
    }

    @OnClick(R.id.btn_search)
    public void search() {
        // The code is trimmed, so a code of only spaces is rejected before any request is made.
        final String carCode = mETCarCode.getText().toString().trim();
        if (TextUtils.isEmpty(carCode)) {
            Toast.makeText(this, "请输入提车码", Toast.LENGTH_LONG).show();
            return;
        }
        Dialog loading = getLoadingDialog("查询运单", "正在查询运单");
        loading.show();
        new SimpleRequest<String>().request(this,
                WayBillController.getInstance().getCarCodeOrderDetail(carCode),
                "查询运单失败!请检查网络状态", loading,
                new SimpleRequest.Executor<String>() {
                    @Override
                    public void execute(String wayBillNumber) {
                        mWayBillNumber = wayBillNumber;
                        // Keeps the code that found this waybill, so later edits to the field do
                        // not change what delivery sends.
                        mCarCode = carCode;
                        mTVWayBillNumber.setText(getString(R.string.way_bill_number_with_colon) + "  " + wayBillNumber);
                        // The button appears only after a waybill is found. A later failed search
                        // leaves the previous pair and the button as they are.
                        mBtnDelivery.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick(R.id.btn_delivery)
    public void delivery() {
        // Without a found waybill there is nothing to hand over, so the click does nothing.
        if (TextUtils.isEmpty(mWayBillNumber)) {
            return;
        }
        Dialog loading = getLoadingDialog("交接运单", "正在交接运单");
        loading.show();
        // A wrong code fails here and the server's message is shown.
        new SimpleRequest().request(this,
                WayBillController.getInstance().deliveryWayBill(mWayBillNumber, mCarCode),
                "交接失败!请检查网络状态", loading,
                new SimpleRequest.Executor() {
                    @Override
                    public void execute(Object data) {
                        Toast.makeText(CarCodeActivity.this, "交接成功", Toast.LENGTH_LONG).show();
                        // Tells subscribers that the handover has finished, then closes this
                        // screen.
                        EventBus.getDefault().post(new DeliveredFinishedEvent());
                        finish();
                    }
                });
    }
}
