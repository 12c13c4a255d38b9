/*
 * Tracks whether the underlying quote and option chain for the selected security have finished
 * loading, and publishes the outcome through observable ready, loading, option-chain-present and
 * event-contract properties. setUnderlyingSecurity maps the given security, resets state, requests
 * a quote and a chain from the two services, and registers completion listeners on the chain and
 * on an AllRequestState that combines both requests. Those listeners end either in
 * checkFinalReadyState, which copies the combined result into readyState and ready, or in
 * forceReady, which marks ready even though the quote has not completed. Once forceReady runs, the
 * forcedReady flag keeps that result until the next security change. A pending run-loop timeout
 * and one-shot observers on the quote's last price are shared state, and the ready paths and a
 * security change cancel or remove them.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.LegacyBouleBooleanProperty;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.OptionChainService;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;

/**
 * Tracks the loading of the underlying quote and option chain for order entry and exposes a `ready` property.
 */
@Reusable
public class OrderEntryLoadingState extends BouleObject {
    /**
     * Reset on every security change. It is marked loaded by forceReady or synced from the
     * combined request, and it backs getErrorMessage, getStatusCode, isError and
     * isSecurityLoadedWithMapped.
     */
    private final RequestState readyState = new RequestState();

    /**
     * Replacing the value fires the constructor's listener, which unsubscribes the previous quote.
     */
    private final BouleReadOnlyWrapperProperty<UnderlyingQuote> underlyingQuote =
            new BouleReadOnlyWrapperProperty<>(this, Property.underlyingQuote);

    /**
     * Stays false from a security change until forceReady runs or the combined request completes
     * as loaded.
     */
    private final LegacyBouleBooleanProperty ready = new LegacyBouleBooleanProperty(this, Property.ready, false);
    /**
     * A plain field rather than a property object; setLoading fires its change event by hand. It
     * is true from a security change until readiness is decided.
     */
    private boolean loading;

    private final BouleBooleanProperty optionChainPresent = new BouleBooleanProperty(this, Property.optionChainPresent, false);
    private final QuoteService quoteService;
    private final OptionChainService optionChainService;
    private final RunLoop runLoop;
    private Security underlyingSecurity;
    /**
     * Keyed by the quote's security. A present key means a last-price observer was already
     * registered, which stops the combined-request listener from adding a second one. The value
     * becomes null once the observer has fired.
     */
    private final Map<Security, Observer<ChangeEvent>> lastObservers = new HashMap<>();
    private OptionChain optionChain;
    /**
     * Holds the scheduled forceReady for a loaded, non-empty chain. It is null when nothing is
     * pending, and every ready path cancels it so it cannot fire a second time.
     */
    private LoopCancellable overrideQuoteWait;
    /**
     * 5 seconds converted to 5000 milliseconds.
     */
    public static final long OVERRIDE_TIMEOUT = TimeUnit.SECONDS.toMillis(5);
    /**
     * Set by forceReady and cleared on each security change. While it is true,
     * checkFinalReadyState does nothing.
     */
    private boolean forcedReady = false;
    private final BouleBooleanProperty underlyingEventContract;

    @Inject
    public OrderEntryLoadingState(QuoteService quoteService, OptionChainService optionChainService, RunLoop runLoop) {
        super();
        this.underlyingEventContract = new BouleBooleanProperty(this, Property.isUnderlyingEventContract, false);

        this.quoteService = quoteService;
        this.optionChainService = optionChainService;
        this.runLoop = runLoop;

        // Only the old value is checked for null, so the first quote set (old value null)
        // unsubscribes nothing.
        this.underlyingQuote.addListener((oldQuote, newQuote) -> {
            if (oldQuote != null) quoteService.unsubscribeQuote(oldQuote);
        });
    }

    /**
     * Looks up the entry under the current underlying security and removes that observer from the
     * current quote's last property. If the stored value is null (already fired or absent), only
     * the map entry is dropped.
     */
    private void cleanupLastObserver() {
        var security = getUnderlyingSecurity();
        var lastObserver = this.lastObservers.get(security);
        if (lastObserver != null) getUnderlyingQuote().removeObserver(Quote.Property.last, lastObserver);
        this.lastObservers.remove(security);
    }

