/*
 * Tracks the security the user has selected for trading and derives from it the underlying
 * security, the quotes, a display symbol, the asset type, a crypto flag and the list of allowed
 * order strategies. Selection changes flow both ways. The order entry loading state's underlying
 * security is copied into the selection through a weakly held observer. Each new selection
 * resolves its underlying through getUnderlyingQuote and writes that underlying back to the
 * loading state unless it is an indicator. Quote subscriptions for the previous selection are
 * released on every change, and the strategy list is recomputed on a debounce. A separate
 * fixed-income selection is kept alongside and accepts only fixed-income securities.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;

@Reusable
public class SelectedSecurityManager extends BouleObject {

    /**
     * The derived properties below change only through the private setters; callers get read-only
     * views of them.
     */
    private final BouleReadOnlyWrapperProperty<Security> selectedUnderlyingSecurity = new BouleReadOnlyWrapperProperty<>(this, Property.selectedUnderlyingSecurity);
    private final BouleReadOnlyWrapperProperty<UnderlyingQuote> selectedUnderlyingQuote = new BouleReadOnlyWrapperProperty<>(this, Property.selectedUnderlyingQuote);
    private final BouleReadOnlyWrapperProperty<Quote> selectedQuote = new BouleReadOnlyWrapperProperty<>(this, Property.selectedQuote);
    /**
     * Derived from the exchange property of whichever quote is currently in selectedQuote.
     */
    private final ReadOnlyProperty<String> selectedQuoteExchange = BouleUtil.nestedProperty(selectedQuote, Quote::exchangeProperty);
    private final BouleReadOnlyWrapperProperty<AssetType> selectedSecurityAssetType = new BouleReadOnlyWrapperProperty<>(this, Property.selectedSecurityAssetType);
    private final BouleReadOnlyWrapperProperty<String> selectedSymbol = new BouleReadOnlyWrapperProperty<>(this, Property.selectedSymbol);
    private final BouleBooleanProperty isCrypto = new BouleBooleanProperty(this, Property.isCrypto);
    private final BouleProperty<Security> selectedSecurity = new BouleProperty<Security>(this, Property.selectedSecurity) {
        @Override
        protected Security validate(Security security) {
            // A bond is refused by returning the current value, so setting a bond leaves the
            // selection unchanged; null is accepted and clears it.
            return security != null && security.getAssetType().isBond() ? get() : security;
        }
    };
    private final BouleProperty<Security> selectedFixedIncomeSecurity = new BouleProperty<Security>(this, Property.selectedFixedIncomeSecurity) {
        @Override
        protected Security validate(Security security) {
            // Only fixed-income securities get through; null and any other security return the
            // current value, so setting null keeps the current selection.
            return security != null && security.getAssetType().isFixedIncome() ? security : get();
        }
    };
    /**
     * Rewritten in place by updateSupportedStrategies, and the same instance is returned by
     * getSupportedStrategies, so callers holding it see later updates.
     */
    private final BouleArray<Strategy> supportedStrategies = new ArrayProxy<>();
    private final OrderEntryLoadingState orderEntryLoadingState;
    // Held strongly so the weak observer registered with the loading state stays reachable.
    private final Observer<ChangeEvent> handleOrderEntrySecurityChanged;
    /**
     * The handle returned by addObserver, kept so the tear-down step can remove exactly this
     * registration.
     */
    private final Observer<ChangeEvent> weakHandleOrderEntrySecurityChanged;

    @Inject
    public SelectedSecurityManager(
            OrderEntryLoadingState orderEntryLoadingState,
            QuoteService quoteService,
            RunLoop runLoop
    ) {
        this.orderEntryLoadingState = orderEntryLoadingState;

        // Goes through setSelectedSecurity rather than the property, so an underlying whose asset
        // type is not selectable is ignored.
        handleOrderEntrySecurityChanged = event -> setSelectedSecurity(orderEntryLoadingState.getUnderlyingSecurity());
        weakHandleOrderEntrySecurityChanged = orderEntryLoadingState.addObserver(
                OrderEntryLoadingState.Property.underlyingSecurity,
                new WeakObserver<>(handleOrderEntrySecurityChanged)
        );

        // These listeners accept a null value, so clearing the selection resets the asset type and
        // crypto flag; the removal runs at tear-down so the loading state stops notifying this
        // instance.
        registerForTearDown(
                selectedSecurity.addSimpleListener(security -> setSelectedSecurityAssetType(security == null ? null : security.getAssetType())),
                selectedSecurityAssetType.addSimpleListener(assetType -> setIsCrypto(assetType != null && assetType.isCrypto())),
                () -> orderEntryLoadingState.removeObserver(
                        OrderEntryLoadingState.Property.underlyingSecurity,
                        weakHandleOrderEntrySecurityChanged
                )
        );

        // Runs on each selectedSecurity change. The old underlying and security quotes are
        // unsubscribed first, while their values are still stored, before they are replaced below.
        addObserver(Property.selectedSecurity, event -> {
            UnderlyingQuote underlyingQuote = getSelectedUnderlyingQuote();
            if (underlyingQuote != null) {
                quoteService.unsubscribeQuote(underlyingQuote);
            }

            Quote quote = getSelectedQuote();
            if (quote != null) {
                quoteService.unsubscribeQuote(quote);
            }

            Security selectedSecurity = getSelectedSecurity();
            // On a null selection it stops after unsubscribing, so the quote, underlying and
            // symbol properties keep their previous values.
            if (selectedSecurity == null) {
                return;
            }

            // An option resolves to its underlying's stock quote and that underlying, and a stock
            // resolves to its own quote and itself; an unlisted asset type yields null, which sets
            // the underlying quote and underlying security to null.
            final Tuple pair = getUnderlyingQuote(quoteService, selectedSecurity);

            final Security underlyingSecurity = pair == null ? null : (Security) pair.getSecond();
            setSelectedUnderlyingQuote(pair == null ? null : (UnderlyingQuote) pair.getFirst());
            setSelectedUnderlyingSecurity(underlyingSecurity);
            setSelectedQuote(quoteService.getQuote(selectedSecurity));
            setSelectedSymbol(TwSymbolUtil.INSTANCE.translateForDisplay(underlyingSecurity));

            // The resolved underlying is written back to the loading state, whose change also
            // reaches the observer registered above; indicators are not written back.
            if (underlyingSecurity != null && underlyingSecurity.getAssetType() != AssetType.INDICATOR) {
                orderEntryLoadingState.setUnderlyingSecurity(underlyingSecurity);
            }
        });

        // Without a run loop no updater is created, so the strategy list is never computed and
        // stays empty.
        if (runLoop != null) {
            // The debounce interval 1000L / 30 is 33 ms in long division. Changes to the selection
            // or to option-chain presence within that window are folded into a later
            // recomputation.
            RunLoopUpdater updater = RunLoopUpdater.wrap(
                    runLoop.debounce(
                            1000L / 30,
                            (Runnable) this::updateSupportedStrategies
                    )).on(selectedSecurityProperty())
                    .on(orderEntryLoadingState.optionChainPresentProperty());

            registerForTearDown(updater);
            // Scheduled once at construction so the list reflects the initial state before any
            // change fires.
            updater.schedule();
        }
    }

    /**
     * Returns a Tuple whose first element is the quote used as the underlying quote and whose
     * second element is the underlying security. Derivatives use their underlying security, and
     * outright instruments use themselves. A null security or an asset type not listed returns
     * null.
     */
    public static Tuple getUnderlyingQuote(QuoteService quoteService, Security security) {
        if (security == null) {
            return null;
        }

        switch (security.getAssetType()) {
            case OPTION:
                return Tuple.of(
                        quoteService.getStockQuote(security.getUnderlyingSecurity()),
                        security.getUnderlyingSecurity()
                );
            case STOCK:
            case INDEX:
            case WARRANT:
            case CURRENCY_PAIR:
                return Tuple.of(
                        quoteService.getStockQuote(security),
                        security
                );
            // Futures options are handled like options but use the futures quote of their
            // underlying contract.
            case FUTURES_OPTION:
                return Tuple.of(
                        quoteService.getFuturesQuote(security.getUnderlyingSecurity()),
                        security.getUnderlyingSecurity()
                );
            case FUTURES:
                return Tuple.of(
                        quoteService.getFuturesQuote(security),
                        security
                );
            case INDICATOR:
                return Tuple.of(
                        quoteService.getIndicatorQuote(security),
                        security
                );
            case CRYPTO:
                return Tuple.of(
                        quoteService.getCryptoQuote(security),
                        security
                );
            default:
                return null;
        }
    }

    private void setIsCrypto(boolean isCrypto) {
        this.isCrypto.setValue(isCrypto);
    }

    private void setSelectedQuote(Quote quote) {
        selectedQuote.set(quote);
    }

    private void setSelectedSecurityAssetType(AssetType assetType) {
        selectedSecurityAssetType.set(assetType);
    }

    private void setSelectedSymbol(String symbol) {
        selectedSymbol.set(symbol);
    }

    private void setSelectedUnderlyingQuote(UnderlyingQuote selectedUnderlyingQuote) {
        this.selectedUnderlyingQuote.set(selectedUnderlyingQuote);
    }

    private void setSelectedUnderlyingSecurity(Security selectedUnderlyingSecurity) {
        this.selectedUnderlyingSecurity.set(selectedUnderlyingSecurity);
    }

    /**
     * The checks run in order. A liquidity-pool security gets its own list even if it is an index,
     * and an index gets options-only whether or not a chain is present. Only the remaining
     * securities depend on optionChainPresent.
     */
    private void updateSupportedStrategies() {
        Security security = getSelectedSecurity();

        if (security == null) {
            supportedStrategies.clear();
        } else if (LiquidityPoolSecurity.supportsSecurity(security)) {
            supportedStrategies.setAll(OrderEntryBuilder.STRATEGIES_LIQUIDITY_POOLS);
        } else if (security.getAssetType().isIndex()) {
            supportedStrategies.setAll(OrderEntryBuilder.STRATEGIES_OPTIONS_ONLY);
        } else if (!orderEntryLoadingState.isOptionChainPresent()) {
            supportedStrategies.setAll(OrderEntryBuilder.STRATEGIES_UNDERLYING_ONLY);
        } else {
            supportedStrategies.setAll(OrderEntryBuilder.STRATEGIES_ALL);
        }
    }

    public Security getSelectedFixedIncomeSecurity() {
        return selectedFixedIncomeSecurity.get();
    }

    public Quote getSelectedQuote() {
        return selectedQuote.get();
    }

    public String getSelectedQuoteExchange() {
        return selectedQuoteExchange.get();
    }

    public Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public AssetType getSelectedSecurityAssetType() {
        return selectedSecurityAssetType.get();
    }

    public String getSelectedSymbol() {
        return selectedSymbol.get();
    }

    public UnderlyingQuote getSelectedUnderlyingQuote() {
        return selectedUnderlyingQuote.get();
    }

    public Security getSelectedUnderlyingSecurity() {
        return selectedUnderlyingSecurity.get();
    }

    public BouleArray<Strategy> getSupportedStrategies() {
        return supportedStrategies;
    }

    public BouleBooleanReadOnlyProperty isCryptoProperty() {
        return isCrypto.getReadOnlyProperty();
    }

    public BouleProperty<Security> selectedFixedIncomeSecurityProperty() {
        return selectedFixedIncomeSecurity;
    }

    public ReadOnlyProperty<String> selectedQuoteExchangeProperty() {
        return selectedQuoteExchange;
    }

    public ReadOnlyProperty<Quote> selectedQuoteProperty() {
        return selectedQuote.getReadOnlyProperty();
    }

    public ReadOnlyProperty<AssetType> selectedSecurityAssetTypeProperty() {
        return selectedSecurityAssetType.getReadOnlyProperty();
    }

    public BouleProperty<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public ReadOnlyProperty<String> selectedSymbolProperty() {
        return selectedSymbol.getReadOnlyProperty();
    }

    public ReadOnlyProperty<UnderlyingQuote> selectedUnderlyingQuoteProperty() {
        return selectedUnderlyingQuote.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Security> selectedUnderlyingSecurityProperty() {
        return selectedUnderlyingSecurity.getReadOnlyProperty();
    }

    public void setSelectedFixedIncomeSecurity(Security selectedFixedIncomeSecurity) {
        this.selectedFixedIncomeSecurity.set(selectedFixedIncomeSecurity);
    }

    public void setSelectedSecurity(Security selectedSecurity) {
        // Null passes through to clear the selection. A non-null security whose asset type is not
        // selectable is silently ignored. A security that passes can still be refused by the
        // property's validate, which rejects bonds.
        if (selectedSecurity != null && !selectedSecurity.getAssetType().isSelectable()) {
            return;
        }

        this.selectedSecurity.set(selectedSecurity);
    }

    /**
     * Keys given to the property constructors and to addObserver to identify which property
     * changed.
     */
    public enum Property implements Key {
        isCrypto,
        selectedUnderlyingSecurity,
        selectedSecurity,
        selectedSecurityAssetType,
        selectedUnderlyingQuote,
        selectedQuote,
        selectedSymbol,
        supportedStrategies,
        selectedFixedIncomeSecurity,
    }
}
