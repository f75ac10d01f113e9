/*
 * Reports how far a horizontal scroll view has moved as a fraction of its scrollable range. Each
 * scroll change computes that fraction from the scrolled content's width, passes it through
 * FloatUtil with two decimal places, and hands the result to an optional listener.
 */
package com.telnovan.carrier.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.telnovan.carrier.utils.FloatUtil;

/**
 * 有滑动监听的HorizontalScrollView,方便picker滑动个百分比
 */
public class HorizontalScrollViewWithScrollListener extends HorizontalScrollView {

    private OnScrollListener mOnScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public HorizontalScrollViewWithScrollListener(Context context) {
        super(context);
    }

    public HorizontalScrollViewWithScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewWithScrollListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Takes the last child; a HorizontalScrollView normally holds one child, so it is the
        // scrolled content. With no child this is null and throws.
        View content = getChildAt(getChildCount() - 1);
        // The scrollable range is the content width minus the viewport width: content 1500 px,
        // view 500 px and scrollX 500 give 500 / 1000 = 0.5, with 0 at the left edge and 1 at the
        // right.
        float percent = (float) getScrollX() / (float) (content.getWidth() - getWidth());
        float truncate = FloatUtil.TruncateDecimalPoints(percent, 2);
        if (mOnScrollListener != null) {
            mOnScrollListener.scrollPercent(truncate);
        }
    }

    public interface OnScrollListener {
        void scrollPercent(float percent);
    }
}
