/*
 * Defines a single column bound to the description property, which shows the text returned by
 * getDescription for any HasDescription.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.tw.orderchain.HasDescription;

public enum UiOrderChainDescription implements UiBouleField<HasDescription> {
    
    DESCRIPTION(HasDescription.Property.description, HasDescription::getDescription),
    
    ;
    
    private final Key key;
    private final UiFormatter<HasDescription> formatter;
    
    UiOrderChainDescription(Key key, UiFormatter<HasDescription> formatter) {
        this.key = key;
        this.formatter = formatter;
    }
    
    @Override
    public UiFormatter<HasDescription> getFormatter() {
        return formatter;
    }
    
    @Override
    public Key getKey() {
        return key;
    }
}
