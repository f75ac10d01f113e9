/*
 * Hosts the app's five-tab main screen. A bottom bar of five click areas swaps between five
 * fragments, each identified by its simple class name. After every swap the bar is repainted so
 * only the tab matching the current fragment tag shows its green icon and clicked label color.
 * EventBus links the screen to the rest of the app in both directions: a ShowOrderListEvent jumps
 * to the order-finding tab with a preset index, activity results are reposted as events, and
 * returning to the front page from another tab posts a refresh event. A static running flag on
 * AppController stays true between onCreate and onDestroy.
 */
package com.telnovan.carrier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.event.OnMainActivityResultEvent;
import com.telnovan.carrier.bean.event.RefreshFrontPageEvent;
import com.telnovan.carrier.bean.event.ShowOrderListEvent;
import com.telnovan.carrier.controller.AppController;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.fragment.FragmentFrontPage;
import com.telnovan.carrier.fragment.FragmentLookingForOrder;
import com.telnovan.carrier.fragment.FragmentMine;
import com.telnovan.carrier.fragment.FragmentOrder;
import com.telnovan.carrier.fragment.FragmentParticleCircle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Request code constant with value 100. Like any other request code, a result for it arrives
     * in onActivityResult and is reposted on EventBus instead of being handled here.
     */
    public static final int REQUEST_CODE_RE_PRICE = 100;

    /**
     * Each tab has a label and an icon bound from the layout, and
     * resetButtonStateByCurrentShowingFragment is the only code here that changes them.
     */
    @BindView(R.id.button_lbl_looking_for_order)
    TextView mLblLookingForOrder;
    @BindView(R.id.button_img_looking_for_order)
    ImageView mImgLookingForOrder;

    @BindView(R.id.button_lbl_particle_circle)
    TextView mLblParticleCircle;
    @BindView(R.id.button_img_particle_circle)
    ImageView mImgParticleCircle;

    @BindView(R.id.button_lbl_front_page)
    TextView mLblFrontPage;
    @BindView(R.id.button_img_front_page)
    ImageView mImgFrontPage;

    @BindView(R.id.button_lbl_order)
    TextView mLblOrder;
    @BindView(R.id.button_img_order)
    ImageView mImgOrder;

    @BindView(R.id.button_lbl_mine)
    TextView mLblMine;
    @BindView(R.id.button_img_mine)
    ImageView mImgMine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and cleared in onDestroy; WebActivity.clickBack reads this flag
        // to decide whether to start a welcome screen before it closes.
        AppController.IS_MAIN_ACTIVITY_RUNNING = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppController.IS_MAIN_ACTIVITY_RUNNING = false;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.id.fragment;
    }

    @Override
    public int getRootLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The front page is shown only on a first start; when the activity is recreated with saved
        // state, this call is skipped.
        if (savedInstanceState == null){
            showFragment(FragmentFrontPage.class.getSimpleName());
        }


        // register the user id as alias at the alibaba push service
        PushServiceFactory.getCloudPushService().addAlias(String.valueOf(UserInfoController.getInstance().getUserId()), new CommonCallback() {
            // Both callbacks are empty, so nothing here acts on the outcome of the alias
            // registration.
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        // Runs on every init, including recreation, so the bar matches whichever fragment is
        // current instead of assuming the front page.
        resetButtonStateByCurrentShowingFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reposts every result with its request code, result code and data unchanged, so
        // subscribers can react to it without this activity filtering by code.
        EventBus.getDefault().post(new OnMainActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void initFragment() {
        // Registers one instance of each tab fragment under its simple class name. These names are
        // the tags that every showFragment, getFragment and highlight check in this class compares
        // against.
        putFragment(FragmentFrontPage.class.getSimpleName(), new FragmentFrontPage());
        putFragment(FragmentParticleCircle.class.getSimpleName(), new FragmentParticleCircle());
        putFragment(FragmentLookingForOrder.class.getSimpleName(), new FragmentLookingForOrder());
        putFragment(FragmentOrder.class.getSimpleName(), new FragmentOrder());
        putFragment(FragmentMine.class.getSimpleName(), new FragmentMine());
    }

    @Override
    protected Fragment createFragmentByTag(String fragmentTag) {
        // Maps each of the five known tags to a new instance of the matching fragment, and passes
        // any other tag to the base implementation.
        if (fragmentTag.equals(FragmentFrontPage.class.getSimpleName())){
            return new FragmentFrontPage();
        }else if (fragmentTag.equals(FragmentParticleCircle.class.getSimpleName())){
            return new FragmentParticleCircle();
        }else if (fragmentTag.equals(FragmentLookingForOrder.class.getSimpleName())){
            return new FragmentLookingForOrder();
        }else if (fragmentTag.equals(FragmentOrder.class.getSimpleName())){
            return new FragmentOrder();
        }else if (fragmentTag.equals(FragmentMine.class.getSimpleName())){
            return new FragmentMine();
        }

        return super.createFragmentByTag(fragmentTag);
    }

    /**
     * Goes to the home screen instead of closing this activity.
     */
    @Override
    public void onBackPressed() {
        // Because super.onBackPressed is never called, the activity is not finished and
        // IS_MAIN_ACTIVITY_RUNNING stays true while the home screen is in front.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /**
     * Delivered on the main thread because the handler touches fragments and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOrderListEvent(ShowOrderListEvent event) {
        FragmentLookingForOrder fragmentLookingForOrder =
                ((FragmentLookingForOrder) getFragment(FragmentLookingForOrder.class.getSimpleName()));

        // The index from the event is set on the fragment before it is shown, so it is already in
        // place when the tab becomes current.
        fragmentLookingForOrder.setOrderInitIndex(event.getOrderListType());
        showFragment(FragmentLookingForOrder.class.getSimpleName());
        resetButtonStateByCurrentShowingFragment();
    }


    @OnClick(R.id.click_area_looking_for_order)
    public void clickLookingForOrder(){
        showFragment(FragmentLookingForOrder.class.getSimpleName());
        resetButtonStateByCurrentShowingFragment();
    }

    @OnClick(R.id.click_area_people_particle)
    public void clickPeopleParticle(){
        showFragment(FragmentParticleCircle.class.getSimpleName());
        resetButtonStateByCurrentShowingFragment();
    }

    @OnClick(R.id.click_area_home)
    public void clickFrontPage(){

        // The refresh event is posted only when switching in from another tab. A tap while the
        // front page is already current just shows it again and repaints the bar.
        if (!getCurrentFragmentTag().equals(FragmentFrontPage.class.getSimpleName())){
            EventBus.getDefault().post(new RefreshFrontPageEvent());
        }

        showFragment(FragmentFrontPage.class.getSimpleName());
        resetButtonStateByCurrentShowingFragment();


    }

    @OnClick(R.id.click_area_order)
    public void clickOrder(){
        showFragment(FragmentOrder.class.getSimpleName());
        resetButtonStateByCurrentShowingFragment();
    }

    @OnClick(R.id.click_area_mine)
    public void clickMine(){
        showFragment(FragmentMine.class.getSimpleName());
        resetButtonStateByCurrentShowingFragment();
    }

    /**
     * Compares the current fragment tag with each tab's tag: a match gets the green icon and
     * clicked color, and anything else gets the gray icon and unclicked color. For example, after
     * clickOrder the tag equals FragmentOrder's simple name, so only mImgOrder gets ic_green_order
     * and only mLblOrder gets the clicked color. A tag matching none of the five leaves every tab
     * gray.
     */
    private void resetButtonStateByCurrentShowingFragment(){

        mImgFrontPage.setImageResource(getCurrentFragmentTag().equals(FragmentFrontPage.class.getSimpleName()) ? R.drawable.ic_green_house : R.drawable.ic_gray_house);
        mImgOrder.setImageResource(getCurrentFragmentTag().equals(FragmentOrder.class.getSimpleName()) ? R.drawable.ic_green_order : R.drawable.ic_gray_order);
        mImgMine.setImageResource(getCurrentFragmentTag().equals(FragmentMine.class.getSimpleName()) ? R.drawable.ic_green_people : R.drawable.ic_gray_people);
        mImgLookingForOrder.setImageResource(getCurrentFragmentTag().equals(FragmentLookingForOrder.class.getSimpleName()) ? R.drawable.ic_document_with_magnifier_green : R.drawable.ic_document_with_magnifier_gray);
        mImgParticleCircle.setImageResource(getCurrentFragmentTag().equals(FragmentParticleCircle.class.getSimpleName()) ? R.drawable.ic_people_with_little_circle_green : R.drawable.ic_people_with_little_circle_gray);

        mLblFrontPage.setTextColor(getCurrentFragmentTag().equals(FragmentFrontPage.class.getSimpleName()) ? getResources().getColor(R.color.colorMainActivityClickedButton) : getResources().getColor(R.color.colorMainActivityUnClickedButton));
        mLblOrder.setTextColor(getCurrentFragmentTag().equals(FragmentOrder.class.getSimpleName()) ? getResources().getColor(R.color.colorMainActivityClickedButton) : getResources().getColor(R.color.colorMainActivityUnClickedButton));
        mLblMine.setTextColor(getCurrentFragmentTag().equals(FragmentMine.class.getSimpleName()) ? getResources().getColor(R.color.colorMainActivityClickedButton) : getResources().getColor(R.color.colorMainActivityUnClickedButton));
        mLblLookingForOrder.setTextColor(getCurrentFragmentTag().equals(FragmentLookingForOrder.class.getSimpleName()) ? getResources().getColor(R.color.colorMainActivityClickedButton) : getResources().getColor(R.color.colorMainActivityUnClickedButton));
        mLblParticleCircle.setTextColor(getCurrentFragmentTag().equals(FragmentParticleCircle.class.getSimpleName()) ? getResources().getColor(R.color.colorMainActivityClickedButton) : getResources().getColor(R.color.colorMainActivityUnClickedButton));
    }

}
