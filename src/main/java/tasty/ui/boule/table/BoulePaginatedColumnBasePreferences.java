/*
 * Stores a paginated table's sort column, sort direction and the user's chosen columns as nested
 * preference fields. Fixed and user-selectable column enums are each turned into a BiMap between
 * the enum and a string. stringToColumnType turns a stored string back into a column, checking
 * fixed columns first. setUserSelectedColumns maps incoming column types to user enums by name
 * before storing them.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumArrayField;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.StringField;
import com.cylania.util.BiMap;

import java.util.List;
import java.util.Objects;

import tasty.common.util.StreamUtil;

public class BoulePaginatedColumnBasePreferences<T extends Bouleable, F extends Enum<F> & BouleColumnType<T>,
		C extends Enum<C> & BouleColumnType<T>> extends BaseNestedPreference implements BouleTableSortBasePreferences<T>
{
	/**
	 * Both sort fields start with a null default, so no sort is preset.
	 */
	private final StringField sortColumn = new StringField(this, Property.sortColumn, null);
	private final BooleanField sortAscending = new BooleanField(this, Property.sortAscending, null);
	private final BiMap<C, String> userSelectedColumnMapping;
	private final EnumArrayField<C> userSelectedColumns;
	private final BiMap<F, String> fixedColumnMapping;

	public BoulePaginatedColumnBasePreferences(NestedField parent, String key, F[] fixedColumns,
			C[] userColumns, C[] defaultColumns)
	{
		super(parent, key);
		// One mapping is used both to persist the enum array and to find user columns by their
		// string key.
		userSelectedColumnMapping =	BiMap.toBiMap(userColumns);
		userSelectedColumns = new EnumArrayField<>(this, Property.userSelectedColumns,
				userSelectedColumnMapping, defaultColumns);
		fixedColumnMapping = BiMap.toBiMap(fixedColumns);
	}

	/**
	 * Writes only when the list differs from the stored one, so passing the current or the default
	 * list again leaves the field untouched.
	 */
	private void setUserSelectedColumnsPreference(final List<C> columnTypes)
	{
		if(columnTypes.equals(userSelectedColumns.getValueList())) {
			return;
		}
		userSelectedColumns.setValueList(columnTypes);
	}

	public List<C> getUserSelectedColumns()
	{
		return userSelectedColumns.getValueList();
	}

	public void resetUserSelectedColumns()
	{
		setUserSelectedColumnsPreference(userSelectedColumns.getDefaultValue());
	}

	@Override
	public StringField selectedColumnField()
	{
		return sortColumn;
	}

	public void setUserSelectedColumns(List<BouleColumnType<T>> userColumnSet)
	{
		// Each column's name() is looked up among the user enums' strings. A fixed column or an
		// unknown name gets null and is dropped, so the stored list can be shorter than the input.
		setUserSelectedColumnsPreference(userColumnSet.stream()
				.map(columnType -> userSelectedColumnMapping.getKeyFor(columnType.name()))
				.filter(Objects::nonNull)
				.collect(StreamUtil.toListSized(userColumnSet)));
	}

	@Override
	public BooleanField sortAscendingField()
	{
		return sortAscending;
	}

	@Override
	public BouleColumnType<T> stringToColumnType(final String key)
	{
		// Fixed columns win if a string maps to both kinds.
		final F fixedColumn = fixedColumnMapping.getKeyFor(key);
		if(fixedColumn != null) {
			return fixedColumn;
		}
		// Returns null when the string matches no column of either kind.
		return userSelectedColumnMapping.getKeyFor(key);
	}

	public EnumArrayField<C> userSelectedColumnsField()
	{
		return userSelectedColumns;
	}

	public enum Property implements Key
	{
		sortColumn,
		sortAscending,
		userSelectedColumns
	}
}
