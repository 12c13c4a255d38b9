/*
 * Returns a replacement for a column type's platform default width.
 */
package tasty.ui.boule.table;

@FunctionalInterface
public interface BouleColumnPlatformWidthAdjuster {
    double adjust(BouleColumnType<?> columnType, double defaultWidth);
}
