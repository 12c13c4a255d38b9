/*
 * Preference field holding a positional list of securities, stored as an array of symbol strings.
 * Parsing maps each symbol through TwSymbolUtil and keeps a null slot for blank or unparsable
 * entries so positions stay aligned. Serializing writes an empty string for any security that
 * doesn't translate. Callers read and replace slots by index, and update grows the list with nulls
 * as needed.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.ArrayList;
import java.util.List;

public class SecurityArrayField extends BaseField<List<Security>> {

	public SecurityArrayField(NestedField parent, Key key, List<Security> defaultValue) {
		super(parent, key, defaultValue);
	}

	private void allocateSpace(int index) {
		// Pads with nulls up to and including index, e.g. size 2 and index 4 adds slots 2, 3 and
		// 4; the value list must accept adds.
		for(int i = getValue().size(); i <= index; i++) {
			getValue().add(i, null);
		}
	}

	private static String serializeSecurity(Security s) {
		String val = TwSymbolUtil.INSTANCE.translate(s);
		if(val == null) {
			return "";
		}
		return val;
	}

	public Security get(int index) {
		// Indexes past the end give null rather than throwing.
		if(getValue().size() - 1 < index) {
			return null;
		}
		return getValue().get(index);
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		String[] array = deser.getStringArray(getPropertyKey());
		if(array == null) {
			return;
		}
		List<Security> list = new ArrayList<>(array.length);
		for(String arraySymbol : array) {
			if(arraySymbol == null || arraySymbol.isEmpty()) {
				list.add(null);
				continue;
			}
			try {
				list.add(TwSymbolUtil.INSTANCE.parse(arraySymbol));
			}catch(RuntimeException e) {
				list.add(null);
			}
		}
		setValue(list);
	}

	@Override
	public void serializeState(OptionalSourceBuilder builder) {
		List<Security> list = getValue();
		if(list == null) {
			builder.putStrings(path, null);
			return;
		}
		String[] outputArray = list.stream()
		        .map(SecurityArrayField::serializeSecurity)
		        .toArray(String[]::new);
		builder.putStrings(path, outputArray);
	}

	public void update(int index, Security s) {
		if(getValue().size() - 1 < index) {
			allocateSpace(index);
		}
		// Remove then add replaces the slot in place; since the list is changed directly rather
		// than through setValue, the change is reported by hand with addChange.
		getValue().remove(index);
		getValue().add(index, s);
		preferenceUpdateState.addChange(this);
	}

}
