/*
 * Copies user identity fields and the session token into a TwUser, then marks it loaded.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwUser;
import com.cylania.util.RequestStateModelParser;

public class TwUserParser implements RequestStateModelParser<TwUser> {
	
	public static final TwUserParser INSTANCE = new TwUserParser();

	@Override
	public void parse(TwUser user, SourceHelper sdata) {
		// Accepts two layouts: a nested user object, which alone also supplies the nickname, or
		// the same fields at the top level. The session token is read from the top level in both
		// cases.
		if (sdata.hasField("user")) {
			SourceHelper sUser = sdata.getChild("user");
			user.setEmail(sUser.get("email"));
			user.setUsername(sUser.get("username"));
			user.setNickname(sUser.get("nickname"));
			user.setExternalId(sUser.get("external-id"));
		} else {
			user.setEmail(sdata.getString("email"));
			user.setUsername(sdata.get("username"));
			user.setExternalId(sdata.get("external-id"));
		}
		user.setSessionToken(sdata.get("session-token"));
		user.setLoaded();
	}
}
