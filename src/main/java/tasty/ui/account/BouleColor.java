/*
 * Immutable named color made of three integer channels and a double alpha, with shared palette
 * constants. Equality and hash code use only the channels and alpha, never the name, so two colors
 * with the same values are equal whatever they are called.
 */
package tasty.ui.account;

import java.util.Objects;

public class BouleColor {
    /**
     * The constants keep channels within 0 to 255 and alpha within 0.0 to 1.0; the constructor
     * itself checks no ranges.
     */
    public static final BouleColor RED         = new BouleColor("Red", 210, 46, 96, 1.0);
    public static final BouleColor PURPLE      = new BouleColor("Purple", 129, 0, 119, 1.0);
    public static final BouleColor ORANGE      = new BouleColor("Orange", 218, 108, 45, 1.0);
    public static final BouleColor BLUE        = new BouleColor("Blue", 0, 98, 158, 1.0);
    public static final BouleColor YELLOW      = new BouleColor("Yellow", 220, 216, 93, 1.0);
    public static final BouleColor BLACK       = new BouleColor("Black", 0, 0, 0, 1.0);
    /**
     * Same channels as BLACK but alpha 0.0, so the two are not equal.
     */
    public static final BouleColor TRANSPARENT = new BouleColor("Transparent", 0, 0, 0, 0.0);

    private final String name;
    private final int    red;
    private final int    green;
    private final int    blue;
    private final double alpha;

    public BouleColor(final String name, final int red, final int green, final int blue, final double alpha) {
        this.name = name;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses instanceof, so an instance of a subclass can compare equal to a plain BouleColor
        // with the same values.
        if (!(o instanceof BouleColor)) return false;
        final BouleColor that = (BouleColor) o;
        return getRed()   == that.getRed()   &&
               getGreen() == that.getGreen() &&
               getBlue()  == that.getBlue()  &&
               getAlpha() == that.getAlpha();
    }

    public double getAlpha() {
        return alpha;
    }

    public int getBlue() {
        return blue;
    }

    public int getGreen() {
        return green;
    }

    public String getName() {
        return name;
    }

    public int getRed() {
        return red;
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal colors share a hash code.
        return Objects.hash(getRed(), getGreen(), getBlue(), getAlpha());
    }
}
