/*
 * Two-valued setting with the constants COMPACT and COZY; it declares no behaviour.
 */
package tasty.ui;

public enum TableDensity {
    COMPACT,
    COZY
}
