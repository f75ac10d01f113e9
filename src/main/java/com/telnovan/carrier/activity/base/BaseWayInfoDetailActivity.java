/*
 * Shows the detail of one waybill, keyed by an order number. The number is read from the launch
 * intent or from saved state, written back when state is saved, and used to request the detail
 * from WayBillController. checkData can reject a detail through the isRightOrder hook, which
 * closes the screen. bindData fills the sender, receiver, transit and vehicle sections from the
 * detail. Clicks on the sender or receiver views dial the matching phone number from the inherited
 * mDetail, and subclasses can reuse the row builders for their own sections.
 */
package com.telnovan.carrier.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.OrderVehicleInfo;
import com.telnovan.carrier.bean.TransportInfo;
import com.telnovan.carrier.bean.WayBillInfoDetail;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.utils.Phone;
import com.telnovan.carrier.utils.PixelConverter;

import io.reactivex.Observable;

import java.util.List;

public abstract class BaseWayInfoDetailActivity extends BaseDetailActivity<WayBillInfoDetail> {
  /**
   * Serves as both the intent extra and the saved-state key for the order number, so anyone
   * launching this screen must put the number under it.
   */
  public static final String KEY_ORDER_NUMBER = "order_number";
  @BindView(R.id.lbl_order_detail)
  public TextView mTVOrderNumber;
  @BindView(R.id.lbl_sender_name)
  public TextView mTVSenderName;
  @BindView(R.id.lbl_sender_city)
  public TextView mTVSenderCity;
  @BindView(R.id.lbl_sender_address)
  public TextView mTVSenderAddress;
  @BindView(R.id.lbl_receiver_name)
  public TextView mTVReceiverName;
  @BindView(R.id.lbl_receiver_city)
  public TextView mTVReceiverCity;
  @BindView(R.id.lbl_receiver_address)
  public TextView mTVReceiverAddress;
  @BindView(R.id.lbl_vehicle_title)
  TextView mTVVehicleTitle;
  @BindView(R.id.layout_vehicle_information_detail)
  LinearLayout mLLVehicleInfo;
  /**
   * Order number used for the detail request; a null or empty value makes isValueCorrect report
   * the input as wrong.
   */
  protected String mOrderNumber;

  @Override
  protected boolean isValueCorrect() {
    return !TextUtils.isEmpty(mOrderNumber);
  }

  @Override
  protected void parseValueFromIntent() {
    mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
  }

  @Override
  protected String getInitTitle() {
    return getString(R.string.my_order);
  }

  @Override
  protected void getValueFromSavedInstance(Bundle savedInstanceState) {
    super.getValueFromSavedInstance(savedInstanceState);
    mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
  }

  @Override
  protected void putValueToSaveInstance(Bundle outState) {
    super.putValueToSaveInstance(outState);
    outState.putString(KEY_ORDER_NUMBER, mOrderNumber);
  }

  @Override
  protected boolean checkData(WayBillInfoDetail data) {
    // A rejected detail shows a long toast, closes the activity and returns false. The default
    // isRightOrder accepts every detail, so only overriding subclasses reach this branch.
    if (!isRightOrder(data)) {
        Toast.makeText(this,"订单状态已更改!请刷新订单列表",Toast.LENGTH_LONG).show();
        finish();
        return false;
    }
    return true;
  }

  /**
   * Hook that lets subclasses reject a detail; the default here accepts every detail.
   */
  protected boolean isRightOrder(WayBillInfoDetail data) {
    return true;
  }

  @Override
  protected Observable<ControllerMessage<WayBillInfoDetail>> getDataRequest() {
    return WayBillController.getInstance().getWayBillInfoDetail(mOrderNumber);
  }

