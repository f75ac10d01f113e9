// Stand-in for the rorbin BadgeView view (q.rorbin.badgeview.QBadgeView), which no registry serves.
// A small red view in the overlay of the target's parent, at the target's top-right corner, so the
// target's own layout (e.g. its ConstraintLayout params) stays as it is.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a red pill with the number in white, or an 8dp dot for a negative number, at the target's
 * top-right; place() resizes it on each target layout change. bindTarget needs the target inside a
 * ViewGroup and must precede setBadgeNumber.
 */
public class QBadgeView extends View implements Badge {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private int mBadgeNumber;

    public QBadgeView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        mTarget = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        place();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        place();
        invalidate();
        return this;
    }

    private void place() {
        float density = getResources().getDisplayMetrics().density;
        int height = (int) ((mBadgeNumber > 0 ? 16 : 8) * density);
        int width = mBadgeNumber > 0
                ? Math.max(height, (int) (mPaint.measureText(String.valueOf(mBadgeNumber)) + 8 * density)) : height;
        layout(mTarget.getRight() - width, mTarget.getTop(), mTarget.getRight(), mTarget.getTop() + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mPaint.setColor(Color.RED);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
        if (mBadgeNumber > 0) {
            mPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(mBadgeNumber), getWidth() / 2f,
                    radius - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
