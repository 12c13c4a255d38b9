/*
 * Defines one order chain column that shows when a node occurred. The column is keyed to the
 * node's occurredAt property, and its value is rendered as relative date-time text by the shared
 * RelativeDateTimeFormatter instance.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.util.RelativeDateTimeFormatter;

public enum UiOrderChainNode implements UiBouleField<OrderChainNode> {
    
    OCCURRED_AT(OrderChainNode.Property.occurredAt, node ->
            RelativeDateTimeFormatter.getInstance()
            .format(node.getOccurredAt())),
    
    ;
    
    private final Key key;
    private final UiFormatter<OrderChainNode> formatter;
    
    UiOrderChainNode(Key key, UiFormatter<OrderChainNode> formatter) {
        this.key = key;
        this.formatter = formatter;
    }
    
    @Override
    public UiFormatter<OrderChainNode> getFormatter() {
        return formatter;
    }
    
    @Override
    public Key getKey() {
        return key;
    }
}
