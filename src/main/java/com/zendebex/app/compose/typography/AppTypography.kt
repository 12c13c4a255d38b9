/*
 * Builds the app's fixed set of Compose text styles from three parts nested in one holder: numeric
 * font weights, a scale of sp sizes, and font families loaded from bundled font resources. Each
 * Typography entry pairs a family with one size and, in most cases, one weight. The brand entry
 * also sets line height and letter spacing. All values are read-only and are created when their
 * nested object is first accessed, so first use of Typography also initializes FontFamily,
 * FontSize and FontWeight.
 */
package com.zendebex.app.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.zendebex.app.R

object AppTypography {
    /**
     * Entries with no weight suffix leave fontWeight unset, so Compose resolves them at its
     * default normal weight, 400. That is the same face as the matching 400 entry.
     */
    object Typography {
        val xSmall = TextStyle(fontFamily = FontFamily.interFont, fontSize = FontSize.xSmall)
        val xSmall400 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W400, fontSize = FontSize.xSmall)
        val xSmall525 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W525, fontSize = FontSize.xSmall)
        val xSmall650 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W650, fontSize = FontSize.xSmall)

        val small = TextStyle(fontFamily = FontFamily.interFont, fontSize = FontSize.small)
        val small400 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W400, fontSize = FontSize.small)
        val small525 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W525, fontSize = FontSize.small)
        val small650 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W650, fontSize = FontSize.small)

        val medium = TextStyle(fontFamily = FontFamily.interFont, fontSize = FontSize.medium)
        val medium400 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W400, fontSize = FontSize.medium)
        val medium525 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W525, fontSize = FontSize.medium)
        val medium650 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W650, fontSize = FontSize.medium)

        val large = TextStyle(fontFamily = FontFamily.interFont, fontSize = FontSize.large)
        val large400 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W400, fontSize = FontSize.large)
        val large525 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W525, fontSize = FontSize.large)
        val large650 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W650, fontSize = FontSize.large)

        val xLarge = TextStyle(fontFamily = FontFamily.interFont, fontSize = FontSize.xLarge)
        val xLarge525 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W525, fontSize = FontSize.xLarge)
        val xLarge650 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W650, fontSize = FontSize.xLarge)

        val xxLarge525 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W525, fontSize = FontSize.xxLarge)

        val xxxLarge400 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W400, fontSize = FontSize.xxxLarge)

        val xxxxLarge525 = TextStyle(fontFamily = FontFamily.interFont, fontWeight = FontWeight.W525, fontSize = FontSize.xxxxLarge)

        /**
         * Letter spacing is -0.02 of the 36sp size (36 × 0.02 = 0.72), and the 44sp line height is
         * about 1.22 times that size.
         */
        val xxxxxLarge600Brand =
            TextStyle(
                fontFamily = FontFamily.tuskerGroteskFont,
                fontWeight = FontWeight.W600,
                fontSize = FontSize.xxxxxLarge,
                lineHeight = 44.sp,
                letterSpacing = (-0.72).sp
            )
    }


    /**
     * Inside AppTypography this object shadows Compose's FontWeight, so its members name the
     * Compose class in full. Elsewhere in the holder, FontWeight refers to this object.
     */
    object FontWeight {
        val W200 = androidx.compose.ui.text.font.FontWeight(200)
        val W400 = androidx.compose.ui.text.font.FontWeight(400)
        val W525 = androidx.compose.ui.text.font.FontWeight(525)
        val W600 = androidx.compose.ui.text.font.FontWeight(600)
        val W650 = androidx.compose.ui.text.font.FontWeight(650)
        val W800 = androidx.compose.ui.text.font.FontWeight(800)
    }

    /**
     * The scale grows by 2sp from 10 to 16, then by 4sp from 16 to 36.
     */
    object FontSize {
        val xSmall = 10.sp
        val small = 12.sp
        val medium = 14.sp
        val large = 16.sp
        val xLarge = 20.sp
        val xxLarge = 24.sp
        val xxxLarge = 28.sp
        val xxxxLarge = 32.sp
        val xxxxxLarge = 36.sp
    }

    /**
     * Each Font ties one resource to one weight, so interFont has real faces only at 400, 525 and
     * 650. A style asking for any other weight is matched by Compose to one of those registered
     * faces. This object also shadows Compose's FontFamily, so the constructor is called by its
     * full name.
     */
    object FontFamily {
        val interFont =
            androidx.compose.ui.text.font.FontFamily(
                Font(R.font.inter_w400, weight = FontWeight.W400),
                Font(R.font.inter_w525, weight = FontWeight.W525),
                Font(R.font.inter_w650, weight = FontWeight.W650)
            )

        val tuskerGroteskFont = androidx.compose.ui.text.font.FontFamily(
            Font(R.font.tusker_grotesk_w600, weight = FontWeight.W600)
        )

        /**
         * Registers one font with no weight, so it is matched at the default normal weight.
         */
        val zendebexIcons =
            androidx.compose.ui.text.font.FontFamily(
                Font(R.font.zendebex_icons)
            )
    }
}
