/*
 * Enumerates communication categories, each with a display value. A static map, built once from
 * all constants, turns those values back into constants.
 */
package com.cylania.tw.model;

import java.util.HashMap;
import java.util.Map;

public enum TwCommunicationGroup
{
  Account("Account Communications"),
  Acquisition("Acquisition Communications"),
  Cash("Cash Communications"),
  Educational("Educational Communications"),
  Engagement("Engagement Communications"),
  Firm("Firm Communications"),
  ReferralProgram("Referral Program Communications"),

  Promotional("Promotional Communications"), Lifecycle("Lifecycle Communications"), Margin("Margin Communications"), Tax("Tax Communications"), Trade("Trade Communications"),

  Marketing("Marketing Communications"), Referral("Referral Communications"), Custom("Custom Communications"), Retention("Retention Communications"),

  OrderFill("Order Fill Notifications");

  private static final Map<String, TwCommunicationGroup> LOOKUP = new HashMap<>();

  static
  {
    // This runs after every constant exists, so values() is complete. The labels are all distinct,
    // so no entry overwrites another.
    for (TwCommunicationGroup group : values())
    {
      LOOKUP.put(group.value, group);
    }
  }

  public static TwCommunicationGroup parse(String s)
  {
    // The lookup is exact and case-sensitive. "Tax Communications" gives Tax, while the constant
    // name "Tax", any unknown text or null gives null.
    return LOOKUP.get(s);
  }

  private final String value;

  private TwCommunicationGroup(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
