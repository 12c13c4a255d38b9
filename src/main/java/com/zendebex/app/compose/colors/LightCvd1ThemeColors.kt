/*
 * Supplies one complete light colour theme as fixed Compose Color constants and TwGradient values
 * behind the ThemeColors interface. The values come in layers: solid ramps per hue, translucent
 * alpha ramps, then semantic tokens for backgrounds, borders, text and icons, charts, brand, other
 * items and gradients. Each semantic token and gradient stop is written as its own literal, not as
 * a reference to a ramp property, so editing a ramp entry never reaches the tokens that copy its
 * value. Here semantic green tokens take Iris values, red takes Gold, orange takes Clay, purple
 * takes Slate, gold mostly takes Tan, and blue keeps Blue.
 */
package com.zendebex.app.compose.colors

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object, so there is one shared instance and every property is a read-only val set once
 * when the object is first used. A value changed here changes it for every reader of this theme.
 * Nothing is computed; each Color(Long) literal is ARGB, with the top byte as alpha.
 */
object LightCvd1ThemeColors: ThemeColors {
    /**
     * The neutral ramp darkens as the step number rises, from E9E9E9 at 100 to 121212 at 1000. It
     * has no 500 step: it jumps from 450 to 550, like every hue ramp below. Most semantic neutral
     * tokens further down repeat these literals, for example colorBackgroundGeneralSurfaceStrong
     * holds the 250 value.
     */
    override val colorSolidNeutral100 = Color(0xFFE9E9E9)
    override val colorSolidNeutral200 = Color(0xFFDFDFDF)
    override val colorSolidNeutral250 = Color(0xFFD3D3D3)
    override val colorSolidNeutral300 = Color(0xFFC0C0C0)
    override val colorSolidNeutral350 = Color(0xFFACACAC)
    override val colorSolidNeutral400 = Color(0xFF979797)
    override val colorSolidNeutral450 = Color(0xFF848484)
    override val colorSolidNeutral550 = Color(0xFF737373)
    override val colorSolidNeutral600 = Color(0xFF626262)
    override val colorSolidNeutral650 = Color(0xFF525252)
    override val colorSolidNeutral700 = Color(0xFF444444)
    override val colorSolidNeutral750 = Color(0xFF383838)
    override val colorSolidNeutral800 = Color(0xFF2E2E2E)
    override val colorSolidNeutral900 = Color(0xFF252525)
    override val colorSolidNeutral950 = Color(0xFF1C1C1C)
    override val colorSolidNeutral1000 = Color(0xFF121212)
    /**
     * 000 (pure white) and 050 are declared after 1000. That is harmless only because no property
     * here reads another. Object properties initialise top to bottom, so a property made to
     * reference another one must be declared below it, or it would see an unset value.
     */
    override val colorSolidNeutral000 = Color(0xFFFFFFFF)
    override val colorSolidNeutral050 = Color(0xFFF4F4F4)
    /**
     * Each hue ramp from here to Clay has twelve steps: 100 to 400, 450, 550 to 950, with 050
     * last. Values get darker from 050 through 950.
     */
    override val colorSolidRed100 = Color(0xFFFFDAD8)
    override val colorSolidRed200 = Color(0xFFFFBEBC)
    override val colorSolidRed300 = Color(0xFFFF9796)
    override val colorSolidRed400 = Color(0xFFFE676C)
    override val colorSolidRed450 = Color(0xFFF34A55)
    override val colorSolidRed550 = Color(0xFFCC303F)
    override val colorSolidRed600 = Color(0xFFB32836)
    override val colorSolidRed700 = Color(0xFF8A212A)
    override val colorSolidRed800 = Color(0xFF671C21)
    override val colorSolidRed900 = Color(0xFF4C1619)
    override val colorSolidRed950 = Color(0xFF3A1012)
    override val colorSolidRed050 = Color(0xFFFFEAE9)
    override val colorSolidOrange100 = Color(0xFFFFDCCD)
    override val colorSolidOrange200 = Color(0xFFFFC0A6)
    override val colorSolidOrange300 = Color(0xFFF99D77)
    override val colorSolidOrange400 = Color(0xFFE87B4B)
    override val colorSolidOrange450 = Color(0xFFD86733)
    override val colorSolidOrange550 = Color(0xFFB44E1C)
    override val colorSolidOrange600 = Color(0xFF9D4417)
    override val colorSolidOrange700 = Color(0xFF7A3412)
    override val colorSolidOrange800 = Color(0xFF5C280E)
    override val colorSolidOrange900 = Color(0xFF461D0A)
    override val colorSolidOrange950 = Color(0xFF351607)
    override val colorSolidOrange050 = Color(0xFFFFECE4)
    /**
     * In this object the Gold ramp feeds the semantic red and negative tokens. For example,
     * Gold450 AB8203 reappears as colorBackgroundAccentRed01 and
     * colorChartFunctionalNegativeSubtle, and Gold600 775A0A reappears as the red button, the red
     * text and the negative chart line.
     */
    override val colorSolidGold100 = Color(0xFFFBE29D)
    override val colorSolidGold200 = Color(0xFFF3CA56)
    override val colorSolidGold300 = Color(0xFFDDAE21)
    override val colorSolidGold400 = Color(0xFFC19204)
    override val colorSolidGold450 = Color(0xFFAB8203)
    override val colorSolidGold550 = Color(0xFF8A6803)
    override val colorSolidGold600 = Color(0xFF775A0A)
    override val colorSolidGold700 = Color(0xFF5B460F)
    override val colorSolidGold800 = Color(0xFF443510)
    override val colorSolidGold900 = Color(0xFF322710)
    override val colorSolidGold950 = Color(0xFF261E0C)
    override val colorSolidGold050 = Color(0xFFFDEFC9)
    override val colorSolidGreen100 = Color(0xFFD0EAD6)
    override val colorSolidGreen200 = Color(0xFFAFD8B9)
    override val colorSolidGreen300 = Color(0xFF85C297)
    override val colorSolidGreen400 = Color(0xFF55AA71)
    override val colorSolidGreen450 = Color(0xFF339A5B)
    override val colorSolidGreen550 = Color(0xFF1F7C46)
    override val colorSolidGreen600 = Color(0xFF196C3D)
    override val colorSolidGreen700 = Color(0xFF11542E)
    override val colorSolidGreen800 = Color(0xFF0B3F22)
    override val colorSolidGreen900 = Color(0xFF063018)
    override val colorSolidGreen950 = Color(0xFF042411)
    override val colorSolidGreen050 = Color(0xFFE3F4E7)
    override val colorSolidBlue100 = Color(0xFFD4E6F4)
    override val colorSolidBlue200 = Color(0xFFB3D2EB)
    override val colorSolidBlue300 = Color(0xFF89B9E0)
    override val colorSolidBlue400 = Color(0xFF5E9FD3)
    override val colorSolidBlue450 = Color(0xFF428DC9)
    override val colorSolidBlue550 = Color(0xFF2672A9)
    override val colorSolidBlue600 = Color(0xFF206395)
    override val colorSolidBlue700 = Color(0xFF184C75)
    override val colorSolidBlue800 = Color(0xFF123959)
    override val colorSolidBlue900 = Color(0xFF0C2B43)
    override val colorSolidBlue950 = Color(0xFF082035)
    override val colorSolidBlue050 = Color(0xFFE7F1F9)
    override val colorSolidPurple100 = Color(0xFFEBDEFD)
    override val colorSolidPurple200 = Color(0xFFDCC4FA)
    override val colorSolidPurple300 = Color(0xFFC9A4F6)
    override val colorSolidPurple400 = Color(0xFFB681EF)
    override val colorSolidPurple450 = Color(0xFFAA69E9)
    override val colorSolidPurple550 = Color(0xFF9148D0)
    override val colorSolidPurple600 = Color(0xFF7F3EB8)
    override val colorSolidPurple700 = Color(0xFF622F90)
    override val colorSolidPurple800 = Color(0xFF4A236F)
    override val colorSolidPurple900 = Color(0xFF371A53)
    override val colorSolidPurple950 = Color(0xFF2B1342)
    override val colorSolidPurple050 = Color(0xFFF4EDFE)
    override val colorSolidPink100 = Color(0xFFFFDAE0)
    override val colorSolidPink200 = Color(0xFFFDBECA)
    override val colorSolidPink300 = Color(0xFFF899AE)
    override val colorSolidPink400 = Color(0xFFEE6F91)
    override val colorSolidPink450 = Color(0xFFE55480)
    override val colorSolidPink550 = Color(0xFFBC3F66)
    override val colorSolidPink600 = Color(0xFFA53659)
    override val colorSolidPink700 = Color(0xFF802944)
    override val colorSolidPink800 = Color(0xFF621E34)
    override val colorSolidPink900 = Color(0xFF4B1527)
    override val colorSolidPink950 = Color(0xFF3B0F1D)
    override val colorSolidPink050 = Color(0xFFFFEAEE)
    /**
     * The Iris ramp feeds the semantic green and positive tokens. Iris600 5A4DC3 reappears as the
     * green button, the green text, the positive chart line and the Zerohash green text and
     * button, so changing the green look means editing each of those literals.
     */
    override val colorSolidIris100 = Color(0xFFDFE0FF)
    override val colorSolidIris200 = Color(0xFFC8CAFF)
    override val colorSolidIris300 = Color(0xFFACADFD)
    override val colorSolidIris400 = Color(0xFF8F8DF8)
    override val colorSolidIris450 = Color(0xFF7F78F4)
    override val colorSolidIris550 = Color(0xFF6759DE)
    override val colorSolidIris600 = Color(0xFF5A4DC3)
    override val colorSolidIris700 = Color(0xFF453C93)
    override val colorSolidIris800 = Color(0xFF342F6B)
    override val colorSolidIris900 = Color(0xFF26234E)
    override val colorSolidIris950 = Color(0xFF1D1B3C)
    override val colorSolidIris050 = Color(0xFFEDEEFF)
    /**
     * The Slate ramp feeds the semantic purple tokens and the chart auxiliary 03 pair. For
     * example, Slate450 778A9E is copied into colorBackgroundAccentPurple01.
     */
    override val colorSolidSlate100 = Color(0xFFDEE3E8)
    override val colorSolidSlate200 = Color(0xFFC6CFD8)
    override val colorSolidSlate300 = Color(0xFFA9B6C3)
    override val colorSolidSlate400 = Color(0xFF8A9BAD)
    override val colorSolidSlate450 = Color(0xFF778A9E)
    override val colorSolidSlate550 = Color(0xFF5E6F80)
    override val colorSolidSlate600 = Color(0xFF516070)
    override val colorSolidSlate700 = Color(0xFF3F4A57)
    override val colorSolidSlate800 = Color(0xFF2F3842)
    override val colorSolidSlate900 = Color(0xFF222932)
    override val colorSolidSlate950 = Color(0xFF191F26)
    override val colorSolidSlate050 = Color(0xFFECEFF2)
    /**
     * The Tan ramp feeds most semantic gold tokens, the chart auxiliary 02 pair and trading
     * account 03. Tan600 6E5B50 is the gold button and gold text colour.
     */
    override val colorSolidTan100 = Color(0xFFECE1DA)
    override val colorSolidTan200 = Color(0xFFDACBC1)
    override val colorSolidTan300 = Color(0xFFC4B0A3)
    override val colorSolidTan400 = Color(0xFFAC9485)
    override val colorSolidTan450 = Color(0xFF9C8372)
    override val colorSolidTan550 = Color(0xFF7E695C)
    override val colorSolidTan600 = Color(0xFF6E5B50)
    override val colorSolidTan700 = Color(0xFF55463D)
    override val colorSolidTan800 = Color(0xFF40342D)
    override val colorSolidTan900 = Color(0xFF312721)
    override val colorSolidTan950 = Color(0xFF251D18)
    override val colorSolidTan050 = Color(0xFFF7EEE9)
    /**
     * The Clay ramp feeds the semantic orange tokens, the chart auxiliary 04 pair and trading
     * account 04. Clay600 934A39 is the orange button and orange text colour.
     */
    override val colorSolidClay100 = Color(0xFFFADCD4)
    override val colorSolidClay200 = Color(0xFFF3C3B7)
    override val colorSolidClay300 = Color(0xFFE7A493)
    override val colorSolidClay400 = Color(0xFFD8826D)
    override val colorSolidClay450 = Color(0xFFCD6D57)
    override val colorSolidClay550 = Color(0xFFAA5440)
    override val colorSolidClay600 = Color(0xFF934A39)
    override val colorSolidClay700 = Color(0xFF6E3B2E)
    override val colorSolidClay800 = Color(0xFF502E25)
    override val colorSolidClay900 = Color(0xFF3A231D)
    override val colorSolidClay950 = Color(0xFF2B1B17)
    override val colorSolidClay050 = Color(0xFFFFEBE6)

