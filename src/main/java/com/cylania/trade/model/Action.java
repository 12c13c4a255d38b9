/*
 * Defines each order and position event as a constant carrying three attributes: whether it opens
 * or closes a position, whether it costs or pays cash, and whether it is long or short. The
 * predicate methods delegate to those attributes or to the two fixed sets, so the answers come
 * from the constructor arguments. The parse method turns free text into one of the plain trade
 * actions. The three opposite methods map an action to its counterpart along different axes, and
 * any action outside their tables maps to null.
 */
package com.cylania.trade.model;

import java.util.EnumSet;

import tasty.common.util.TextCase;

public enum Action {
    BUY(PositionEffect.OPEN, CostEffect.DEBIT, PositionType.LONG),
    SELL(PositionEffect.CLOSE, CostEffect.CREDIT, PositionType.SHORT),
    BUY_TO_OPEN(PositionEffect.OPEN, CostEffect.DEBIT,  PositionType.LONG),
    BUY_TO_CLOSE(PositionEffect.CLOSE, CostEffect.DEBIT, PositionType.LONG),
    SELL_TO_OPEN(PositionEffect.OPEN, CostEffect.CREDIT, PositionType.SHORT),
    SELL_TO_CLOSE(PositionEffect.CLOSE, CostEffect.CREDIT, PositionType.SHORT),
    EXERCISE(PositionEffect.CLOSE, CostEffect.NO_COST, PositionType.NO_POSITION),
    ASSIGNMENT(PositionEffect.CLOSE, CostEffect.NO_COST, PositionType.NO_POSITION),
    EXPIRATION(PositionEffect.CLOSE, CostEffect.NO_COST, PositionType.NO_POSITION),
    DIVIDEND(PositionEffect.NO_EFFECT, CostEffect.CREDIT, PositionType.NO_POSITION),
    DIVIDEND_SHORT(PositionEffect.NO_EFFECT, CostEffect.DEBIT, PositionType.NO_POSITION),
    STOCK_ASSIGNMENT_PUT(PositionEffect.OPEN, CostEffect.DEBIT, PositionType.LONG),
    STOCK_ASSIGNMENT_CALL(PositionEffect.CLOSE, CostEffect.CREDIT, PositionType.SHORT),
    STOCK_EXERCISE_PUT(PositionEffect.CLOSE, CostEffect.CREDIT, PositionType.SHORT),
    STOCK_EXERCISE_CALL(PositionEffect.OPEN, CostEffect.DEBIT, PositionType.LONG),
    INVALID(PositionEffect.UNKNOWN, CostEffect.NO_COST, PositionType.UNKNOWN),
    ALLOCATE(PositionEffect.OPEN, CostEffect.DEBIT, PositionType.NO_POSITION);

    /**
     * These are aliases rather than new constants, so ASK == BUY and BID == SELL hold by identity.
     */
    public static final Action ASK = BUY;
    public static final Action BID = SELL;

    /**
     * Each set holds the generic event plus its stock put and call variants, and isExercise and
     * isAssignment test membership here.
     */
    public static final EnumSet<Action> EXERCISE_ACTIONS = EnumSet.of(EXERCISE, STOCK_EXERCISE_CALL, STOCK_EXERCISE_PUT);
    public static final EnumSet<Action> ASSIGNMENT_ACTIONS = EnumSet.of(ASSIGNMENT, STOCK_ASSIGNMENT_CALL, STOCK_ASSIGNMENT_PUT);

    /**
     * Lowercases the input and matches either the constant name or a squashed alias, so
     * "BuyToCover" becomes "buytocover" and yields BUY_TO_CLOSE, and "SellShort" yields
     * SELL_TO_OPEN. Only the six buy and sell actions can be produced this way.
     */
    public static Action parse(final String value) {
        // Input that fails the text check returns null before any lowercasing happens.
        if (!TextCase.hasText(value)) {
            return null;
        }
        Action ret;
        // try to manually map
        switch (value.toLowerCase()) {
            case "buy":
                ret = BUY;
                break;
            case "sell": ret = SELL; break;
            case "sell_to_open":
            case "selltoopen":
            case "sellshort":
                ret = SELL_TO_OPEN; break;
            case "sell_to_close":
            case "selltoclose":
                ret = SELL_TO_CLOSE; break;
            case "buy_to_open":
            case "buytoopen":
                ret = BUY_TO_OPEN; break;
            case "buy_to_close":
            case "buytoclose":
            case "buytocover":
                ret = BUY_TO_CLOSE; break;
            // An unmatched string yields null instead of INVALID, so callers must check for null,
            // even for text like "exercise" that names a constant.
            default:
                return null;
        }
        return ret;
    }