    /**
     * Returns at once if ready is already true, so a late timeout or listener does not repeat the
     * work.
     */
    private void forceReady() {
        if (isReady()) return;
        this.forcedReady = true;

        if (this.overrideQuoteWait != null) {
            this.overrideQuoteWait.cancel();
            this.overrideQuoteWait = null;
        }
        cleanupLastObserver();
        // Marking the request loaded makes isSecurityLoadedWithMapped true, so selecting the same
        // security again does not restart loading.
        readyState.setLoaded();
        this.setReady(true);
        this.setLoading(false);
    }

    private void setOptionChainPresent(OptionChain optionChain) {
        // For example, an empty chain sets the property to false.
        this.optionChainPresent.setValue(!optionChain.isEmpty());
    }

    private void setUnderlyingEventContract(boolean value) {
        this.underlyingEventContract.setValue(value);
    }

    /**
     * Returns null when there is no mapping or the mapped asset type is not underlying-like. With
     * null, setUnderlyingSecurity does nothing and isSecurityLoaded reports false.
     */
    private Security toMappedSecurity(Security security) {
        var mapped = FuturesContract.lookupMappedSecurity(security);
        if (mapped != null && mapped.getAssetType().isUnderlyingLike()) return mapped;
        else return null;
    }

    /// Check if the current loading state is valid / complete
    protected void checkFinalReadyState(AllRequestState allRequestState) {
        // Without this return, a combined request that did not load would set ready back to false
        // after a forced ready.
        if (forcedReady) return;

        if (this.overrideQuoteWait != null) {
            this.overrideQuoteWait.cancel();
            this.overrideQuoteWait = null;
        }
        cleanupLastObserver();

        // Copies the combined outcome into readyState, so the error message and status code
        // reflect the quote and chain requests.
        readyState.syncWithAnotherRequest(allRequestState);
        if (allRequestState.isLoaded()) setReady(true);
        else setReady(false);
        setLoading(false);
    }

    public String getErrorMessage() {
        return this.readyState.getErrorMessage();
    }

    public OptionChain getOptionChain() {
        return this.optionChain;
    }

    public RequestState getReadyState() {
        return this.readyState;
    }

    public int getStatusCode() {
        return this.readyState.getStatusCode();
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return this.underlyingQuote.get();
    }

    public Security getUnderlyingSecurity() {
        return this.underlyingSecurity;
    }