    /**
     * The ZhGreen, ZhPink and ZhPurple ramps use the same twelve step names. No semantic token or
     * gradient in this object repeats any of their values: the Zerohash brand tokens below copy
     * Iris, Gold and Blue values instead.
     */
    override val colorSolidZhGreen100 = Color(0xFF7DFBB6)
    override val colorSolidZhGreen200 = Color(0xFF00EC91)
    override val colorSolidZhGreen300 = Color(0xFF00CD88)
    override val colorSolidZhGreen400 = Color(0xFF1FAE77)
    override val colorSolidZhGreen450 = Color(0xFF1C9A6A)
    override val colorSolidZhGreen550 = Color(0xFF167C55)
    override val colorSolidZhGreen600 = Color(0xFF126C4A)
    override val colorSolidZhGreen700 = Color(0xFF0C5338)
    override val colorSolidZhGreen800 = Color(0xFF073F2A)
    override val colorSolidZhGreen900 = Color(0xFF042F1E)
    override val colorSolidZhGreen950 = Color(0xFF032416)
    override val colorSolidZhGreen050 = Color(0xFFB6FFD2)
    override val colorSolidZhPink100 = Color(0xFFFFD8E8)
    override val colorSolidZhPink200 = Color(0xFFFFBAD8)
    override val colorSolidZhPink300 = Color(0xFFFF91C1)
    override val colorSolidZhPink400 = Color(0xFFFF5DA3)
    override val colorSolidZhPink450 = Color(0xFFF24090)
    override val colorSolidZhPink550 = Color(0xFFC72D74)
    override val colorSolidZhPink600 = Color(0xFFAC2A65)
    override val colorSolidZhPink700 = Color(0xFF82264D)
    override val colorSolidZhPink800 = Color(0xFF5F213A)
    override val colorSolidZhPink900 = Color(0xFF441B2B)
    override val colorSolidZhPink950 = Color(0xFF331520)
    override val colorSolidZhPink050 = Color(0xFFFFEAF2)
    override val colorSolidZhPurple100 = Color(0xFFDDE1FF)
    override val colorSolidZhPurple200 = Color(0xFFC2CBFF)
    override val colorSolidZhPurple300 = Color(0xFFA2AFFF)
    override val colorSolidZhPurple400 = Color(0xFF838FFF)
    override val colorSolidZhPurple450 = Color(0xFF717AFF)
    override val colorSolidZhPurple550 = Color(0xFF585DDE)
    override val colorSolidZhPurple600 = Color(0xFF4D51C3)
    override val colorSolidZhPurple700 = Color(0xFF3B4092)
    override val colorSolidZhPurple800 = Color(0xFF2D3168)
    override val colorSolidZhPurple900 = Color(0xFF222649)
    override val colorSolidZhPurple950 = Color(0xFF1A1D36)
    /**
     * Only ZhPurple has a 1000 step. Its RGB 15172A is the base that colorAlphaZhPurpleBlanket
     * tints with.
     */
    override val colorSolidZhPurple1000 = Color(0xFF15172A)
    override val colorSolidZhPurple050 = Color(0xFFEEEFFF)

