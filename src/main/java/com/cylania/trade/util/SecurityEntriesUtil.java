/*
 * Filters, classifies and summarizes collections of security entries, such as order legs, through
 * static methods on a stateless single-constant enum. Most queries walk the entries once and test
 * each entry's own flags, such as option-like, open, close, long or short. They return a new list,
 * the first or extreme match, or a boolean. Several methods build on others: contains uses
 * getEntryForSecurity, hasOptions uses getFirstOptionEntry, hasClosingEntry negates isOpeningOnly,
 * and the covered-leg and visual-importance lookups reuse the option filters. Sorting is done only
 * on fresh lists, so no method reorders or changes the caller's collection.
 */
package com.cylania.trade.util;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.SecurityEntryAssetTypeFilter;
import com.cylania.util.KeyAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;

@SuppressWarnings("WeakerAccess")
public enum SecurityEntriesUtil {
    /**
     * The lone constant holds no state; every helper is static and called on the type.
     */
    $;


    /**
     * Read-only accessor that maps an entry to its security; set throws
     * UnsupportedOperationException, so it fits only where keys are read and never written back.
     */
    public static final KeyAccessor<Security, SecurityEntry> KEY_ACCESSOR = new KeyAccessor<Security, SecurityEntry>() {
        @Override public Security get(SecurityEntry o) {
            return o.getSecurity();
        }
        @Override public void set(SecurityEntry o, Security security) {
            throw new UnsupportedOperationException();
        }
    };


    /**
     * Delegates to the date-and-type overload, using the expiration's date and the chain type of
     * that expiration's option chain.
     */
    public static <T extends SecurityEntry> List<T> getOptionEntries(Collection<T> entries, OptionExpiration optionExpiration) {
        return getOptionEntries(entries, optionExpiration.getDate(), optionExpiration.getOptionChain().getOptionChainType());
    }

