/*
 * Connects MainActivity to its layout. The constructor finds ten views by id and stores them in
 * the activity's fields. It also attaches click listeners to five click areas that forward to the
 * activity's tab methods, keeping those five views so unbind can detach them. unbind must run at
 * most once; it clears the target reference first, then nulls every field it set and removes each
 * listener.
 */
package com.telnovan.carrier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the other four click-area fields
   * serve the same purpose.
   */
  private View clickAreaLookingForOrderView;

  private View clickAreaPeopleParticleView;

  private View clickAreaHomeView;

  private View clickAreaOrderView;

  private View clickAreaMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call the activity's
   * method.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A layout change that drops one of these ids therefore fails at bind
    // time, not later at use.
    target.mLblLookingForOrder = Utils.findRequiredViewAsType(source, R.id.button_lbl_looking_for_order, "field 'mLblLookingForOrder'", TextView.class);
    target.mImgLookingForOrder = Utils.findRequiredViewAsType(source, R.id.button_img_looking_for_order, "field 'mImgLookingForOrder'", ImageView.class);
    target.mLblParticleCircle = Utils.findRequiredViewAsType(source, R.id.button_lbl_particle_circle, "field 'mLblParticleCircle'", TextView.class);
    target.mImgParticleCircle = Utils.findRequiredViewAsType(source, R.id.button_img_particle_circle, "field 'mImgParticleCircle'", ImageView.class);
    target.mLblFrontPage = Utils.findRequiredViewAsType(source, R.id.button_lbl_front_page, "field 'mLblFrontPage'", TextView.class);
    target.mImgFrontPage = Utils.findRequiredViewAsType(source, R.id.button_img_front_page, "field 'mImgFrontPage'", ImageView.class);
    target.mLblOrder = Utils.findRequiredViewAsType(source, R.id.button_lbl_order, "field 'mLblOrder'", TextView.class);
    target.mImgOrder = Utils.findRequiredViewAsType(source, R.id.button_img_order, "field 'mImgOrder'", ImageView.class);
    target.mLblMine = Utils.findRequiredViewAsType(source, R.id.button_lbl_mine, "field 'mLblMine'", TextView.class);
    target.mImgMine = Utils.findRequiredViewAsType(source, R.id.button_img_mine, "field 'mImgMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_area_looking_for_order, "method 'clickLookingForOrder'");
    clickAreaLookingForOrderView = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until the main
    // thread has handled the first one, so a rapid double tap calls clickLookingForOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLookingForOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_people_particle, "method 'clickPeopleParticle'");
    clickAreaPeopleParticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPeopleParticle();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_home, "method 'clickFrontPage'");
    clickAreaHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFrontPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_order, "method 'clickOrder'");
    clickAreaOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_mine, "method 'clickMine'");
    clickAreaMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMine();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared before anything else, a second unbind throws here instead of
    // touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLblLookingForOrder = null;
    target.mImgLookingForOrder = null;
    target.mLblParticleCircle = null;
    target.mImgParticleCircle = null;
    target.mLblFrontPage = null;
    target.mImgFrontPage = null;
    target.mLblOrder = null;
    target.mImgOrder = null;
    target.mLblMine = null;
    target.mImgMine = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners held.
    clickAreaLookingForOrderView.setOnClickListener(null);
    clickAreaLookingForOrderView = null;
    clickAreaPeopleParticleView.setOnClickListener(null);
    clickAreaPeopleParticleView = null;
    clickAreaHomeView.setOnClickListener(null);
    clickAreaHomeView = null;
    clickAreaOrderView.setOnClickListener(null);
    clickAreaOrderView = null;
    clickAreaMineView.setOnClickListener(null);
    clickAreaMineView = null;
  }
}
