/*
 * Holds one option chain for an underlying and chain type: its expirations, related chains keyed
 * by chain type, deliverables, shares per contract and root symbol, with request progress tracked
 * by RequestState. Fields are filled through setters. contains tests whether a security entry
 * belongs to this chain, findNearestExpiration searches the expirations by date, and the available
 * chain types are computed on first request.
 */
package com.cylania.trade.model;

import com.cylania.trade.util.OptionChainTypeUtil;
import com.cylania.trade.util.UnderlyingUtil;
import com.cylania.util.NumericFindingMode;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import tasty.common.util.CollectionUtil;

public class OptionChain extends RequestState {
    
    /**
     * Both collections start empty with preset initial capacities and can be replaced through
     * their setters.
     */
    private OptionExpirations expirations = new OptionExpirations(10);
    private OptionChains relatedOptionChains = new OptionChains(2);
    
    private List<OptionChainType> availableTypes;
    private List<Deliverable> deliverables;
    private OptionChainType optionChainType;
    private String rootSymbol;
    private double sharesPerContract;
    private Security underlyingSecurity;

    public boolean contains(SecurityEntry entry) {
        if (entry == null) {
            return false;
        }
        final Security security = entry.getSecurity();
        // A match needs both the same underlying, as judged by UnderlyingUtil, and the same chain
        // type. An entry on the same underlying with a different chain type is rejected.
        return UnderlyingUtil.isSameUnderlying(security, underlyingSecurity) && security.getOptionChainType() == optionChainType;
    }
    
    public OptionExpiration findNearestExpiration(Date date, NumericFindingMode findingMode) {
        return expirations.findExpiration(date, findingMode);
    }

    public List<OptionChainType> getAvailableTypes() {
        // Computed once from this chain by OptionChainTypeUtil and then cached; a later
        // setAvailableTypes call replaces the cached list.
        if (availableTypes == null) {
            setAvailableTypes(OptionChainTypeUtil.getAvailableTypes(this));
        }
        return availableTypes;
    }
    public List<Deliverable> getDeliverables() {
        return deliverables;
    }
    public OptionExpirations getExpirations() {
        return expirations;
    }
    public OptionChainType getOptionChainType() {
        return optionChainType;
    }
    public OptionChains getRelatedOptionChains() {
        return relatedOptionChains;
    }
    public String getRootSymbol() {
        return rootSymbol;
    }
    public double getSharesPerContract() {
        return sharesPerContract;
    }
    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public boolean isEmpty() {
        // True only when both the related chains and the expirations are empty; an entry in either
        // one makes the chain non-empty.
        return !(CollectionUtil.isNotEmpty(relatedOptionChains) || CollectionUtil.isNotEmpty(expirations));
    }

    @Override
    public String toString() {
        // Expirations and related chains are left out, which keeps OptionExpiration.toString
        // short, since it prints its chain.
        return "OptionChain{" +
                "underlyingSecurity=" + underlyingSecurity +
                ", optionChainType=" + optionChainType +
                '}';
    }

    public void setAvailableTypes(List<OptionChainType> availableTypes) {
        // The stored list is an unmodifiable view, so callers cannot change it through the getter,
        // but changes to the passed list still show through. A null argument throws
        // NullPointerException.
        this.availableTypes = Collections.unmodifiableList(availableTypes);
    }

    public void setDeliverables(List<Deliverable> deliverables) {
        this.deliverables = deliverables;
    }

    public void setExpirations(OptionExpirations expirations) {
        this.expirations = expirations;
    }
    public void setOptionChainType(OptionChainType optionChainType) {
        this.optionChainType = optionChainType;
    }

    public void setRelatedOptionChains(OptionChains optionChains) {
        this.relatedOptionChains = optionChains;
    }

    public void setRootSymbol(String rootSymbol) {
        this.rootSymbol = rootSymbol;
    }

    public void setSharesPerContract(double sharesPerContract) {
        this.sharesPerContract = sharesPerContract;
    }

    public void setUnderlyingSecurity(Security underlyingSecurity) {
        this.underlyingSecurity = underlyingSecurity;
    }

}
