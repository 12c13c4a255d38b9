/*
 * Filter labels for public order feeds in two groups: date ranges from any time up to this week,
 * and order kinds such as all, opening only, closing only or earnings only.
 */
package com.cylania.text;

public class BundleFollowFeed extends TextBundle.Root {

  public BundleFollowFeed() {
    super(
        "PublicOrderDateRange",
        TextBundleEntries.create(
            "ANY", "Any",
            "FROM_TODAY", "From today",
            "SINCE_YESTERDAY", "Since yesterday",
            "THIS_WEEK", "This week"
        ),
        "PublicOrderType",
        TextBundleEntries.create(
            "ALL", "All",
            "OPENING_ONLY", "Opening only",
            "CLOSING_ONLY", "Closing only",
            "EARNINGS_ONLY", "Earnings only"
        )
    );
  }
}
