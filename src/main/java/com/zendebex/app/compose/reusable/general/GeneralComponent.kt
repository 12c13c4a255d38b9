/*
 * Defines the badge style choices as two enums. Variant maps each look to a background and a text
 * color taken from a ThemeColors instance. Size maps each size to a text style, horizontal padding
 * and corner radius taken from AppTypography and ThemeDimensions. A caller picks one Variant and
 * one Size and reads both sets of values. Each when lists every constant, so adding a constant
 * means adding a branch to each mapping, or the code will not compile.
 */
package com.zendebex.app.compose.reusable.general

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography

object GeneralComponent {

    object Badge {

        enum class Variant {
            Neutral,
            Positive,
            Negative,
            PositiveZH,
            NegativeZH,
            Blue,
            Gold,
            Orange,
            Purple,
            ;

            /**
             * The color is read from the theme that is passed in, so the same variant follows
             * whichever theme is supplied. Every variant except PositiveZH and NegativeZH resolves
             * to an Alpha02 background token.
             */
            fun getBackgroundColor(theme: ThemeColors) = when (this) {
                Neutral -> theme.colorBackgroundGeneralSurfaceAlpha02
                Positive -> theme.colorBackgroundAccentGreenAlpha02
                Negative -> theme.colorBackgroundAccentRedAlpha02
                PositiveZH -> theme.colorBrandZerohashBgGreenAlpha
                NegativeZH -> theme.colorBrandZerohashBgPinkAlpha
                Blue -> theme.colorBackgroundAccentBlueAlpha02
                Gold -> theme.colorBackgroundAccentGoldAlpha02
                Orange -> theme.colorBackgroundAccentOrangeAlpha02
                Purple -> theme.colorBackgroundAccentPurpleAlpha02
            }

            /**
             * Goes with getBackgroundColor, keyed by the same variant. For example, Negative gives
             * red text on the red Alpha02 background.
             */
            fun getTextColor(theme: ThemeColors) = when (this) {
                Neutral -> theme.colorTextIconGeneralSecondary
                Positive -> theme.colorTextIconGeneralGreen
                Negative -> theme.colorTextIconGeneralRed
                PositiveZH -> theme.colorBrandZerohashTextIconGreen
                NegativeZH -> theme.colorBrandZerohashTextIconPink
                Blue -> theme.colorTextIconGeneralBlue
                Gold -> theme.colorTextIconGeneralGold
                Orange -> theme.colorTextIconGeneralOrange
                Purple -> theme.colorTextIconGeneralPurple
            }
        }

        enum class Size {
            Default,
            Small,
            ;

            /**
             * These getters run their when on each read instead of storing a value. For example,
             * Small gives xSmall525 text, space100 padding and borderRadius050 corners.
             */
            val textStyle: TextStyle
                get() = when (this) {
                    Default -> AppTypography.Typography.small400
                    Small -> AppTypography.Typography.xSmall525
                }

            val horizontalPadding: Dp
                get() = when (this) {
                    Default -> ThemeDimensions.space150
                    Small -> ThemeDimensions.space100
                }

            val borderRadius: Dp
                get() = when (this) {
                    Default -> ThemeDimensions.borderRadius100
                    Small -> ThemeDimensions.borderRadius050
                }
        }
    }
}
