// Stand-in for the rorbin BadgeView interface (q.rorbin.badgeview.Badge), which no registry serves.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    /** -1 (any negative) shows a dot, 0 hides the badge, a positive number is shown as text. */
    Badge setBadgeNumber(int badgeNumber);
}
