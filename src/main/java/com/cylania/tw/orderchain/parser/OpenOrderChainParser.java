/*
 * Builds order chains for open positions, each holding one open-positions node. The source's data
 * field supplies the account number, the ids and the description. The node is filled first because
 * the chain's underlying security is taken from the node's first position entry. The chain's
 * computed statistics are then parsed and the chain is marked open.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.parser.TwParseUtil;

import java.util.List;

public enum OpenOrderChainParser {
    $;

    private static Account findAccount(TradeSession tradeSession, String accountNumber) {
        return tradeSession.getAccounts().findByKey(accountNumber);
    }

    public static OrderChain parseOpenOrderChain(TradeSession tradeSession, SourceHelper helper) {
        final SourceHelper orderChain = TwParseUtil.getDataField(helper);
        final String accountNumber = orderChain.getString("account-number");
        final OpenPositionsNode node = new OpenPositionsNode(orderChain.getString("id"), findAccount(tradeSession, accountNumber));
        OpenPositionsNodeParser.update(node, helper);

        // Relies on the update above having produced at least one entry, since the chain's
        // underlying security is read from the first one.
        final OrderChain chain = new OrderChain(orderChain.getString("order-chain-id"), accountNumber,
                node.getPositionsNodeEntries().getFirstObject().getUnderlyingSecurity(), 1,
                orderChain.getString("description"));
        chain.getNodes().add(node);

        final ComputedData computedData = chain.getComputedData();

        Util.parseOrderChainStatistics(computedData, orderChain, chain.getUnderlyingSecurity());
        // Set explicitly after the statistics so every chain built here is flagged open.
        computedData.setOpen(true);

        return chain;
    }

    public static List<OrderChain> parseOpenOrderChains(TradeSession tradeSession, SourceHelper helper) {
        // Applies parseOpenOrderChain to each element of the items array, all with the same trade
        // session.
        return TwParseUtil.parseItemsArray(helper, item -> parseOpenOrderChain(tradeSession, item));
    }
}
