/*
 * Base screen that pairs a search field with a scrollable tab strip over a ViewPager, using the
 * activity_base_sub_choice layout. init styles the tabs and then makes every existing tab view
 * ignore taps. The choose button posts a PreChooseAddressEvent on the default EventBus for
 * whichever subscribers are registered.
 */
package com.telnovan.carrier.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telnovan.carrier.R;
import com.telnovan.carrier.bean.event.PreChooseAddressEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSubChoiceActivity extends BaseActivity {

    @BindView(R.id.search)
    public EditText mETSearch;
    @BindView(R.id.view_pager_title)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mVP;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_base_sub_choice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Unselected tab text is black, and the selected tab uses the primary colour to match the
        // indicator.
        mTabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.colorPrimary));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        resetAllTabLayoutItemUnClickable();
    }

    @OnClick(R.id.choose)
    public void choose() {
        EventBus.getDefault().post(new PreChooseAddressEvent());
    }

    protected void resetAllTabLayoutItemUnClickable() {
        // The TabLayout's first child is taken to be the LinearLayout that holds the tab views.
        LinearLayout tabLayout = (LinearLayout) mTabLayout.getChildAt(0);

        // Only tabs that exist when this runs are affected; tabs added later stay clickable unless
        // it is called again.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tabView = tabLayout.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(false);
            }
        }
    }
}
