/*
 * Base for detail screens that load one Parcelable item T through pull-to-refresh and show it once
 * it passes a check. init reads intent values on a fresh start and validates them, then either
 * closes with a toast or posts an automatic refresh. The refresh handler set in initView calls
 * loadData, which sends the request from getDataRequest through SimpleRequest. A result that
 * checkData accepts is stored in mDetail, passed to bindData and makes mRootView visible, and a
 * second callback stops the refresh spinner. The createVehicleVinView helpers build a row for a
 * vehicle number with a dot and an optional icon.
 */
package com.telnovan.carrier.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.net.SimpleRequest;
import com.telnovan.carrier.utils.PixelConverter;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDetailActivity<T extends Parcelable> extends BaseActivity {

    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.scroll)
    public ScrollView mScrollView;
    @BindView(R.id.root_view)
    public View mRootView;
    /**
     * Set only in loadData, just before bindData, so subclasses can read it during and after
     * binding; it stays null until the first accepted result.
     */
    protected T mDetail;
    /**
     * Holds the in-flight request so that a new refresh can cancel the previous one.
     */
    protected Disposable mDisposable;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // On a restore from saved state the intent is not parsed again, so isValueCorrect checks
        // whatever values the subclass already holds.
        if (savedInstanceState == null) {
            parseValueFromIntent();
        }

        if (!isValueCorrect()) {
            Toast.makeText(this, getErrorMessage(), Toast.LENGTH_LONG).show();
            finish();
        } else {
            // autoRefresh is posted to the main thread's queue rather than called directly, so it
            // runs after init has returned.
            mPtr.post(new Runnable() {
                @Override
                public void run() {
                    mPtr.autoRefresh();
                }
            });
        }
    }

    protected abstract boolean isValueCorrect();

    protected abstract String getErrorMessage();

    /**
     * Empty by default; subclasses override it to read their intent values.
     */
    protected void parseValueFromIntent() {
    }

    @Override
    protected void initView() {
        super.initView();

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when mScrollView cannot scroll any further up, that
                // is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
            }
        });
    }

    private void loadData() {
        // A previous request that is still running is disposed so that its result cannot overwrite
        // the newer one.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        mDisposable = new SimpleRequest<T>()
                .request(this
                        , getDataRequest()
                        , getRequestDataErrorMessage()
                        , null
                        , new SimpleRequest.Executor<T>() {
                            @Override
                            public void execute(T t) {
                                // A result rejected by checkData leaves mDetail, the bound views
                                // and mRootView's visibility unchanged.
                                if (!checkData(t)) {
                                    return;
                                }

                                mDetail = t;
                                bindData(mDetail);
                                mRootView.setVisibility(View.VISIBLE);
                            }
                        }, new SimpleRequest.Executor<ControllerMessage<T>>() {
                    @Override
                    public void execute(ControllerMessage<T> message) {
                        // Ends the pull-to-refresh animation when this second callback runs.
                        mPtr.refreshComplete();
                    }
                }, null);
    }

    protected abstract void bindData(T t);

    protected abstract Observable<ControllerMessage<T>> getDataRequest();

    protected abstract boolean checkData(T t);

    protected abstract String getRequestDataErrorMessage();

    /**
     * Builds a horizontal row with a 5dp dot followed by the vehicle number, 9dp to its right.
     */
    protected View createVehicleVinView(String vehicleNumber) {
        LinearLayout rootView = createVinRootView();

        rootView.addView(createVinDotView());
        rootView.addView(createVinLabelView(vehicleNumber));

        return rootView;
    }

    /**
     * Same row as above, with a 15dp image from energyResource appended after the label.
     */
    protected View createVehicleVinView(String vehicleNumber, int energyResource) {
        LinearLayout rootView = createVinRootView();

        rootView.addView(createVinDotView());
        rootView.addView(createVinLabelView(vehicleNumber));
        rootView.addView(createVinImageView(energyResource));

        return rootView;
    }

    private ImageView createVinImageView(int energyResource) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(energyResource);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each size is a dp value passed through PixelConverter.dip2px.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(PixelConverter.dip2px(this, 15), PixelConverter.dip2px(this, 15)));
        return imageView;
    }

    private TextView createVinLabelView(String vehicleNumber) {
        TextView label = new TextView(this);

        label.setTextColor(Color.BLACK);
        label.setText(vehicleNumber);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = PixelConverter.dip2px(this, 9);
        label.setLayoutParams(layoutParams);

        return label;
    }

    private ImageView createVinDotView() {
        ImageView dotView = new ImageView(this);
        dotView.setImageResource(R.drawable.black_dot);
        dotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dotView.setLayoutParams(new LinearLayout.LayoutParams(PixelConverter.dip2px(this, 5), PixelConverter.dip2px(this, 5)));

        return dotView;
    }

    private LinearLayout createVinRootView() {
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        // The row is indented 20dp on the left with 5dp above and below, fills the parent's width
        // and centres its children vertically.
        rootView.setPadding(PixelConverter.dip2px(this, 20), PixelConverter.dip2px(this, 5), 0, PixelConverter.dip2px(this, 5));
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return rootView;
    }

}
