/*
 * Maps one consensus response record to a RefinitivConsensus. Each hyphenated key is read and
 * passed in the constructor's parameter order.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;

public enum RefinitivConsensusParser {
    /**
     * The single constant gives the enum an instance, but parse is static and uses none.
     */
    $;

    public static RefinitivConsensus parse(SourceHelper s) {
        // The arguments follow the constructor's order (total analysts first), not the order of
        // the fields. Swapping the int arguments would silently mix up the counts.
        return new RefinitivConsensus(
                s.getInt("total-analysts"),
                s.getString("current-mean-rating"),
                s.getInt("buy"),
                s.getInt("hold"),
                s.getInt("sell"),
                s.getInt("strong-buy"),
                s.getInt("strong-sell"),
                s.getString("price-to-earnings-excluding-extra-items"),
                s.getString("earnings-per-share")
        );
    }
}
