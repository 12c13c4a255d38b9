/*
 * Chooses the PriceFormatter for a security or a position group and forwards formatting and
 * parsing to it. Options and currency pairs get fixed dollar formatters. Futures and futures
 * options get the formatter of their looked-up futures contract. Anything else uses a custom
 * formatter registered for its underlying security, falling back to the dollar formatter.
 */
package com.cylania.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.SecurityUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

final class QuotePriceFormatterMap {

    /**
     * Only ever looked up with the underlying security in getFormatter; entries stay until
     * clearCustomFormatters is called.
     */
    private final Map<Security, PriceFormatter> customs = new HashMap<>();

    /**
     * @exclude
     */
    public QuotePriceFormatterMap() {
    }

    public void clearCustomFormatters() {
        customs.clear();
    }

    PriceFormatter getFormatter(PositionGroup group) {
        Security underlyingSecurity = group.getUnderlyingSecurity();
        AssetType assetType = underlyingSecurity.getAssetType();
        // With a futures underlying, a group holding any futures option uses that option's
        // formatter, and findAny may pick any one of several. A stock group holding more than its
        // underlying uses the dollar formatter. Every other case uses the group's own security.
        if (assetType.isFutures()) {
            Optional<PositionEntryDelegated> fop = group.getEntries().stream()
                    .filter(e -> e.getAssetType().isFuturesOption())
                    .findAny();
            if (fop.isPresent()) {
                return getFormatter(fop.get().getSecurity());
            }
        } else if(assetType.isStock() && !group.isUnderlyingOnly()) {
            return NumberPriceFormatter.dollar();
        }
        return getFormatter(group.getSecurity());
    }

    public String toString(double value, PositionGroup group) {
        return getFormatter(group).toString(value, group.getSecurity());
    }

    public String toString(double price, Security security) {
        return getFormatter(security).toString(price, security);
    }

    public String toString(double price) {
        return NumberPriceFormatter.dollar().toString(price, null);
    }

    public double toDouble(String str, Security security) {
        return getFormatter(security).toDouble(str, security);
    }

    public String toStringRaw(double price, Security security) {
        return getFormatter(security).toStringRaw(price, security);
    }

    PriceFormatter getFormatter(Security security) {
        if (security == null) {
            return NumberPriceFormatter.dollar();
        }
        // The checks run in order: null, option and currency-pair securities are settled before
        // the underlying is resolved, so those never reach a custom formatter.
        if (AssetType.OPTION == security.getAssetType()) {
            return NumberPriceFormatter.dollar();
        }
        if (AssetType.CURRENCY_PAIR == security.getAssetType()) {
            return NumberPriceFormatter.dollar4();
        }
        Security underlyingSecurity = SecurityUtil.getUnderlyingSecurity(security);
        if (underlyingSecurity == null) {
            return NumberPriceFormatter.dollar();
        }
        // Continuous-contract indicators count as futures. The contract is looked up from the
        // security's own underlying; a futures option gets the contract's option formatter and
        // anything else gets its underlying formatter.
        if (AssetType.FUTURES == underlyingSecurity.getAssetType()
                || FuturesContractSymbolUtil.isContinuousContractIndicator(underlyingSecurity)) {
            FuturesContract contract = FuturesContract.lookupContract(security.getUnderlyingSecurity());
            if (contract == null) {
                return NumberPriceFormatter.dollar();
            }
            if (AssetType.FUTURES_OPTION == security.getAssetType()) {
                return contract.getOptionPriceFormatter();
            }
            return contract.getUnderlyingPriceFormatter();
        }

        return customs.getOrDefault(underlyingSecurity, NumberPriceFormatter.dollar());
    }

    public void registerSimpleFormatters(Map<Security, PriceFormatter> formatters) {
        customs.putAll(formatters);
    }
}
