/*
 * Loads and serves the public and personal watchlists for the current trade session. start
 * registers a validity observer on the session and loads at once. Whenever validity changes,
 * updateWatchlists clears everything if the session is invalid; otherwise it builds a fresh
 * multi-account position watchlist and requests both lists from their services. Each list is
 * refilled when its request completes, and a combined request state completes once both have;
 * findWatchlistByName waits on that state. The named getters look up fixed names and fall back to
 * a personal or default watchlist when a name is absent.
 */
package com.cylania.ui.manager;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.MultiAccountPositionWatchlist;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;

@Reusable
public class NestedWatchlistsManager implements PersonalWatchlistsManager, PublicWatchlistsManager {
    /**
     * Puts names whose first character is lower case before all others, and otherwise uses
     * String.compareTo; "apple" sorts before "Banana", while "Apple" and "Banana" compare as
     * usual. An empty string throws StringIndexOutOfBoundsException from charAt(0).
     */
    public static final Comparator<String> LOWER_CASE_FIRST = (lhs, rhs) -> {
        if(Character.isLowerCase(lhs.charAt(0))) {
            if(Character.isLowerCase(rhs.charAt(0))) {
                return lhs.compareTo(rhs);
            } else {
                return -1;
            }
        } else if(Character.isLowerCase(rhs.charAt(0))) {
            return 1;
        } else {
            return lhs.compareTo(rhs);
        }
    };

    private final Watchlists publicWatchlists = new Watchlists();
    private final Watchlists personalWatchlists = new Watchlists();
    private final WatchlistService publicWatchlistService;
    private final WatchlistService personalWatchlistService;
    private final TradeSession tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final RunLoop runLoop;
    /**
     * Replaced on each valid-session update and set to null when the session becomes invalid or on
     * tearDown; after a successful public load it is the first public entry.
     */
    private MultiAccountPositionWatchlist multiAccountPositionWatchlist;
    /**
     * Completes when both personal and public loads finish; reset when the session becomes
     * invalid.
     */
    private final RequestState allWatchlistsLoadedRequestState = new RequestState();
        
    public TearDownable start() {
        return start(false);
    }
    
    /**
     * includeForex must be set before updateWatchlists, which passes it to the public service. The
     * returned handle only removes the validity observer and leaves the lists as they are.
     */
    public TearDownable start(boolean includeForex) {
        this.includeForex = includeForex;
        tradeSession.addObserver(TradeSession.Property.valid, weakValidityObserver);
        updateWatchlists();
        
        return () -> tradeSession.removeObserver(TradeSession.Property.valid, weakValidityObserver);
    }

    @Inject
    public NestedWatchlistsManager(TradeSession tradeSession, @Named("publicWatchlistService") WatchlistService publicWatchlistService, @Named("personalWatchlistService") WatchlistService personalWatchlistService, SelectedAccountsManager selectedAccountsManager, RunLoop runLoop) {
        this.tradeSession = tradeSession;
        this.publicWatchlistService = publicWatchlistService;
        this.personalWatchlistService = personalWatchlistService;
        this.selectedAccountsManager = selectedAccountsManager;
        this.runLoop = runLoop;
    }

    @NonNull
    private Watchlist getWatchlistByName(String name) {
        // Lookup order: a blank name gives the default watchlist, then an exact key in the public
        // lists, then one in the personal lists. An unknown name falls back to the first personal
        // watchlist, or to the default when there are none.
        if(TextCase.isBlank(name)) {
            return getDefaultWatchlist();
        }
        Watchlist watchlist = publicWatchlists.findByKey(name);
        if(watchlist != null) {
            return watchlist;
        }
        watchlist = personalWatchlists.findByKey(name);
        if(watchlist != null) {
            return watchlist;
        }
        if(getPersonalWatchlists().isEmpty()) {
            return getDefaultWatchlist();
        } else {
            return personalWatchlists.getFirstObject();
        }
    }

    public static int sortLowerCaseFirst(String lhs, String rhs) {
        return LOWER_CASE_FIRST.compare(lhs, rhs);
    }

    private void updateWatchlists() {
        // An invalid session drops both lists and the position watchlist and resets the combined
        // state, so later findWatchlistByName calls wait for the next load.
        if(!tradeSession.isValid()) {
            personalWatchlists.clear();
            publicWatchlists.clear();
            allWatchlistsLoadedRequestState.resetRequestState();

            if(multiAccountPositionWatchlist != null) {
                multiAccountPositionWatchlist.tearDown();
                multiAccountPositionWatchlist = null;
            }

            return;
        }

        // Each valid-session update builds a new position watchlist, so the previous one is torn
        // down first.
        if(multiAccountPositionWatchlist != null) {
            multiAccountPositionWatchlist.tearDown();
        }

        multiAccountPositionWatchlist = new MultiAccountPositionWatchlist(selectedAccountsManager, runLoop);

        final Watchlists watchlists = personalWatchlistService.getWatchlists(null);
        // Personal lists are filled only on success; on failure the list stays cleared but is
        // still synced, so its request state reports the failure.
        watchlists.addCompleteListener((watchlistRequestState) -> {
            personalWatchlists.clear();
            if(watchlistRequestState.isLoaded()) {
                personalWatchlists.addAll(watchlists);
            }
            personalWatchlists.syncWithAnotherRequest(watchlists);
        });

        final Watchlists publicWatchlists = publicWatchlistService.getWatchlists(null, includeForex);
        // Mirrors the personal listener but puts the position watchlist first, so
        // getDefaultWatchlist returns it after a successful load. The local variable shadows the
        // field, hence this.publicWatchlists.
        publicWatchlists.addCompleteListener((watchlistRequestState) -> {
            this.publicWatchlists.clear();
            if(watchlistRequestState.isLoaded()) {
                this.publicWatchlists.addObject(multiAccountPositionWatchlist);

                this.publicWatchlists.addAll(publicWatchlists);
            }
            this.publicWatchlists.syncWithAnotherRequest(publicWatchlists);
        });

        // The combined state is built over the manager's own lists, not the request results, so it
        // completes only after both listeners have synced them.
        AllRequestState.from(personalWatchlists, this.publicWatchlists).addCompleteListener(allWatchlistsLoadedRequestState::syncWithAnotherRequest);
    }

