/*
 * Formats expiration dates to text and parses text back into ExpirationDateDetail, with one
 * constant per layout. Each constant pairs a regex that has three capture groups with a flag
 * saying whether its year has two digits. It also supplies toFormatOrder and toParseOrder to map
 * between the canonical year, month, day order and its own. Parsing runs in this order: match,
 * reorder, build the date at the start of the day, apply a date adjuster, then derive the
 * expiration code. The default adjuster moves AM-settled expirations to the start of trading time
 * and others to its end.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Security;
import com.cylania.util.DateHelper;
import com.cylania.util.StringBuilderUtil;

import java.util.Date;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 * Formats and parses expiration dates.
 * 
 * isHalfYear indicates year in yy format, instead of yyyy.
 * </pre>
 * 
 */
public enum ExpirationDateFormat {
	YYYYMMDD_DASHED(Pattern.compile("^(\\d{4})-(\\d{2})-(\\d{2})$"), false) {

		@Override
		public int[] toFormatOrder(int year, int month, int day) {
			return new int[] { year, month, day };
		}

		@Override
		public String[] toParseOrder(String year, String month, String day) {
			return new String[] { year, month, day };
		}

		@Override
		public String[] toFormatOrder(String year, String month, String day) {
			return new String[] { year, month, day };
		}

	},
	YYMMDD_DASHED(Pattern.compile("^(\\d{2})-(\\d{2})-(\\d{2})$"), true) {

		@Override
		public int[] toFormatOrder(int year, int month, int day) {
			return new int[] { year, month, day };
		}

		@Override
		public String[] toParseOrder(String year, String month, String day) {
			return new String[] { year, month, day };
		}

		@Override
		public String[] toFormatOrder(String year, String month, String day) {
			return new String[] { year, month, day };
		}

	},
	YYYYMMDD(Pattern.compile("^(\\d{4})(\\d{2})(\\d{2})$"), false) {

		@Override
		public int[] toFormatOrder(int year, int month, int day) {
			return new int[] { year, month, day };
		}

		@Override
		public String[] toParseOrder(String year, String month, String day) {
			return new String[] { year, month, day };
		}

		@Override
		public String[] toFormatOrder(String year, String month, String day) {
			return new String[] { year, month, day };
		}

	},
	YYMMDD(ExpirationDateFormatUtil.DEFAULT, true) {

		@Override
		public int[] toFormatOrder(int year, int month, int day) {
			return new int[] { year, month, day };
		}

		@Override
		public String[] toParseOrder(String year, String month, String day) {
			return new String[] { year, month, day };
		}

		@Override
		public String[] toFormatOrder(String year, String month, String day) {
			return new String[] { year, month, day };
		}

	},
	MMDDYY(ExpirationDateFormatUtil.DEFAULT, true) {

		@Override
		public int[] toFormatOrder(int year, int month, int day) {
			return new int[] { month, day, year };
		}

		@Override
		public String[] toParseOrder(String year, String month, String day) {
			// The three groups are passed in the year, month, day slots, and this order sorts them
			// back out: groups "12", "15", "24" parse as year "24", month "12", day "15", the
			// reverse of toFormatOrder.
			return new String[] { day, year, month };
		}

		@Override
		public String[] toFormatOrder(String year, String month, String day) {
			return new String[] { month, day, year };
		}

	};

	final Pattern pattern;
	final boolean isHalfYear;

	/**
	 * The halfYearOnly argument is stored as isHalfYear, which decides both the century used in
	 * the expiration code and how the year code is cut.
	 */
	ExpirationDateFormat(Pattern pattern, boolean halfYearOnly) {
		this.pattern = pattern;
		this.isHalfYear = halfYearOnly;
	}

	// ------------------------------------------- FORMAT

	public String format(Date date) {
		return format(new StringBuilder(6), date).toString();
	}

	public String format(Security security) {
		return format(new StringBuilder(6), security).toString();
	}

	public StringBuilder format(StringBuilder builder, Date date) {
		DateHelper d = new DateHelper(date);
		// Every constant writes six digits here, each part padded to two, with the year as year of
		// century and no separators.
		int[] format = toFormatOrder(d.getYearOfCentury(), d.getMonth(), d.getDate());
		StringBuilderUtil.append2Digit(builder, format[0]);
		StringBuilderUtil.append2Digit(builder, format[1]);
		StringBuilderUtil.append2Digit(builder, format[2]);
		return builder;
	}