    /**
     * Fixed Tasty brand literals, copied one for one into the colorBrandTasty tokens below.
     * TastyWhite equals Neutral000 and TastyGray equals Neutral100, but they are separate
     * literals, so changing a neutral step leaves these unchanged.
     */
    override val colorSolidTastyCherry = Color(0xFFE21F26)
    override val colorSolidTastyWhite = Color(0xFFFFFFFF)
    override val colorSolidTastyBlack = Color(0xFF1D191B)
    override val colorSolidTastyGray = Color(0xFFE9E9E9)
    override val colorSolidTastyCharcoal = Color(0xFF5E5F62)
    override val colorSolidTastyApple = Color(0xFFBE012B)
    override val colorSolidTastyWine = Color(0xFF740011)
    override val colorSolidTastyYellow = Color(0xFFFFFC03)
    override val colorSolidTastyChartreuse = Color(0xFFC7FF3E)
    override val colorSolidTastyTeal = Color(0xFF00FFE0)

    /**
     * ZerohashBlack and ZerohashGreen are repeated as colorBrandZerohashLogoDefault and
     * colorBrandZerohashLogoGreen. ZerohashWhite is not repeated by any token here.
     */
    override val colorSolidZerohashWhite = Color(0xFFFFFFFF)
    override val colorSolidZerohashBlack = Color(0xFF303133)
    override val colorSolidZerohashGreen = Color(0xFF00F197)

