package com.cylania.service;

import com.cylania.model.BondDetails;
import com.cylania.model.BondPricingSnapshot;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.WrappedRequestState;

/**
 * Exposes methods to handle {@link BondPricingSnapshot}s.
 */
public interface BondPricingSnapshotService {
    /**
     * Fetch the lowest quantity pricing snapshot for a given {@link Security}.
     *
     * @param entry the entry containing the security to fetch the snapshot for.
     * @return a {@link BondPricingSnapshot}.
     */
    WrappedRequestState<BondPricingSnapshot> getLowestQuantityPricingSnapshot(Account account, SecurityEntry entry, BondDetails details);

    /**
     * Fetch the pricing snapshot for a given {@link Security}.
     *
     * @param entry the entry containing the security to fetch the snapshot for.
     * @return a {@link BondPricingSnapshot}.
     */
    WrappedRequestState<BondPricingSnapshot> getPricingSnapshot(Account account, SecurityEntry entry, BondDetails details);
}
