/*
 * Maps a numeric direction to a fixed bundle of view resources: text color, background color,
 * border color, icon string and tile drawable. Three shared Entry constants hold these ids, one
 * each for up, down and same. lookup chooses one of them by switching on the direction, and it
 * treats null as SAME.
 */
package com.zendebex.app.util;

import com.cylania.trade.model.NumericDirection;
import com.zendebex.app.R;

public final class LegacyNumericDirectionViewUtil {

    public static final Entry SAME = new Entry(
            NumericDirection.SAME,
            R.color.color_text_icon_general_secondary,
            R.color.color_background_general_surface_strong,
            R.color.color_border_general_neutral_02,
            R.string.icon_same_tick,
            R.drawable.tile_body_same);
    public static final Entry UP = new Entry(
            NumericDirection.UP,
            R.color.color_text_icon_general_green,
            R.color.color_background_accent_green_01,
            R.color.color_border_general_green,
            R.string.icon_up_tick,
            R.drawable.tile_body_up);
    public static final Entry DOWN = new Entry(
            NumericDirection.DOWN,
            R.color.color_text_icon_general_red,
            R.color.color_background_accent_red_01,
            R.color.color_border_general_red,
            R.string.icon_down_tick,
            R.drawable.tile_body_down);

    /**
     * Immutable holder of resource ids for one direction. The int fields store resource ids, not
     * resolved color values.
     */
    public static class Entry {

        public final NumericDirection numericDirection;
        public final int color;
        public final int backgroundColor;
        public final int borderColor;
        public final int icon;
        public final int background;

        public Entry(
                NumericDirection numericDirection,
                int color,
                int backgroundColor,
                int borderColor,
                int icon,
                int background) {
            this.numericDirection = numericDirection;
            this.color = color;
            this.backgroundColor = backgroundColor;
            this.borderColor = borderColor;
            this.icon = icon;
            this.background = background;
        }

        /**
         * Passes the text color id through UiUtilsKt.colorResourceForId and returns the result.
         * None of the other ids has a getter like this.
         */
        public int getColor() {
            return UiUtilsKt.colorResourceForId(color);
        }

        @Override
        public String toString() {
            // Prints only the direction's enum name, so an entry shows as UP, DOWN or SAME.
            return numericDirection.name();
        }
    }

    private LegacyNumericDirectionViewUtil() {}

    public static Entry lookup(NumericDirection value) {
        // Null maps to SAME instead of throwing, so a missing direction gets the neutral styling.
        if (value == null) {
            return SAME;
        }
        switch (value) {
            case UP:
                return UP;
            case DOWN:
                return DOWN;
            case SAME:
                return SAME;
            default:
                // Reached only by a direction constant other than the three handled above.
                throw new IllegalStateException("Unknown direction: " + value);
        }
    }
}