  @Override
  protected void bindData(WayBillInfoDetail data) {
    mTVOrderNumber.setText(getString(R.string.order_number_with_colon) + "  " + data.orderNumber);
    // A missing name shows placeholder text in grey #999999 instead of the #333333 used for a real
    // name; the receiver row below follows the same rule.
    mTVSenderName.setText(TextUtils.isEmpty(data.originUserName) ? "待平台人员补充" : data.originUserName);
    mTVSenderName.setTextColor(TextUtils.isEmpty(data.originUserName) ? Color.parseColor("#999999") : Color.parseColor("#333333"));
    mTVSenderCity.setText(data.originProvinceName + " " + data.originCityName);
    mTVSenderAddress.setText(data.originAddress);

    mTVReceiverName.setText(TextUtils.isEmpty(data.deliverUserName) ? "待平台人员补充" : data.deliverUserName);
    mTVReceiverName.setTextColor(TextUtils.isEmpty(data.deliverUserName) ? Color.parseColor("#999999") : Color.parseColor("#333333"));
    mTVReceiverCity.setText(data.deliverProvinceName + " " + data.deliverCityName);
    mTVReceiverAddress.setText(data.deliverAddress);
    // The transit rows go into a container looked up by id at this point, not into a bound field.
    addTransitInfo(findViewById(R.id.layout_transit_info_detail), data);
    // With no vehicle list, the title falls back to the small and large counts joined by a space.
    // Otherwise each model's count is appended with a trailing space, so counts 2 and 3 give "2 3
    // ".
    if (data.vehicleListVo == null || data.vehicleListVo.size() == 0) {
      String vehicleTitle = data.smallCount + " " + data.largeCount;
      mTVVehicleTitle.setText(vehicleTitle);
    } else {
      String vehicleTitle = "";
      for (OrderVehicleInfo model : data.vehicleListVo) {
        vehicleTitle += model.vehicleModelCount + " ";
      }
      mTVVehicleTitle.setText(vehicleTitle);
    }

    // Cleared first so that rebinding a refreshed detail does not duplicate rows; an empty or null
    // vehicle list leaves the section empty.
    mLLVehicleInfo.removeAllViews();
    if (data.vehicleListVo == null || data.vehicleListVo.size() == 0)
      return;
    // Each model adds one title row and then one row per VIN. For example, two models with one VIN
    // each give title, VIN, separator, title, VIN.
    for (int i = 0; i < data.vehicleListVo.size(); ++i) {
      mLLVehicleInfo.addView(createVehicleTitleView(data.vehicleListVo.get(i).vehicleModel));
      for (String vin : data.vehicleListVo.get(i).vins) {
        mLLVehicleInfo.addView(createVehicleVinView(vin));
      }
      // separator between vehicle models, none after the last one
      if (i != data.vehicleListVo.size() - 1) {
        mLLVehicleInfo.addView(createVehicleLineView());
      }
    }
  }

  /**
   * Bound to the sender phone icon and to all three sender text views; it does nothing until
   * mDetail is set.
   */
  @OnClick({R.id.view_img_sender_phone, R.id.lbl_sender_name, R.id.lbl_sender_city, R.id.lbl_sender_address})
  public void dialSender() {
    if (mDetail != null)
      Phone.DIAL(this, mDetail.originUserPhone);
  }

  @OnClick({R.id.lbl_receiver_name, R.id.view_img_receive_phone, R.id.lbl_receiver_city, R.id.lbl_receiver_address})
  public void dialReceiver() {
    if (mDetail != null)
      Phone.DIAL(this, mDetail.deliverUserPhone);
  }

  /**
   * Builds the title row for one vehicle model: indented 20dp, with 5dp top and bottom padding
   * converted to pixels for the screen density.
   */
  protected View createVehicleTitleView(String title) {
    TextView textView = new TextView(this);
    textView.setText(title);
    textView.setTextColor(Color.parseColor("#637277"));
    textView.setTextSize(14);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    textView.setPadding(PixelConverter.dip2px(this, 20), PixelConverter.dip2px(this, 5), 0, PixelConverter.dip2px(this, 5));
    textView.setLayoutParams(params);
    return textView;
  }