    /**
     * @return true if all entries share the same underlying and all option-like entries have the given
     * option chain type; false otherwise
     */
    public static <T extends SecurityEntry> boolean sameUnderlyingAndOptionChainType(Collection<T> entries, OptionChainType optionChainType) {
        if (entries == null) {
            return true;
        }
        // The reference underlying comes from the first entry. Each entry's security, including
        // the first, is then tested against it with UnderlyingUtil.isSameUnderlying. Only
        // option-like entries are held to the chain type, so non-option legs pass on underlying
        // alone.
        Security underlying = entries.iterator().next().getSecurity().getUnderlyingSecurity();
        for (T orderEntry : entries) {
            Security security = orderEntry.getSecurity();
            if (!UnderlyingUtil.isSameUnderlying(security, underlying)) {
                return false;
            }
            if (security.getAssetType().isOptionLike()) {
                if (security.getOptionChainType() != optionChainType) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Null input or fewer than two entries leave nothing to disagree with, so the result is true.
     * The chain type comes from the first option-like entry. When no entry is option-like, null is
     * passed on, but only option-like entries are compared with it, so the shared underlying alone
     * decides.
     */
    public static <T extends SecurityEntry> boolean sameUnderlyingAndOptionChainType(Collection<T> entries) {
        if (entries == null || entries.size() < 2) {
            return true;
        }
        List<T> options = getOptionEntries(entries);
        OptionChainType optionChainType = options.isEmpty() ? null : options.get(0).getOptionChainType();
        return sameUnderlyingAndOptionChainType(entries, optionChainType);
    }

    /**
     * Null-safe wrapper that tests the order status's legs.
     */
    public static boolean isFuturesCalendarSpread(OrderStatus orderStatus) {
        if (orderStatus == null) {
            return false;
        }
        return isFuturesCalendarSpread(orderStatus.getOrderStatusLegs());
    }

    /**
     * True only when there are exactly two entries and both report isFutures; one leg, three legs
     * or any non-futures leg give false.
     */
    public static <T extends SecurityEntry> boolean isFuturesCalendarSpread(Collection<T> entries) {
        if (entries.size() != 2) {
            return false;
        }
        for (T entry : entries) {
            if (!entry.isFutures()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a single-leg order can count as fixed income; multi-leg orders give false without their
     * legs being examined.
     */
    public static boolean isFixedIncome(Order order) {
        return order.isSingleLeg() && isFixedIncome(order.getFirstLeg());
    }

    public static boolean isFixedIncome(SecurityEntry entry) {
        return entry.getSecurity().getAssetType().isFixedIncome();
    }

    public static <T> Cost aggregateCost(List<T> list, Function<T, Cost> costFunction) {
        return aggregateCost(list.stream(), costFunction);
    }

    /**
     * Each element's cost is folded through CostBuilder.adjust into a builder created fresh for
     * this call, then converted with toCost; an empty stream yields what an untouched builder
     * produces.
     */
    public static <T> Cost aggregateCost(Stream<T> stream, Function<T, Cost> costFunction) {
        return stream.map(costFunction).reduce(new CostBuilder(), CostBuilder::adjust, CostBuilder::adjust).toCost();
    }

    /**
     * Uses withEntry's expiration as the key. If withEntry has no expiration, the result is an
     * immutable empty list.
     */
    public static <T extends SecurityEntry> List<T> getEntriesWithSameExpiration(List<T> entries, final T withEntry) {
        Date date = withEntry.getExpirationDate();
        if (date == null) {
            return Collections.emptyList();
        }
        return getEntriesWithSameExpiration(entries, date);
    }

    /**
     * Entries with no expiration never match, so only dated entries equal to date are kept, in
     * their original order; a null date therefore gives an empty list.
     */
    public static <T extends SecurityEntry> List<T> getEntriesWithSameExpiration(List<T> entries, Date date) {
        List<T> nextList = new ArrayList<>(entries.size());
        for (T entry : entries) {
            Date entryDate = entry.getExpirationDate();
            if (entryDate != null && entryDate.equals(date)) {
                nextList.add(entry);
            }
        }
        return nextList;
    }

    /**
     * Keeps option-like entries in their original order.
     */
    public static <T extends SecurityEntry> List<T> getOptionEntries(Collection<T> entries) {
        List<T> nextList = new ArrayList<>(entries.size());
        for (T entry : entries) {
            if (entry.isOptionLike()) {
                nextList.add(entry);
            }
        }
        return nextList;
    }

    /**
     * An entry matches only if it is option-like, its expiration equals expiration and its chain
     * type is the same object under ==. equals is called on expiration, so it must be non-null.
     */
    public static <T extends SecurityEntry> List<T> getOptionEntries(Collection<T> entries, Date expiration, OptionChainType optionChainType) {
        List<T> nextList = new ArrayList<>(entries.size());
        for (T entry : entries) {
            if (entry.isOptionLike() && expiration.equals(entry.getExpirationDate()) && optionChainType == entry.getOptionChainType()) {
                nextList.add(entry);
            }
        }
        return nextList;
    }

    /**
     * Returns false when no first entry is found, so empty input is false rather than true.
     * Otherwise every quantity must equal the first: quantities 2, 2, 2 give true and 2, 2, 1 give
     * false.
     */
    public static <T extends SecurityEntry> boolean allSameQuantity(Collection<T> entries) {
        SecurityEntry firstEntry = CollectionUtil.first(entries);
        if (firstEntry == null) {
            return false;
        }
        Quantity quantity = firstEntry.getQuantity();
        return entries.stream().allMatch(e -> e.getQuantity().equals(quantity));
    }

    /**
     * The candidate must be for the same security, take the opposite position type and be at least
     * as large. For example, existing long 3 with candidate short 5 is true, while candidate short
     * 2 is false.
     */
    public static boolean canClose(SecurityEntry existingSecurity, SecurityEntry candidate) {
        return existingSecurity.getSecurity().equals(candidate.getSecurity()) &&
                existingSecurity.getPositionType().getOpposite().equals(candidate.getPositionType()) &&
                candidate.getQuantity().greaterOrEqual(existingSecurity.getQuantity());
    }

    public static <T extends SecurityEntry> boolean contains(Iterable<T> entries, Security security) {
        return getEntryForSecurity(entries, security) != null;
    }

    /**
     * Stops at the first zero quantity; an empty iterable gives false.
     */
    public static boolean containsZeroQuantity(Iterable<? extends SecurityEntry> entries) {
        for (SecurityEntry entry : entries) {
            if (entry.getQuantity().isZero()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only option-like entries count, and the earliest expiration wins. Because after is strict,
     * ties keep the earlier entry: dates March, January, January pick the first January entry.
     * Returns null when no entry is option-like.
     */
    public static <T extends SecurityEntry> T getClosestExpirationEntry(Iterable<T> entries) {
        T soonest = null;
        for (T entry : entries) {
            if (entry.isOptionLike()) {
                if (soonest == null || soonest.getExpirationDate().after(entry.getExpirationDate())) {
                    soonest = entry;
                }
            }
        }
        return soonest;
    }

    /**
     * Null when no option-like entry exists, otherwise the security of the earliest-expiring one.
     */
    public static Security getClosestExpirationSecurity(Iterable<? extends SecurityEntry> securityIterable) {
        SecurityEntry entry = getClosestExpirationEntry(securityIterable);
        if (entry == null) {
            return null;
        }
        return entry.getSecurity();
    }

    /**
     * Keeps entries marked close in their original order.
     */
    public static <T extends SecurityEntry>List<T> getClosingEntries(Collection<T> entries) {
        List<T> nextList = new ArrayList<>(entries.size());
        for (T entry : entries) {
            if (entry.isClose()) {
                nextList.add(entry);
            }
        }
        return nextList;
    }

    /**
     * @return covered leg or null if there is no covered leg
     */
    public static <T extends SecurityEntry> T getCoveredOptionEntry(Collection<T> entries, SecurityEntry security) {
        // Applies only when the entries are not a lone underlying-like entry and include at least
        // one option-like entry. The scan runs over all entries, not just the options, and returns
        // the first that pairs with security's direction: a short call or long put for a long
        // security, otherwise a short put or long call.
        List<T> optionEntries = getOptionEntries(entries);
        if (!isStockOnly(entries) && CollectionUtil.isNotEmpty(optionEntries)) {
            for (T otherEntry : entries) {
                if (security.isLong()) {
                    if ((otherEntry.isShort() && otherEntry.isCall()) || (otherEntry.isLong() && otherEntry.isPut())) {
                        return otherEntry;
                    }
                }
                else {
                    if ((otherEntry.isShort() && otherEntry.isPut()) || (otherEntry.isLong() && otherEntry.isCall())) {
                        return otherEntry;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Empty gives ZERO and a single entry gives its own deliverable quantity. With two or more
     * entries, whole deliverable quantities are filtered out and only the non-whole ones are
     * passed to Quantity.sum.
     */
    @NonNull public static <T extends SecurityEntry> Quantity getDeliverableQuantityGcd(List<T> orderEntries) {
        Quantity deliverableQuantityGcd;
        if (orderEntries.isEmpty()) {
            deliverableQuantityGcd = Quantity.ZERO;
        }
        else if (orderEntries.size() == 1) {
            deliverableQuantityGcd = orderEntries.get(0).getDeliverableQuantity();
        }
        else {
            deliverableQuantityGcd = Quantity.sum(orderEntries.stream().map(SecurityEntry::getDeliverableQuantity).filter(q -> !q.isWhole()).toArray(Quantity[]::new));
        }
        return deliverableQuantityGcd;
    }

    /**
     * Both arguments go through Objects.requireNonNull, so null throws NullPointerException.
     * Returns the first entry whose security equals security, or null.
     */
    public static <T extends SecurityEntry> T getEntryForSecurity(Iterable<T> entries, Security security) {
        Objects.requireNonNull(entries);
        Objects.requireNonNull(security);
        for (T entry : entries) {
            if (security.equals(entry.getSecurity())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Picks the option-like entry whose expiration, in epoch milliseconds, is the earliest
     * strictly after afterTime. With afterTime at a January expiry, entries expiring January,
     * March and February yield the February one. Ties keep the first seen; null if none qualify.
     */
    public static <T extends SecurityEntry> T getEntryLowestExpirationDate(Iterable<T> securities, long afterTime) {
        T lowest = null;
        long lowestDate = Long.MAX_VALUE;
        for (T security : securities) {
            if (security.isOptionLike()) {
                long time = security.getExpirationDate().getTime();
                if (time > afterTime && time < lowestDate) {
                    lowest = security;
                    lowestDate = time;
                }
            }
        }
        return lowest;
    }

    /**
     * First option-like entry in iteration order, or null.
     */
    public static <T extends SecurityEntry> T getFirstOptionEntry(Iterable<T> securityEntries) {
        for (T securityEntry : securityEntries) {
            if (securityEntry.isOptionLike()) {
                return securityEntry;
            }
        }
        return null;
    }

    /**
     * Null when no option-like entry exists.
     */
    public static Date getFurthestExpirationDate(Iterable<? extends SecurityEntry> securityIterable) {
        SecurityEntry entry = getFurthestExpirationEntry(securityIterable);
        if (entry == null) {
            return null;
        }
        return entry.getExpirationDate();
    }

    /**
     * Mirror of getClosestExpirationEntry: the latest expiration wins, ties keep the earlier entry
     * because before is strict, and null is returned when no entry is option-like.
     */
    public static <T extends SecurityEntry> T getFurthestExpirationEntry(Iterable<T> securityEntries) {
        T soonest = null;
        for (T entry : securityEntries) {
            if (entry.isOptionLike()) {
                if (soonest == null || soonest.getExpirationDate().before(entry.getExpirationDate())) {
                    soonest = entry;
                }
            }
        }
        return soonest;
    }

    /**
     * Earliest expiration among option-like entries, or null if there are none; ties keep the
     * first date found.
     */
    public static Date getLowestExpirationDate(Iterable<? extends SecurityEntry> securities) {
        Date lowestDate = null;
        for (SecurityEntry security : securities) {
            if (security.isOptionLike()) {
                if (lowestDate == null) {
                    lowestDate = security.getExpirationDate();
                }
                else if (lowestDate.compareTo(security.getExpirationDate()) > 0) {
                    lowestDate = security.getExpirationDate();
                }
            }
        }
        return lowestDate;
    }

    /**
     * Nothing is sorted here, so the pick is by position in the given order. Five or four entries
     * both give index 2, one or two entries give index 0, and the list must be non-empty.
     */
    public static <T extends SecurityEntry> T getMiddleEntryByStrikePrice(List<T> securities) {
        if (securities.size() < 3) {
            return securities.get(0);
        }
        return securities.get(securities.size() / 2);
    }

    /**
     * Empty gives ZERO; otherwise the smallest quantity by Quantity.min, with the loop starting
     * from the first entry's quantity.
     */
    @NonNull public static <T extends SecurityEntry> Quantity getMinQuantity(@NonNull List<T> entries) {
        if (!CollectionUtil.isNotEmpty(entries)) {
            return Quantity.ZERO;
        }
        Quantity out = entries.get(0).getQuantity();
        if (entries.size() == 1) {
            return out;
        }
        for (T orderEntry : entries) {
            out = out.min(orderEntry.getQuantity());
        }
        return out;
    }

    /**
     * Preference order: the first opening option-like leg after sorting by
     * SecurityComparators.SECURITY_ENTRY, then the first option-like entry under the same
     * ordering, then simply the first entry. Null or empty input gives null.
     */
    @SuppressWarnings("WeakerAccess")
    public static <T extends SecurityEntry> T getMostVisuallyImportantEntry(Collection<T> entries) {
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        else {
            List<T> openingLegs = getOpeningOptionLegs(entries);
            if (!openingLegs.isEmpty()) {
                Collections.sort(openingLegs, SecurityComparators.SECURITY_ENTRY);
                return openingLegs.get(0);
            }
            List<T> list = getOptionEntries(entries);
            if (!list.isEmpty()) {
                Collections.sort(list, SecurityComparators.SECURITY_ENTRY);
                return list.get(0);
            }
            else {
                return entries.iterator().next();
            }
        }
    }

    /**
     * Multiplier of the first option-like entry, or 100 when no entry is option-like.
     */
    public static <T extends SecurityEntry> int getMultiplier(List<T> entries) {
        for (T orderEntry : entries) {
            if (orderEntry.isOptionLike()) {
                return orderEntry.getMultiplier();
            }
        }
        return 100;
    }

    /**
     * Keeps entries marked open in their original order.
     */
    public static <T extends SecurityEntry> List<T> getOpeningEntries(Collection<T> entries) {
        List<T> nextList = new ArrayList<>(entries.size());
        for (T entry : entries) {
            if (entry.isOpen()) {
                nextList.add(entry);
            }
        }
        return nextList;
    }

    /**
     * Keeps entries that are both open and option-like.
     */
    public static <T extends SecurityEntry> List<T> getOpeningOptionLegs(Collection<T> entries) {
        List<T> nextList = new ArrayList<>(entries.size());
        for (T entry : entries) {
            if (entry.isOpen() && entry.isOptionLike()) {
                nextList.add(entry);
            }
        }
        return nextList;
    }

    /**
     * Same scheme as getDeliverableQuantityGcd over order quantities: ZERO for empty, the only
     * quantity for one entry, otherwise Quantity.sum over the non-whole quantities alone.
     */
    @NonNull public static <T extends SecurityEntry> Quantity getQuantityGcd(@NonNull Collection<T> orderEntries) {
        Quantity quantityGcd;
        if (orderEntries.isEmpty()) {
            quantityGcd = Quantity.ZERO;
        }
        else if (orderEntries.size() == 1) {
            SecurityEntry entry = orderEntries.iterator().next();
            quantityGcd = entry.getQuantity();
        }
        else {
            quantityGcd = Quantity.sum(orderEntries.stream().map(SecurityEntry::getQuantity).filter(q -> !q.isWhole()).toArray(Quantity[]::new));
        }
        return quantityGcd;
    }

    /**
     * First entry whose asset type reports isUnderlyingLike, or null; hasUnderlyingEntry relies on
     * this.
     */
    public static <T extends SecurityEntry> T getStockEntry(Iterable<T> entries) {
        for (T entry : entries) {
            if (entry.getAssetType().isUnderlyingLike()) {
                return entry;
            }
        }
        return null;
    }

    /**
     * True as soon as any entry is not open, so an entry that is neither open nor close also
     * counts; empty input gives false.
     */
    public static boolean hasClosingEntry(Iterable<? extends SecurityEntry> entries) {
        return !SecurityEntriesUtil.isOpeningOnly(entries);
    }

    public static <T extends SecurityEntry> boolean hasOptions(Iterable<T> entries) {
        return getFirstOptionEntry(entries) != null;
    }

    public static <T extends SecurityEntry> boolean hasUnderlyingEntry(Iterable<T> entries) {
        return getStockEntry(entries) != null;
    }

    /**
     * Entries without an expiration are ignored, so undated entries plus options all expiring on
     * one date give true; an empty list also gives true.
     */
    public static boolean haveSameExpirationDate(List<? extends SecurityEntry> entries) {
        Set<Date> dates = new HashSet<>(entries.size());
        for (SecurityEntry entry : entries) {
            Date date = entry.getExpirationDate();
            if (date != null) {
                dates.add(date);
            }
        }
        return dates.size() <= 1;
    }

    /**
     * Tests the filter's switches in turn and accepts on the first match. The bonds switch admits
     * both bond and fixed-income asset types, and an entry no enabled switch covers is rejected.
     */
    public static boolean isAcceptable(SecurityEntry entry, SecurityEntryAssetTypeFilter filter) {
        if (filter.includesStocks() && entry.isStockLike()) {
            return true;
        }
        if (filter.includesFutures() && entry.isFutures()) {
            return true;
        }
        if (filter.includesOptions() && entry.isOptionLike()) {
            return true;
        }
        if (filter.includesCrypto() && entry.getAssetType().isCrypto()) {
            return true;
        }
        if (filter.includesBonds() && entry.getAssetType().isBond()) {
            return true;
        }
        if (filter.includesBonds() && entry.getAssetType().isFixedIncome()) {
            return true;
        }

        return false;
    }

    /**
     * Every entry's getCallOrPut must be the given value under ==; empty input gives true.
     */
    public static <T extends SecurityEntry> boolean isAll(Collection<T> entries, OptionType call) {
        for (T entry : entries) {
            if (entry.getCallOrPut() != call) return false;
        }
        return true;
    }

    /**
     * One timestamp is taken up front, so every entry is judged against the same instant; returns
     * true at the first expired security.
     */
    public static <T extends SecurityEntry> boolean isAnyExpired(Collection<T> entries) {
        Date now = new Date();
        for (T entry : entries) {
            if (OptionUtil.isExpired(entry.getSecurity(), now)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty input gives true, as with isOpeningOnly.
     */
    public static boolean isClosingOnly(Iterable<? extends SecurityEntry> entries) {
        for (SecurityEntry entry : entries) {
            if (!entry.isClose()) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unused")
    public static <T extends SecurityEntry> boolean isCrypto(Collection<T> entries) {
        // True only for exactly one entry whose asset type is crypto.
        return entries.size() == 1 && entries.iterator().next().getAssetType().isCrypto();
    }

    /**
     * Needs the liquidity-allocation order type and a state that is not an end state.
     */
    public static boolean isCurrentLiquidityAllocation(OrderStatus order) {
        return isLiquidityAllocation(order) && !order.getState().isEndState();
    }

    static public boolean isLiquidityAllocation(Order order) {
        return OrderType.LIQUIDITY_ALLOCATION == order.getOrderType();
    }

    public static boolean isOpeningOnly(Iterable<? extends SecurityEntry> entries) {
        for (SecurityEntry entry : entries) {
            if (!entry.isOpen()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rolling needs at least one open and at least one close entry. Open is checked first, so an
     * entry flagged as both counts only as opening, and entries with neither flag count for
     * nothing.
     */
    public static boolean isRolling(Iterable<? extends SecurityEntry> entries) {
        int openingCount = 0, closingCount = 0;
        for (SecurityEntry entry : entries) {
            if (entry.isOpen()) {
                ++openingCount;
            }
            else if (entry.isClose()) {
                ++closingCount;
            }
        }
        return openingCount > 0 && closingCount > 0;
    }

    /**
     * Identical references, including two nulls, are equal, while one null is not. After a size
     * check, each side becomes a security-to-quantity map, and every pair from the first must
     * match the second. For example, {A:2, B:1} against {B:1, A:2} is true regardless of order.
     */
    public static <T extends SecurityEntry> boolean isSameContentAndQuantity(Collection<T> entries1, Collection<T> entries2) {
        if (entries1 == entries2) {
            return true;
        }
        if (entries1 == null || entries2 == null) {
            return false;
        }
        if (entries1.size() != entries2.size()) {
            return false;
        }
        Map<Security, Quantity> map1 = toQuantityMap(entries1);
        Map<Security, Quantity> map2 = toQuantityMap(entries2);
        for (Map.Entry<Security, Quantity> entry : map1.entrySet()) {
            Quantity other = map2.get(entry.getKey());
            if (!entry.getValue().equals(other)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for a single underlying-like entry; getCoveredOptionEntry uses this to skip a lone
     * underlying entry.
     */
    public static <T extends SecurityEntry> boolean isStockOnly(Collection<T> entries) {
        return entries.size() == 1 && entries.iterator().next().getAssetType().isUnderlyingLike();
    }

    /**
     * Narrower than isCurrentLiquidityAllocation: the state must be exactly WORKING.
     */
    public static boolean isWorkingLiquidityAllocation(OrderStatus order) {
        return isLiquidityAllocation(order) && OrderStatusState.WORKING == order.getState();
    }

    /**
     * Unchecked cast of the shared KEY_ACCESSOR to any entry subtype; it holds because get only
     * calls getSecurity, which every SecurityEntry has, and set always throws.
     */
    public static <T extends SecurityEntry> KeyAccessor<Security, T> keyAccessor() {
        return (KeyAccessor<Security, T>) (KeyAccessor) KEY_ACCESSOR;
    }

    /**
     * A security listed twice keeps only the quantity of its last entry.
     */
    private static <T extends SecurityEntry> Map<Security, Quantity> toQuantityMap(Collection<T> entries) {
        Map<Security, Quantity> map = new HashMap<>(entries.size());
        for (T entry : entries) {
            map.put(entry.getSecurity(), entry.getQuantity());
        }
        return map;
    }

    /**
     * Duplicate securities collapse into one element, and the set's iteration order is
     * unspecified.
     */
    @SuppressWarnings("unused")
    public static Set<Security> toSecurities(List<? extends SecurityEntry> securityEntries) {
        return securityEntries.stream().map(SecurityEntry::getSecurity).collect(Collectors.toSet());
    }
}
