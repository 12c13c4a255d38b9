/*
 * Builds and edits the column-picker list for one table configuration. The constructor groups each
 * column not required to display by the upper-cased first letter of its title, sorted by letter.
 * It then flattens the groups into rows: a header per letter, followed by that letter's options.
 * An option is pre-selected when the configuration already displays its column. Callers toggle
 * options on getRows, may call resetToDefault, and call save to write the choice back as the
 * configuration's displayed columns.
 */
package tasty.mobile.bouletable.selection;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import tasty.common.util.MapOfList;
import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.util.TitleType;

public class BouleColumnDisplaySelectionHelper<T extends Bouleable> {
    private final BouleTableConfiguration<T> tableConfiguration;
    private final List<BouleColumnMeta<T>> allColumns;
    private final List<BaseBouleColumnDisplayOption<T>> rows;

    /**
     * Picks the section letter. A leading "/" is skipped and the rest trimmed, so "/ delta" files
     * under "D", and that letter is not checked for Greek. A Greek first character falls back to
     * the DESCRIPTIVE title's first letter. An empty title, or one that is only "/", throws from
     * substring.
     */
    private String getFirstLetter(BouleColumnMeta<T> column) {
        String text = column.getTitleLookup().getTitle(TitleType.NORMAL);
        String firstLetter = text.substring(0, 1);
        if(firstLetter.matches("/")) {
            return getFirstLetter(text.substring(1).trim());
        }
        if(firstLetter.matches("\\p{InGreek}")) {
            return getFirstLetter(column.getTitleLookup().getTitle(TitleType.DESCRIPTIVE));
        }
        return firstLetter.toUpperCase();
    }

    private String getFirstLetter(String t) {
        return t.substring(0, 1).toUpperCase();
    }

    public BouleColumnDisplaySelectionHelper(BouleTableConfiguration<T> tableConfiguration) {
        this.tableConfiguration = tableConfiguration;
        // The column list is copied once, so getSavedRows regroups this same set of columns later.
        allColumns = new ArrayList<>(tableConfiguration.getAllColumns());
        rows = createRows(createFirstLetterToColumnsMap(allColumns));
    }

    private List<BouleColumnDisplayOption<T>> createDisplayOptions(List<BouleColumnMeta<T>> columns) {
        // Selected state comes from the configuration's displayed columns at the moment the rows
        // are built.
        return columns.stream()
            .map(column -> new BouleColumnDisplayOption<T>(column, isSelected(column)))
            .collect(Collectors.toList());
    }

    private MapOfList<String, BouleColumnMeta<T>> createFirstLetterToColumnsMap(List<BouleColumnMeta<T>> columns) {
        // The TreeMap supplier is what orders the sections alphabetically by letter string.
        MapOfList<String, BouleColumnMeta<T>> firstLetterToColumns = new MapOfList<>(TreeMap::new, ArrayList::new);
        for (BouleColumnMeta<T> column : columns) {
            // Required columns get no row, so they cannot be deselected through this list.
            if(tableConfiguration.isRequiredToDisplay(column)) {
                continue;
            }
            firstLetterToColumns.addValue(getFirstLetter(column), column);
        }
        return firstLetterToColumns;
    }

    private List<BaseBouleColumnDisplayOption<T>> createRows(MapOfList<String, BouleColumnMeta<T>> firstLetterToColumns) {
        List<BaseBouleColumnDisplayOption<T>> rows = new ArrayList<>();

        // Each letter yields its header followed by its options, for example header "A", Ask, Avg,
        // then header "B", Bid.
        for (Map.Entry<String, List<BouleColumnMeta<T>>> entry : firstLetterToColumns.getMap().entrySet()) {
            rows.add(new BouleColumnDisplayOptionSection<>(entry.getKey()));
            rows.addAll(createDisplayOptions(entry.getValue()));
        }
        return rows;
    }

    /**
     * Drops the headers but returns the same option objects held in rows, so changes made through
     * them show in getRows.
     */
    private List<BouleColumnDisplayOption<T>> getDisplayOptions() {
        List<BouleColumnDisplayOption<T>> options = new ArrayList<>();
        for (BaseBouleColumnDisplayOption<T> row : rows) {
            if (row instanceof BouleColumnDisplayOption) {
                options.add((BouleColumnDisplayOption<T>) row);
            }
        }
        return options;
    }

    /**
     * A null required list counts as having no required columns.
     */
    private boolean isRequiredColumn(BouleColumnMeta<T> column) {
        List<BouleColumnMeta<T>> required = tableConfiguration.getRequiredToDisplayColumns();
        if(required == null) {
            return false;
        }
        return required.contains(column);
    }

    private boolean isSelected(BouleColumnMeta<T> column) {
        return tableConfiguration.getDisplayedColumns().contains(column);
    }

    @NonNull
    public List<BaseBouleColumnDisplayOption<T>> getRows() {
        return rows;
    }

    @NonNull
    public List<BaseBouleColumnDisplayOption<T>> getSavedRows() {
        // Builds a fresh list from the configuration's current state; unsaved toggles in rows are
        // not reflected.
        return createRows(createFirstLetterToColumnsMap(allColumns));
    }

    public void resetToDefault() {
        // Defaults are matched by column type rather than by column object, so any option whose
        // type appears among the default columns becomes selected.
        List<BouleColumnType<T>> defaultColumnTypes = tableConfiguration.getDefaultColumns().stream()
            .map(BouleColumnMeta::getColumnType)
            .collect(Collectors.toList());

        for (BouleColumnDisplayOption<T> row : getDisplayOptions()) {
            row.setSelected(defaultColumnTypes.contains(row.getColumn().getColumnType()));
        }
    }

    public void save() {
        // Collects the checked columns, leaving out any that the configuration marks as required
        // to display.
        Set<BouleColumnMeta<T>> selectedColumns = getDisplayOptions().stream()
            .filter(BouleColumnDisplayOption::isSelected)
            .filter(option -> !tableConfiguration.isRequiredToDisplay(option.getColumn()))
            .map(BouleColumnDisplayOption::getColumn)
            .collect(Collectors.toSet());

        // Keep current ordering.
        Set<BouleColumnMeta<T>> newDisplayedColumns = new LinkedHashSet<>(tableConfiguration.getDisplayedColumns());
        // Starting from the current list keeps already-displayed columns in place; newly checked
        // ones are appended in the set's unspecified order.
        newDisplayedColumns.addAll(selectedColumns);
        // Unchecked columns are removed unless isRequiredColumn lists them. Example: displayed [A,
        // B, R] with R required and {B, C} checked gives [A, B, R, C] after addAll, then [B, R,
        // C].
        for (BouleColumnMeta<T> displayed : tableConfiguration.getDisplayedColumns()) {
            if (!selectedColumns.contains(displayed) && !isRequiredColumn(displayed)) {
                newDisplayedColumns.remove(displayed);
            }
        }
        // The configuration receives a new list built from the ordered set.
        tableConfiguration.setDisplayedColumns(new ArrayList<>(newDisplayedColumns));
    }
}