    /**
     * Neutral alpha steps 000 to 450 tint with 121212, and their opacity rises with the step
     * number. For example, 050 is 0x0D = 13/255 ≈ 5%, 100 is 0x17 ≈ 9% and 450 is 0x85 = 133/255 ≈
     * 52%. These steps darken whatever lies underneath.
     */
    override val colorAlphaNeutral100 = Color(0x17121212)
    override val colorAlphaNeutral200 = Color(0x21121212)
    override val colorAlphaNeutral250 = Color(0x30121212)
    override val colorAlphaNeutral300 = Color(0x45121212)
    override val colorAlphaNeutral350 = Color(0x59121212)
    override val colorAlphaNeutral400 = Color(0x70121212)
    override val colorAlphaNeutral450 = Color(0x85121212)
    /**
     * From 550 onward the tint switches to F4F4F4 and opacity falls as the step number rises. 550
     * is 0x6E ≈ 43%, 900 is 0x14 ≈ 8% and 1000 is 0. These steps lighten what lies underneath
     * rather than darken it.
     */
    override val colorAlphaNeutral550 = Color(0x6EF4F4F4)
    override val colorAlphaNeutral600 = Color(0x59F4F4F4)
    override val colorAlphaNeutral650 = Color(0x47F4F4F4)
    override val colorAlphaNeutral700 = Color(0x38F4F4F4)
    override val colorAlphaNeutral750 = Color(0x2BF4F4F4)
    override val colorAlphaNeutral800 = Color(0x1FF4F4F4)
    override val colorAlphaNeutral900 = Color(0x14F4F4F4)
    override val colorAlphaNeutral950 = Color(0x0DF4F4F4)
    /**
     * Steps 1000 and 000 have alpha 0x00, so they draw nothing. They exist as transparent gradient
     * stops: 00F4F4F4 is the clear end of every overflow gradient, and 00121212 is
     * colorChartFunctionalNeutralAreaEnd.
     */
    override val colorAlphaNeutral1000 = Color(0x00F4F4F4)
    override val colorAlphaNeutral000 = Color(0x00121212)
    override val colorAlphaNeutral050 = Color(0x0D121212)
    /**
     * Alpha 0xA8 = 168/255 ≈ 66% over 121212. The same literal is used for
     * colorBackgroundGeneralBlanket and colorBrandZerohashBgOverlay.
     */
    override val colorAlphaNeutralBlanket = Color(0xA8121212)
    /**
     * Each hue alpha group defines only eight steps. 000, 050, 100 and 200 share one RGB base with
     * rising opacity, for example Red 0x17 ≈ 9%, 0x29 ≈ 16% and 0x45 ≈ 27%. 800, 900, 950 and 1000
     * share a second base with falling opacity, for example 0x5C ≈ 36% down to 0.
     */
    override val colorAlphaRed100 = Color(0x29FF0D05)
    override val colorAlphaRed200 = Color(0x45FF0D05)
    override val colorAlphaRed800 = Color(0x5CFE2F3D)
    override val colorAlphaRed900 = Color(0x3DFE2F3D)
    override val colorAlphaRed950 = Color(0x26FE2F3D)
    override val colorAlphaRed1000 = Color(0x00FE2F3D)
    override val colorAlphaRed000 = Color(0x00FF0D05)
    override val colorAlphaRed050 = Color(0x17FF0D05)
    override val colorAlphaOrange100 = Color(0x33FF4800)
    override val colorAlphaOrange200 = Color(0x59FF4800)
    override val colorAlphaOrange800 = Color(0x52FA5705)
    override val colorAlphaOrange900 = Color(0x38FA5705)
    override val colorAlphaOrange950 = Color(0x21FA5705)
    override val colorAlphaOrange1000 = Color(0x00FA5705)
    override val colorAlphaOrange000 = Color(0x00FF4800)
    override val colorAlphaOrange050 = Color(0x1CFF4800)
    override val colorAlphaGold100 = Color(0x5EF6B309)
    /**
     * Gold200 tints with E2A703, while the other light-end Gold steps use F6B309. Its 0x96 ≈ 59%
     * alpha is the strongest of the light-end group. This literal is copied into
     * colorBackgroundAccentRedAlpha01 and the negative chart area start.
     */
    override val colorAlphaGold200 = Color(0x96E2A703)
    override val colorAlphaGold800 = Color(0x38F6B309)
    override val colorAlphaGold900 = Color(0x21F6B309)
    override val colorAlphaGold950 = Color(0x17F6B309)
    override val colorAlphaGold1000 = Color(0x00F6B309)
    override val colorAlphaGold000 = Color(0x00F6B309)
    override val colorAlphaGold050 = Color(0x36F6B309)
    override val colorAlphaGreen100 = Color(0x30058525)
    override val colorAlphaGreen200 = Color(0x52058525)
    override val colorAlphaGreen800 = Color(0x6300853C)
    override val colorAlphaGreen900 = Color(0x4000853C)
    override val colorAlphaGreen950 = Color(0x2600853C)
    override val colorAlphaGreen1000 = Color(0x0000853C)
    override val colorAlphaGreen000 = Color(0x00058525)
    override val colorAlphaGreen050 = Color(0x1A058525)
    override val colorAlphaBlue100 = Color(0x2B0268BB)
    override val colorAlphaBlue200 = Color(0x4D0268BB)
    override val colorAlphaBlue800 = Color(0x4D1495FF)
    override val colorAlphaBlue900 = Color(0x301495FF)
    override val colorAlphaBlue950 = Color(0x1C1495FF)
    override val colorAlphaBlue1000 = Color(0x001495FF)
    override val colorAlphaBlue000 = Color(0x000268BB)
    override val colorAlphaBlue050 = Color(0x1A0268BB)
    override val colorAlphaPurple100 = Color(0x216F09EC)
    override val colorAlphaPurple200 = Color(0x3D6F09EC)
    override val colorAlphaPurple800 = Color(0x669F3CFB)
    override val colorAlphaPurple900 = Color(0x409F3CFB)
    override val colorAlphaPurple950 = Color(0x299F3CFB)
    override val colorAlphaPurple1000 = Color(0x009F3CFB)
    override val colorAlphaPurple000 = Color(0x006F09EC)
    override val colorAlphaPurple050 = Color(0x146F09EC)
    override val colorAlphaPink100 = Color(0x24F50531)
    override val colorAlphaPink200 = Color(0x42F50531)
    override val colorAlphaPink800 = Color(0x57FD3574)
    override val colorAlphaPink900 = Color(0x3BFD3574)
    override val colorAlphaPink950 = Color(0x29FD3574)
    override val colorAlphaPink1000 = Color(0x00FD3574)
    override val colorAlphaPink000 = Color(0x00F50531)
    override val colorAlphaPink050 = Color(0x14F50531)
    override val colorAlphaIris100 = Color(0x21050DFF)
    override val colorAlphaIris200 = Color(0x38050DFF)
    override val colorAlphaIris800 = Color(0x616C5FFC)
    override val colorAlphaIris900 = Color(0x3D6C5FFC)
    override val colorAlphaIris950 = Color(0x246C5FFC)
    override val colorAlphaIris1000 = Color(0x006C5FFC)
    override val colorAlphaIris000 = Color(0x00050DFF)
    override val colorAlphaIris050 = Color(0x12050DFF)
    override val colorAlphaSlate100 = Color(0x21072E55)
    override val colorAlphaSlate200 = Color(0x3B072E55)
    override val colorAlphaSlate800 = Color(0x369CC6F7)
    override val colorAlphaSlate900 = Color(0x219CC6F7)
    override val colorAlphaSlate950 = Color(0x129CC6F7)
    override val colorAlphaSlate1000 = Color(0x009CC6F7)
    override val colorAlphaSlate000 = Color(0x00072E55)
    override val colorAlphaSlate050 = Color(0x12072E55)
    override val colorAlphaTan100 = Color(0x26692E07)
    override val colorAlphaTan200 = Color(0x40692E07)
    override val colorAlphaTan800 = Color(0x33F8BD9B)
    override val colorAlphaTan900 = Color(0x21F8BD9B)
    override val colorAlphaTan950 = Color(0x12F8BD9B)
    override val colorAlphaTan1000 = Color(0x00F8BD9B)
    override val colorAlphaTan000 = Color(0x00692E07)
    override val colorAlphaTan050 = Color(0x14692E07)
    override val colorAlphaClay100 = Color(0x2BD53007)
    override val colorAlphaClay200 = Color(0x4AD53007)
    override val colorAlphaClay800 = Color(0x45F87B59)
    override val colorAlphaClay900 = Color(0x2BF87B59)
    override val colorAlphaClay950 = Color(0x1CF87B59)
    override val colorAlphaClay1000 = Color(0x00F87B59)
    override val colorAlphaClay000 = Color(0x00D53007)
    override val colorAlphaClay050 = Color(0x17D53007)
    /**
     * ZhGreen alpha opacities run higher than the other hues. 100 is 0x59 ≈ 35%, 200 is 0x99 =
     * 153/255 = 60%, and the dark-end 800 is also 0x99.
     */
    override val colorAlphaZhGreen100 = Color(0x5903D361)
    override val colorAlphaZhGreen200 = Color(0x9903D361)
    override val colorAlphaZhGreen800 = Color(0x99005C3A)
    override val colorAlphaZhGreen900 = Color(0x61005C3A)
    override val colorAlphaZhGreen950 = Color(0x36005C3A)
    override val colorAlphaZhGreen1000 = Color(0x00005C3A)
    override val colorAlphaZhGreen000 = Color(0x0003D361)
    override val colorAlphaZhGreen050 = Color(0x3603D361)
    override val colorAlphaZhPink100 = Color(0x29FF0A74)
    override val colorAlphaZhPink200 = Color(0x47FF0A74)
    override val colorAlphaZhPink800 = Color(0x54FB418B)
    override val colorAlphaZhPink900 = Color(0x38FB418B)
    override val colorAlphaZhPink950 = Color(0x24FB418B)
    override val colorAlphaZhPink1000 = Color(0x00FB418B)
    override val colorAlphaZhPink000 = Color(0x00FF0A74)
    override val colorAlphaZhPink050 = Color(0x17FF0A74)
    override val colorAlphaZhPurple100 = Color(0x240026FF)
    override val colorAlphaZhPurple200 = Color(0x3D0026FF)
    override val colorAlphaZhPurple800 = Color(0x5E5C66FA)
    override val colorAlphaZhPurple900 = Color(0x3D5C66FA)
    override val colorAlphaZhPurple950 = Color(0x245C66FA)
    override val colorAlphaZhPurple1000 = Color(0x005C66FA)
    override val colorAlphaZhPurple000 = Color(0x000026FF)
    override val colorAlphaZhPurple050 = Color(0x120026FF)
    /**
     * Uses the same 0xA8 alpha as colorAlphaNeutralBlanket, but over the ZhPurple1000 base 15172A
     * instead of 121212.
     */
    override val colorAlphaZhPurpleBlanket = Color(0xA815172A)

