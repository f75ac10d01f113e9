/*
 * Hosts five waybill status pages in the pager supplied by BaseSuperFragment and adds a search box
 * above them. A search action from the keyboard posts the trimmed query as a SearchOrderEvent.
 * Each page switch posts the new page index as a RefreshWayBillEvent. Subscribers to the default
 * EventBus learn of both without direct calls from this fragment.
 */
package com.telnovan.carrier.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.bean.event.RefreshWayBillEvent;
import com.telnovan.carrier.bean.event.SearchOrderEvent;
import com.telnovan.carrier.fragment.base.BaseSuperFragment;
import com.telnovan.carrier.fragment.order.FragmentOrderAll;
import com.telnovan.carrier.fragment.order.FragmentOrderDelivered;
import com.telnovan.carrier.fragment.order.FragmentOrderException;
import com.telnovan.carrier.fragment.order.FragmentOrderToBePickedUp;
import com.telnovan.carrier.fragment.order.FragmentOrderWaitingForDelivery;

import org.greenrobot.eventbus.EventBus;

public class FragmentOrder extends BaseSuperFragment {
    @BindView(R.id.search)
    EditText mETSearch;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed. Returning false for any other
                // action lets the editor apply its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming means "  abc " is sent as "abc", and a blank box sends an empty
                    // query.
                    EventBus.getDefault().post(new SearchOrderEvent(mETSearch.getText().toString().trim()));
                    InputMethodManager imm = null;
                    // With no attached activity there is no input service to ask, so the keyboard
                    // simply stays open.
                    if(null != getActivity()){
                        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    if (imm != null)
                        imm.hideSoftInputFromWindow(mETSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        // mViewPager is inherited from BaseSuperFragment and must already be set up when
        // super.init returns.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index follows the order of getFragments, for example 0 for FragmentOrderAll
                // and 4 for FragmentOrderException.
                EventBus.getDefault().post(new RefreshWayBillEvent(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected Fragment[] getFragments() {
        return new Fragment[]{
                new FragmentOrderAll(),
                new FragmentOrderToBePickedUp(),
                new FragmentOrderWaitingForDelivery(),
                new FragmentOrderDelivered(),
                new FragmentOrderException()
        };
    }

    @Override
    protected String[] getFragmentTitles() {
        return getResources().getStringArray(R.array.order_status_group);
    }

    @Override
    protected int getFragmentsCount() {
        // Equal to the five pages built in getFragments.
        return 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
