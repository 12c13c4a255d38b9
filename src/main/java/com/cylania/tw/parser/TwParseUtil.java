/*
 * Provides static helpers shared by the parsers, and the single enum constant only serves as a
 * holder. Responses may wrap their payload in "data", and getDataField unwraps that before "items"
 * is read. parseArray maps each child through a caller's function and drops null results, and the
 * paginated variant adds a Pagination read from the top-level response.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.parser.PaginationParser;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import tasty.common.Quantity;
import tasty.common.util.Tuple;

public enum TwParseUtil {
	$;

	public static SourceHelper getDataField(SourceHelper helper) {
		// When there is no "data" field, the helper itself is returned, so both wrapped and
		// unwrapped responses work.
		return helper.hasField("data") ? helper.getChild("data") : helper;
	}

	public static SourceArrayHelper getItemsField(SourceHelper helper) {
		return getDataField(helper).getArray("items");
	}

	/**
	 * A null array gives an empty list. A function may return null to skip an item, so the result
	 * can be shorter than the array.
	 */
	public static <T> List<T> parseArray(SourceArrayHelper helper, Function<SourceHelper, T> function) {
		if (helper == null) {
			return new ArrayList<>();
		}
		int length = helper.length();
		List<T> list = new ArrayList<>(length);
		for (int i = 0; i < length; i++) {
			SourceHelper childHelper = helper.getChild(i);
			T item = function.apply(childHelper);
			if (null != item) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * The prefix is joined to fixed suffixes. For example, the prefix "underlying" reads
	 * "underlying-symbol" and "underlying-type".
	 */
	public static Security parseInstrument(SourceHelper helper, String prefix) {
		return TwSymbolUtil.toSecurity(
			helper.get(prefix + "-symbol"),
			helper.get(prefix + "-type")
		);
	}

	// Parses the items array of the data field
	public static <T> List<T> parseItemsArray(SourceHelper helper, Function<SourceHelper, T> function) {
		return parseArray(getItemsField(helper), function);
	}

	public static <T> PaginatedResponse<T> parsePaginatedResponse(SourceHelper response,
																											Function<SourceHelper, T> parser,
																											RequestParameters requestParameters) {
		List<T> list = parseItemsArray(response, parser);
		// Pagination is read from the top level of the response, not from under "data", and it
		// stays null when that child is absent.
		SourceHelper paging = response.getChild("pagination");
		Pagination pagination = null;
		if (paging != null) {
			pagination = new Pagination();
			PaginationParser.INSTANCE.parse(pagination, paging);
		}
		PaginatedResponse<T> paginatedResponse = new PaginatedResponse<>();
		paginatedResponse.setItems(list);
		paginatedResponse.setPagination(pagination);
		paginatedResponse.setRequestParameters(requestParameters);
		paginatedResponse.setLoaded();
		return paginatedResponse;
	}

	/**
	 * "-2" is translated to "2", with a "Short" PositionType
	 */
	public static Tuple parseQuantityWithPositionType(String str) {
		// Any text without a leading "-" is treated as long. For example, "3" gives 3 LONG, and
		// "0" is also LONG.
		if (str.startsWith("-")) {
			return Tuple.of(Quantity.parse(str.substring(1)), PositionType.SHORT);
		}
		return Tuple.of(Quantity.parse(str), PositionType.LONG);
	}
}
