/*
 * Builds order node legs from a security and the action in the source; each update then sets the
 * fill and order quantities.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.OrderNodeLeg;
import com.cylania.tw.util.TwActionUtil;

public enum OrderNodeLegParser {
    $;

    public static OrderNodeLeg create(Security security, SourceHelper orderNodeLegHelper) {
        // The action is fixed at creation; update changes only the two quantities.
        final Action action = TwActionUtil.parse(orderNodeLegHelper.get("action"));
        return new OrderNodeLeg(security, action);
    }

    public static OrderNodeLeg update(OrderNodeLeg target, SourceHelper source) {
        target.setFillQuantity(source.getQuantity("fill-quantity"));
        target.setOrderQuantity(source.getQuantity("order-quantity"));

        return target;
    }
}
