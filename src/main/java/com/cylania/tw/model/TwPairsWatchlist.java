/*
 * Named watchlist of pairs equations, exposed read-only.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.PairsEquation;

import java.util.Collections;
import java.util.List;

public class TwPairsWatchlist
{
    private final List<PairsEquation> pairsEquations;
    private final String name;

    public TwPairsWatchlist(String name, List<PairsEquation> pairsEquations)
    {
        this.name = name;
        // This is an unmodifiable view, not a copy: later changes to the caller's list still show
        // here, and a null list fails at once.
        this.pairsEquations = Collections.unmodifiableList(pairsEquations);
    }

    public List<PairsEquation> getEquations()
    {
        return pairsEquations;
    }

    public String getName()
    {
        return name;
    }
}
