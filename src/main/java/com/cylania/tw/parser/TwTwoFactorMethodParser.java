/*
 * Turns a source record into a TwTwoFactorMethod from its data field's is-active flag and type,
 * returning TwTwoFactorMethod.NONE when either the record or its data field is null.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwTwoFactorMethod;
import com.cylania.tw.model.TwTwoFactorMethodType;

public enum TwTwoFactorMethodParser {
	$;
	public static TwTwoFactorMethod parse(SourceHelper sdata) {
		if (sdata == null)
			return TwTwoFactorMethod.NONE;
		sdata = TwParseUtil.getDataField(sdata);
		if (sdata == null)
			return TwTwoFactorMethod.NONE;
		return new TwTwoFactorMethod(sdata.getBoolean("is-active"),
				TwTwoFactorMethodType.parse(sdata.getString("type")));
	}
}
