/*
 * Keeps layout and scroll state for a table of option expirations. This covers stored y positions,
 * overlay heights and the set of expanded sections, each keyed by OptionExpiration and so relying
 * on its equals and hashCode. It also holds shared measurements such as cell height and screen
 * width. getPreferredY picks a saved first-visible-leg position over the itm position. reset
 * clears the per-expiration data and selection but keeps the measurements. With Dagger's
 * @Reusable, an instance may be shared between injections, but only one instance is not
 * guaranteed.
 */
package com.zendebex.app.orderentry;

import com.cylania.trade.model.OptionExpiration;

import dagger.Reusable;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

@Reusable
public class TableModeViewState {
    private final Map<OptionExpiration, Integer> itmYPositions = new HashMap<>();
    /**
     * Holds boxed values, so a stored null counts as no position in getPreferredY.
     */
    private final Map<OptionExpiration, Integer> firstVisibleLegPositions = new HashMap<>(4);
    private final Map<OptionExpiration, Integer> overlayHeights = new HashMap<>();
    private int strikeViewWidth = 0;
    private int cellHeight;
    private int headerHeight;
    private int gutterWidth;
    private int screenWidth;
    private final Set<OptionExpiration> expandedOptionExpirations = new HashSet<>();
    private OptionExpiration currentOptionExpiration;
    private boolean showingExpirationTable;
    /**
     * Null means no earnings date has been set; reset returns it to null.
     */
    private Date earningsDate = null;

    @Inject
    public TableModeViewState() {
    }

    public void clearExpandedOptionExpirations() {
        expandedOptionExpirations.clear();
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public OptionExpiration getCurrentOptionExpiration() {
        return currentOptionExpiration;
    }

    public Date getEarningsDate() {
        return earningsDate;
    }

    /**
     * Returns the live set, so changes made by the caller alter this state directly.
     */
    public Set<OptionExpiration> getExpandedOptionExpirations() {
        return expandedOptionExpirations;
    }

    public Integer getFirstVisibleLegYPosition(OptionExpiration expiration) {
        return firstVisibleLegPositions.get(expiration);
    }

    public int getGutterWidth() {
        return gutterWidth;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getItmYPosition(OptionExpiration expiration) {
        // Unknown expirations give 0; values are stored from an int, so unboxing a stored entry
        // cannot meet null.
        return itmYPositions.containsKey(expiration) ? itmYPositions.get(expiration) : 0 ;
    }

    public int getOverlayHeight(OptionExpiration expiration) {
        return overlayHeights.containsKey(expiration) ? overlayHeights.get(expiration) : 0 ;
    }

    /**
     * Null gives 0. Otherwise a first-visible-leg position, for example 240, wins over a stored
     * itm position of 600; without it 600 is returned, and with neither 0 is returned.
     */
    public int getPreferredY(OptionExpiration expiration) {
        if (expiration == null) {
            return 0;
        }

        Integer yPosition = getFirstVisibleLegYPosition(expiration);

        if (yPosition == null) {
            return getItmYPosition(expiration);
        }

        return yPosition;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getStrikeViewWidth() {
        return strikeViewWidth;
    }

    public boolean hasExpandedSections() {
        return !expandedOptionExpirations.isEmpty();
    }

    public boolean isSectionExpanded(OptionExpiration expiration) {
        return expandedOptionExpirations.contains(expiration);
    }

    public boolean isShowingExpirationTable() {
        return showingExpirationTable;
    }

    /**
     * Leaves strikeViewWidth, cellHeight, headerHeight, gutterWidth and screenWidth as they were,
     * since they describe the screen rather than one table.
     */
    public void reset() {
        itmYPositions.clear();
        firstVisibleLegPositions.clear();
        overlayHeights.clear();
        expandedOptionExpirations.clear();
        currentOptionExpiration = null;
        showingExpirationTable = false;
        earningsDate = null;
    }

    public void sectionCollapsed(OptionExpiration expiration) {
        expandedOptionExpirations.remove(expiration);
    }

    public void sectionExpanded(OptionExpiration expiration) {
        expandedOptionExpirations.add(expiration);
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setCurrentOptionExpiration(OptionExpiration currentOptionExpiration) {
        this.currentOptionExpiration = currentOptionExpiration;
    }

    public void setEarningsDate(Date earningsDate) {
        this.earningsDate = earningsDate;
    }

    /**
     * Storing null here makes getPreferredY fall back to the itm position for that expiration.
     */
    public void setFirstVisibleLegYPosition(OptionExpiration expiration, Integer legYPosition) {
        firstVisibleLegPositions.put(expiration, legYPosition);
    }

    public void setGutterWidth(int gutterWidth) {
        this.gutterWidth = gutterWidth;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setItmYPosition(OptionExpiration expiration, int yPosition) {
        itmYPositions.put(expiration, yPosition);
    }

    public void setOverlayHeight(OptionExpiration expiration, int height) {
        overlayHeights.put(expiration, height);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setShowingExpirationTable(boolean showingExpirationTable) {
        this.showingExpirationTable = showingExpirationTable;
    }

    public void setStrikeViewWidth(int strikeViewWidth) {
        this.strikeViewWidth = strikeViewWidth;
    }
}
