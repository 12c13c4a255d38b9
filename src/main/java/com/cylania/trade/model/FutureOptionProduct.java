/*
 * Keeps a static registry of future option products, keyed first by futures root symbol and then
 * by option root symbol. register fills the registry, and the lookups read it, returning null for
 * a futures root that has not been registered. ExpirationTime is a value type for when a product's
 * options expire, with a Zone parsed from its raw timezone text. lookupExpirationTimes merges the
 * times of all products under one futures root.
 */
package com.cylania.trade.model;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import tasty.common.util.TextCase;

public class FutureOptionProduct {

	/**
	 * The outer key is the futures root symbol and the inner key the option root symbol, so one
	 * futures root can hold several option products.
	 */
	private static final Map<String, Map<String, FutureOptionProduct>> LOOKUP_MAP = new HashMap<>();

	public static Collection<ExpirationTime> lookupExpirationTimes(String futureRootSymbol) {
		Collection<FutureOptionProduct> products = lookupProducts(futureRootSymbol);
		// Collecting into a set drops repeated times, using ExpirationTime's equals and hashCode.
		// For example, two products expiring at the same offset, zone and timing add only one
		// entry.
		return products == null ? null : products.stream().map(FutureOptionProduct::getExpirationTimes).flatMap(Collection::stream).collect(Collectors.toSet());
	}

	public static Collection<ExpirationTime> lookupExpirationTimes(FuturesSecurity futuresSecurity) {
		return lookupExpirationTimes(futuresSecurity.getRootSymbol());
	}

	public static Collection<FutureOptionProduct> lookupProducts(String futureRootSymbol) {
		// Returns the inner map's live values view, so products registered later under the same
		// root also appear in it.
		return !LOOKUP_MAP.containsKey(futureRootSymbol) ? null : LOOKUP_MAP.get(futureRootSymbol).values();
	}

	public static Collection<FutureOptionProduct> lookupProducts(FuturesSecurity futuresSecurity) {
		return lookupProducts(futuresSecurity.getRootSymbol());
	}

	public static FutureOptionProduct create(String futureRootSymbol, String rootSymbol, boolean supported, OptionExpirationType expirationType, List<ExpirationTime> expirationTimes, boolean isAmSettled) {
		 return new FutureOptionProduct(futureRootSymbol, rootSymbol, supported, expirationType, expirationTimes, isAmSettled);
	}

	/**
	 * Creates the inner map the first time a futures root is seen. A product whose option root is
	 * already present replaces the earlier one.
	 */
	public static void register(Collection<FutureOptionProduct> futureOptionProducts) {
		for (FutureOptionProduct product : futureOptionProducts) {
			String futureRootSymbol = product.getFutureRootSymbol();
			if (!LOOKUP_MAP.containsKey(futureRootSymbol)) {
				LOOKUP_MAP.put(futureRootSymbol, new HashMap<>());
			}
			LOOKUP_MAP.get(futureRootSymbol).put(product.getRootSymbol(), product);
		}
	}

	private final String futureRootSymbol;
	private final String rootSymbol;
	private final boolean supported;
	private final OptionExpirationType expirationType;
	private final List<ExpirationTime> expirationTimes;
	private final boolean amSettled;

	private FutureOptionProduct(String futureRootSymbol, String rootSymbol, boolean supported, OptionExpirationType expirationType, List<ExpirationTime> expirationTimes, boolean amSettled) {
		this.futureRootSymbol = futureRootSymbol;
		this.rootSymbol = rootSymbol;
		this.supported = supported;
		this.expirationType = expirationType;
		this.expirationTimes = expirationTimes;
		this.amSettled = amSettled;
	}

	public List<ExpirationTime> getExpirationTimes() {
		return expirationTimes;
	}

	public OptionExpirationType getExpirationType() {
		return expirationType;
	}

	public String getFutureRootSymbol() {
		return futureRootSymbol;
	}

	public String getRootSymbol() {
		return rootSymbol;
	}

