/*
 * Supplies COMPACT, NORMAL and DESCRIPTIVE titles for each of the seven OrderStatusRowColumnType
 * constants by passing the enum's values() and then constant-and-titles pairs to
 * BouleColumnTextBundle. The pairs are written in alphabetical order of constant name, not in the
 * enum's declaration order.
 */
package tasty.ui.boule.table;

import static tasty.ui.boule.table.OrderStatusRowColumnType.DESCRIPTION;
import static tasty.ui.boule.table.OrderStatusRowColumnType.FILL_PRICE;
import static tasty.ui.boule.table.OrderStatusRowColumnType.ORDER_ID;
import static tasty.ui.boule.table.OrderStatusRowColumnType.PRICE;
import static tasty.ui.boule.table.OrderStatusRowColumnType.TIF;
import static tasty.ui.boule.table.OrderStatusRowColumnType.TIME;
import static tasty.ui.boule.table.OrderStatusRowColumnType.TIME_TYPE;
import static tasty.ui.util.TitleType.COMPACT;
import static tasty.ui.util.TitleType.DESCRIPTIVE;
import static tasty.ui.util.TitleType.NORMAL;

import tasty.ui.util.TitleLookup;

public class OrderStatusRowColumnTypeTextBundle
        extends BouleColumnTextBundle<OrderStatusRowColumnType> {
    public OrderStatusRowColumnTypeTextBundle() {
        // Only two entries vary by level: DESCRIPTION shortens to Desc at COMPACT, and TIF expands
        // to Time In Force at DESCRIPTIVE. FILL_PRICE and TIME_TYPE each use one identical string
        // at all three levels, as do ORDER_ID, PRICE and TIME, so switching levels leaves those
        // five titles the same.
        super(OrderStatusRowColumnType.values(),
                DESCRIPTION, TitleLookup.titles(
                        COMPACT, "Desc",
                        NORMAL, "Description",
                        DESCRIPTIVE, "Description"),
                FILL_PRICE, TitleLookup.titles(
                        COMPACT, "",
                        NORMAL, "",
                        DESCRIPTIVE, ""),
                ORDER_ID, TitleLookup.titles(
                        COMPACT, "Order #",
                        NORMAL, "Order #",
                        DESCRIPTIVE, "Order #"),
                PRICE, TitleLookup.titles(
                        COMPACT, "Price",
                        NORMAL, "Price",
                        DESCRIPTIVE, "Price"),
                TIF, TitleLookup.titles(
                        COMPACT, "TIF",
                        NORMAL, "TIF",
                        DESCRIPTIVE, "Time In Force"),
                TIME, TitleLookup.titles(
                        COMPACT, "Time",
                        NORMAL, "Time",
                        DESCRIPTIVE, "Time"),
                TIME_TYPE, TitleLookup.titles(
                        COMPACT, "",
                        NORMAL, "",
                        DESCRIPTIVE, "")
        );
    }
}
