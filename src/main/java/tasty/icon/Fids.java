/*
 * Constant holder that points at TastyworksIcon entries. The private constructor prevents
 * instances.
 */
package tasty.icon;

/**
 * Icons of financial instruments, by size and symbol.
 */
public final class Fids {
    public static final TastyworksIcon mediumLogoSPX = TastyworksIcon.MEDIUM_LOGO_SPX;

    private Fids() {
    }
}
