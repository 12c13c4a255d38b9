/*
 * Twelve ordered zoom steps, each holding a numeric interval and that interval's text, which is
 * formatted once when the constant is built. The decrease and increase methods move one ordinal
 * down or up and stop at either end instead of wrapping.
 */
package tasty.ui.orderentry.curve;

import com.cylania.util.StringBuilderUtil;

public enum CurveZoomLevel {

    ZERO(0.5), ONE(1), TWO(2.5), THREE(5), FOUR(10), FIVE(15), SIX(20), SEVEN(25), EIGHT(30), NINE(40),
    TEN(50), ELEVEN(100);

    public static final CurveZoomLevel DEFAULT = THREE;

    private final double interval;
    private final String intervalText;

    CurveZoomLevel(double interval) {
        this.interval = interval;
        intervalText = StringBuilderUtil.appendNumeric(new StringBuilder(), interval, false, false, 0, 2, StringBuilderUtil.ROUND_MODE).toString();
    }

    public CurveZoomLevel decrease() {
        // ZERO, the first constant, returns itself, so repeated zoom-out stays at the 0.5
        // interval.
        if (ordinal() == 0) {
            return this;
        }
        return values()[ordinal() - 1];
    }

    public double getInterval() {
        return interval;
    }

    public String getIntervalText() {
        return intervalText;
    }

    public CurveZoomLevel increase() {
        // ELEVEN, the last constant, returns itself, so repeated zoom-in stays at the 100
        // interval.
        if (values().length-1 == ordinal()) {
            return this;
        }
        return values()[ordinal() + 1];
    }

}