    /**
     * The body is Neutral050 F4F4F4. Surface01 and Surface03 are white and deepen through
     * Neutral050 to Neutral100. Surface02 reverses that pair: it is Neutral050 at rest and white
     * when Raised. Each value is a literal copy of a neutral ramp step.
     */
    override val colorBackgroundGeneralBody =Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurface01 =Color(0xFFFFFFFF)
    override val colorBackgroundGeneralSurface01Deeper =Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurface01Deepest =Color(0xFFE9E9E9)
    override val colorBackgroundGeneralSurface02 =Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurface02Raised =Color(0xFFFFFFFF)
    override val colorBackgroundGeneralSurface02Deepest =Color(0xFFE9E9E9)
    override val colorBackgroundGeneralSurface03 =Color(0xFFFFFFFF)
    override val colorBackgroundGeneralSurface03Deeper =Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurface03Deepest =Color(0xFFE9E9E9)
    /**
     * The translucent surfaces copy AlphaNeutral 200, 100 and 050, so opacity falls as the suffix
     * rises: 0x21 ≈ 13%, 0x17 ≈ 9% and 0x0D ≈ 5%. What they show depends on the surface drawn
     * beneath.
     */
    override val colorBackgroundGeneralSurfaceAlpha01 =Color(0x21121212)
    override val colorBackgroundGeneralSurfaceAlpha02 =Color(0x17121212)
    override val colorBackgroundGeneralSurfaceAlpha03 =Color(0x0D121212)
    override val colorBackgroundGeneralSurfaceSunken =Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurfaceStrong =Color(0xFFD3D3D3)
    override val colorBackgroundGeneralSurfaceWhite =Color(0xFFFFFFFF)
    /**
     * The inverted surface is Neutral900 252525. The same value is used for the selected and
     * focused interaction borders.
     */
    override val colorBackgroundGeneralSurfaceInverted =Color(0xFF252525)
    override val colorBackgroundGeneralBlanket =Color(0xA8121212)
    /**
     * Each accent hue group follows one pattern. 01, 02 and 03 copy ramp steps 450, 300 and 050,
     * and Alpha01, Alpha02 and Alpha03 copy alpha steps 200, 100 and 050. For blue these are
     * 428DC9, 89B9E0 and E7F1F9, then 0x4D, 0x2B and 0x1A over 0268BB.
     */
    override val colorBackgroundAccentBlue01 =Color(0xFF428DC9)
    override val colorBackgroundAccentBlue02 =Color(0xFF89B9E0)
    override val colorBackgroundAccentBlue03 =Color(0xFFE7F1F9)
    override val colorBackgroundAccentBlueAlpha01 =Color(0x4D0268BB)
    override val colorBackgroundAccentBlueAlpha02 =Color(0x2B0268BB)
    override val colorBackgroundAccentBlueAlpha03 =Color(0x1A0268BB)
    /**
     * The green accent group holds Iris values: Iris450 7F78F4, Iris300 ACADFD, Iris050 EDEEFF and
     * the AlphaIris 200, 100 and 050 literals.
     */
    override val colorBackgroundAccentGreen01 =Color(0xFF7F78F4)
    override val colorBackgroundAccentGreen02 =Color(0xFFACADFD)
    override val colorBackgroundAccentGreen03 =Color(0xFFEDEEFF)
    override val colorBackgroundAccentGreenAlpha01 =Color(0x38050DFF)
    override val colorBackgroundAccentGreenAlpha02 =Color(0x21050DFF)
    override val colorBackgroundAccentGreenAlpha03 =Color(0x12050DFF)
    /**
     * The red accent group holds Gold values: Gold450, Gold300 and Gold050, with AlphaGold 200,
     * 100 and 050.
     */
    override val colorBackgroundAccentRed01 =Color(0xFFAB8203)
    override val colorBackgroundAccentRed02 =Color(0xFFDDAE21)
    override val colorBackgroundAccentRed03 =Color(0xFFFDEFC9)
    override val colorBackgroundAccentRedAlpha01 =Color(0x96E2A703)
    override val colorBackgroundAccentRedAlpha02 =Color(0x5EF6B309)
    override val colorBackgroundAccentRedAlpha03 =Color(0x36F6B309)
    /**
     * The orange accent group holds Clay values. It has no Alpha03 token, and the gold and purple
     * groups below also stop at Alpha02.
     */
    override val colorBackgroundAccentOrange01 =Color(0xFFCD6D57)
    override val colorBackgroundAccentOrange02 =Color(0xFFE7A493)
    override val colorBackgroundAccentOrange03 =Color(0xFFFFEBE6)
    override val colorBackgroundAccentOrangeAlpha01 =Color(0x4AD53007)
    override val colorBackgroundAccentOrangeAlpha02 =Color(0x2BD53007)
    /**
     * The gold group takes Tan450 and Tan050 for 01 and 03. Its 02 holds DDAE21, the same value as
     * colorBackgroundAccentRed02. Its alpha tokens copy AlphaTan 200 and 100.
     */
    override val colorBackgroundAccentGold01 =Color(0xFF9C8372)
    override val colorBackgroundAccentGold02 =Color(0xFFDDAE21)
    override val colorBackgroundAccentGold03 =Color(0xFFF7EEE9)
    override val colorBackgroundAccentGoldAlpha01 =Color(0x40692E07)
    override val colorBackgroundAccentGoldAlpha02 =Color(0x26692E07)
    /**
     * The purple accent group holds Slate values: Slate450, Slate300 and Slate050, with AlphaSlate
     * 200 and 100.
     */
    override val colorBackgroundAccentPurple01 =Color(0xFF778A9E)
    override val colorBackgroundAccentPurple02 =Color(0xFFA9B6C3)
    override val colorBackgroundAccentPurple03 =Color(0xFFECEFF2)
    override val colorBackgroundAccentPurpleAlpha01 =Color(0x3B072E55)
    override val colorBackgroundAccentPurpleAlpha02 =Color(0x21072E55)
    /**
     * The primary button is translucent: AlphaNeutral200 at rest and the weaker AlphaNeutral100 on
     * hover. Hovering lowers opacity from about 13% to 9%. Disabled drops further, to
     * AlphaNeutral050.
     */
    override val colorBackgroundButtonPrimary =Color(0x21121212)
    override val colorBackgroundButtonPrimaryHovered =Color(0x17121212)
    /**
     * The inverted button goes from Neutral800 to the lighter Neutral750 on hover.
     */
    override val colorBackgroundButtonInverted =Color(0xFF2E2E2E)
    override val colorBackgroundButtonInvertedHovered =Color(0xFF383838)
    /**
     * Every hue button pairs ramp step 600 at rest with step 550 on hover, so hover is one step
     * lighter. Blue uses Blue, green uses Iris, red uses Gold, orange uses Clay and gold uses Tan.
     */
    override val colorBackgroundButtonBlue =Color(0xFF206395)
    override val colorBackgroundButtonBlueHovered =Color(0xFF2672A9)
    override val colorBackgroundButtonGreen =Color(0xFF5A4DC3)
    override val colorBackgroundButtonGreenHovered =Color(0xFF6759DE)
    override val colorBackgroundButtonRed =Color(0xFF775A0A)
    override val colorBackgroundButtonRedHovered =Color(0xFF8A6803)
    override val colorBackgroundButtonOrange =Color(0xFF934A39)
    override val colorBackgroundButtonOrangeHovered =Color(0xFFAA5440)
    override val colorBackgroundButtonGold =Color(0xFF6E5B50)
    override val colorBackgroundButtonGoldHovered =Color(0xFF7E695C)
    /**
     * The brand button uses TastyCherry at rest and TastyApple on hover. These are the same
     * literals as colorSolidTastyCherry and colorSolidTastyApple.
     */
    override val colorBackgroundButtonBrand =Color(0xFFE21F26)
    override val colorBackgroundButtonBrandHovered =Color(0xFFBE012B)
    override val colorBackgroundButtonDisabled =Color(0x0D121212)
    /**
     * A field is AlphaNeutral200 at rest. Hovered and selected both hold AlphaNeutral100, so those
     * two states share one fill. The inverted field is opaque Neutral950.
     */
    override val colorBackgroundInteractionField =Color(0x21121212)
    override val colorBackgroundInteractionFieldHovered =Color(0x17121212)
    override val colorBackgroundInteractionFieldSelected =Color(0x17121212)
    override val colorBackgroundInteractionFieldInverted =Color(0xFF1C1C1C)
    override val colorBackgroundInteractionFieldDisabled =Color(0x0D121212)
    /**
     * A hovered control uses AlphaNeutral050 and a selected one the stronger AlphaNeutral100. Both
     * accent variants hold AlphaBlue050, so hover and selection look the same in accent mode.
     */
    override val colorBackgroundInteractionControlHovered =Color(0x0D121212)
    override val colorBackgroundInteractionControlHoveredAccent =Color(0x1A0268BB)
    override val colorBackgroundInteractionControlSelected =Color(0x17121212)
    override val colorBackgroundInteractionControlSelectedAccent =Color(0x1A0268BB)
    /**
     * A toggle is translucent while off and hovered. When selected it becomes opaque Blue600
     * 206395, the same literal as colorBackgroundButtonBlue.
     */
    override val colorBackgroundInteractionToggle =Color(0x21121212)
    override val colorBackgroundInteractionToggleHovered =Color(0x17121212)
    override val colorBackgroundInteractionToggleSelected =Color(0xFF206395)
    override val colorBackgroundInteractionSegmentHovered =Color(0x0D121212)
    override val colorBackgroundInteractionSegmentSelected =Color(0xFFFFFFFF)
    /**
     * The knob stays white whether or not it is selected. Only the disabled state changes it, to
     * Neutral300.
     */
    override val colorBackgroundInteractionKnob =Color(0xFFFFFFFF)
    override val colorBackgroundInteractionKnobSelected =Color(0xFFFFFFFF)
    override val colorBackgroundInteractionKnobDisabled =Color(0xFFC0C0C0)
    override val colorBackgroundInteractionItemHovered =Color(0x0D121212)
    override val colorBackgroundInteractionItemSelected =Color(0x17121212)
    override val colorBackgroundInteractionTag =Color(0xFFFFFFFF)
    override val colorBackgroundInteractionTagDisabled =Color(0xFFF4F4F4)
    override val colorBackgroundInteractionPopover =Color(0xFFFFFFFF)
    /**
     * The trading option backgrounds lighten as the suffix rises: Blue200, Blue100, then Blue050.
     */
    override val colorBackgroundTradingOptions01 =Color(0xFFB3D2EB)
    override val colorBackgroundTradingOptions02 =Color(0xFFD4E6F4)
    override val colorBackgroundTradingOptions03 =Color(0xFFE7F1F9)
    /**
     * Account fills copy alpha step 100 of Blue, Slate, Tan, Clay, Slate again and Neutral, in
     * that order. Accounts 02 and 05 hold identical values, here and in
     * colorTextIconSemanticAccount02 and 05.
     */
    override val colorBackgroundTradingAccount01 =Color(0x2B0268BB)
    override val colorBackgroundTradingAccount02 =Color(0x21072E55)
    override val colorBackgroundTradingAccount03 =Color(0x26692E07)
    override val colorBackgroundTradingAccount04 =Color(0x2BD53007)
    override val colorBackgroundTradingAccount05 =Color(0x21072E55)
    override val colorBackgroundTradingAccount06 =Color(0x17121212)
    /**
     * The vector layers lighten as the suffix rises, copying Neutral 700, 550, 400, 350, 300 and
     * 200.
     */
    override val colorBackgroundVectorLayer01 =Color(0xFF444444)
    override val colorBackgroundVectorLayer02 =Color(0xFF737373)
    override val colorBackgroundVectorLayer03 =Color(0xFF979797)
    override val colorBackgroundVectorLayer04 =Color(0xFFACACAC)
    override val colorBackgroundVectorLayer05 =Color(0xFFC0C0C0)
    override val colorBackgroundVectorLayer06 =Color(0xFFDFDFDF)
    /**
     * The neutral borders are Neutral200 and Neutral300. Each hue border copies step 400 of its
     * ramp: Blue, Iris for green, Gold for red, Clay for orange, Tan for gold and Slate for
     * purple.
     */
    override val colorBorderGeneralNeutral01 =Color(0xFFDFDFDF)
    override val colorBorderGeneralNeutral02 =Color(0xFFC0C0C0)
    override val colorBorderGeneralBlue =Color(0xFF5E9FD3)
    override val colorBorderGeneralGreen =Color(0xFF8F8DF8)
    override val colorBorderGeneralRed =Color(0xFFC19204)
    override val colorBorderGeneralOrange =Color(0xFFD8826D)
    override val colorBorderGeneralGold =Color(0xFFAC9485)
    override val colorBorderGeneralPurple =Color(0xFF8A9BAD)
    /**
     * The interaction border goes from AlphaNeutral200 (≈13%) to the stronger AlphaNeutral250
     * (0x30 ≈ 19%) on hover. Selected and focused both use opaque Neutral900. The accent states
     * use AlphaBlue100 and Blue600. The highlight shares AlphaBlue100 with the hovered accent.
     */
    override val colorBorderSemanticInteraction =Color(0x21121212)
    override val colorBorderSemanticInteractionHovered =Color(0x30121212)
    override val colorBorderSemanticInteractionHoveredAccent =Color(0x2B0268BB)
    override val colorBorderSemanticInteractionSelected =Color(0xFF252525)
    override val colorBorderSemanticInteractionSelectedAccent =Color(0xFF206395)
    override val colorBorderSemanticInteractionDisabled =Color(0x17121212)
    override val colorBorderSemanticInteractionFocused =Color(0xFF252525)
    override val colorBorderSemanticHighlight =Color(0x2B0268BB)
    /**
     * Primary text is Neutral950, secondary is Neutral650 and disabled is Neutral450. Subtle is
     * AlphaNeutral400 (0x70 ≈ 44%), so its visible shade depends on the background. Inverted is
     * Neutral050.
     */
    override val colorTextIconGeneralPrimary =Color(0xFF1C1C1C)
    override val colorTextIconGeneralSecondary =Color(0xFF525252)
    override val colorTextIconGeneralDisabled =Color(0xFF848484)
    override val colorTextIconGeneralSubtle =Color(0x70121212)
    override val colorTextIconGeneralInverted =Color(0xFFF4F4F4)
    override val colorTextIconGeneralStaticWhite =Color(0xFFFFFFFF)
    /**
     * Static black is 121212, the Neutral1000 value and the base of the light-end neutral alphas.
     */
    override val colorTextIconGeneralStaticBlack =Color(0xFF121212)
    /**
     * Each hue text trio copies ramp steps 600, 550 and 050. Subtle is therefore one step lighter
     * than the base, and inverted is the palest step. Green maps to Iris, red to Gold, orange to
     * Clay, gold to Tan and purple to Slate.
     */
    override val colorTextIconGeneralBlue =Color(0xFF206395)
    override val colorTextIconGeneralBlueSubtle =Color(0xFF2672A9)
    override val colorTextIconGeneralBlueInverted =Color(0xFFE7F1F9)
    override val colorTextIconGeneralGreen =Color(0xFF5A4DC3)
    override val colorTextIconGeneralGreenSubtle =Color(0xFF6759DE)
    override val colorTextIconGeneralGreenInverted =Color(0xFFEDEEFF)
    override val colorTextIconGeneralRed =Color(0xFF775A0A)
    override val colorTextIconGeneralRedSubtle =Color(0xFF8A6803)
    override val colorTextIconGeneralRedInverted =Color(0xFFFDEFC9)
    override val colorTextIconGeneralOrange =Color(0xFF934A39)
    override val colorTextIconGeneralOrangeSubtle =Color(0xFFAA5440)
    override val colorTextIconGeneralOrangeInverted =Color(0xFFFFEBE6)
    override val colorTextIconGeneralGold =Color(0xFF6E5B50)
    override val colorTextIconGeneralGoldSubtle =Color(0xFF7E695C)
    override val colorTextIconGeneralGoldInverted =Color(0xFFF7EEE9)
    override val colorTextIconGeneralPurple =Color(0xFF516070)
    override val colorTextIconGeneralPurpleSubtle =Color(0xFF5E6F80)
    override val colorTextIconGeneralPurpleInverted =Color(0xFFECEFF2)
    /**
     * Link colours equal the blue text pair: Blue600 at rest and Blue550 on hover.
     */
    override val colorTextIconSemanticLink =Color(0xFF206395)
    override val colorTextIconSemanticLinkHovered =Color(0xFF2672A9)
    /**
     * Account text colours copy step 550 of Blue, Slate, Tan, Clay and Slate, then Neutral650.
     * These follow the same hue order as colorBackgroundTradingAccount01 to 06.
     */
    override val colorTextIconSemanticAccount01 =Color(0xFF2672A9)
    override val colorTextIconSemanticAccount02 =Color(0xFF5E6F80)
    override val colorTextIconSemanticAccount03 =Color(0xFF7E695C)
    override val colorTextIconSemanticAccount04 =Color(0xFFAA5440)
    override val colorTextIconSemanticAccount05 =Color(0xFF5E6F80)
    override val colorTextIconSemanticAccount06 =Color(0xFF525252)
    /**
     * The neutral chart line is Neutral950 and its subtle variant is Neutral600. The area fill is
     * AlphaNeutral100. The area start and end, AlphaNeutral200 and the fully transparent
     * AlphaNeutral000, are the stops of gradientChartNeutralArea.
     */
    override val colorChartFunctionalNeutral =Color(0xFF1C1C1C)
    override val colorChartFunctionalNeutralSubtle =Color(0xFF626262)
    override val colorChartFunctionalNeutralArea =Color(0x17121212)
    override val colorChartFunctionalNeutralAreaStart =Color(0x21121212)
    override val colorChartFunctionalNeutralAreaEnd =Color(0x00121212)
    /**
     * The positive series takes Iris: Iris600 line, Iris450 subtle line, then AlphaIris 050, 200
     * and 000 for the area, its start and its transparent end.
     */
    override val colorChartFunctionalPositive =Color(0xFF5A4DC3)
    override val colorChartFunctionalPositiveSubtle =Color(0xFF7F78F4)
    override val colorChartFunctionalPositiveArea =Color(0x12050DFF)
    override val colorChartFunctionalPositiveAreaStart =Color(0x38050DFF)
    override val colorChartFunctionalPositiveAreaEnd =Color(0x00050DFF)
    /**
     * The negative series takes Gold: Gold600 line and Gold450 subtle line. The area uses
     * AlphaGold050 (0x36 ≈ 21%), the start uses the E2A703-based AlphaGold200 (≈59%), and the end
     * is transparent AlphaGold000.
     */
    override val colorChartFunctionalNegative =Color(0xFF775A0A)
    override val colorChartFunctionalNegativeSubtle =Color(0xFFAB8203)
    override val colorChartFunctionalNegativeArea =Color(0x36F6B309)
    override val colorChartFunctionalNegativeAreaStart =Color(0x96E2A703)
    override val colorChartFunctionalNegativeAreaEnd =Color(0x00F6B309)
    /**
     * Each auxiliary pair copies step 600 for the main colour and 450 for the subtle one. The
     * pairs come from Blue, Tan, Slate and Clay in turn.
     */
    override val colorChartAuxiliaryColor01 =Color(0xFF206395)
    override val colorChartAuxiliaryColor01Subtle =Color(0xFF428DC9)
    override val colorChartAuxiliaryColor02 =Color(0xFF6E5B50)
    override val colorChartAuxiliaryColor02Subtle =Color(0xFF9C8372)
    override val colorChartAuxiliaryColor03 =Color(0xFF516070)
    override val colorChartAuxiliaryColor03Subtle =Color(0xFF778A9E)
    override val colorChartAuxiliaryColor04 =Color(0xFF934A39)
    override val colorChartAuxiliaryColor04Subtle =Color(0xFFCD6D57)
    /**
     * The brand Tasty tokens repeat the colorSolidTasty literals value for value.
     */
    override val colorBrandTastyWhite =Color(0xFFFFFFFF)
    override val colorBrandTastyGray =Color(0xFFE9E9E9)
    override val colorBrandTastyCharcoal =Color(0xFF5E5F62)
    override val colorBrandTastyBlack =Color(0xFF1D191B)
    override val colorBrandTastyCherry =Color(0xFFE21F26)
    override val colorBrandTastyApple =Color(0xFFBE012B)
    override val colorBrandTastyWine =Color(0xFF740011)
    override val colorBrandTastyYellow =Color(0xFFFFFC03)
    override val colorBrandTastyChartreuse =Color(0xFFC7FF3E)
    override val colorBrandTastyTeal =Color(0xFF00FFE0)
    /**
     * The logo tokens repeat colorSolidZerohashBlack and colorSolidZerohashGreen.
     */
    override val colorBrandZerohashLogoDefault =Color(0xFF303133)
    override val colorBrandZerohashLogoGreen =Color(0xFF00F197)
    /**
     * The Zerohash green, pink and purple text colours hold the same literals as the general
     * green, red and blue text tokens: Iris600, Gold600 and Blue600, with their 050 inverted
     * steps.
     */
    override val colorBrandZerohashTextIconGreen =Color(0xFF5A4DC3)
    override val colorBrandZerohashTextIconGreenInverted =Color(0xFFEDEEFF)
    override val colorBrandZerohashTextIconPink =Color(0xFF775A0A)
    override val colorBrandZerohashTextIconPinkInverted =Color(0xFFFDEFC9)
    override val colorBrandZerohashTextIconPurple =Color(0xFF206395)
    /**
     * The Zerohash borders copy step 400 of Iris, Gold and Blue. Subtle is Blue200 and alpha is
     * AlphaBlue200 (0x4D ≈ 30%).
     */
    override val colorBrandZerohashBorderGreen =Color(0xFF8F8DF8)
    override val colorBrandZerohashBorderPink =Color(0xFFC19204)
    override val colorBrandZerohashBorderPurple =Color(0xFF5E9FD3)
    override val colorBrandZerohashBorderPurpleSubtle =Color(0xFFB3D2EB)
    override val colorBrandZerohashBorderPurpleAlpha =Color(0x4D0268BB)
    /**
     * The Zerohash buttons use the same 600 rest and 550 hover pairing as the general buttons,
     * again over Iris, Gold and Blue.
     */
    override val colorBrandZerohashButtonGreen =Color(0xFF5A4DC3)
    override val colorBrandZerohashButtonGreenHover =Color(0xFF6759DE)
    override val colorBrandZerohashButtonPink =Color(0xFF775A0A)
    override val colorBrandZerohashButtonPinkHover =Color(0xFF8A6803)
    override val colorBrandZerohashButtonPurple =Color(0xFF206395)
    override val colorBrandZerohashButtonPurpleHover =Color(0xFF2672A9)
    /**
     * The Zerohash backgrounds take Blue200 and Blue050 for purple, Iris050 for green, Gold050 for
     * pink and Neutral050 for the chart. The alpha variants copy step 100 of AlphaBlue, AlphaIris
     * and AlphaGold.
     */
    override val colorBrandZerohashBgPurple01 =Color(0xFFB3D2EB)
    override val colorBrandZerohashBgPurple02 =Color(0xFFE7F1F9)
    override val colorBrandZerohashBgPurpleAlpha =Color(0x2B0268BB)
    override val colorBrandZerohashBgGreen =Color(0xFFEDEEFF)
    override val colorBrandZerohashBgGreenAlpha =Color(0x21050DFF)
    override val colorBrandZerohashBgPink =Color(0xFFFDEFC9)
    override val colorBrandZerohashBgPinkAlpha =Color(0x5EF6B309)
    override val colorBrandZerohashBgChart =Color(0xFFF4F4F4)
    /**
     * The Start and End pairs here repeat the stops of gradientZerohashBgModalBody,
     * gradientZerohashBgSurface and gradientZerohashBgModalHeader. The header fades from
     * AlphaBlue200 to a fully transparent AlphaBlue000. An edit to one copy does not reach the
     * other.
     */
    override val colorBrandZerohashBgModalCard =Color(0xFFD4E6F4)
    override val colorBrandZerohashBgModalBodyStart =Color(0xFFE7F1F9)
    override val colorBrandZerohashBgModalBodyEnd =Color(0xFFFFFFFF)
    override val colorBrandZerohashBgSurfaceStart =Color(0xFFB3D2EB)
    override val colorBrandZerohashBgSurfaceEnd =Color(0xFFFFFFFF)
    override val colorBrandZerohashBgModalHeaderStart =Color(0x4D0268BB)
    override val colorBrandZerohashBgModalHeaderEnd =Color(0x000268BB)
    override val colorBrandZerohashBgOverlay =Color(0xA8121212)
    /**
     * The overflow fades run from transparent F4F4F4 to opaque F4F4F4. F4F4F4 is
     * colorBackgroundGeneralBody, so a fade ends in the body colour. The modal pair holds
     * identical values.
     */
    override val colorOtherOverflowStart =Color(0x00F4F4F4)
    override val colorOtherOverflowEnd =Color(0xFFF4F4F4)
    override val colorOtherOverflowModalStart =Color(0x00F4F4F4)
    override val colorOtherOverflowModalEnd =Color(0xFFF4F4F4)
    /**
     * Elevation and the secondary native key use AlphaNeutral200. A key is AlphaNeutral100 and
     * becomes the weaker AlphaNeutral050 when pressed. The native keyboard is Neutral200 and the
     * primary native key is white.
     */
    override val colorOtherElevation =Color(0x21121212)
    override val colorOtherKey =Color(0x17121212)
    override val colorOtherKeyPressed =Color(0x0D121212)
    override val colorOtherNativeKeyboard =Color(0xFFDFDFDF)
    override val colorOtherNativeKeyPrimary =Color(0xFFFFFFFF)
    override val colorOtherNativeKeySecondary =Color(0x21121212)