    /**
     * A null action maps to PositionType.UNKNOWN, the same type INVALID carries.
     */
    public static PositionType toPositionType(final Action action) {
        return action == null ? PositionType.UNKNOWN : action.getPositionType();
    }

    private final PositionEffect positionEffect;
    private final CostEffect costEffect;
    private final PositionType positionType;

    Action(final PositionEffect positionEffect, final CostEffect costEffect, final PositionType positionType) {
        this.positionEffect = positionEffect;
        this.costEffect = costEffect;
        this.positionType = positionType;
    }

    public CostEffect getCostEffect() {
        return costEffect;
    }

    /**
     * Flips the side of a trade and the side of the exercise and assignment pairs. For example,
     * BUY_TO_OPEN gives SELL_TO_OPEN and STOCK_EXERCISE_PUT gives STOCK_ASSIGNMENT_PUT.
     * EXPIRATION, both dividends, INVALID and ALLOCATE give null.
     */
    public Action getOpposite() {
        switch (this) {
            case BUY: return SELL;
            case SELL: return BUY;
            case BUY_TO_OPEN: return SELL_TO_OPEN;
            case BUY_TO_CLOSE: return SELL_TO_CLOSE;
            case SELL_TO_OPEN: return BUY_TO_OPEN;
            case SELL_TO_CLOSE: return BUY_TO_CLOSE;
            case ASSIGNMENT: return EXERCISE;
            case EXERCISE: return ASSIGNMENT;
            case STOCK_EXERCISE_PUT: return STOCK_ASSIGNMENT_PUT;
            case STOCK_EXERCISE_CALL: return STOCK_ASSIGNMENT_CALL;
            case STOCK_ASSIGNMENT_PUT: return STOCK_EXERCISE_PUT;
            case STOCK_ASSIGNMENT_CALL: return STOCK_EXERCISE_CALL;
            default: return null;
        }
    }

    /**
     * Returns the action that reverses the position, flipping both side and open/close. BUY and
     * BUY_TO_OPEN give SELL_TO_CLOSE, while SELL and SELL_TO_OPEN give BUY_TO_CLOSE.
     */
    public Action getOppositePositionEffect() {
        switch (this) {
            case SELL:
            case SELL_TO_OPEN:
                return BUY_TO_CLOSE;
            case BUY_TO_CLOSE:
                return SELL_TO_OPEN;
            case BUY:
            case BUY_TO_OPEN:
                return SELL_TO_CLOSE;
            case SELL_TO_CLOSE:
                return BUY_TO_OPEN;
            default: return null;
        }
    }

    /**
     * Flips only long versus short and keeps open or close, so SELL_TO_CLOSE gives BUY_TO_CLOSE.
     * Non-trade actions give null.
     */
    public Action getOppositePositionType() {
        switch (this) {
            case BUY_TO_CLOSE: return SELL_TO_CLOSE;
            case BUY_TO_OPEN: return SELL_TO_OPEN;
            case SELL_TO_CLOSE: return BUY_TO_CLOSE;
            case SELL_TO_OPEN: return BUY_TO_OPEN;
            case SELL: return BUY;
            case BUY: return SELL;
            default: return null;
        }
    }

    public PositionEffect getPositionEffect() {
        return positionEffect;
    }

    public PositionType getPositionType() {
        return positionType;
    }

    public boolean isAssignment() {
        return ASSIGNMENT_ACTIONS.contains(this);
    }

    public boolean isClose() {
        return positionEffect.isClose();
    }

    public boolean isCredit() {
        return costEffect.isCredit();
    }

    public boolean isDebit() {
        return costEffect.isDebit();
    }

    public boolean isExercise() {
        return EXERCISE_ACTIONS.contains(this);
    }

    public boolean isLong() {
        return positionType.isLong();
    }

    public boolean isOpen() {
        return positionEffect.isOpen();
    }

    public boolean isShort() {
        return positionType.isShort();
    }
}