	public boolean isAmSettled() {
		return amSettled;
	}

	public boolean isSupported() {
		return supported;
	}

	public static class ExpirationTime {

		public static ExpirationTime create(OptionExpirationType expirationType, int offsetSeconds, String rawTimezone, String rawTiming) {
			// Derives the zone from rawTimezone; the five-argument form lets the caller supply the
			// zone instead.
			return new ExpirationTime(expirationType, offsetSeconds, rawTimezone, rawTiming, Zone.parse(rawTimezone));
		}

		public static ExpirationTime create(OptionExpirationType expirationType, int offsetSeconds, String rawTimezone, String rawTiming, Zone zone) {
			return new ExpirationTime(expirationType, offsetSeconds, rawTimezone, rawTiming, zone);
		}

		private final OptionExpirationType expirationType;
		private final int offsetSeconds;
		private final String rawTimezone;
		private final String rawTiming;
		private final Zone timezone;

		private ExpirationTime(OptionExpirationType expirationType, int offsetSeconds, String rawTimezone, String rawTiming, Zone timezone) {
			this.expirationType = expirationType;
			this.offsetSeconds = offsetSeconds;
			this.rawTimezone = rawTimezone;
			this.rawTiming = rawTiming;
			this.timezone = timezone;
		}

		/**
		 * Compares all five fields. hashCode below mixes the same fields so that equal times hash
		 * alike, which the set in lookupExpirationTimes relies on.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof ExpirationTime)) {
				return false;
			}
			ExpirationTime other = (ExpirationTime) obj;
			return getExpirationType() == other.getExpirationType()
					&& getOffsetSeconds() == other.getOffsetSeconds()
					&& getRawTimezone().equals(other.getRawTimezone())
					&& getRawTiming().equals(other.getRawTiming())
					&& getTimezone() == other.getTimezone();
		}

		public OptionExpirationType getExpirationType() {
			return expirationType;
		}

		public int getOffsetSeconds() {
			return offsetSeconds;
		}

		public String getRawTimezone() {
			return rawTimezone;
		}

		public String getRawTiming() {
			return rawTiming;
		}

		public Zone getTimezone() {
			return timezone;
		}

		@Override
		public int hashCode() {
			int hc = getExpirationType().hashCode();
			hc *= 23;
			hc += 53;
			hc += getOffsetSeconds();
			hc += getRawTimezone().hashCode() * 31;
			hc += getRawTiming().hashCode() * 11;
			hc += getTimezone().hashCode();
			return hc;
		}

		/**
		 * Looser than equals: it ignores expiration type, timing and the parsed zone. Two times
		 * with equal offset and raw timezone therefore match here even when equals is false.
		 */
		public boolean isSameTimeAs(ExpirationTime other) {
			return getOffsetSeconds() == other.getOffsetSeconds() && getRawTimezone().equals(other.getRawTimezone());
		}

		public enum Zone {
			UNKNOWN("", ""),
			LONDON("London Zone", "London"),
			NEW_YORK("Market Zone", "New York");

			/**
			 * Trims the input and matches it exactly against the serialized form, not the display
			 * text. "Market Zone" gives NEW_YORK, while "New York", blank and unmatched input give
			 * UNKNOWN.
			 */
			public static Zone parse(String str) {
				if (TextCase.isBlank(str)) {
					return UNKNOWN;
				}
				return Arrays.stream(values())
						.filter(t -> t.getSerialized().equals(str.trim()))
						.findFirst()
						.orElse(UNKNOWN);
			}

			private final String display;
			private final String serialized;

			/**
			 * The first argument is the serialized form and the second the display text, the
			 * reverse of the field order.
			 */
			Zone(String serialized, String display) {
				this.display = display;
				this.serialized = serialized;
			}

			public String getDisplay() {
				return display;
			}

			public String getSerialized() {
				return serialized;
			}

			public boolean isUnknown() {
				return UNKNOWN == this;
			}
		}

	}

}
