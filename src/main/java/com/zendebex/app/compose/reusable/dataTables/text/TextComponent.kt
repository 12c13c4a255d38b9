/*
 * Holds the shared size and weight tokens and the option enums for the inline text components.
 * Sizes and weights point at AppTypography values, and color variants resolve against a theme
 * passed in by the caller. TextInline takes its parameter defaults from here. The pair and
 * pair-row alignment enums only list options.
 */
package com.zendebex.app.compose.reusable.dataTables.text

import androidx.compose.ui.graphics.Color

import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.typography.AppTypography

object TextComponent {
  object TextInline {
    object Size {
      val Default = AppTypography.FontSize.medium

      val Large = AppTypography.FontSize.large

      val Small = AppTypography.FontSize.small
    }

    object Weight {
      val Default = AppTypography.FontWeight.W400
      val Bolder = AppTypography.FontWeight.W525
    }

    enum class Variant {
      Primary,
      Secondary,
      Negative,
      Positive;

      /**
       * Colors come from the theme argument rather than fixed values, so the same variant follows
       * whichever theme the caller resolves.
       */
      fun getColor(theme: ThemeColors): Color =
        when (this) {
          Primary -> theme.colorTextIconGeneralPrimary
          Secondary -> theme.colorTextIconGeneralSecondary
          Negative -> theme.colorTextIconGeneralRed
          Positive -> theme.colorTextIconGeneralGreen
        }
    }

    /**
     * Chooses which slot TextInline may show beside the text; the slot content itself is passed to
     * it separately.
     */
    enum class Type {
      Default,
      IconLeft,
      IconRight,
      Badge
    }
  }

  object TextPair {
    enum class Alignment {
      Left,
      Center,
      Right
    }
  }

  object TextPairRow {
    enum class Alignment {
      Left,
      Spread,
      Right,
      Center
    }
  }
}
