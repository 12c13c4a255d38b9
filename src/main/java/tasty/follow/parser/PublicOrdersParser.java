/*
 * Turns the "public_orders" array of a response into PublicOrder objects and adds them to the
 * given PublicOrders. parsePublicOrder reads each order's scalar fields first. parseLegs then
 * builds the legs, using parseSecurity to choose a symbol utility and parseAction to map action
 * codes. After that the underlying security and cost are set, and parseComments attaches the
 * comments and records the newest comment time. parseOrderType is static, so it can be called
 * without a parser instance.
 */
package tasty.follow.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.DoughParseException;
import com.cylania.tda.util.TdaSymbolUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestStateModelParser;

import java.util.Date;

import tasty.common.Percent;
import tasty.common.util.TextCase;
import tasty.follow.model.Comment;
import tasty.follow.model.PublicOrder;
import tasty.follow.model.PublicOrderLeg;
import tasty.follow.model.PublicOrders;

public class PublicOrdersParser implements RequestStateModelParser<PublicOrders> {

    @Override
    public void parse(PublicOrders orders, SourceHelper helper) {
        // Each child is parsed on its own, so a DoughParseException from one order drops only that
        // order and the loop goes on with the next.
        for (SourceHelper orderHelper : helper.getChildren("public_orders")) {
            try {
                orders.add(parsePublicOrder(orderHelper));
            } catch (DoughParseException e) {
                continue;
            }
        }
    }

    /**
     * Maps a leg's action code and open/close flag to an Action. A null or blank code gives
     * INVALID. A liquidity-pool asset gives ALLOCATE for any non-blank code. An unrecognised code
     * gives null. For the generic sell and buy spellings the flag decides, not the wording:
     * "selltoopen" with flag "C" yields SELL_TO_CLOSE.
     */
    private Action parseAction(String actionCode, String openClose, AssetType type) {
        if (!TextCase.hasText(actionCode)) {
            return Action.INVALID;
        }
        if (type.isLiquidityPool()) {
            return Action.ALLOCATE;
        }

        // Only the exact string "O" counts as opening; "C", null or anything else selects the
        // closing variant. For example, option code "B" with "O" gives BUY_TO_OPEN, and with null
        // gives BUY_TO_CLOSE.
        final boolean isOpening = "O".equals(openClose);
        if (AssetType.OPTION == type) {
            switch (actionCode) {
                case "S":
                case "sell":
                case "selltoopen":
                case "selltoclose":
                    return isOpening ? Action.SELL_TO_OPEN : Action.SELL_TO_CLOSE;
                case "B":
                case "buy":
                case "buytoopen":
                case "buytoclose":
                    return isOpening ? Action.BUY_TO_OPEN : Action.BUY_TO_CLOSE;
                default:
                    return null;
            }

        } else {
            // Non-option assets also accept short-sale codes. "SS" and "sellshort" always give
            // SELL_TO_OPEN and "BC" always gives BUY_TO_CLOSE, whatever the flag. The "...tocover"
            // spellings go through the flag like the other spellings.
            switch (actionCode) {
                case "sellshort":
                case "SS":
                    return Action.SELL_TO_OPEN;
                case "BC":
                    return Action.BUY_TO_CLOSE;
                case "S":
                case "sell":
                case "selltoopen":
                case "selltoclose":
                case "selltocover":
                    return isOpening ? Action.SELL_TO_OPEN : Action.SELL_TO_CLOSE;
                case "B":
                case "buy":
                case "buytoopen":
                case "buytoclose":
                case "buytocover":
                    return isOpening ? Action.BUY_TO_OPEN : Action.BUY_TO_CLOSE;
                default:
                    return null;
            }
        }
    }

    /**
     * Comments are appended in source order. lastCommentPostedAt ends up as the latest posted_at
     * seen, and a comment with an equal time does not replace it because before() is strict.
     */
    private void parseComments(PublicOrder order, Iterable<SourceHelper> commentHelpers) {
        for (SourceHelper helper : commentHelpers) {
            Comment comment = new Comment();
            comment.setId(helper.get("id"));
            comment.setAuthorSlug(helper.get("author_slug"));
            comment.setAuthorName(helper.get("author_name"));
            comment.setResourceSlug(helper.get("resource_slug"));
            comment.setBody(helper.get("body"));
            comment.setPostedAt(helper.getDateTime("posted_at"));

            Date lastCommentPostedAt = order.getLastCommentPostedAt();
            if (lastCommentPostedAt == null || lastCommentPostedAt.before(comment.getPostedAt())) {
                order.setLastCommentPostedAt(comment.getPostedAt());
            }

            order.addComment(comment);
        }
    }

