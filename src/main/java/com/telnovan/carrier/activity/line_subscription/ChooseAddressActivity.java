/*
 * Runs a two-step province-then-city picker in a ViewPager and returns the choice as an activity
 * result. On start it loads provinces on a new thread and adds them as page one. A click from that
 * page loads the province's cities and adds page two, and a click from the city page finishes with
 * both picks. Swiping back to page one drops the city page and clears the province pick. Search
 * text goes out as EventBus events keyed by the page's "province" or "city" trigger, and
 * mCurrentFragmentCount and mCurrentSelect keep the pages, the accepted clicks and the result in
 * step.
 */
package com.telnovan.carrier.activity.line_subscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseSubChoiceActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.SimpleAddressInfo;
import com.telnovan.carrier.bean.event.AddressMessageClickEvent;
import com.telnovan.carrier.bean.event.AddressMessageEvent;
import com.telnovan.carrier.bean.event.PreChooseAddressEvent;
import com.telnovan.carrier.controller.AreaController;
import com.telnovan.carrier.fragment.FragmentChooseAddress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAddressActivity extends BaseSubChoiceActivity {

    @BindView(R.id.choose)
    TextView mTVChoose;

    public static final String KEY_ADDRESS_DATA = "address_data";

    public static final String KEY_SHOW_CHOOSE = "show_choose";

    /**
     * Index 0 tags the province page and index 1 the city page; the same string goes into each
     * fragment's arguments and is compared with click events, and the current page count minus one
     * picks the index.
     */
    private String[] TRIGGERS = new String[]{"province", "city"};

    private FragmentAdapter mAdapter;

    /**
     * Pages added so far: 0 until provinces arrive, 1 with only the province page, 2 once cities
     * are added; it decides which clicks are accepted and which trigger search text targets.
     */
    private int mCurrentFragmentCount = 0;

    /**
     * Slot 0 holds the chosen province and slot 1 the chosen city; the whole array is put in the
     * result intent, so slot 1 may be null when finishing through the confirm event.
     */
    private SimpleAddressInfo[] mCurrentSelect = new SimpleAddressInfo[2];

    /**
     * Controls visibility of mTVChoose; taken from the launch extra on a fresh start and from
     * saved state otherwise.
     */
    private boolean mShowChoose = true;

    /**
     * The province or city request in flight; disposed when the screen is destroyed.
     */
    private Disposable mDisposable;

    /**
     * Reads back the array this screen puts under KEY_ADDRESS_DATA, handing
     * parseArrayFromDataIntent a new three-element array as the target.
     */
    public static SimpleAddressInfo[] PARSE_ADDRESS_INFO_DATA(Intent intent) {
        return parseArrayFromDataIntent(new SimpleAddressInfo[3], KEY_ADDRESS_DATA, intent);
    }

    /**
     * Starts the picker for a result, so the caller gets the selection in onActivityResult under
     * the given request code.
     */
    public static void LAUNCH(Activity activity, boolean show_choose, int code) {
        Intent intent = new Intent(activity, ChooseAddressActivity.class);
        intent.putExtra(KEY_SHOW_CHOOSE, show_choose);
        activity.startActivityForResult(intent, code);
    }

    public static void LAUNCH(Activity activity, int code) {
        LAUNCH(activity, true, code);
    }

    @Override
    protected void init(final Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // When state is being restored the launch extra is skipped, leaving the value handled by
        // getValueFromSavedInstance.
        if (savedInstanceState == null) {
            mShowChoose = getIntent().getBooleanExtra(KEY_SHOW_CHOOSE, true);
        }
        Dialog dialog = getLoadingDialog("获取省份信息", "请稍等..");

        dialog.show();

        // The request runs on a new thread and its result is observed on the main thread, where
        // the dialog and adapter may be touched; the Disposable lets onDestroy cancel it.
        mDisposable = AreaController.getInstance()
                .getProvinces()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<SimpleAddressInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<SimpleAddressInfo>> result) throws Exception {
                        dialog.dismiss();
                        // The count is set before the page is added, so from here search text is
                        // posted with the "province" trigger.
                        mCurrentFragmentCount = 1;
                        mAdapter.addFragment(createNewAddressFragment((ArrayList<SimpleAddressInfo>) result.getObject(), TRIGGERS[0]));
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dialog.dismiss();
                        Toast.makeText(ChooseAddressActivity.this, "获取省份信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        // A failed load closes the screen without calling setResult, so the caller
                        // receives RESULT_CANCELED.
                        finish();
                    }
                });

        mTVChoose.setVisibility(mShowChoose ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {

        super.initView();

        // A limit of 2 keeps both pages' fragments alive while moving between them.
        mVP.setOffscreenPageLimit(2);

        mVP.setAdapter(mAdapter = new FragmentAdapter(getSupportFragmentManager()));

        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning to page 0 while the city page exists undoes the province choice: the
                // city page is removed, slot 0 cleared and the count reset to 1. Setting the
                // adapter again makes the pager rebuild its pages and tab titles, and clearing the
                // search box, after the count is already 1, posts an empty filter to the province
                // page.
                if (mCurrentFragmentCount == 2 && position == 0) {
                    mAdapter.removeLastFragment();
                    mAdapter.notifyDataSetChanged();
                    mCurrentSelect[0] = null;
                    mCurrentFragmentCount = 1;
                    mVP.setAdapter(mAdapter);
                    mETSearch.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trigger is chosen from the page count, so a count of 1 targets "province"
                // and 2 targets "city". Text typed before the province list arrives, while the
                // count is still 0, has no page to filter.
                if (mCurrentFragmentCount > 0) {
                    EventBus.getDefault()
                            .post(new AddressMessageEvent(TRIGGERS[mCurrentFragmentCount - 1], mETSearch.getText().toString().trim()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the most recent request is disposed, since a city request overwrites mDisposable.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mShowChoose = savedInstanceState.getBoolean(KEY_SHOW_CHOOSE);
    }

    @Override
    protected void putValueToSaveInstance(Bundle savedInstanceState) {
        super.putValueToSaveInstance(savedInstanceState);
        savedInstanceState.putBoolean(KEY_SHOW_CHOOSE, mShowChoose);
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.line_subscription);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreChooseAddressEvent(PreChooseAddressEvent event) {
        // Confirming needs at least a province; the city slot may still be empty, and the result
        // is returned as is.
        if (mCurrentSelect != null && mCurrentSelect.length > 0 && mCurrentSelect[0] != null) {
            Intent intent = new Intent();
            intent.putExtra(KEY_ADDRESS_DATA, mCurrentSelect);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "请选择省份", Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressMessageClickEvent(final AddressMessageClickEvent event) {
        // Clearing the box first posts an empty filter to the current page through
        // afterTextChanged.
        mETSearch.setText("");
        // A province click is honoured only while the province page is the last page; once cities
        // are shown, province clicks match neither branch and are ignored.
        if (event.getTrigger().equals(TRIGGERS[0]) && mCurrentFragmentCount == 1) {
            final Dialog dialog = getLoadingDialog("获取城市信息", "请稍等..");
            dialog.show();
            mDisposable = AreaController.getInstance()
                    .getCities(event.getCode())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage<List<SimpleAddressInfo>>>() {
                        @Override
                        public void accept(ControllerMessage<List<SimpleAddressInfo>> result) throws Exception {
                            dialog.dismiss();
                            mCurrentFragmentCount = 2;
                            mAdapter.addFragment(createNewAddressFragment((ArrayList<SimpleAddressInfo>) result.getObject(), TRIGGERS[1]));
                            mAdapter.notifyDataSetChanged();
                            // The province is recorded only after its cities load, so a failed
                            // city request leaves slot 0 empty.
                            mCurrentSelect[0] = new SimpleAddressInfo(event.getName(), event.getCode());
                            // Jumps to the new city page and renames the first tab to the chosen
                            // province.
                            mVP.setCurrentItem(1);
                            mTabLayout.refreshDrawableState();
                            mTabLayout.getTabAt(0).setText(event.getName());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dialog.dismiss();
                            Toast.makeText(ChooseAddressActivity.this, "获取城市信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
        } else if (event.getTrigger().equals(TRIGGERS[1]) && mCurrentFragmentCount == 2) {
            // A city click completes the selection: both slots are filled and returned with
            // RESULT_OK.
            mCurrentSelect[1] = new SimpleAddressInfo(event.getName(), event.getCode());
            Intent intent = new Intent();
            intent.putExtra(KEY_ADDRESS_DATA, mCurrentSelect);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Arguments hold the trigger and the list, so the framework can hand them back to the fragment
     * if it is recreated.
     */
    private Fragment createNewAddressFragment(ArrayList<SimpleAddressInfo> data, String trigger) {
        Fragment fragment = new FragmentChooseAddress();
        Bundle bundle = new Bundle();
        bundle.putString("trigger", trigger);
        bundle.putParcelableArrayList("addressList", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds the pages in order, with list index equal to pager position; titles come from
     * mCurrentSelect rather than from the fragments.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
            resetAllTabLayoutItemUnClickable();
        }

        /**
         * The fragment is also removed from the FragmentManager because FragmentPagerAdapter looks
         * fragments up by position and would otherwise reuse the old city fragment when a new page
         * 1 is added. The list must not be empty; it is only called with two pages.
         */
        public void removeLastFragment() {
            Fragment fragment = mFragmentList.get(mFragmentList.size() - 1);
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
            mFragmentList.remove(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Once a province is picked, the first tab shows its name; every other tab reads
            // "请选择".
            if (position == 0 && mCurrentSelect[0] != null) {
                return mCurrentSelect[0].getName();
            } else {
                return "请选择";
            }
        }
    }
}