  /**
   * Builds a separator row that spans the full width, is 1dp tall and is filled with a light
   * background colour.
   */
  protected View createVehicleLineView() {
    View view = new View(this);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, PixelConverter.dip2px(this, 1));
    view.setBackgroundColor(Color.parseColor("#f4f5f8"));
    view.setPadding(PixelConverter.dip2px(this, 20), PixelConverter.dip2px(this, 5), 0, PixelConverter.dip2px(this, 5));
    view.setLayoutParams(params);
    return view;
  }

  /**
   * Inflates one transit timeline item. isGreen shows the big dot and hides the small one, or the
   * reverse, and the big dot uses the red image when mDetail.state is 80 and the green one
   * otherwise. mDetail must therefore be non-null when this is called.
   */
  protected View createTransitDetailItem(String date, String time, boolean isGreen, String title, int titleColor, String content, int contentColor) {
    View view = getLayoutInflater().inflate(R.layout.item_transportation_info, null);
    ((TextView) view.findViewById(R.id.date)).setText(date);
    ((TextView) view.findViewById(R.id.time)).setText(time);
    view.findViewById(R.id.big_dot).setVisibility(isGreen ? View.VISIBLE : View.INVISIBLE);
    ((ImageView) view.findViewById(R.id.big_dot)).setImageResource(mDetail.state == 80 ? R.drawable.red_dot : R.drawable.green_dot);
    view.findViewById(R.id.small_dot).setVisibility(isGreen ? View.INVISIBLE : View.VISIBLE);
    ((TextView) view.findViewById(R.id.title)).setText(title);
    ((TextView) view.findViewById(R.id.title)).setTextColor(titleColor);
    ((TextView) view.findViewById(R.id.desc)).setText(content);
    ((TextView) view.findViewById(R.id.desc)).setTextColor(contentColor);
    return view;
  }

  /**
   * Builds one line per logistic entry in the form "[address] reportTime", each ending in a
   * newline; for example, one entry with address A and time T gives "[A] T\n". A null or empty
   * list yields a fixed no-information message instead.
   */
  protected String getDescFromLogistic(List<TransportInfo.Logistic> logisticList) {
    String desc = "";
    if (logisticList == null || logisticList.size() == 0)
      desc = "暂无运输信息";
    else {
      for (TransportInfo.Logistic logistic : logisticList) {
        desc += "[" + logistic.address + "] " + logistic.reportTime + "\n";
      }
    }
    return desc;
  }

  @Override
  protected String getErrorMessage() {
    return "获取订单号异常!";
  }

  @Override
  protected String getRequestDataErrorMessage() {
    return "获取订单详情失败!请检查网络状态";
  }

  protected void addTransitInfo(LinearLayout container , final WayBillInfoDetail detail) {
      // Cleared first so that repeated binds replace the rows instead of appending to them.
      container.removeAllViews();
      // When the platform handles pickup, the first row dials ossUserPhone on click; otherwise the
      // first row is plain text with the alternative label.
      if (detail.pickup) {
          View pickupView = createVehicleVinView("平台负责提车" , R.drawable.ic_phone_green);
          pickupView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Phone.DIAL(BaseWayInfoDetailActivity.this , detail.ossUserPhone);
              }
          });
          container.addView(pickupView);
      }
      else {
          container.addView(createVehicleVinView("货主送车上门"));
      }

      // Each date row is added only when its value is non-empty, always in the order placeTime,
      // pickupDate, deliverDate.
      if (!TextUtils.isEmpty(detail.placeTime)) {
          container.addView(createVehicleVinView("下单时间: " + detail.placeTime));
      }
      if (!TextUtils.isEmpty(detail.pickupDate)) {
          container.addView(createVehicleVinView("期望提车时间: " + detail.pickupDate));
      }
      if (!TextUtils.isEmpty(detail.deliverDate)) {
          container.addView(createVehicleVinView("预计交车时间: " + detail.deliverDate));
      }
  }
}
