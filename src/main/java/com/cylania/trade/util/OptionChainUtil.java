package com.cylania.trade.util;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.Deliverable;
import com.cylania.trade.model.OptionChain;

import java.util.stream.Collectors;

import tasty.common.util.CollectionUtil;

public enum OptionChainUtil {
    $;

    /**
     * Descriptions of the chain's deliverables joined by a comma.
     * <p>
     * Can return null.
     *
     * @return concatenated Deliverable descriptions
     */
    public static String deliverableDescription(OptionChain chain) {
        if (chain != null && CollectionUtil.isNotEmpty(chain.getDeliverables())) {
            return chain.getDeliverables().stream()
                    .map(Deliverable::getDescription)
                    .collect(Collectors.joining(", "));
        }
        return null;
    }

    /**
     * @return short description, followed by ": " and the deliverable
     * descriptions when there are any
     */
    public static String fullDescription(OptionChain chain) {
        String shortDescription = shortDescription(chain);
        if (shortDescription == null) {
            return null;
        }
        // Can be null, in which case the short description stands alone.
        String deliverableDescriptions = deliverableDescription(chain);
        if (deliverableDescriptions != null) {
            return shortDescription + ": " + deliverableDescriptions;
        }
        return shortDescription;

    }

    /**
     * @return OptionChain name
     */
    public static String shortDescription(OptionChain chain) {
        if (chain == null) {
            return null;
        }
        return TextBundle.ORDER_ENTRY.getNestedText(chain.getOptionChainType());
    }
}
