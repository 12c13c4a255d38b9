/*
 * Lambdas and method references implement it, as the column enums do.
 */
package tasty.ui.boule;

/**
 * Turns a source object into the text a boule field shows.
 */
@FunctionalInterface
public interface UiFormatter<T> {
    String format(T field);
}
