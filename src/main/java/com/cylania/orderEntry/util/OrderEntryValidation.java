/*
 * Checks an OrderEntry against a fixed set of rules, each enum constant holding one rule whose
 * isValid answers true when the entry passes. validate runs every constant in declaration order
 * and collects those that fail, so a passing entry yields an empty list. Most rules pass outright
 * when their order type or time in force does not apply, so each missing value is reported only by
 * the rule that owns it.
 */
package com.cylania.orderEntry.util;

import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public enum OrderEntryValidation {
	NO_LEGS {
		@Override
		public boolean isValid(OrderEntry entry) {
			return !entry.getLegs().isEmpty();
		}
	},
	DUPLICATE_SECURITIES {
		@Override
		public boolean isValid(OrderEntry entry) {
			// Relies on Security equality, so three legs holding two distinct securities give a
			// set of size 2 against 3 legs and fail.
			final Set<Security> set = new HashSet<>();
			for(final OrderEntryLeg leg : entry.getLegs())
				set.add(leg.getSecurity());
			return set.size() == entry.getLegs().size();
		}
	},
	/**
	 * Deliverable quantity of option & stock should match
	 */
	MIS_MATCHED_DELIVERABLE_QUANTITY {
		@Override
		public boolean isValid(OrderEntry entry) {
			// With no stock leg the rule passes; otherwise every option leg must deliver exactly
			// the stock leg's quantity, so 100 shares with an option delivering 100 passes.
			final OrderEntryLeg stockEntry = SecurityEntriesUtil.getStockEntry(entry.getLegs());
			if(stockEntry == null)
				return true;
			
			final Quantity quantity = stockEntry.getQuantity();
			for(final OrderEntryLeg leg : SecurityEntriesUtil.getOptionEntries(entry.getLegs())) {
				if(!quantity.equals(leg.getDeliverableQuantity()))
					return false;
			}
			return true;
		}
	},
	INVALID_ORDER_TYPE {
		@Override
		public boolean isValid(OrderEntry entry) {
			return entry.getOrderType() != null;
		}
	},
	INVALID_LIMIT_PRICE {
		@Override
		public boolean isValid(OrderEntry entry) {
			final OrderType orderType = entry.getOrderType();
			// Order types outside LIMIT_LIKE pass whatever the limit price holds.
			if(!OrderType.LIMIT_LIKE.contains(orderType))
				return true;
			return NumberUtil.isFinite(entry.getLimitPrice());
		}
	},
	INVALID_STOP_TRIGGER_PRICE {
		@Override
		public boolean isValid(OrderEntry entry) {
			final OrderType orderType = entry.getOrderType();
			if(!OrderType.STOP_LIKE.contains(orderType))
				return true;
			return NumberUtil.isFinite(entry.getStopTriggerPrice());
		}
	},
	INVALID_NOTIONAL_MARKET {
		@Override
		public boolean isValid(OrderEntry entry) {
			final OrderType orderType = entry.getOrderType();
			if(OrderType.NOTIONAL_MARKET != orderType)
				return true;
			return NumberUtil.isFinite(entry.getNotionalValue());
		}
	},
	INVALID_GTD_DATE {
		@Override
		public boolean isValid(OrderEntry entry) {
			return TimeInForce.GTD != entry.getTimeInForce()
					|| entry.getGoodTilCanceledAt() != null;
		}
	},
	GTD_DATE_PAST_EXPIRATION {
		@Override
		public boolean isValid(OrderEntry entry) {
			// Only GTD entries are checked; an option-like leg fails when the good-til date falls
			// after its expiration as converted by DateHelper.
			if(TimeInForce.GTD == entry.getTimeInForce()) {
				final Date date = entry.getGoodTilCanceledAt();
				for(final OrderEntryLeg leg : entry.getLegs()) {
					// a missing date is reported by INVALID_GTD_DATE
					if(leg.isOptionLike() && date != null && date.after(DateHelper.withDate(leg.getExpirationDate()).toDate()))
						return false;
				}
			}
			return true;
		}
	};
	
	public abstract boolean isValid(OrderEntry entry);
	
	public static List<OrderEntryValidation> validate(OrderEntry entry) {
		// A null entry throws here, because the individual isValid methods do not check for null.
		Objects.requireNonNull(entry);
		
		// Sized for the case where every rule fails.
		final List<OrderEntryValidation> errors = new ArrayList<>(values().length);
		for(final OrderEntryValidation validation : values()) {
			if(!validation.isValid(entry))
				errors.add(validation);
		}
		return errors;
	}
}
