/*
 * Builds the views of a vehicle information list in code: a grey title line, a VIN row made of a
 * small dot image followed by black text, and a thin light divider. Each factory is static and
 * creates fresh views from the given Context. Each one attaches LinearLayout.LayoutParams, so the
 * returned views lay out as intended only when added to a LinearLayout. Sizes are given in dp and
 * converted to pixels through PixelConverter.
 */
package com.telnovan.carrier.view.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.utils.PixelConverter;

public class VehicleViewHelper {

    /**
     * 创建标题栏TextView
     *
     * @param title   标题
     * @param context 上下文
     * @return 标题TextView
     */
    public static View createVehicleTitleView(String title, Context context) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextColor(Color.parseColor("#637277"));
        // A bare setTextSize call takes the value in scaled pixels, so the title follows the
        // user's font size setting.
        textView.setTextSize(14);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 20 dp left padding matches the VIN row, so titles and VIN entries start at the same
        // indent. There is no right padding.
        textView.setPadding(PixelConverter.dip2px(context, 20), PixelConverter.dip2px(context, 5), 0, PixelConverter.dip2px(context, 5));
        textView.setLayoutParams(titleLayoutParams);
        return textView;
    }

    /**
     * 创建车辆VIN布局
     *
     * @param vin     车辆VIN
     * @param context 上下文
     * @return 包含车辆VIN的布局
     */
    public static View createVehicleVinView(String vin, Context context) {
        //外层布局
        LinearLayout vinLayout = new LinearLayout(context);
        vinLayout.setOrientation(LinearLayout.HORIZONTAL);
        vinLayout.setPadding(PixelConverter.dip2px(context, 20), PixelConverter.dip2px(context, 5), 0, PixelConverter.dip2px(context, 5));
        vinLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams vinLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vinLayout.setLayoutParams(vinLayoutParams);

        ImageView dotImageView = new ImageView(context);
        dotImageView.setImageResource(R.drawable.black_dot);
        dotImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The dot is fixed at 5 by 5 dp, and CENTER_CROP fills that square whatever the drawable's
        // own size.
        LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(PixelConverter.dip2px(context, 5), PixelConverter.dip2px(context, 5));
        dotImageView.setLayoutParams(dotLayoutParams);
        vinLayout.addView(dotImageView);

        TextView VINLayoutTV = new TextView(context);
        VINLayoutTV.setTextColor(Color.BLACK);
        VINLayoutTV.setText(vin);
        LinearLayout.LayoutParams VINTVLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 9 dp gap separates the dot from the VIN text, and the outer row's CENTER_VERTICAL
        // gravity lines both up vertically.
        VINTVLayoutParams.leftMargin = PixelConverter.dip2px(context, 9);
        VINLayoutTV.setLayoutParams(VINTVLayoutParams);
        vinLayout.addView(VINLayoutTV);
        return vinLayout;
    }

    /**
     * 创建车辆参数分割线
     */
    public static View createVehicleLineView(Context context) {
        View lineView = new View(context);
        // The divider is full width and 1 dp tall. Its colour comes only from the background,
        // since the view draws nothing else.
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelConverter.dip2px(context, 1));
        lineView.setBackgroundColor(Color.parseColor("#f4f5f8"));
        lineView.setPadding(PixelConverter.dip2px(context, 20), PixelConverter.dip2px(context, 5), 0, PixelConverter.dip2px(context, 5));
        lineView.setLayoutParams(lineLayoutParams);
        return lineView;
    }
}