    /**
     * The asset type is parsed first for each leg entry because both the security lookup and the
     * action mapping depend on it.
     */
    private void parseLegs(PublicOrder order, Iterable<SourceHelper> legHelpers) {
        for (SourceHelper legHelper : legHelpers) {
            final AssetType assetType = AssetType.parse(legHelper.get("asset_type"));
            final Security security = parseSecurity(legHelper.get("symbol"), assetType);

            // The leg object comes from the order, looked up by the parsed security; the setters
            // below then fill it from this entry.
            PublicOrderLeg leg = order.findOrCreateLegBySecurity(security);
            leg.setId(legHelper.get("id"));
            leg.setUnderlyingSymbol(legHelper.get("underlying_symbol"));
            leg.setAction(parseAction(
                    legHelper.get("action"),
                    legHelper.get("open_close"),
                    assetType));
            leg.setQuantity(legHelper.getQuantity("quantity"));
            leg.setPrice(legHelper.getDouble("leg_price"));
            leg.setStrikePrice(legHelper.getDouble("strike_price"));
            leg.setExpirationDate(legHelper.getDate("expiration_date"));
            leg.setOptionType(OptionType.parse(legHelper.get("call_or_put")));
        }
    }

    /**
     * Case-sensitive mapping from both long names and short codes to OrderType; null or any
     * unlisted code returns null. "S" here means STOP_MARKET and is unrelated to the "S" sell code
     * in parseAction.
     */
    public static OrderType parseOrderType(String orderTypeCode) {
        if (orderTypeCode == null) {
            return null;
        }

        switch (orderTypeCode) {
            case "limit":
            case "L":
                return OrderType.LIMIT;

            case "notional_market":
            case "Notional Market":
                return OrderType.NOTIONAL_MARKET;

            case "liquidity_allocation":
                return OrderType.LIQUIDITY_ALLOCATION;

            case "net_credit":
            case "C":
                return OrderType.NET_CREDIT;

            case "net_debit":
            case "D":
                return OrderType.NET_DEBIT;

            case "EX":
                return OrderType.EXERCISE;

            case "stop_market":
            case "S":
                return OrderType.STOP_MARKET;

            case "market":
            case "M":
                return OrderType.MARKET;

            case "stop_limit":
            case "X":
                return OrderType.STOP_LIMIT;
        }
        return null;
    }

    /**
     * Builds one order from its JSON object. The steps after parseLegs rely on the legs already
     * being attached to the order.
     */
    public PublicOrder parsePublicOrder(SourceHelper h) {
        PublicOrder order = new PublicOrder();
        order.setId(h.get("id"));
        order.setOrderType(parseOrderType(h.get("order_type")));
        order.setExecutedAt(h.getDateTime("executed_at"));
        order.setPlacedAt(h.getDateTime("placed_at"));
        order.setFilledAt(h.getDateTime("filled_at"));
        order.setTraderId(h.get("trader_id"));
        order.setReason(h.get("reason"));
        order.setPrice(h.getDouble("price"));
        order.setUnderlyingPrice(h.getDouble("underlying_price"));
        order.setUnderlyingPriceString(h.getString("underlying_price_string"));
        order.setProbabilityOfProfit(Percent.fromPercentage(h.getDouble("probability_of_profit")));
        order.setReturnOnCapital(h.getDouble("return_on_capital"));
        order.setExtrinsicValue(h.getDouble("extrinsic_value"));
        order.setIvRank(Percent.fromPercentage(h.getDouble("tos_iv_rank")));
        order.setEarningsPlay(h.getBoolean("is_earnings_play"));
        order.setHedge(h.getBoolean("is_hedge"));
        order.setScalpTrade(h.getBoolean("is_scalp_trade"));
        order.setStrategy(TextCase.toUpperOrNull(h.get("strategy")));

        order.setNotionalValue(h.getDouble("value"));
        // A notional-market order whose value is exactly 0 is given a notional value of 1 instead;
        // other order types keep 0.
        if (order.getOrderType() == OrderType.NOTIONAL_MARKET && order.getNotionalValue() == 0) {
            order.setNotionalValue(1);
        }

        // Legs must be parsed first: this method never sets the order's underlying symbol, only
        // the legs' symbols, and setCost runs after them.
        parseLegs(order, h.getChildren("order_legs"));
        final String symbol = order.getUnderlyingSymbol();
        order.setUnderlyingSecurity(TwSymbolUtil.INSTANCE.parse(symbol));
        order.setCost();

        // Comments are parsed last, after cost, and do not feed into any field set above.
        parseComments(order, h.getChildren("comments"));
        return order;
    }

    /**
     * Chooses which symbol utility builds the Security; a null or blank symbol returns null.
     * TwSymbolUtil handles option symbols longer than four characters with no underscore, and
     * every futures option or liquidity pool. Everything else goes to TdaSymbolUtil. For example,
     * OPTION "AAPL" (length 4) goes to TdaSymbolUtil.
     */
    Security parseSecurity(String symbol, AssetType type) {
        if (!TextCase.hasText(symbol)) {
            return null;
        }

        // && binds tighter than ||, so the length and underscore tests apply only to the OPTION
        // branch, not to futures options or liquidity pools.
        if (symbol.length() > 4 && !symbol.contains("_") && type == AssetType.OPTION
                || type.isFuturesOption()
                || type.isLiquidityPool()) {
            return TwSymbolUtil.toSecurity(symbol, type);
        }
        return TdaSymbolUtil.toSecurity(symbol, type);
    }
}
