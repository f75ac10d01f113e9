/*
 * Connects a FragmentMine to its inflated view tree. The constructor looks up the name and
 * portrait views and stores them in the fragment's fields. It then attaches a click listener to
 * each of six click areas, which forwards to the matching fragment method. It keeps its own
 * reference to every clickable view, so unbind can detach the listeners and drop all references,
 * after which the binding cannot be used again.
 */
package com.telnovan.carrier.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telnovan.carrier.R;

public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private FragmentMine target;

  private View viewClickAreaSetting;

  private View viewClickAreaCustomerService;

  private View viewClickAreaWallet;

  private View viewClickAreaAboutUs;

  private View viewClickAreaAddress;

  private View viewClickAreaPersonalInfo;

  public FragmentMine_ViewBinding(FragmentMine target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.mTVUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTVUserName'", TextView.class);
    target.mIVPortrait = Utils.findRequiredViewAsType(source, R.id.head, "field 'mIVPortrait'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.click_area_setting, "method 'goToSetting'");
    viewClickAreaSetting = view;
    // The debouncing listener drops clicks that follow too closely on one another, so a quick
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_customer_service, "method 'goToService'");
    viewClickAreaCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToService();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_wallet, "method 'goToMyWallet'");
    viewClickAreaWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_about_us, "method 'goToAboutUs'");
    viewClickAreaAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_address, "method 'goToLineSubscription'");
    viewClickAreaAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLineSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_personal_info, "method 'goToPersonalInfo'");
    viewClickAreaPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPersonalInfo();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMine target = this.target;
    // A second unbind call fails here, before it touches already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVUserName = null;
    target.mIVPortrait = null;

    // Removing each listener breaks the link from the view back to the captured fragment, so a
    // view that outlives the binding does not keep the fragment reachable.
    viewClickAreaSetting.setOnClickListener(null);
    viewClickAreaSetting = null;
    viewClickAreaCustomerService.setOnClickListener(null);
    viewClickAreaCustomerService = null;
    viewClickAreaWallet.setOnClickListener(null);
    viewClickAreaWallet = null;
    viewClickAreaAboutUs.setOnClickListener(null);
    viewClickAreaAboutUs = null;
    viewClickAreaAddress.setOnClickListener(null);
    viewClickAreaAddress = null;
    viewClickAreaPersonalInfo.setOnClickListener(null);
    viewClickAreaPersonalInfo = null;
  }
}
