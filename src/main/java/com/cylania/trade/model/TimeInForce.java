/*
 * Order durations. parse turns user or server text into a value, and toString turns a value back
 * into a display label.
 */
package com.cylania.trade.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import tasty.common.util.TextCase;

public enum TimeInForce {
	DAY, GTC, GTD, EXT, GTC_EXT, IOC, OTHER;

	/**
	 * Only DAY and EXT count as day-like. isDayLike(null) returns false, because EnumSet.contains
	 * returns false for null.
	 */
	public static final Set<TimeInForce> DAY_LIKE = Collections
			.unmodifiableSet(EnumSet.of(TimeInForce.DAY, TimeInForce.EXT));

	public static boolean isDayLike(TimeInForce tif) {
		return DAY_LIKE.contains(tif);
	}

	public static TimeInForce parse(String text) {
		if (!TextCase.hasText(text)) {
			return null;
		}
		// Matching ignores case, so "d" and "day" both give DAY. "GTC EXT" needs exactly one
		// space. Any other non-blank text gives OTHER, while null or blank text gives null.
		switch (text.toUpperCase()) {
			case "D":
			case "DAY":
				return DAY;
			case "GTC":
				return GTC;
			case "EXT":
				return EXT;
			case "GTC EXT":
				return GTC_EXT;
			case "GTD":
				return GTD;
			case "IOC":
				return IOC;
		}
		return OTHER;
	}

	public static String toString(TimeInForce tif) {
		if (tif == null)
			return null;
		switch (tif) {
			case DAY:
				return "Day";
			case GTC:
				return "GTC";
			case GTC_EXT:
				return "GTC Ext";
			case GTD:
				return "GTD";
			case IOC:
				return "IOC";
			case EXT:
				return "Ext";
		}
		// OTHER has no label, so it yields null here, the same as a null argument.
		return null;
	}
}
