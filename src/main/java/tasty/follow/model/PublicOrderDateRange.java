/*
 * Date-range choices whose display descriptions are looked up in the follow-feed text bundle by
 * constant.
 */
package tasty.follow.model;

import com.cylania.text.TextBundle;

public enum PublicOrderDateRange {
    ANY,
    FROM_TODAY,
    SINCE_YESTERDAY,
    THIS_WEEK;

    public String getDescription() {
        return TextBundle.FOLLOW_FEED.getNestedText(this);
    }
}
