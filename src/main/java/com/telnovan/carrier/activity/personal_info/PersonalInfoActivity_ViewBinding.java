/*
 * Connects PersonalInfoActivity's annotated view fields and click handlers to views found under a
 * root view, and undoes this in unbind. The constructor looks up each required view by ID and
 * assigns it to the matching target field. It installs debounced click listeners that call
 * changePortrait, auth (from two areas) and gotoEditNickName. It keeps each clickable view so
 * unbind can detach the listeners later; unbind works only once.
 */
package com.telnovan.carrier.activity.personal_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telnovan.carrier.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PersonalInfoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View portraitView;

  private View clickAreaRealNameView;

  private View clickAreaIdView;

  private View clickAreaEditNickNameView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'mIVPortrait' and method 'changePortrait'");
    target.mIVPortrait = Utils.castView(view, R.id.portrait, "field 'mIVPortrait'", RoundedImageView.class);
    portraitView = view;
    // The debouncing listener passes clicks through doClick, which forwards them to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePortrait();
      }
    });
    target.mTVNickName = Utils.findRequiredViewAsType(source, R.id.lbl_nick_name, "field 'mTVNickName'", TextView.class);
    target.mTVAccount = Utils.findRequiredViewAsType(source, R.id.lbl_account, "field 'mTVAccount'", TextView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'mTVName'", TextView.class);
    target.mTVPhone = Utils.findRequiredViewAsType(source, R.id.lbl_phone, "field 'mTVPhone'", TextView.class);
    target.mTVId = Utils.findRequiredViewAsType(source, R.id.lbl_id, "field 'mTVId'", TextView.class);
    // The real-name area and the ID area below both call auth.
    view = Utils.findRequiredView(source, R.id.click_area_real_name, "method 'auth'");
    clickAreaRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_id, "method 'auth'");
    clickAreaIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_edit_nick_name, "method 'gotoEditNickName'");
    clickAreaEditNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoEditNickName();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPortrait = null;
    target.mTVNickName = null;
    target.mTVAccount = null;
    target.mTVName = null;
    target.mTVPhone = null;
    target.mTVId = null;

    // Removing the listeners stops later clicks from calling into the activity once it is unbound.
    portraitView.setOnClickListener(null);
    portraitView = null;
    clickAreaRealNameView.setOnClickListener(null);
    clickAreaRealNameView = null;
    clickAreaIdView.setOnClickListener(null);
    clickAreaIdView = null;
    clickAreaEditNickNameView.setOnClickListener(null);
    clickAreaEditNickNameView = null;
  }
}
