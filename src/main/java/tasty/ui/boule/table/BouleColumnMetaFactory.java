/*
 * Builds BouleColumnMeta instances. For each column type it fetches the titles from the bundle
 * factory and computes a default width by passing the type's WidthSize to the injected platform
 * width function. An overload can pass that width through an adjuster first. List and array
 * overloads create one meta per column in input order, and getTitle returns the descriptive title
 * alone.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.ToDoubleFunction;

import javax.inject.Inject;

import tasty.ui.util.TitleLookup;
import tasty.ui.util.TitleType;
import tasty.ui.util.WidthSize;

@Reusable
public class BouleColumnMetaFactory {

    private final ToDoubleFunction<WidthSize> platformWidthGetter;
    private final BouleColumnTextBundleFactory bundleFactory;

    /**
     * Common path for the public overloads, which have already resolved the width.
     */
    private <T extends Bouleable> BouleColumnMeta<T> create(BouleColumnType<T> columnType, double width) {
        TitleLookup titleLookup = bundleFactory.getTitle(columnType);
        return new BouleColumnMeta<>(titleLookup, width, columnType);
    }

    public <T extends Bouleable> BouleColumnMeta<T> create(BouleColumnType<T> columnType) {
        return create(columnType, platformWidthGetter.applyAsDouble(columnType.getWidthSize()));
    }

    public <T extends Bouleable> BouleColumnMeta<T> create(BouleColumnType<T> columnType, BouleColumnPlatformWidthAdjuster adjuster) {
        // The adjuster receives the column type and the platform default, and its result becomes
        // the meta's platformWidth. No MIN_COLUMN_WIDTH clamp applies here, because only
        // setViewWidth clamps.
        return create(columnType, adjuster.adjust(columnType, platformWidthGetter.applyAsDouble(columnType.getWidthSize())));
    }

    public <T extends Bouleable> List<BouleColumnMeta<T>> create(List<? extends BouleColumnType<T>> columns) {
        // Sized to the input; an empty input gives an empty list.
        List<BouleColumnMeta<T>> columnMetas = new ArrayList<>(columns.size());
        for (BouleColumnType<T> column : columns) {
            // Uses the unadjusted single-column create, so list-built columns get plain platform
            // widths.
            columnMetas.add(create(column));
        }
        return columnMetas;
    }

    public <T extends Bouleable> List<BouleColumnMeta<T>> create(BouleColumnType<T>[] columns) {
        // Arrays.asList wraps the array as a fixed-size list view without copying it.
        return create(Arrays.asList(columns));
    }

    @Inject
    public BouleColumnMetaFactory(ToDoubleFunction<WidthSize> platformWidthGetter, BouleColumnTextBundleFactory
            bundleFactory) {
        this.platformWidthGetter = platformWidthGetter;
        this.bundleFactory = bundleFactory;
    }

    public String getTitle(BouleColumnType<?> column) {
        TitleLookup titleLookup = bundleFactory.getTitle(column);
        // Returns the DESCRIPTIVE variant, such as "Buying Power Usage" rather than "BP Usage".
        return titleLookup.getTitle(TitleType.DESCRIPTIVE);
    }
}
