/*
 * Result of a permission check: TRADE allows trading, while either VIEW_ constant means view-only.
 * isView covers both, and the two specific checks tell which restriction applies.
 */
package com.cylania.permission;

public enum TradePermission {
    TRADE,
    VIEW_REGION_RESTRICTED,
    VIEW_ACCOUNT_RESTRICTED;

    public boolean isTrade() {
      return this == TRADE;
    }

    public boolean isView() {
      return this == VIEW_REGION_RESTRICTED || this == VIEW_ACCOUNT_RESTRICTED;
    }

    public boolean isViewAccountRestricted() {
      return this == VIEW_ACCOUNT_RESTRICTED;
    }

    public boolean isViewRegionRestricted() {
      return this == VIEW_REGION_RESTRICTED;
    }
}
