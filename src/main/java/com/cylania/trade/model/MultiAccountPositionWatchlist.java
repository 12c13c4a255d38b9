/*
 * Keeps a watchlist named "Positions" filled with the underlying securities held across the
 * accounts that SelectedAccountsManager includes. The accounts observer attaches the shared
 * positions observer to each added account's position and detaches it from removed ones. Any
 * account or position change schedules the debounced update, which rebuilds the full set and
 * reconciles the list against it. Teardown detaches the account source and tears down the
 * debounce.
 */
package com.cylania.trade.model;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.model.Watchlist;
import com.cylania.ui.manager.SelectedAccountsManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

public class MultiAccountPositionWatchlist extends Watchlist {
    
    /**
     * These callbacks use updater and positionsObserver, which are only assigned in the
     * constructor, so the source must not be set before those assignments.
     */
    private final BouleArrayObserver<Account> accountsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Account>() {
        @Override
        public void addedItems(List<Account> items, int toIndex, int size) {
            updater.schedule();
            for (Account account : items) {
                account.getPosition().addSecuritiesObserver(positionsObserver);
            }
        }
        @Override
        public void removedItems(List<Account> items, int fromIndex, int size) {
            updater.schedule();
            for (Account account : items) {
                account.getPosition().removeSecuritiesObserver(positionsObserver);
            }
        }
    });
    private final SelectedAccountsManager selectedAccountsManager;
    private final Debounce updater;
    private final Observer<ArrayEvent<Security>> positionsObserver;
    
    public MultiAccountPositionWatchlist(SelectedAccountsManager selectedAccountsManager, RunLoop runLoop) {
        super(true);
        this.selectedAccountsManager = selectedAccountsManager;
        setName("Positions");
        // Several schedule calls within the debounce delay collapse into a single rebuild.
        updater = runLoop.debounce(33, this::update);
        positionsObserver = event -> updater.schedule();
        
        accountsObserver.setSource(selectedAccountsManager.getIncludedAccounts(), true);
        // Schedules a first rebuild whether or not setting the source reports any accounts.
        updater.schedule();
        registerForTearDown(() -> {
            accountsObserver.setSource(null, true);
            updater.tearDown();
        });
    }

    protected void refreshUpdatedEntries(Set<Security> set) {
        // Entries no longer held are removed, and only securities not already listed are appended.
        this.retainAll(set);
        // This consumes the passed set, so callers must not reuse it afterwards.
        set.removeAll(this);
        this.addAll(set);
    }

    protected void update() {
        // The LinkedHashSet reduces a security held in several accounts to a single entry and
        // keeps first-seen order, which becomes the append order for new entries.
        final Set<Security> updatedSet = new LinkedHashSet<>();
        for (Account account : selectedAccountsManager.getIncludedAccounts()) {
            updatedSet.addAll(account.getPosition().getUnderlyingSecurities());
        }
        refreshUpdatedEntries(updatedSet);
    }

}
