/*
 * Lists the option chains offered alongside a chain and parses chain types from two text formats.
 * The list helper puts the given chain first, followed by its related chains. It maps each one
 * through an extractor to return either the chains themselves or their types. parseFromDough reads
 * named codes and parseFromTda reads a leading digit, and both fall back to STANDARD.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.util.ArrayProxyMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import tasty.common.util.MapBuilder;
import tasty.common.util.TextCase;

public class OptionChainTypeUtil {

    /**
     * Code point of '0' (48), subtracted from a digit character to get its numeric value.
     */
    public static final int ZERO_CHAR_POINT = "0".charAt(0);

    private static final Map<String, OptionChainType> doughNomenclature = new MapBuilder<String, OptionChainType>()
            .put("standard", OptionChainType.STANDARD)
            .put("mini7", OptionChainType.MINI7)
            .put("mini8", OptionChainType.MINI8)
            .put("mini9", OptionChainType.MINI9)
            .put("ns1", OptionChainType.NS1)
            .put("ns2", OptionChainType.NS2)
            .put("ns3", OptionChainType.NS3)
            .put("ns4", OptionChainType.NS4)
            .put("ns5", OptionChainType.NS5)
            .put("ns6", OptionChainType.NS6)
            .build();

    /**
     * Extracts info from OptionChain.getRelatedOptionChains() and combines with
     * chain.
     */
    private static <T> List<T> extractAvailableFromOptionChains(
            OptionChain targetChain,
            Function<OptionChain, T> optionChainTypeExtractor) {
        if (targetChain == null) {
            return Collections.emptyList();
        }
        final ArrayProxyMap<?, OptionChain> related = targetChain.getRelatedOptionChains();
        // Capacity covers the target chain plus every related chain.
        List<T> types = new ArrayList<>(related.size() + 1);
        types.add(optionChainTypeExtractor.apply(targetChain));
        for (OptionChain optionChain : related) {
            types.add(optionChainTypeExtractor.apply(optionChain));
        }
        // Callers get a list they cannot modify.
        return Collections.unmodifiableList(types);
    }

    public static List<OptionChain> getAvailableChains(OptionChain optionChain) {
        return extractAvailableFromOptionChains(optionChain, Function.identity());
    }

    public static List<OptionChainType> getAvailableTypes(OptionChain optionChain) {
        return extractAvailableFromOptionChains(optionChain, OptionChain::getOptionChainType);
    }

    public static OptionChainType parseFromDough(String text) {
        // Any text not among the listed names gives STANDARD.
        OptionChainType type = doughNomenclature.get(text);
        if (type != null) {
            return type;
        }
        return OptionChainType.STANDARD;
    }

    /**
     * @param code first character is OptionChainType
     * @return parsed OptionChainType - default is {@link OptionChainType#STANDARD}
     */
    public static OptionChainType parseFromTda(String code) {
        if (!TextCase.hasText(code)) {
            return OptionChainType.STANDARD;
        }

        // Maps the first character to an enum position in declaration order, so "3" selects
        // values()[3]; reordering the OptionChainType constants changes what each digit means.
        final int i = code.charAt(0) - ZERO_CHAR_POINT;
        OptionChainType[] values = OptionChainType.values();
        // An index beyond the last constant falls back to STANDARD.
        if (i < values.length) {
            return values[i];
        }
        return OptionChainType.STANDARD;
    }
}
