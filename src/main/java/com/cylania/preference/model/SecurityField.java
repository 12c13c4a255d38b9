/*
 * Keeps a Security in memory but stores it as symbol text, parsed on load and translated on save
 * through TwSymbolUtil.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

/**
 * A security stored as its symbol; a missing or unreadable symbol leaves the default.
 */
public class SecurityField extends BaseField<Security> {

	public SecurityField(NestedField parent, Key key, Security defaultValue) {
		super(parent, key, defaultValue);
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		String symbol = deser.getString(getPropertyKey());
		// An empty symbol counts the same as a missing one.
		if (symbol == null || symbol.isEmpty()) {
			setValue(getDefaultValue());
			return;
		}
		try {
			setValue(TwSymbolUtil.INSTANCE.parse(symbol));
		} catch (RuntimeException e) {
			setValue(getDefaultValue());
		}
	}

	@Override
	public void serializeState(OptionalSourceBuilder builder) {
		Security security = getValue();
		// A null security is handed to putString as null.
		builder.putString(path, security == null ? null : TwSymbolUtil.INSTANCE.translate(security));
	}
}
