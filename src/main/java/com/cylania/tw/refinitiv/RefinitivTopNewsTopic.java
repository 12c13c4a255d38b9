/*
 * Lists the news topics, each pairing a lower-case hyphenated path string with a human-readable
 * display name; both are fixed at declaration and returned unchanged by the getters.
 */
package com.cylania.tw.refinitiv;

public enum RefinitivTopNewsTopic
{
    /**
     * Declaration order sets the order of values() and ordinal(), so inserting a topic shifts the
     * constants after it.
     */
    FrontPage("front-page", "Front Page"),
    WorldNews("world-news", "World News"),
    GlobalMarkets("global-markets", "Global Markets"),
    UnitedStates("united-states", "United States"),
    UsCompanies("us-companies", "US Companies"),
    SustainableFinance("sustainable-finance", "Sustainable Finance");

    private final String path;
    private final String displayName;

    private RefinitivTopNewsTopic(String path, String displayName)
    {
        this.path = path;
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getPath()
    {
        return path;
    }
}