    public boolean isError() {
        return this.readyState.isError();
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isOptionChainPresent() {
        return this.optionChainPresent.getValue();
    }

    public boolean isReady() {
        return this.ready.getValue();
    }

    public boolean isSecurityLoaded(Security security) {
        return this.isSecurityLoadedWithMapped(this.toMappedSecurity(security));
    }

    /**
     * For example, if security S is selected and readyState is loaded, passing S returns true.
     * While S is still loading, it returns false, so selecting S again restarts the requests.
     */
    public boolean isSecurityLoadedWithMapped(Security mappedSecurity) {
        if (mappedSecurity == null) return false;
        return Objects.equals(mappedSecurity, this.underlyingSecurity) && this.readyState.isLoaded();
    }

    public boolean isUnderlyingEventContract() {
        return this.underlyingEventContract.getValue();
    }

    public BouleBooleanReadOnlyProperty optionChainPresentProperty() {
        return this.optionChainPresent.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty readyProperty() {
        return this.ready.getReadOnlyProperty();
    }

    protected void setLoading(boolean loading) {
        // The old and new values are captured before assignment, and trigger fires afterwards, so
        // observers see the updated field.
        var willUpdate = this.willTrigger(Property.loading, this.loading, loading);
        this.loading = loading;
        this.trigger(willUpdate);
    }

    protected void setOptionChain(OptionChain optionChain) {
        var willUpdate = this.willTrigger(Property.optionChain, this.optionChain, optionChain);
        this.optionChain = optionChain;
        this.trigger(willUpdate);
    }

    protected void setReady(boolean ready) {
        this.ready.setValue(ready);
    }

    protected void setUnderlyingQuote(UnderlyingQuote underlyingQuote) {
        this.underlyingQuote.set(underlyingQuote);
    }

    /**
     * Entry point for loading. Everything below runs only for a mapped security that is not
     * already loaded. The previous timeout and observer are torn down before the field changes,
     * because cleanupLastObserver looks up entries by the current security.
     */
    public void setUnderlyingSecurity(Security aUnderlyingSecurity) {
        Security mappedSecurity = this.toMappedSecurity(aUnderlyingSecurity);
        if (mappedSecurity != null) {
            if (!this.isSecurityLoadedWithMapped(mappedSecurity)) {
                if (this.overrideQuoteWait != null) {
                    this.overrideQuoteWait.cancel();
                    this.overrideQuoteWait = null;
                }
                this.cleanupLastObserver();
                {
                    Security oldValue = this.underlyingSecurity;
                    var willUpdate = this.willTrigger(Property.underlyingSecurity, oldValue, mappedSecurity);
                    this.underlyingSecurity = mappedSecurity;
                    this.trigger(willUpdate);
                }
                // Whether the mapped security is a CME event contract is recorded before any
                // request is made.
                this.setUnderlyingEventContract(FuturesContract.isCmeEventContract(mappedSecurity));
                // Reset before requesting, so a loaded state from the previous security cannot
                // make the new one look loaded. Clearing forcedReady lets checkFinalReadyState act
                // again.
                this.readyState.resetRequestState();
                this.setLoading(true);
                this.setReady(false);
                this.forcedReady = false;

                UnderlyingQuote quote = (UnderlyingQuote) this.quoteService.getQuote(mappedSecurity);
                OptionChain optionChain = this.optionChainService.getForUnderlyingSecurity(mappedSecurity);
                var allRequestState = new AllRequestState(quote, optionChain);
                // Setting the quote unsubscribes the previous security's quote through the
                // constructor's listener.
                this.setUnderlyingQuote(quote);
                this.setOptionChain(optionChain);

                optionChain.addCompleteListener(optionChainRequestState -> {
                    // Staleness guard: if another security has been selected since, the
                    // optionChain field holds a different object and this callback is ignored. The
                    // same guard appears in the combined listener below.
                    if (this.optionChain != optionChain) return;
                    this.setOptionChainPresent(optionChain);

                    if (optionChainRequestState.isLoaded()) {
                        // An empty chain leaves nothing to wait for; otherwise the quote gets a timeout
                        // before readiness is forced.
                        if (optionChain.isEmpty()) {
                            this.forceReady();
                            allRequestState.tearDown();
                        } else {
                            // For example, if the chain loads at time t and the combined request
                            // has not completed, ready is forced at t + 5000 ms unless
                            // checkFinalReadyState or a security change cancels the wait first.
                            this.overrideQuoteWait = this.runLoop.later(OVERRIDE_TIMEOUT, () -> {
                                this.forceReady();
                                allRequestState.tearDown();
                            });
                        }
                    } else {
                        // A chain that completes without loading still forces ready, so order
                        // entry is not left waiting.
                        this.forceReady();
                        allRequestState.tearDown();
                    }
                });

                allRequestState.addCompleteListener(completedState -> {
                    if (this.optionChain != optionChain) return;
                    // The combined request loaded but the quote has neither a mid nor a last price
                    // (NaN). A one-shot observer then waits for the first last-price change before
                    // checkFinalReadyState decides readiness.
                    if (completedState.isLoaded() && Double.isNaN(quote.getMidOrLast())) {
                        if (!this.lastObservers.containsKey(quote.getSecurity())) {
                            var lastObserver = quote.addObserverOnce(Quote.Property.last, changeEvent -> {
                                this.lastObservers.put(quote.getSecurity(), null);
                                this.checkFinalReadyState(allRequestState);
                            });
                            this.lastObservers.put(quote.getSecurity(), lastObserver);
                        }
                    } else if (optionChain.isError()) {
                        // A failed chain forces ready instead of letting checkFinalReadyState set
                        // ready to false.
                        this.forceReady();
                    } else {
                        this.checkFinalReadyState(allRequestState);
                    }
                });
            }
        }
    }

    public BouleBooleanReadOnlyProperty underlyingEventContractProperty() {
        return this.underlyingEventContract.getReadOnlyProperty();
    }

    public ReadOnlyProperty<UnderlyingQuote> underlyingQuoteProperty() {
        return this.underlyingQuote.getReadOnlyProperty();
    }

    /**
     * Keys identifying which property a change event from this object concerns.
     */
    public enum Property implements Key {
        underlyingSecurity,
        underlyingQuote,
        orderEntry,
        optionChain,
        optionChainPresent,
        loading,
        ready,
        isUnderlyingEventContract,
    }
}
