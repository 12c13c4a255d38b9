/*
 * Lists the sections a quote overview can show, each with a fixed icon and display title.
 */
package tasty.mobile;

import androidx.annotation.NonNull;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

/**
 * Declaration order is the display order, because QuoteOverviewSectionHelper rebuilds its section
 * list by walking values() in sequence.
 */
public enum QuoteOverviewSection {

    CHART(TastyworksIcon.CHART, "Chart"),
    DETAILS(TastyworksIcon.DETAILS, "Quote Details"),
    POSITIONS(TastyworksIcon.POSITIONS, "Positions"),
    EVENTS(TastyworksIcon.EVENTS, "Upcoming Events"),
    ORDERS(TastyworksIcon.ORDER_BOOK,"Recent Orders");

    private final TastyworksIcon icon;
    private final String title;

    QuoteOverviewSection(TastyworksIcon icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public FontIcon getIcon() {
        return this.icon;
    }

    @NonNull
    public String getTitle() {
        return this.title;
    }
}
