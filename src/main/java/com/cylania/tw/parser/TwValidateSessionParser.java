/*
 * Parses a session check response by running the error parser and then the user parser on the same
 * TwUser.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwUser;
import com.cylania.util.RequestStateModelParser;

public class TwValidateSessionParser implements RequestStateModelParser<TwUser> {

	public static final TwValidateSessionParser INSTANCE = new TwValidateSessionParser();

	@Override
	public void parse(TwUser model, SourceHelper sdata) {
		TwErrorParser.INSTANCE.parse(model, sdata);
		TwUserParser.INSTANCE.parse(model, sdata);
		// Here the model is marked loaded only when the error parser recorded no error.
		if (!model.isError())
			model.setLoaded();
	}

}