    /**
     * A TwGradient here takes an angle and a two-colour list, passed positionally in most entries
     * and as the named colors argument in one. These stops equal colorBrandZerohashBgSurfaceStart
     * and End, from Blue200 to white.
     */
    override val gradientZerohashBgSurface: TwGradient = TwGradient(
        degree = 180,
        listOf(
                Color(0xFFB3D2EB),
                Color(0xFFFFFFFF)
            )
    )
    /**
     * The stops equal colorBrandZerohashBgModalBodyStart and End, fading from Blue050 E7F1F9 to
     * white at the same 180 angle.
     */
    override val gradientZerohashBgModalBody = TwGradient(
        degree = 180,
        listOf(
                Color(0xFFE7F1F9),
                Color(0xFFFFFFFF)
        ),
    )
    /**
     * The stops equal colorBrandZerohashBgModalHeaderStart and End. The second stop has alpha
     * 0x00, so the fill fades from about 30% blue to fully clear.
     */
    override val gradientZerohashBgModalHeader = TwGradient(
        degree = 180,
        listOf(
            Color(0x4D0268BB),
            Color(0x000268BB)
        )
    )
    /**
     * Top and bottom share angle 180 and differ only in stop order. Top lists opaque body colour
     * first and bottom lists it last, so each fade is the mirror of the other.
     */
    override val gradientOverflowOnBodyTop = TwGradient(
        degree = 180,
        colors= listOf(
                Color(0xFFF4F4F4),
                Color(0x00F4F4F4)
        )
    )
    override val gradientOverflowOnBodyBottom = TwGradient(
        degree = 180,
        listOf(
                Color(0x00F4F4F4),
                Color(0xFFF4F4F4)
            )
        )
    /**
     * Left and right share angle 270. Left lists the transparent stop first and right lists the
     * opaque one first, so the pair mirrors just as top and bottom do.
     */
    override val gradientOverflowOnBodyLeft = TwGradient(
        degree = 270,
        listOf(
                Color(0x00F4F4F4),
                Color(0xFFF4F4F4)
            )
        )
    override val gradientOverflowOnBodyRight = TwGradient(
        degree = 270,
        listOf(
                Color(0xFFF4F4F4),
                Color(0x00F4F4F4)
            )
        )
    /**
     * The modal overflow gradients repeat the body ones exactly in angles, stops and order,
     * because both fade into F4F4F4. A change meant for both must be made in both sets.
     */
    override val gradientOverflowOnModalTop = TwGradient(
        degree = 180,
        listOf(
                Color(0xFFF4F4F4),
                Color(0x00F4F4F4)
            )
        )
    override val gradientOverflowOnModalBottom = TwGradient(
        degree = 180,
        listOf(
                Color(0x00F4F4F4),
                Color(0xFFF4F4F4)
            )
        )
    override val gradientOverflowOnModalLeft = TwGradient(
        degree = 270,
        listOf(
                Color(0x00F4F4F4),
                Color(0xFFF4F4F4)
            )
        )
    override val gradientOverflowOnModalRight = TwGradient(
        degree = 270,
        listOf(
                Color(0xFFF4F4F4),
                Color(0x00F4F4F4)
            )
        )
    /**
     * The stops are the colorChartFunctionalNeutralAreaStart literal, AlphaNeutral200, followed by
     * the transparent AreaEnd literal.
     */
    override val gradientChartNeutralArea = TwGradient(
        degree = 180,
        listOf(
                Color(0x21121212),
                Color(0x00121212)
            )
        )
    /**
     * The stops are AlphaIris200 (0x38 ≈ 22%) followed by the fully transparent AlphaIris000.
     * These match colorChartFunctionalPositiveAreaStart and AreaEnd.
     */
    override val gradientChartPositiveArea = TwGradient(
        degree = 180,
        listOf(
                Color(0x38050DFF),
                Color(0x00050DFF)
            )
        )
    /**
     * The first stop is the transparent AlphaGold000 literal and the second is the E2A703-based
     * AlphaGold200 at 0x96 ≈ 59%. These are the values held by colorChartFunctionalNegativeAreaEnd
     * and AreaStart.
     */
    override val gradientChartNegativeArea = TwGradient(
        degree = 180,
        listOf(
                Color(0x00F6B309),
                Color(0x96E2A703)
            )
        )
}
