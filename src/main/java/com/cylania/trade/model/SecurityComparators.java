/*
 * Orders securities and security entries through a fixed chain of tie-breaks. DEFAULT puts
 * liquidity pools first, then futures, then groups by the symbol of each security's underlying.
 * Within a group it puts non-options before OPTION securities, then sorts by expiration date, by
 * strike ascending, and put before call. VERTICAL_PUT skips the first two steps and sorts strikes
 * descending. The entry comparators put null entries first and then compare each entry's security,
 * and sort chooses the vertical-put order only for a list of exactly two all-put entries.
 */
package com.cylania.trade.model;

import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tasty.common.util.ComparatorUtil;
import tasty.common.util.NumberUtil;

public class SecurityComparators {

    /**
     * Only the STOCK type counts here, not every stock-like type; two stocks with the same
     * underlying symbol compare equal and skip the option tie-breaks.
     */
    private static boolean bothStock(Security security1, Security security2) {
        return security1.getAssetType() == AssetType.STOCK
                && security2.getAssetType() == AssetType.STOCK;
    }

    public static int bySymbol(Security security1, Security security2) {
        // Compares underlying symbols, so an option sorts next to its stock: both compare by the
        // stock's symbol. A null underlying sorts before any non-null one through RAW_SYMBOL.
        return RAW_SYMBOL.compare(security1.getUnderlyingSecurity(), security2.getUnderlyingSecurity());
    }

