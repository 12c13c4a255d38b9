/*
 * Holds one option expiration as a date, an integer yyyymmdd code, zero-padded two-digit year,
 * month and day strings, and an AM-settlement flag. The static factories build it from a Date or
 * from numeric parts and compute the code through ExpirationCodeUtil, while the parsers in
 * ExpirationDateFormat call the constructor directly. Identity rests only on the code and the AM
 * flag, so equals and hashCode ignore the Date and the strings.
 */
package com.cylania.trade.util;

import androidx.annotation.NonNull;

import com.cylania.util.DateHelper;
import com.cylania.util.DateUtil;
import com.cylania.util.StringBuilderUtil;

import java.util.Date;
import java.util.Objects;

public final class ExpirationDateDetail {

	private final Date expirationDate;
	private final int expirationCode;

	private final String yearCode;
	private final String monthCode;
	private final String dayCode;

	private final boolean isAmSettled;

	public static ExpirationDateDetail from(Date date) {
		DateHelper dateHelper = DateHelper.withDate(date);
		// The first padded value is the year of century and becomes the year code, while the
		// integer code uses the full year: year 2024, month 6, day 21 give "24" and 20240621.
		String dayCode = leftZeroPad(dateHelper.getYearOfCentury());
		String monthCode = leftZeroPad(dateHelper.getMonth());
		String dayOfMonthCode = leftZeroPad(dateHelper.getDayOfMonth());

		int expirationCode = ExpirationCodeUtil.getExpirationCode(false, dateHelper.getYear(), dateHelper.getMonth(),
		        dateHelper.getDayOfMonth());
		return new ExpirationDateDetail(date, expirationCode, dayCode, monthCode, dayOfMonthCode, dateHelper.isAm());
	}

	public static ExpirationDateDetail from(int year, int month, int day, boolean isAmSettled) {
		// Years below 100 are treated as two-digit, so 24 and 2024 both give year code "24" and
		// expiration code 20240621.
		boolean isHalfYear = year < 100;
		String yearCode = leftZeroPad(isHalfYear ? year : year % 100);
		String monthCode = leftZeroPad(month);
		String dayCode = leftZeroPad(day);
		Date expirationDate = DateUtil.of(year, month, day);
		int expirationCode = ExpirationCodeUtil.getExpirationCode(isHalfYear, year, month, day);
		return new ExpirationDateDetail(expirationDate, expirationCode, yearCode, monthCode, dayCode, isAmSettled);
	}

	public ExpirationDateDetail(Date expirationDate, int expirationCode, String yearCode, String monthCode,
	        String dayCode, boolean isAmSettled) {
		super();
		this.expirationDate = expirationDate;
		this.expirationCode = expirationCode;
		this.yearCode = yearCode;
		this.monthCode = monthCode;
		this.dayCode = dayCode;
		this.isAmSettled = isAmSettled;
	}

	/**
	 * Converts 1 to 01
	 */
	@NonNull
	private static String leftZeroPad(int part) {
		return StringBuilderUtil.append2Digit(new StringBuilder(), part).toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		Class<?> cls = obj.getClass();
		if (ExpirationDateDetail.class != cls) return false;
		ExpirationDateDetail other = (ExpirationDateDetail) obj;
		// Only the code and the AM flag are compared, which matches hashCode.
		if (expirationCode != other.expirationCode) return false;
		if (isAmSettled != other.isAmSettled) return false;
		return true;
	}

	public String getDayCode() {
		return dayCode;
	}

	public int getExpirationCode() {
		return expirationCode;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public String getMonthCode() {
		return monthCode;
	}

	public String getYearCode() {
		return yearCode;
	}

	/**
	 * AM settled expirations have a separate identity from PM settled ones with the same date.
	 */
	public boolean isAmSettled() {
		return isAmSettled;
	}

	@Override
	public int hashCode() {
		return Objects.hash(expirationCode, isAmSettled);
	}
}
