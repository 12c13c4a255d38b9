/*
 * Keeps track of which option chain the order entry screen shows, based on the chain that the
 * loading state has loaded. When the loading state becomes ready, or is already ready at
 * construction, an update runs on the run loop. That update copies the loaded chain into the
 * source chain, publishes the chain's available types and chains, and then picks a chain type,
 * which selects the matching related chain. Each change of the selected chain re-filters its
 * expirations and rebuilds a date index used for lookups. readyState is reset whenever an update
 * is scheduled and is synced to the loading state's request once the selection has been applied.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.OptionChainTypeUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

@Reusable
public class OrderEntryOptionChainState extends BouleObject implements OrderEntryStateUpdater {
    /**
     * Keys naming each observable value, passed to willTrigger/trigger or to the property
     * constructors so that observers can subscribe to one value at a time.
     */
    public enum Property implements Key {
        optionChainType,
        selectedOptionChain,
        expirationFilterType,
        selectedExpirations,
        optionChainTypes,
        sourceOptionChain,
        optionChains,
        showNonStandardDeliverablesSelector
    }
    /**
     * Reset by schedule() and clear(), and synced to the loading state only at the end of a ready
     * update, so anything watching it sees ready only after the chain selection is in place.
     */
    private final RequestState readyState = new RequestState();

    /**
     * Built from selectedExpirations and keyed by each expiration's date; it is null when the
     * selection is null, and if two expirations share a date the later one wins.
     */
    private Map<Date, OptionExpiration> indexByDate;
    private OptionChainType optionChainType;
    private final BouleProperty<OptionChain> selectedOptionChain = new BouleProperty<>(this, Property.selectedOptionChain);
    private final BouleReadOnlyWrapperProperty<List<OptionChainType>> optionChainTypes =
            new BouleReadOnlyWrapperProperty<>(this, Property.optionChainTypes, Collections.emptyList());
    private final BouleReadOnlyWrapperProperty<List<OptionChain>> optionChains =
            new BouleReadOnlyWrapperProperty<>(this, Property.optionChains, Collections.emptyList());
    /**
     * Starts at ALL and can never become null, because the setter rejects null.
     */
    private OptionExpirationFilterType expirationFilterType = OptionExpirationFilterType.ALL;
    private final BouleBooleanProperty showNonStandardDeliverablesSelector =
            new BouleBooleanProperty(this, Property.showNonStandardDeliverablesSelector);
    /**
     * The selected chain's expirations after the current filter; this is empty when there is no
     * chain or the chain has no expirations.
     */
    private List<OptionExpiration> selectedExpirations;
    /**
     * The chain last taken from the loading state; related chains are looked up on it by type.
     */
    private OptionChain sourceOptionChain;

    private final OrderEntryLoadingState loadingState;
    private final ScheduleOnce scheduleOnce;
    private final AppSession appSession;

    @Inject
    public OrderEntryOptionChainState(RunLoop runLoop, OrderEntryLoadingState loadingState, AppSession appSession) {
        this.loadingState = loadingState;
        // Wraps update so that schedule() requests a run on the run loop instead of calling update
        // directly.
        this.scheduleOnce = runLoop.scheduleOnce(this::update);
        this.appSession = appSession;

        // Every change of the loading state's ready flag schedules an update; the check below
        // covers a loading state that was already ready before this observer was added.
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> schedule());
        if(loadingState.isReady()) {
            schedule();
        }

        // Every change of the selected chain re-derives the expirations and chain type from it.
        // Re-entering setOptionChainType with the chain's own type hits that method's early
        // return, because the type, the chain and the underlying already match.
        selectedOptionChain.addSimpleListener(chain -> {
            if(chain != null && chain.getExpirations() != null) {
                OptionExpirations expirations = chain.getExpirations();
                setSelectedExpirations(expirationFilterType.filter(expirations));
                setOptionChainType(chain.getOptionChainType());
            } else {
                setSelectedExpirations(Collections.emptyList());
                setOptionChainType(null);
            }
        });
        // The selector shows only for more than one chain, e.g. 2 chains gives true and 1 chain
        // gives false.
        optionChains.addSimpleListener(list -> {
            setShowNonStandardDeliverablesSelector(list.size() > 1);
        });
        setExpirationFilterType(OptionExpirationFilterType.ALL);
    }

    /**
     * The type is cleared while the source is still set, because setOptionChainType ignores calls
     * once the source is null. Clearing the selected chain last makes its listener empty the
     * expirations.
     */
    private void clear() {
        setOptionChainType(null);
        setSourceOptionChain(null);
        setSelectedOptionChain(null);
        readyState.resetRequestState();
    }

    private void setOptionChainTypes(List<OptionChainType> types) {
        this.optionChainTypes.set(types);
    }

    private void setOptionChains(List<OptionChain> chains) {
        this.optionChains.set(chains);
    }

    private void setShowNonStandardDeliverablesSelector(boolean showNonStandardDeliverablesSelector) {
        this.showNonStandardDeliverablesSelector.setValue(showNonStandardDeliverablesSelector);
    }

    /**
     * Searches only the selected, filtered expirations; it returns null when there is no
     * selection, the date is null, or the date is not among them.
     */
    public OptionExpiration findOptionExpirationByExpirationDate(Date expirationDate) {
        return indexByDate != null && expirationDate != null ? indexByDate.get(expirationDate) : null;
    }

    /**
     * The security must be non-null; the match is made on its expiration date alone.
     */
    public OptionExpiration findOptionExpirationBySecurity(Security security) {
        return findOptionExpirationByExpirationDate(security.getExpirationDate());
    }

    public OptionExpirationFilterType getExpirationFilterType() {
        return expirationFilterType;
    }

    public OptionChainType getOptionChainType() {
        return optionChainType;
    }

    public List<OptionChainType> getOptionChainTypes() {
        return optionChainTypes.get();
    }

    public List<OptionChain> getOptionChains() {
        return optionChains.get();
    }

    public RequestState getReadyState() {
        return readyState;
    }

    public List<OptionExpiration> getSelectedExpirations() {
        return selectedExpirations;
    }

    public OptionChain getSelectedOptionChain() {
        return selectedOptionChain.get();
    }

    /**
     * Falls back to the underlying's default multiplier when no chain is selected or the chain
     * reports fewer than 1 share per contract; otherwise it truncates, e.g. 100.0 gives 100 and
     * 10.5 gives 10.
     */
    public int getSelectedOptionChainSharesPerContract() {
        OptionChain optionChain = getSelectedOptionChain();
        Security underlyingSecurity = loadingState.getUnderlyingSecurity();
        if(optionChain == null) {
            return OptionUtil.getDefaultMultiplier(underlyingSecurity);
        }

        double multiplier = optionChain.getSharesPerContract();
        if(multiplier < 1) {
            return OptionUtil.getDefaultMultiplier(underlyingSecurity);
        }

        return (int)multiplier;
    }

    public OptionChain getSourceOptionChain() {
        return sourceOptionChain;
    }

    /**
     * Convenience method to check if we should display non-standard deliverable selectors.
     */
    public boolean isShowNonStandardDeliverablesSelector() {
        return showNonStandardDeliverablesSelector.getValue();
    }

    public ReadOnlyProperty<List<OptionChainType>> optionChainTypes() {
        return optionChainTypes.getReadOnlyProperty();
    }

    public ReadOnlyProperty<List<OptionChain>> optionChainsProperty() {
        return optionChains.getReadOnlyProperty();
    }

    @Override
    public void schedule() {
        // Resetting first means watchers see not-ready until the deferred update syncs readyState
        // again.
        readyState.resetRequestState();
        scheduleOnce.schedule();
    }

    public BouleProperty<OptionChain> selectedOptionChainProperty() {
        return selectedOptionChain;
    }

    public void setExpirationFilterType(OptionExpirationFilterType filterType) {
        if(filterType == null) {
            throw new IllegalArgumentException("filter can't be null");
        }
        if(filterType == this.expirationFilterType) {
            return;
        }

        // willTrigger captures the old and new values before the field changes, and trigger then
        // notifies observers; the preference is written in between.
        ChangeEvent changeEvent = willTrigger(Property.expirationFilterType, this.expirationFilterType, filterType);
        this.expirationFilterType = filterType;
        OrderEntryViewPreferences orderEntryViewPreferences = appSession.getOrderEntryViewPreferences();
        if(orderEntryViewPreferences != null) {
            orderEntryViewPreferences.setOptionExpirationTypeFilter(filterType);
        }
        trigger(changeEvent);

        // Re-applies the new filter to the selected chain so that selectedExpirations and the date
        // index follow it.
        if(getSelectedOptionChain() != null) {
            setSelectedExpirations(filterType.filter(getSelectedOptionChain().getExpirations()));
        }
    }

    /**
     * Ignored until a source chain with an underlying security exists. It also returns early when
     * the requested type, the selected chain's type and its underlying all already match, which
     * stops the selected-chain listener from looping back here.
     */
    public void setOptionChainType(OptionChainType optionChainType) {
        if(sourceOptionChain == null || sourceOptionChain.getUnderlyingSecurity() == null) {
            return;
        }

        OptionChain oldSelectedChain = getSelectedOptionChain();
        if(optionChainType == this.optionChainType &&
                oldSelectedChain != null &&
                oldSelectedChain.getOptionChainType() == optionChainType &&
                this.sourceOptionChain.getUnderlyingSecurity().equals(oldSelectedChain.getUnderlyingSecurity())) {
            return;
        }

        ChangeEvent changeEvent = willTrigger(Property.optionChainType, this.optionChainType, optionChainType);
        this.optionChainType = optionChainType;
        trigger(changeEvent);

        // A null type or the source's own type selects the source itself. Any other type looks up
        // a related chain of that type and falls back to the source when none is found.
        if(optionChainType == null || optionChainType == sourceOptionChain.getOptionChainType()) {
            setSelectedOptionChain(sourceOptionChain);
            return;
        }

        OptionChain newSelectedChain = sourceOptionChain.getRelatedOptionChains().findByKey(optionChainType);
        if(newSelectedChain == null) {
            newSelectedChain = sourceOptionChain;
        }

        setSelectedOptionChain(newSelectedChain);
    }

    public void setSelectedExpirations(List<OptionExpiration> selectedExpirations) {
        // There is no equality check, so every call fires a change and rebuilds the date index.
        ChangeEvent changeEvent = willTrigger(Property.selectedExpirations, this.selectedExpirations, selectedExpirations);
        this.selectedExpirations = selectedExpirations;
        if(selectedExpirations == null) {
            indexByDate = null;
        } else {
            indexByDate = new HashMap<>(selectedExpirations.size());
            for(OptionExpiration expiration : selectedExpirations) {
                indexByDate.put(expiration.getDate(), expiration);
            }
        }

        trigger(changeEvent);
    }

    public void setSelectedOptionChain(OptionChain selectedOptionChain) {
        this.selectedOptionChain.set(selectedOptionChain);
    }

    public void setSourceOptionChain(OptionChain sourceOptionChain) {
        ChangeEvent changeEvent = willTrigger(Property.sourceOptionChain, this.sourceOptionChain, sourceOptionChain);
        this.sourceOptionChain = sourceOptionChain;
        trigger(changeEvent);

        // Types and chain lists are refreshed only for a non-null source; setting null leaves the
        // previous lists in place.
        if(sourceOptionChain != null) {
            setOptionChainTypes(sourceOptionChain.getAvailableTypes());
            setOptionChains(OptionChainTypeUtil.getAvailableChains(sourceOptionChain));
        }
    }

    public BouleBooleanReadOnlyProperty showNonStandardDeliverablesSelectorProperty() {
        return showNonStandardDeliverablesSelector.getReadOnlyProperty();
    }

    @Override
    public void update() {
        // When not ready, this clears and returns without syncing, so readyState stays reset.
        if(!loadingState.isReady()) {
            clear();
            return;
        }

        OptionChain loadedOptionChain = loadingState.getOptionChain();
        if(loadedOptionChain == null) {
            throw new IllegalStateException("Shouldn't be ready and null option chain");
        }

        // Compares by identity: only a new chain instance resets the selection, while the same
        // instance keeps the user's chosen type.
        if(loadedOptionChain != sourceOptionChain) {
            setSourceOptionChain(loadedOptionChain);

            // Prefers the loaded chain's own type, then the first related chain's type, and
            // otherwise selects the loaded chain directly.
            OptionChainType loadedOptionChainType = loadedOptionChain.getOptionChainType();
            if(loadedOptionChainType != null) {
                setOptionChainType(loadedOptionChainType);
            } else if(!loadedOptionChain.getRelatedOptionChains().isEmpty()) {
                OptionChainType firstType = loadedOptionChain.getRelatedOptionChains().getFirstObject().getOptionChainType();
                setOptionChainType(firstType);
            } else {
                setSelectedOptionChain(loadedOptionChain);
            }
        }

        // Copies the loading state's request status, so readyState reports loaded only after the
        // selection above has been applied.
        readyState.syncWithAnotherRequest(loadingState.getReadyState());
    }
}