    /**
     * Futures compare less than every non-futures security; two futures, or two non-futures, tie
     * and leave the decision to later steps.
     */
    public static int futuresBeforeElse(Security security1, Security security2) {
        if (security1.getAssetType() == AssetType.FUTURES) {
            if (security2.getAssetType() == AssetType.FUTURES) {
                return 0;
            } else {
                return -1;
            }
        } else if (security2.getAssetType() == AssetType.FUTURES) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Same shape as futuresBeforeElse but based on AssetType.isLiquidityPool; it runs first in
     * DEFAULT, so pools lead even ahead of futures.
     */
    private static int liquidityPoolFirst(Security security1, Security security2) {
        if (security1.getAssetType().isLiquidityPool()) {
            if (security2.getAssetType().isLiquidityPool()) {
                return 0;
            } else {
                return -1;
            }
        } else if (security2.getAssetType().isLiquidityPool()) {
            return 1;
        } else {
            return 0;
        }
    }

    private static int lowStrikeBeforeHighStrike(Security security1, Security security2) {
        // Strikes that NumberUtil.nearlyEqual accepts count as equal, so tiny floating differences
        // do not split legs; otherwise strikes sort ascending, e.g. 50 before 55.
        if (NumberUtil.nearlyEqual(security1.getStrikePrice(), security2.getStrikePrice())) {
            return 0;
        }

        return Double.compare(security1.getStrikePrice(), security2.getStrikePrice());
    }

    private static int pastExpirationBeforeFutureExpiration(Security security1, Security security2) {
        // The same instance short-circuits to 0; otherwise earlier dates come first, and null
        // dates are placed by ComparatorUtil.compareNullable.
        if (security1 == security2) {
            return 0;
        } else {
            return ComparatorUtil.compareNullable(security1.getExpirationDate(), security2.getExpirationDate());
        }
    }

    private static int putBeforeCall(Security security1, Security security2) {
        final OptionType securityCallOrPut = security1.getCallOrPut();
        final OptionType security2CallOrPut = security2.getCallOrPut();

        // Equal types, including both null, tie. A missing call/put, as on a non-option, sorts
        // before either option type.
        if (securityCallOrPut == security2CallOrPut) {
            return 0;
        } else if (securityCallOrPut == null) {
            return -1;
        } else if (security2CallOrPut == null) {
            return 1;
        } else if (security1.isPut() && security2.isCall()) {
            return -1;
        } else if (security1.isCall() && security2.isPut()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only OPTION counts as an option here; FUTURES_OPTION falls on the stock side, so this step
     * does not separate a futures option from a future.
     */
    private static int stockBeforeOptions(Security security1, Security security2) {
        if (security1.getAssetType() != AssetType.OPTION && security2.getAssetType() == AssetType.OPTION) {
            return -1;
        } else if (security1.getAssetType() == AssetType.OPTION && security2.getAssetType() != AssetType.OPTION) {
            return 1;
        } else {
            return 0;
        }
    }

    public static final Comparator<Security> RAW_SYMBOL = new Comparator<Security>() {
        @Override
        public int compare(Security security1, Security security2) {
            // Null securities sort first. Non-null ones use String.compareTo, which is
            // case-sensitive and lexicographic by char, so "AAPL" comes before "aapl".
            if (security1 == security2) {
                return 0;
            }

            if (security1 == null) {
                return -1;
            }

            if (security2 == null) {
                return 1;
            }

            return security1.getSymbol().compareTo(security2.getSymbol());
        }
    };

    public static final Comparator<SecurityEntry> SECURITY_ENTRY = new Comparator<SecurityEntry>() {
        @Override
        public int compare(SecurityEntry securityEntry1, SecurityEntry securityEntry2) {
            if (securityEntry1 == securityEntry2) {
                return 0;
            }

            if (securityEntry1 == null) {
                return -1;
            }

            if (securityEntry2 == null) {
                return 1;
            }

            // Null entries go first; real entries are ordered by their securities under DEFAULT,
            // which reads each security's asset type and so needs non-null securities.
            return DEFAULT.compare(securityEntry1.getSecurity(), securityEntry2.getSecurity());
        }
    };

    public static final Comparator<? super SecurityEntry> VERTICAL_PUT_SECURITY_ENTRY = new Comparator<SecurityEntry>() {
        @Override
        public int compare(SecurityEntry securityEntry1, SecurityEntry securityEntry2) {
            if (securityEntry1 == securityEntry2) {
                return 0;
            }

            if (securityEntry1 == null) {
                return -1;
            }

            if (securityEntry2 == null) {
                return 1;
            }

            // Same null handling as SECURITY_ENTRY, but the securities are ordered by
            // VERTICAL_PUT.
            return VERTICAL_PUT.compare(securityEntry1.getSecurity(), securityEntry2.getSecurity());
        }
    };

    public static final Comparator<Security> DEFAULT = new Comparator<Security>() {
        @Override
        public int compare(Security security1, Security security2) {
            int result;

            if ((result = liquidityPoolFirst(security1, security2)) != 0) {
                return result;
            }

            if ((result = futuresBeforeElse(security1, security2)) != 0) {
                return result;
            }

            if ((result = SecurityComparators.bySymbol(security1, security2)) != 0) {
                return result;
            }

            // Two stocks with the same underlying symbol end the comparison here.
            if (bothStock(security1, security2)) {
                return 0;
            }

            if ((result = stockBeforeOptions(security1, security2)) != 0) {
                return result;
            }

            if ((result = pastExpirationBeforeFutureExpiration(security1, security2)) != 0) {
                return result;
            }

            // Strike is compared after expiry, so legs are grouped by date before price.
            if ((result = lowStrikeBeforeHighStrike(security1, security2)) != 0) {
                return result;
            }

            if ((result = putBeforeCall(security1, security2)) != 0) {
                return result;
            }

            return 0;
        }
    };

    /**
     * For two puts with the same expiry, the higher strike comes first: strikes 105 and 100 order
     * as 105, 100, where DEFAULT would give 100, 105. The liquidity pool and futures steps of
     * DEFAULT are not applied.
     */
    public static final Comparator<Security> VERTICAL_PUT = new Comparator<Security>() {
        @Override
        public int compare(Security security1, Security security2) {
            int result;

            if ((result = SecurityComparators.bySymbol(security1, security2)) != 0) {
                return result;
            }

            if (bothStock(security1, security2)) {
                return 0;
            }

            if ((result = stockBeforeOptions(security1, security2)) != 0) {
                return result;
            }

            if ((result = pastExpirationBeforeFutureExpiration(security1, security2)) != 0) {
                return result;
            }

            // -1 reverses the low strike/high strike logic
            if ((result = lowStrikeBeforeHighStrike(security1, security2) * -1) != 0) {
                return result;
            }

            if ((result = putBeforeCall(security1, security2)) != 0) {
                return result;
            }

            return 0;
        }
    };

    /**
     * The unchecked cast lets the single SECURITY_ENTRY instance serve lists of any SecurityEntry
     * subtype, since it only calls SecurityEntry methods.
     */
    public static <T extends SecurityEntry> Comparator<T> securityEntry() {
        return (Comparator<T>) SECURITY_ENTRY;
    }

    public static <T extends SecurityEntry> void sort(List<T> securityEntries) {
        // Exactly two entries that SecurityEntriesUtil.isAll reports as PUT get the
        // descending-strike order; any other list, including three puts, gets the default entry
        // order. Collections.sort sorts in place and is stable.
        if (securityEntries.size() == 2 && SecurityEntriesUtil.isAll(securityEntries, OptionType.PUT)) {
            Collections.sort(securityEntries, VERTICAL_PUT_SECURITY_ENTRY);
        } else {
            Collections.sort(securityEntries, securityEntry());
        }
    }
}