	public StringBuilder format(StringBuilder builder, Security security) {
		ExpirationDateDetail expirationDetail = security.getExpirationDateDetail();
		// A security with no expiration detail leaves the builder unchanged. Otherwise the stored
		// code strings are written in this format's order.
		if (expirationDetail == null) {
			return builder;
		}
		String[] format = toFormatOrder(expirationDetail.getYearCode(), expirationDetail.getMonthCode(),
		        expirationDetail.getDayCode());
		builder.append(format[0]).append(format[1]).append(format[2]);
		return builder;
	}

	public abstract String[] toFormatOrder(String year, String month, String day);

	public abstract int[] toFormatOrder(int year, int month, int day);

	// ------------------------------------------- PARSE

	public ExpirationDateDetail parseToExpirationDateDetail(String rawString, boolean isAmSettled) {
		return parseToExpirationDateDetail(rawString, isAmSettled, helper -> {
			equityOptionDateAdjuster(helper, isAmSettled);
		});
	}

	public ExpirationDateDetail parseToExpirationDateDetail(String rawString, boolean isAmSettled,
	        Consumer<DateHelper> dateAdjustor) {
		Matcher matcher = pattern.matcher(rawString);
		// If the pattern is not found the method returns null. Otherwise groups 1 to 3 go on in
		// the year, month, day slots.
		if (!matcher.find()) return null;
		return parseToExpirationDateDetail(matcher.group(1), matcher.group(2), matcher.group(3), isAmSettled,
		        dateAdjustor);
	}

	public abstract String[] toParseOrder(String year, String month, String day);

	/**
	 * 
	 * @param year 4 or 2 digits
	 */
	public ExpirationDateDetail parseToExpirationDateDetail(String year, String month, String day, boolean isAmSettled) {
		return parseToExpirationDateDetail(year, month, day, isAmSettled, helper -> {
			equityOptionDateAdjuster(helper, isAmSettled);
		});
	}
	
	public ExpirationDateDetail parseToExpirationDateDetail(String year, String month, String day, boolean isAmSettled,
	        Consumer<DateHelper> dateAdjustor) {

		String[] parse = toParseOrder(year, month, day);

		String parsedYearCode = parse[0];
		String parsedMonthCode = parse[1];
		String parsedDayCode = parse[2];

		DateHelper helper = new DateHelper();
		// Integer.parseInt throws NumberFormatException on non-digit parts.
		int iYear = Integer.parseInt(parsedYearCode);
		int iMonth = Integer.parseInt(parsedMonthCode);
		int iDay = Integer.parseInt(parsedDayCode);
		/*
		 * TODO month based DST time?
		 */
		helper.clearTime();
		if (iYear > 99) {
			// 4 digit year specified
			helper.setYear(iYear);
		} else {
			// two digit year within the current century
			helper.setYearOfCentury(iYear);
		}
		// The year is resolved first because the date is then set from helper.getYear() together
		// with month and day. The time was already cleared to the start of the day.
		helper.setYearMonthDay(helper.getYear(), iMonth, iDay);

		// The adjuster runs only after the calendar date is fixed.
		dateAdjustor.accept(helper);
		// The code follows the constant's isHalfYear flag, not the digit count, so "24" under a
		// two-digit format becomes 20240621. A four-digit format needs a four-character year
		// string, from which substring keeps the last two digits.
		int expirationCode = ExpirationCodeUtil.getExpirationCode(isHalfYear, parsedYearCode, parsedMonthCode,
		        parsedDayCode);
		String yearCode = isHalfYear ? parsedYearCode : parsedYearCode.substring(2, 4);
		return new ExpirationDateDetail(helper.toDate(), expirationCode, yearCode, parsedMonthCode, parsedDayCode,
		        isAmSettled);
	}

	private static void equityOptionDateAdjuster(DateHelper helper, boolean isAmSettled) {
		if (isAmSettled) {
			helper.setToStartOfTradingTime();
		} else {
			helper.setToEndOfTradingTime();
		}
	}
}
