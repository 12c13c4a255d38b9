/*
 * Holds earnings-report data for one stock quote and answers date questions about it. Each
 * notifying setter asks the owning StockQuote for a ChangeEvent holding the old and new values
 * before writing the field, then fires that event afterwards. The relevance checks compare now
 * with expectedReportDate and timeOfDay. The UI day count is computed once against a cached "now"
 * and then reused.
 */
package com.cylania.trade.model.stock;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.ReportingDateUtil;
import com.cylania.trade.util.TradeUtil;
import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;

import java.util.Date;

public class Earnings {
    private double actualEps;
    /**
     * Created once on first use, so every UI calculation shares the same instant until
     * setCachedNow replaces it.
     */
    private Date cachedNow;
    private double consensusEstimate;
    private Date expectedReportDate;
    private boolean isEstimated;
    private boolean isVisible;
    private int lateFlag;
    private Date quarterEndDate;
    /**
     * Starts as UNKNOWN, which the adjusted reporting time treats like AFTER.
     */
    private MarketTiming timeOfDay = MarketTiming.UNKNOWN;
    /**
     * Integer.MIN_VALUE means the day count has not been computed yet.
     */
    private int cachedDaysToEarnings = Integer.MIN_VALUE;

    private final StockQuote bouleObject;

    public Earnings(StockQuote bouleObject) {
        this.bouleObject = bouleObject;
    }

    public boolean areVisibleAndRelevant(Date now) {
        return isVisible && earningsAreRelevant(now);
    }

    /**
     * Counts from the session-adjusted report time, not the raw date. Integer division truncates
     * toward zero, so 1.5 units of DateUtil.DAY ahead gives 1 and 1.5 units behind gives -1.
     */
    public int calcDaysToEarnings(Date now) {
        final long nowInMillis = now.getTime();
        final long adjustedTime = getAdjustExpectedReportingTimeInMillis();
        final long millisToEarnings = adjustedTime - nowInMillis;
        return (int) (millisToEarnings / DateUtil.DAY);

    }

    /**
     * A missing date is never relevant. A report on today's date stays relevant even after
     * earningsHavePassed turns true.
     */
    public boolean earningsAreRelevant(Date now) {
        if (expectedReportDate == null) {
            return false;
        }
        return earningsAreToday(now) || earningsHaveNotPassed(now);
    }

    public boolean earningsAreToday(Date now) {
        return ReportingDateUtil.reportIsToday(now, expectedReportDate);
    }

    public boolean earningsAreTomorrow(Date now) {
        return ReportingDateUtil.reportIsTomorrow(now, expectedReportDate);
    }

    public boolean earningsHaveNotPassed(Date now) {
        return !earningsHavePassed(now);
    }

    /**
     * A missing date counts as passed. While the market is open on the report day, a BEFORE report
     * counts as passed even if its stored time is later. Otherwise the raw timestamps are
     * compared.
     */
    public boolean earningsHavePassed(Date now) {
        if (expectedReportDate == null) {
            return true;
        }
        if (TradeUtil.isMarketOpen(now) && earningsAreToday(now)) {
            if (timeOfDay == MarketTiming.BEFORE) {
                return true;
            }
        }
        return expectedReportDate.getTime() < now.getTime();
    }

    public double getActualEps() {
        return actualEps;
    }

    public long getAdjustExpectedReportingTimeInMillis() {
        final DateHelper adjustedHelper = DateHelper.withDate(getExpectedReportDate());
        final MarketTiming timeOfDay = this.timeOfDay;
        // Checked first because a switch on a null enum throws NullPointerException; null gets the
        // same end-of-trading time as AFTER.
        if (timeOfDay == null) {
            return adjustedHelper.setToEndOfTradingTime().getTimeInMillis();
        }
        switch (timeOfDay) {
            case BEFORE:
            case DURING:
                return adjustedHelper.setToStartOfTradingTime().getTimeInMillis();
            case UNKNOWN:
            case AFTER:
            default:
                return adjustedHelper.setToEndOfTradingTime().getTimeInMillis();
        }
    }

    /**
     * Once stored, the value is returned unchanged, even after the report date changes. Only
     * setCachedDaysToEarnings clears or replaces it.
     */
    public int getCachedDaysToEarningsForUiOnly() {
        if (cachedDaysToEarnings != Integer.MIN_VALUE) {
            return cachedDaysToEarnings;
        }
        return cachedDaysToEarnings = calcDaysToEarnings(getCachedNow());
    }

    public Date getCachedNow() {
        if (cachedNow == null) {
            cachedNow = new Date();
        }
        return cachedNow;
    }

    public double getConsensusEstimate() {
        return consensusEstimate;
    }

    public Date getExpectedReportDate() {
        return expectedReportDate;
    }

    public int getLateFlag() {
        return lateFlag;
    }

    public Date getQuarterEndDate() {
        return quarterEndDate;
    }

    public MarketTiming getTimeOfDay() {
        return timeOfDay;
    }

    public boolean isEstimated() {
        return isEstimated;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setActualEps(double actualEps) {
        // The event is built before the write so it carries the previous value; every notifying
        // setter below follows the same order.
        ChangeEvent event = willTrigger(Property.actualEps, this.actualEps, actualEps);
        this.actualEps = actualEps;
        trigger(event);
    }

    /**
     * Sets the cache directly without firing a change event.
     */
    public void setCachedDaysToEarnings(int cachedDaysToEarnings) {
        this.cachedDaysToEarnings = cachedDaysToEarnings;
    }

    public void setCachedNow(Date cachedNow) {
        this.cachedNow = cachedNow;
    }

    public void setConsensusEstimate(double consensusEstimate) {
        ChangeEvent event = willTrigger(Property.consensusEstimate, this.consensusEstimate, consensusEstimate);
        this.consensusEstimate = consensusEstimate;
        trigger(event);
    }

    public void setEstimated(boolean estimated) {
        ChangeEvent event = willTrigger(Property.isEstimated, this.isEstimated, estimated);
        isEstimated = estimated;
        trigger(event);
    }

    public void setExpectedReportDate(Date expectedReportDate) {
        ChangeEvent event = willTrigger(Property.expectedReportDate, this.expectedReportDate, expectedReportDate);
        this.expectedReportDate = expectedReportDate;
        trigger(event);
    }

    public void setLateFlag(int lateFlag) {
        ChangeEvent event = willTrigger(Property.lateFlag, this.lateFlag, lateFlag);
        this.lateFlag = lateFlag;
        trigger(event);
    }

    public void setQuarterEndDate(Date quarterEndDate) {
        ChangeEvent event = willTrigger(Property.quarterEndDate, this.quarterEndDate, quarterEndDate);
        this.quarterEndDate = quarterEndDate;
        trigger(event);
    }

    public void setTimeOfDay(MarketTiming timeOfDay) {
        ChangeEvent event = willTrigger(Property.timeOfDay, this.timeOfDay, timeOfDay);
        this.timeOfDay = timeOfDay;
        trigger(event);
    }

    public void setVisible(boolean visible) {
        ChangeEvent event = willTrigger(Property.isVisible, this.isVisible, visible);
        isVisible = visible;
        trigger(event);
    }

    public void trigger(ChangeEvent event) {
        bouleObject.trigger(event);
    }

    public ChangeEvent willTrigger(Key key, Object oldValue, Object newValue) {
        return bouleObject.willTrigger(key, oldValue, newValue);
    }

    /**
     * Keys under which the notifying setters report their changes.
     */
    public enum Property implements Key {
        isEstimated, timeOfDay, lateFlag, quarterEndDate, actualEps, consensusEstimate, isVisible, expectedReportDate
    }
}
