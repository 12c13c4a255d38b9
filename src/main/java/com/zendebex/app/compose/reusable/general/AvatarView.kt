/*
 * Describes an avatar's look as plain values: a Variant picks a background color and an icon tint
 * from a ThemeColors, a Shape picks round or rounded-square corners, and a Size pairs the avatar's
 * outer dimension with the IconView size drawn inside it. Each of the three types has its own
 * hand-written all list. The AvatarView composable combines one value of each type to draw an
 * avatar. None of these types holds state, so each theme lookup is recomputed from the ThemeColors
 * argument on every call.
 */
package com.zendebex.app.compose.reusable.general

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.colors.ThemeDimensions

object AvatarView {
    /**
     * Corner radius applied only when the Square shape is chosen; Circle ignores it.
     */
    object Constants {
        val squareCornerRadius = ThemeDimensions.borderRadius100
    }

    enum class Variant {
        // Image type
        Image,

        // General types
        Primary,
        Secondary,
        Positive,
        Negative,
        Warning,

        // Trading Account types
        Account01,
        Account02,
        Account03,
        Account04,
        Account05,
        Account06,
        ;

        companion object {
            /**
             * This list is written out by hand rather than taken from entries, so a new constant
             * must be added here too or it will be missing wherever all is iterated.
             */
            val all = listOf(
                Image,
                Primary, Secondary, Positive, Negative, Warning,
                Account01, Account02, Account03, Account04,
                Account05, Account06
            )
        }

        /**
         * The when is exhaustive, so adding a constant forces a branch here; Primary and Secondary
         * share a background and differ only in icon tint.
         */
        fun getBackgroundColor(theme: ThemeColors): Color =
            when (this) {
                Image -> Color.Transparent
                Primary -> theme.colorBackgroundGeneralSurfaceAlpha02
                Secondary -> theme.colorBackgroundGeneralSurfaceAlpha02
                Positive -> theme.colorBackgroundAccentGreenAlpha02
                Negative -> theme.colorBackgroundAccentRedAlpha02
                Warning -> theme.colorBackgroundAccentGoldAlpha02
                Account01 -> theme.colorBackgroundTradingAccount01
                Account02 -> theme.colorBackgroundTradingAccount02
                Account03 -> theme.colorBackgroundTradingAccount03
                Account04 -> theme.colorBackgroundTradingAccount04
                Account05 -> theme.colorBackgroundTradingAccount05
                Account06 -> theme.colorBackgroundTradingAccount06
            }

        /**
         * Returns null only for Image, which has no tint; callers must supply their own fallback
         * color.
         */
        fun getIconColor(theme: ThemeColors): Color? =
            when (this) {
                Image -> null
                Primary -> theme.colorTextIconGeneralPrimary
                Secondary -> theme.colorTextIconGeneralSecondary
                Positive -> theme.colorTextIconGeneralGreen
                Negative -> theme.colorTextIconGeneralRed
                Warning -> theme.colorTextIconGeneralGold
                Account01 -> theme.colorTextIconSemanticAccount01
                Account02 -> theme.colorTextIconSemanticAccount02
                Account03 -> theme.colorTextIconSemanticAccount03
                Account04 -> theme.colorTextIconSemanticAccount04
                Account05 -> theme.colorTextIconSemanticAccount05
                Account06 -> theme.colorTextIconSemanticAccount06
            }
    }

    enum class Shape {
        Square,
        Circle;

        companion object {
            val all = listOf(Square, Circle)
        }
    }

    /**
     * Both dimensions travel together, so Small gives a size600 outer box with a Small IconView,
     * and Default gives size900 with a Medium one.
     */
    sealed class Size(val value: Dp, val iconSize: IconView.Size) {
        object Default : Size(
            value = ThemeDimensions.size900,
            iconSize = IconView.Size.Medium
        )

        object Small : Size(
            value = ThemeDimensions.size600,
            iconSize = IconView.Size.Small
        )

        companion object {
            /**
             * Like the other all lists, this must be kept in step by hand when a size is added.
             */
            val all = listOf(Default, Small)
        }
    }
}
