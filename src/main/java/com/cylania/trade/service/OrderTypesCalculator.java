/*
 * Chooses which order types an order ticket may offer. The entry-level forEntry returns an empty
 * set for a null or legless order. For a single-leg order it calls the per-leg forEntry with the
 * order's time in force, and for a multi-leg order it picks a broker set by the first leg's kind.
 * The per-leg method checks crypto, then underlying-like securities, then futures options and
 * other options. It takes every set except XCBF_TYPES from the injected BrokerDetails.
 */
package com.cylania.trade.service;

import androidx.annotation.NonNull;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TimeInForce;

import dagger.Reusable;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.inject.Inject;

@Reusable
public class OrderTypesCalculator {
	
	/**
	 * Fixed set for futures whose contract lookup reports exchange code XCBF; it replaces any
	 * BrokerDetails set and is shared by every caller, hence unmodifiable.
	 */
	private static final Set<OrderType> XCBF_TYPES = Collections.unmodifiableSet(EnumSet.of(OrderType.LIMIT, OrderType.MARKET, OrderType.STOP_LIMIT));
	
	private final BrokerDetails brokerDetails;
	
	@NonNull
	public Set<OrderType> forEntry(OrderEntry orderEntry) {
		
		Set<OrderType> orderTypes;
		
		if (orderEntry == null || orderEntry.getLegs().isEmpty()) {
			
			orderTypes = Collections.emptySet();
			
		} else if (orderEntry.isSingleLeg()) {
			
			SecurityEntry firstLeg = orderEntry.getFirstLeg();
			
			orderTypes = forEntry(firstLeg, orderEntry.getTimeInForce());
			
		} else {
			
			// Only the first leg decides the multi-leg set, so a futures or futures-option first
			// leg selects the futures-option set whatever the later legs are.
			if (orderEntry.getFirstLeg().isFuturesOption() || orderEntry.getFirstLeg().isFutures()) {
				orderTypes = brokerDetails.getMultiLegFuturesOptionOrderTypes();
			} else {
				orderTypes = brokerDetails.getMultiLegOrderTypes();
			}
		}
		
		return orderTypes;
	}
	
	@NonNull
	public Set<OrderType> forEntry(SecurityEntry securityEntry, TimeInForce timeInForce) {
		
		Set<OrderType> orderTypes;
		
		// A leg that has no security yet gets the single-leg stock set.
		if (securityEntry.getSecurity() == null) {
			
			orderTypes = brokerDetails.getSingleLegStockOrderTypes();
			
		} else {
			
			if (securityEntry.getAssetType() == AssetType.CRYPTO) {
				
				orderTypes = brokerDetails.getSingleLegCryptoOrderTypes();
				
			} else if (securityEntry.isUnderlyingLike()) {
				
				FuturesContract futuresContract = FuturesContract.lookupContract(securityEntry.getSecurity());
				
	            // The XCBF test runs before the EXT test, so an XCBF futures leg gets XCBF_TYPES
	            // even under EXT time in force; a null contract lookup skips this case.
	            if (securityEntry.isFutures() && futuresContract != null && FuturesContract.ExchangeCode.XCBF == futuresContract.getExchangeCode()) {
	                orderTypes = XCBF_TYPES;
	                
	            } else if (timeInForce == TimeInForce.EXT) {
					orderTypes = brokerDetails.getExtStockOrderTypes();
					
				} else {
					orderTypes = brokerDetails.getSingleLegStockOrderTypes();
				}
			} else {
				if (securityEntry.isFuturesOption()) {
					orderTypes = brokerDetails.getSingleLegFuturesOptionOrderTypes();
					
				} else {
					orderTypes = brokerDetails.getSingleLegOptionOrderTypes();
				}
			}
		}
		
		return orderTypes;
	}
	
	@Inject
	public OrderTypesCalculator(BrokerDetails brokerDetails) {
		
		this.brokerDetails = brokerDetails;
	}
}
