/*
 * Holds the selected underlying security and its quote as two observable properties and keeps them
 * in step. Setting the security makes one listener look up its quote through QuoteService, and
 * setting the quote makes another listener set the security from that quote. Because each listener
 * writes the other property, one change can fire the other's listener in turn. A null value is not
 * passed on, so clearing one property leaves the other as it was.
 */
package tasty.mobile;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.Tuple;

/**
 * This is a simple version of the `com.cylania.ui.manager.SelectedSecurityManager` intended to only
 * keep track of the "underlying" security and quote.
 */
@Reusable
public class SimpleSelectedSecurityManager extends BouleObject {

    private final BouleReadOnlyWrapperProperty<Security> selectedUnderlyingSecurity;
    private final BouleReadOnlyWrapperProperty<UnderlyingQuote> selectedUnderlyingQuote;

    @Inject
    public SimpleSelectedSecurityManager(QuoteService quoteService) {
        this.selectedUnderlyingSecurity = new BouleReadOnlyWrapperProperty<>(this, Property.selectedUnderlyingSecurity);
        this.selectedUnderlyingQuote = new BouleReadOnlyWrapperProperty<>(this, Property.selectedUnderlyingQuote);

        // The lookup returns a tuple whose first element is the quote; a null result clears the
        // quote even though the security stays set.
        this.selectedUnderlyingSecurityProperty().addSimpleListener(security -> {
            if (security == null) return;

            Tuple result = SelectedSecurityManager.getUnderlyingQuote(quoteService, security);
            this.setSelectedUnderlyingQuote(result != null ? (UnderlyingQuote) result.getFirst() : null);
        });

        this.selectedUnderlyingQuoteProperty().addSimpleListener(quote -> {
            if (quote == null) return;

            // Goes through setSelectedUnderlyingSecurity, which reduces the quote's security to
            // its underlying.
            this.setSelectedUnderlyingSecurity(quote.getSecurity().getUnderlyingSecurity());
        });
    }

    public UnderlyingQuote getSelectedUnderlyingQuote() {
        return selectedUnderlyingQuote.get();
    }

    public Security getSelectedUnderlyingSecurity() {
        return selectedUnderlyingSecurity.get();
    }

    public ReadOnlyProperty<UnderlyingQuote> selectedUnderlyingQuoteProperty() {
        return selectedUnderlyingQuote.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Security> selectedUnderlyingSecurityProperty() {
        return selectedUnderlyingSecurity.getReadOnlyProperty();
    }

    public void setSelectedUnderlyingQuote(UnderlyingQuote selectedUnderlyingQuote) {
        this.selectedUnderlyingQuote.set(selectedUnderlyingQuote);
    }

    public void setSelectedUnderlyingSecurity(Security selectedUnderlyingSecurity) {
        // Stores what getUnderlyingSecurity returns rather than the argument itself, so the
        // property always holds an underlying.
        this.selectedUnderlyingSecurity.set(
            selectedUnderlyingSecurity != null ? selectedUnderlyingSecurity.getUnderlyingSecurity() : null
        );
    }

    /**
     * Keys that identify the two properties on this object.
     */
    public enum Property implements Key {
        selectedUnderlyingSecurity,
        selectedUnderlyingQuote;
    }
}