    @Override
    public boolean doesPublicWatchlistExist(String name) {
        // Adds the prefix unless the name already starts with it, so the bare and prefixed forms
        // check the same key; a null name throws NullPointerException.
        return publicWatchlists.containsKey(!name.startsWith("#!?readonly?!# - ") ? "#!?readonly?!# - " + name : name);
    }

    @NonNull
    public WrappedRequestState<Watchlist> findWatchlistByName(String name) {
        final WrappedRequestState<Watchlist> result = new WrappedRequestState<>();
        // The lookup runs when the combined load completes, not at call time, so it sees the
        // loaded lists.
        allWatchlistsLoadedRequestState.addCompleteListener((finished) -> {
            result.setLoaded(getWatchlistByName(name));
        });
        return result;
    }

    public RequestState getAllWatchlistsLoadedRequestState() {
        return allWatchlistsLoadedRequestState;
    }

    public Watchlist getBitcoinETFsWatchlist() {
        return getWatchlistByName("#!?readonly?!# - Bitcoin ETFs");
    }

    public Watchlist getCryptoFuturesWatchlist() {
        return getWatchlistByName("#!?readonly?!# - Crypto Futures");
    }

    public Watchlist getCryptoWatchlist() {
        return getWatchlistByName("#!?readonly?!# - Crypto");
    }

    /**
     * Returns the first public watchlist, or the multi-account position watchlist when there are none.
     */
    @NonNull
    public Watchlist getDefaultWatchlist() {
        if(publicWatchlists.isEmpty()){
            return multiAccountPositionWatchlist;
        }
        return publicWatchlists.getFirstObject();
    }

    public Watchlist getEthereumETFsWatchlist() {
        return getWatchlistByName("#!?readonly?!# - Ethereum ETFs");
    }

    public Watchlists getPersonalWatchlists() {
        return personalWatchlists;
    }

    public Watchlists getPublicWatchlists() {
        return publicWatchlists;
    }

    public Watchlist getSymbolSearchCryptoWatchlist() {
        return getWatchlistByName("#!?readonly?!# - Crypto");
    }

    public Watchlist getSymbolSearchETFWatchlist(){
        return getWatchlistByName("#!?readonly?!# - Liquid ETFs");
    }

    public Watchlist getSymbolSearchForexWatchlist() {
        return getWatchlistByName("#!?readonly?!# - All Forex Pairs");
    }

    public Watchlist getSymbolSearchFuturesWatchlist() {
        return getWatchlistByName("#!?readonly?!# - Futures: All");
    }

    public Watchlist getSymbolSearchStockWatchlist() {
        return getWatchlistByName("#!?readonly?!# - S&P 100");
    }

    @Override
    public TradeSession getTradeSession() {
        return this.tradeSession;
    }

    @Override
    public WatchlistService getWatchlistService() {
        return personalWatchlistService;
    }

    @Override
    public Watchlists getWatchlists() {
        return getPersonalWatchlists();
    }

    @Override
    public void tearDown() {
        // The position watchlist is null if no valid session was ever seen or the session became
        // invalid.
        if(multiAccountPositionWatchlist != null) {
            multiAccountPositionWatchlist.tearDown();
            multiAccountPositionWatchlist = null;
        }
        // Only the personal lists are cleared here; the public lists keep their contents.
        personalWatchlists.clear();
        tradeSession.removeObserver(TradeSession.Property.valid, weakValidityObserver);
    }

    @Override
    public void updatePublicWatchlist(Watchlist updatedWatchlist) {
        Watchlist watchlist = publicWatchlists.findByKey(updatedWatchlist.getName());
        if(watchlist == null) {
            // A public watchlist not yet present is marked read-only before it is added.
            updatedWatchlist.setReadOnly(true);
            this.publicWatchlists.add(updatedWatchlist);
        } else {
            // An existing watchlist keeps its identity but ends with exactly the updated items;
            // for example, {A, B} updated with {B, C} becomes {A, B, C} and then {B, C}.
            watchlist.addAll(updatedWatchlist);
            watchlist.retainAll(updatedWatchlist);
        }
    }

    /**
     * The strong reference lives in this field; the session is given only the WeakObserver wrapper
     * below.
     */
    private final Observer<ChangeEvent> validityObserver = (validityChangeEvent) -> updateWatchlists();

    private final WeakObserver<ChangeEvent> weakValidityObserver = new WeakObserver<>(validityObserver);

    /**
     * Read by updateWatchlists on every reload, so the value from the latest start call applies.
     */
    private boolean includeForex = false;
}
