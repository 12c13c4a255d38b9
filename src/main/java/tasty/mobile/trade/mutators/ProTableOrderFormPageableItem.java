/*
 * Pages of the order form; their declaration order sets the order of the helper's page map.
 */
package tasty.mobile.trade.mutators;

public enum ProTableOrderFormPageableItem {
    PRICE,
    STRIKE_WIDTH_QUANTITY,
    ORDER_TYPE_AND_TIF,
    EXPIRATION_AND_GTD,
    BRACKET
}
