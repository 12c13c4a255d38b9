/*
 * Maps a security property to a quote property. An observer on the security key calls updateQuote,
 * which asks the quote service for the quote of the new security and passes it to setQuote.
 * setQuote publishes the new quote before unsubscribing the old one, so observers never see a
 * quote that has already been released. Clearing the security, or teardown, sets the quote to null
 * and releases the last one.
 */
package com.cylania.ui.bind;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import java.util.Objects;

/**
 * Keeps the quote of the current security: a new security gets its quote from the quote service
 * and the quote of the previous one is given back. On teardown the last quote is given back.
 */
public class SecurityToQuoteAdapter extends BouleObject {

  private final QuoteService quoteService;
  private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security);
  private final BouleReadOnlyWrapperProperty<Quote> quote = new BouleReadOnlyWrapperProperty<>(this, Property.quote);

  public SecurityToQuoteAdapter(QuoteService quoteService) {
    this.quoteService = quoteService;

    addObserver(Property.security, (it) -> updateQuote());
    registerForTearDown(() -> setQuote(null));
  }

  public Quote getQuote() {
    return quote.get();
  }

  public Security getSecurity() {
    return security.get();
  }

  public ReadOnlyProperty<Quote> quoteProperty() {
    return quote.getReadOnlyProperty();
  }

  public BouleProperty<Security> securityProperty() {
    return security;
  }

  public void setSecurity(Security security) {
    this.security.set(security);
  }

  private void setQuote(Quote newQuote) {
    final Quote oldQuote = quote.get();
    // Equal quotes skip both publishing and unsubscribing, so the current quote keeps its
    // subscription when the service returns an equal one.
    if (Objects.equals(oldQuote, newQuote)) {
      return;
    }
    quote.set(newQuote);
    if (oldQuote != null) {
      quoteService.unsubscribeQuote(oldQuote);
    }
  }

  private void updateQuote() {
    final Security current = getSecurity();
    setQuote(current == null ? null : quoteService.getQuote(current));
  }

  /**
   * Properties for BouleObject SecurityToQuoteAdapter
   */
  public enum Property implements Key {
    security,
    quote;
  }
}
