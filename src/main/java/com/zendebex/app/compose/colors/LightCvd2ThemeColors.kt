/*
 * Supplies one fixed light-background color set for the ThemeColors contract as a singleton object
 * whose members are immutable Compose Color values built from 0xAARRGGBB literals. The first half
 * is a raw palette: opaque hue ramps, then translucent ramps. The second half holds semantic
 * tokens for backgrounds, buttons, interaction states, borders, text, charts, brand marks,
 * overflow fades and TwGradient pairs. Each semantic token is written as its own literal that
 * equals a palette entry rather than referring to that entry, so editing a palette value leaves
 * the tokens that copy it unchanged. Nothing is shared or mutated, and no call order is needed:
 * every value is fixed once the object is initialized.
 */
package com.zendebex.app.compose.colors

import androidx.compose.ui.graphics.Color

/**
 * Kotlin initializes this object once, on first access, and every member is a final val, so all
 * callers read the same instances. Declaration order inside a group does not matter. The 000 and
 * 050 steps are listed after the higher steps, but the member name alone picks the value.
 */
object LightCvd2ThemeColors : ThemeColors {
    /**
     * In the neutral ramp, a higher step number means a darker gray. Step 100 is 0xE9E9E9 and step
     * 1000 is 0x121212, and each step between them is darker than the one before. There is no 500
     * member, so the ramp jumps from 450 to 550. The semantic tokens below draw their opaque grays
     * from this ramp, for example text primary at 950, text secondary at 650 and vector layers
     * from 700 down to 200.
     */
    override val colorSolidNeutral100: Color = Color(0xFFE9E9E9)
    override val colorSolidNeutral200: Color = Color(0xFFDFDFDF)
    override val colorSolidNeutral250: Color = Color(0xFFD3D3D3)
    override val colorSolidNeutral300: Color = Color(0xFFC0C0C0)
    override val colorSolidNeutral350: Color = Color(0xFFACACAC)
    override val colorSolidNeutral400: Color = Color(0xFF979797)
    override val colorSolidNeutral450: Color = Color(0xFF848484)
    override val colorSolidNeutral550: Color = Color(0xFF737373)
    override val colorSolidNeutral600: Color = Color(0xFF626262)
    override val colorSolidNeutral650: Color = Color(0xFF525252)
    override val colorSolidNeutral700: Color = Color(0xFF444444)
    override val colorSolidNeutral750: Color = Color(0xFF383838)
    override val colorSolidNeutral800: Color = Color(0xFF2E2E2E)
    override val colorSolidNeutral900: Color = Color(0xFF252525)
    override val colorSolidNeutral950: Color = Color(0xFF1C1C1C)
    override val colorSolidNeutral1000: Color = Color(0xFF121212)
    /**
     * Step 000 is pure white and 050 is 0xF4F4F4. These two lightest steps are the values the
     * body, surface and overflow tokens below alternate between.
     */
    override val colorSolidNeutral000: Color = Color(0xFFFFFFFF)
    override val colorSolidNeutral050: Color = Color(0xFFF4F4F4)

    /**
     * Each hue ramp has 050 and 100 through 950, with 450 and 550 but no 500, and gets darker as
     * the number rises. Semantic tokens use the steps in a repeated pattern: 600 for default fills
     * and text, 550 for hover and subtle variants, 450 for accent fills and chart subtle lines,
     * 400 for borders, and 300, 200, 100 and 050 for lighter backgrounds. The Red-named and brand
     * Pink-named tokens below repeat values from this ramp. For example, Red600 0xFFB32836 is both
     * the red button fill and the red text color.
     */
    override val colorSolidRed100: Color = Color(0xFFFFDAD8)
    override val colorSolidRed200: Color = Color(0xFFFFBEBC)
    override val colorSolidRed300: Color = Color(0xFFFF9796)
    override val colorSolidRed400: Color = Color(0xFFFE676C)
    override val colorSolidRed450: Color = Color(0xFFF34A55)
    override val colorSolidRed550: Color = Color(0xFFCC303F)
    override val colorSolidRed600: Color = Color(0xFFB32836)
    override val colorSolidRed700: Color = Color(0xFF8A212A)
    override val colorSolidRed800: Color = Color(0xFF671C21)
    override val colorSolidRed900: Color = Color(0xFF4C1619)
    override val colorSolidRed950: Color = Color(0xFF3A1012)
    override val colorSolidRed050: Color = Color(0xFFFFEAE9)

    override val colorSolidOrange100: Color = Color(0xFFFFDCCD)
    override val colorSolidOrange200: Color = Color(0xFFFFC0A6)
    override val colorSolidOrange300: Color = Color(0xFFF99D77)
    override val colorSolidOrange400: Color = Color(0xFFE87B4B)
    override val colorSolidOrange450: Color = Color(0xFFD86733)
    override val colorSolidOrange550: Color = Color(0xFFB44E1C)
    override val colorSolidOrange600: Color = Color(0xFF9D4417)
    override val colorSolidOrange700: Color = Color(0xFF7A3412)
    override val colorSolidOrange800: Color = Color(0xFF5C280E)
    override val colorSolidOrange900: Color = Color(0xFF461D0A)
    override val colorSolidOrange950: Color = Color(0xFF351607)
    override val colorSolidOrange050: Color = Color(0xFFFFECE4)

    /**
     * The Orange-named semantic tokens below take their values mainly from this Gold ramp. Gold600
     * 0xFF775A0A is the orange button and text color, Gold550 is its hover and subtle color, and
     * Gold300 and Gold050 are accent backgrounds 02 and 03.
     */
    override val colorSolidGold100: Color = Color(0xFFFBE29D)
    override val colorSolidGold200: Color = Color(0xFFF3CA56)
    override val colorSolidGold300: Color = Color(0xFFDDAE21)
    override val colorSolidGold400: Color = Color(0xFFC19204)
    override val colorSolidGold450: Color = Color(0xFFAB8203)
    override val colorSolidGold550: Color = Color(0xFF8A6803)
    override val colorSolidGold600: Color = Color(0xFF775A0A)
    override val colorSolidGold700: Color = Color(0xFF5B460F)
    override val colorSolidGold800: Color = Color(0xFF443510)
    override val colorSolidGold900: Color = Color(0xFF322710)
    override val colorSolidGold950: Color = Color(0xFF261E0C)
    override val colorSolidGold050: Color = Color(0xFFFDEFC9)

    override val colorSolidGreen100: Color = Color(0xFFD0EAD6)
    override val colorSolidGreen200: Color = Color(0xFFAFD8B9)
    override val colorSolidGreen300: Color = Color(0xFF85C297)
    override val colorSolidGreen400: Color = Color(0xFF55AA71)
    override val colorSolidGreen450: Color = Color(0xFF339A5B)
    override val colorSolidGreen550: Color = Color(0xFF1F7C46)
    override val colorSolidGreen600: Color = Color(0xFF196C3D)
    override val colorSolidGreen700: Color = Color(0xFF11542E)
    override val colorSolidGreen800: Color = Color(0xFF0B3F22)
    override val colorSolidGreen900: Color = Color(0xFF063018)
    override val colorSolidGreen950: Color = Color(0xFF042411)
    override val colorSolidGreen050: Color = Color(0xFFE3F4E7)

    /**
     * The Green-named semantic tokens below repeat values from this Blue ramp. Examples are the
     * accent, button, text, chart-positive and brand-green entries. Blue600 0xFF206395, for
     * instance, is colorBackgroundButtonGreen, colorTextIconGeneralGreen and
     * colorChartFunctionalPositive.
     */
    override val colorSolidBlue100: Color = Color(0xFFD4E6F4)
    override val colorSolidBlue200: Color = Color(0xFFB3D2EB)
    override val colorSolidBlue300: Color = Color(0xFF89B9E0)
    override val colorSolidBlue400: Color = Color(0xFF5E9FD3)
    override val colorSolidBlue450: Color = Color(0xFF428DC9)
    override val colorSolidBlue550: Color = Color(0xFF2672A9)
    override val colorSolidBlue600: Color = Color(0xFF206395)
    override val colorSolidBlue700: Color = Color(0xFF184C75)
    override val colorSolidBlue800: Color = Color(0xFF123959)
    override val colorSolidBlue900: Color = Color(0xFF0C2B43)
    override val colorSolidBlue950: Color = Color(0xFF082035)
    override val colorSolidBlue050: Color = Color(0xFFE7F1F9)

    override val colorSolidPurple100: Color = Color(0xFFEBDEFD)
    override val colorSolidPurple200: Color = Color(0xFFDCC4FA)
    override val colorSolidPurple300: Color = Color(0xFFC9A4F6)
    override val colorSolidPurple400: Color = Color(0xFFB681EF)
    override val colorSolidPurple450: Color = Color(0xFFAA69E9)
    override val colorSolidPurple550: Color = Color(0xFF9148D0)
    override val colorSolidPurple600: Color = Color(0xFF7F3EB8)
    override val colorSolidPurple700: Color = Color(0xFF622F90)
    override val colorSolidPurple800: Color = Color(0xFF4A236F)
    override val colorSolidPurple900: Color = Color(0xFF371A53)
    override val colorSolidPurple950: Color = Color(0xFF2B1342)
    override val colorSolidPurple050: Color = Color(0xFFF4EDFE)

    override val colorSolidPink100: Color = Color(0xFFFFDAE0)
    override val colorSolidPink200: Color = Color(0xFFFDBECA)
    override val colorSolidPink300: Color = Color(0xFFF899AE)
    override val colorSolidPink400: Color = Color(0xFFEE6F91)
    override val colorSolidPink450: Color = Color(0xFFE55480)
    override val colorSolidPink550: Color = Color(0xFFBC3F66)
    override val colorSolidPink600: Color = Color(0xFFA53659)
    override val colorSolidPink700: Color = Color(0xFF802944)
    override val colorSolidPink800: Color = Color(0xFF621E34)
    override val colorSolidPink900: Color = Color(0xFF4B1527)
    override val colorSolidPink950: Color = Color(0xFF3B0F1D)
    override val colorSolidPink050: Color = Color(0xFFFFEAEE)

    /**
     * The Blue-named semantic tokens below, along with links, toggle selection, accent selection
     * borders and the trading option backgrounds, repeat values from this Iris ramp. Iris600
     * 0xFF5A4DC3 is the blue button, the selected toggle and the link color. Iris450 0xFF7F78F4 is
     * accent blue 01.
     */
    override val colorSolidIris100: Color = Color(0xFFDFE0FF)
    override val colorSolidIris200: Color = Color(0xFFC8CAFF)
    override val colorSolidIris300: Color = Color(0xFFACADFD)
    override val colorSolidIris400: Color = Color(0xFF8F8DF8)
    override val colorSolidIris450: Color = Color(0xFF7F78F4)
    override val colorSolidIris550: Color = Color(0xFF6759DE)
    override val colorSolidIris600: Color = Color(0xFF5A4DC3)
    override val colorSolidIris700: Color = Color(0xFF453C93)
    override val colorSolidIris800: Color = Color(0xFF342F6B)
    override val colorSolidIris900: Color = Color(0xFF26234E)
    override val colorSolidIris950: Color = Color(0xFF1D1B3C)
    override val colorSolidIris050: Color = Color(0xFFEDEEFF)

    /**
     * The Purple-named semantic tokens below, such as accent, text and border purple, repeat
     * values from this Slate ramp. Trading account 02 and 05 and chart auxiliary 03 also use it.
     * Slate600 0xFF516070 is colorTextIconGeneralPurple.
     */
    override val colorSolidSlate100: Color = Color(0xFFDEE3E8)
    override val colorSolidSlate200: Color = Color(0xFFC6CFD8)
    override val colorSolidSlate300: Color = Color(0xFFA9B6C3)
    override val colorSolidSlate400: Color = Color(0xFF8A9BAD)
    override val colorSolidSlate450: Color = Color(0xFF778A9E)
    override val colorSolidSlate550: Color = Color(0xFF5E6F80)
    override val colorSolidSlate600: Color = Color(0xFF516070)
    override val colorSolidSlate700: Color = Color(0xFF3F4A57)
    override val colorSolidSlate800: Color = Color(0xFF2F3842)
    override val colorSolidSlate900: Color = Color(0xFF222932)
    override val colorSolidSlate950: Color = Color(0xFF191F26)
    override val colorSolidSlate050: Color = Color(0xFFECEFF2)

    /**
     * The Gold-named semantic tokens below, along with trading account 03 and chart auxiliary 02,
     * repeat values from this Tan ramp. Tan600 0xFF6E5B50 is the gold button and gold text color,
     * and Tan450 is accent gold 01.
     */
    override val colorSolidTan100: Color = Color(0xFFECE1DA)
    override val colorSolidTan200: Color = Color(0xFFDACBC1)
    override val colorSolidTan300: Color = Color(0xFFC4B0A3)
    override val colorSolidTan400: Color = Color(0xFFAC9485)
    override val colorSolidTan450: Color = Color(0xFF9C8372)
    override val colorSolidTan550: Color = Color(0xFF7E695C)
    override val colorSolidTan600: Color = Color(0xFF6E5B50)
    override val colorSolidTan700: Color = Color(0xFF55463D)
    override val colorSolidTan800: Color = Color(0xFF40342D)
    override val colorSolidTan900: Color = Color(0xFF312721)
    override val colorSolidTan950: Color = Color(0xFF251D18)
    override val colorSolidTan050: Color = Color(0xFFF7EEE9)

    /**
     * Only Clay450 0xFFCD6D57 appears again below, as colorBackgroundAccentOrange01. The other
     * orange accent steps come from the Gold ramp.
     */
    override val colorSolidClay100: Color = Color(0xFFFADCD4)
    override val colorSolidClay200: Color = Color(0xFFF3C3B7)
    override val colorSolidClay300: Color = Color(0xFFE7A493)
    override val colorSolidClay400: Color = Color(0xFFD8826D)
    override val colorSolidClay450: Color = Color(0xFFCD6D57)
    override val colorSolidClay550: Color = Color(0xFFAA5440)
    override val colorSolidClay600: Color = Color(0xFF934A39)
    override val colorSolidClay700: Color = Color(0xFF6E3B2E)
    override val colorSolidClay800: Color = Color(0xFF502E25)
    override val colorSolidClay900: Color = Color(0xFF3A231D)
    override val colorSolidClay950: Color = Color(0xFF2B1B17)
    override val colorSolidClay050: Color = Color(0xFFFFEBE6)

    override val colorSolidZhGreen100: Color = Color(0xFF7DFBB6)
    override val colorSolidZhGreen200: Color = Color(0xFF00EC91)
    override val colorSolidZhGreen300: Color = Color(0xFF00CD88)
    override val colorSolidZhGreen400: Color = Color(0xFF1FAE77)
    override val colorSolidZhGreen450: Color = Color(0xFF1C9A6A)
    override val colorSolidZhGreen550: Color = Color(0xFF167C55)
    override val colorSolidZhGreen600: Color = Color(0xFF126C4A)
    override val colorSolidZhGreen700: Color = Color(0xFF0C5338)
    override val colorSolidZhGreen800: Color = Color(0xFF073F2A)
    override val colorSolidZhGreen900: Color = Color(0xFF042F1E)
    override val colorSolidZhGreen950: Color = Color(0xFF032416)
    override val colorSolidZhGreen050: Color = Color(0xFFB6FFD2)

    override val colorSolidZhPink100: Color = Color(0xFFFFD8E8)
    override val colorSolidZhPink200: Color = Color(0xFFFFBAD8)
    override val colorSolidZhPink300: Color = Color(0xFFFF91C1)
    override val colorSolidZhPink400: Color = Color(0xFFFF5DA3)
    override val colorSolidZhPink450: Color = Color(0xFFF24090)
    override val colorSolidZhPink550: Color = Color(0xFFC72D74)
    override val colorSolidZhPink600: Color = Color(0xFFAC2A65)
    override val colorSolidZhPink700: Color = Color(0xFF82264D)
    override val colorSolidZhPink800: Color = Color(0xFF5F213A)
    override val colorSolidZhPink900: Color = Color(0xFF441B2B)
    override val colorSolidZhPink950: Color = Color(0xFF331520)
    override val colorSolidZhPink050: Color = Color(0xFFFFEAF2)

    /**
     * This ramp is the only hue ramp with a 1000 step. Its 0x15172A RGB is reused, at alpha 0xA8,
     * by colorAlphaZhPurpleBlanket.
     */
    override val colorSolidZhPurple100: Color = Color(0xFFDDE1FF)
    override val colorSolidZhPurple200: Color = Color(0xFFC2CBFF)
    override val colorSolidZhPurple300: Color = Color(0xFFA2AFFF)
    override val colorSolidZhPurple400: Color = Color(0xFF838FFF)
    override val colorSolidZhPurple450: Color = Color(0xFF717AFF)
    override val colorSolidZhPurple550: Color = Color(0xFF585DDE)
    override val colorSolidZhPurple600: Color = Color(0xFF4D51C3)
    override val colorSolidZhPurple700: Color = Color(0xFF3B4092)
    override val colorSolidZhPurple800: Color = Color(0xFF2D3168)
    override val colorSolidZhPurple900: Color = Color(0xFF222649)
    override val colorSolidZhPurple950: Color = Color(0xFF1A1D36)
    override val colorSolidZhPurple1000: Color = Color(0xFF15172A)
    override val colorSolidZhPurple050: Color = Color(0xFFEEEFFF)

    /**
     * These brand solids are single fixed colors, not ramps. The first brand group under BRAND
     * repeats them value for value. The gray here, 0xFFE9E9E9, equals Neutral100, and the cherry
     * and apple values are the brand button fill and its hover.
     */
    override val colorSolidTastyCherry: Color = Color(0xFFE21F26)
    override val colorSolidTastyWhite: Color = Color(0xFFFFFFFF)
    override val colorSolidTastyBlack: Color = Color(0xFF1D191B)
    override val colorSolidTastyGray: Color = Color(0xFFE9E9E9)
    override val colorSolidTastyCharcoal: Color = Color(0xFF5E5F62)
    override val colorSolidTastyApple: Color = Color(0xFFBE012B)
    override val colorSolidTastyWine: Color = Color(0xFF740011)
    override val colorSolidTastyYellow: Color = Color(0xFFFFFC03)
    override val colorSolidTastyChartreuse: Color = Color(0xFFC7FF3E)
    override val colorSolidTastyTeal: Color = Color(0xFF00FFE0)

    /**
     * These three brand solids back the LogoDefault and LogoGreen brand tokens below, which copy
     * the black and green values exactly.
     */
    override val colorSolidZerohashWhite: Color = Color(0xFFFFFFFF)
    override val colorSolidZerohashBlack: Color = Color(0xFF303133)
    override val colorSolidZerohashGreen: Color = Color(0xFF00F197)

    /**
     * The first byte of each literal is alpha. Steps 100 through 450 tint toward 0x121212, the
     * same RGB as Neutral1000. Their alpha rises from 0x17 (23/255, about 9%) at 100 to 0x85
     * (133/255, about 52%) at 450. Laid over a light surface, these low steps darken it by a
     * growing amount.
     */
    override val colorAlphaNeutral100: Color = Color(0x17121212)
    override val colorAlphaNeutral200: Color = Color(0x21121212)
    override val colorAlphaNeutral250: Color = Color(0x30121212)
    override val colorAlphaNeutral300: Color = Color(0x45121212)
    override val colorAlphaNeutral350: Color = Color(0x59121212)
    override val colorAlphaNeutral400: Color = Color(0x70121212)
    override val colorAlphaNeutral450: Color = Color(0x85121212)
    /**
     * From 550 upward the tint switches to 0xF4F4F4, the same RGB as Neutral050. Alpha then falls
     * from 0x6E (110/255, about 43%) at 550 to 0x0D at 950. These high steps lighten what lies
     * beneath, so the ramp reverses direction at this line.
     */
    override val colorAlphaNeutral550: Color = Color(0x6EF4F4F4)
    override val colorAlphaNeutral600: Color = Color(0x59F4F4F4)
    override val colorAlphaNeutral650: Color = Color(0x47F4F4F4)
    override val colorAlphaNeutral700: Color = Color(0x38F4F4F4)
    override val colorAlphaNeutral750: Color = Color(0x2BF4F4F4)
    override val colorAlphaNeutral800: Color = Color(0x1FF4F4F4)
    override val colorAlphaNeutral900: Color = Color(0x14F4F4F4)
    override val colorAlphaNeutral950: Color = Color(0x0DF4F4F4)
    /**
     * Both 1000 and 000 have alpha 0x00 and are fully transparent, but each keeps the RGB of its
     * half of the ramp. A fade that ends on one of them therefore changes only alpha and does not
     * pull toward a different hue.
     */
    override val colorAlphaNeutral1000: Color = Color(0x00F4F4F4)
    override val colorAlphaNeutral000: Color = Color(0x00121212)
    override val colorAlphaNeutral050: Color = Color(0x0D121212)
    /**
     * Alpha 0xA8 is 168/255, about 66% of 0x121212. The same literal appears again as
     * colorBackgroundGeneralBlanket and as the brand overlay, so a change here alone does not move
     * those two tokens.
     */
    override val colorAlphaNeutralBlanket: Color = Color(0xA8121212)

    /**
     * Each translucent hue group has only steps 000, 050, 100 and 200 (one RGB) and 800, 900, 950
     * and 1000 (a second RGB). Here they are 0xFF0D05 and 0xFE2F3D. Alpha climbs 0x17, 0x29, 0x45
     * across 050, 100, 200 and falls 0x5C, 0x3D, 0x26, 0x00 across 800, 900, 950, 1000. The two
     * RGB halves hold for every hue group in this block except Gold.
     */
    override val colorAlphaRed100: Color = Color(0x29FF0D05)
    override val colorAlphaRed200: Color = Color(0x45FF0D05)
    override val colorAlphaRed800: Color = Color(0x5CFE2F3D)
    override val colorAlphaRed900: Color = Color(0x3DFE2F3D)
    override val colorAlphaRed950: Color = Color(0x26FE2F3D)
    override val colorAlphaRed1000: Color = Color(0x00FE2F3D)
    override val colorAlphaRed000: Color = Color(0x00FF0D05)
    override val colorAlphaRed050: Color = Color(0x17FF0D05)

    override val colorAlphaOrange100: Color = Color(0x33FF4800)
    override val colorAlphaOrange200: Color = Color(0x59FF4800)
    override val colorAlphaOrange800: Color = Color(0x52FA5705)
    override val colorAlphaOrange900: Color = Color(0x38FA5705)
    override val colorAlphaOrange950: Color = Color(0x21FA5705)
    override val colorAlphaOrange1000: Color = Color(0x00FA5705)
    override val colorAlphaOrange000: Color = Color(0x00FF4800)
    override val colorAlphaOrange050: Color = Color(0x1CFF4800)

    /**
     * In the Gold group, 200 uses RGB 0xE2A703, while 000, 050, 100 and the high steps all use
     * 0xF6B309. Alpha 0x96 on 200 (150/255, about 59%) is the strongest low step of any hue group.
     * It is repeated as colorBackgroundAccentOrangeAlpha01.
     */
    override val colorAlphaGold100: Color = Color(0x5EF6B309)
    override val colorAlphaGold200: Color = Color(0x96E2A703)
    override val colorAlphaGold800: Color = Color(0x38F6B309)
    override val colorAlphaGold900: Color = Color(0x21F6B309)
    override val colorAlphaGold950: Color = Color(0x17F6B309)
    override val colorAlphaGold1000: Color = Color(0x00F6B309)
    override val colorAlphaGold000: Color = Color(0x00F6B309)
    override val colorAlphaGold050: Color = Color(0x36F6B309)

    override val colorAlphaGreen100: Color = Color(0x30058525)
    override val colorAlphaGreen200: Color = Color(0x52058525)
    override val colorAlphaGreen800: Color = Color(0x6300853C)
    override val colorAlphaGreen900: Color = Color(0x4000853C)
    override val colorAlphaGreen950: Color = Color(0x2600853C)
    override val colorAlphaGreen1000: Color = Color(0x0000853C)
    override val colorAlphaGreen000: Color = Color(0x00058525)
    override val colorAlphaGreen050: Color = Color(0x1A058525)

    override val colorAlphaBlue100: Color = Color(0x2B0268BB)
    override val colorAlphaBlue200: Color = Color(0x4D0268BB)
    override val colorAlphaBlue800: Color = Color(0x4D1495FF)
    override val colorAlphaBlue900: Color = Color(0x301495FF)
    override val colorAlphaBlue950: Color = Color(0x1C1495FF)
    override val colorAlphaBlue1000: Color = Color(0x001495FF)
    override val colorAlphaBlue000: Color = Color(0x000268BB)
    override val colorAlphaBlue050: Color = Color(0x1A0268BB)

    override val colorAlphaPurple100: Color = Color(0x216F09EC)
    override val colorAlphaPurple200: Color = Color(0x3D6F09EC)
    override val colorAlphaPurple800: Color = Color(0x669F3CFB)
    override val colorAlphaPurple900: Color = Color(0x409F3CFB)
    override val colorAlphaPurple950: Color = Color(0x299F3CFB)
    override val colorAlphaPurple1000: Color = Color(0x009F3CFB)
    override val colorAlphaPurple000: Color = Color(0x006F09EC)
    override val colorAlphaPurple050: Color = Color(0x146F09EC)

    override val colorAlphaPink100: Color = Color(0x24F50531)
    override val colorAlphaPink200: Color = Color(0x42F50531)
    override val colorAlphaPink800: Color = Color(0x57FD3574)
    override val colorAlphaPink900: Color = Color(0x3BFD3574)
    override val colorAlphaPink950: Color = Color(0x29FD3574)
    override val colorAlphaPink1000: Color = Color(0x00FD3574)
    override val colorAlphaPink000: Color = Color(0x00F50531)
    override val colorAlphaPink050: Color = Color(0x14F50531)

    override val colorAlphaIris100: Color = Color(0x21050DFF)
    override val colorAlphaIris200: Color = Color(0x38050DFF)
    override val colorAlphaIris800: Color = Color(0x616C5FFC)
    override val colorAlphaIris900: Color = Color(0x3D6C5FFC)
    override val colorAlphaIris950: Color = Color(0x246C5FFC)
    override val colorAlphaIris1000: Color = Color(0x006C5FFC)
    override val colorAlphaIris000: Color = Color(0x00050DFF)
    override val colorAlphaIris050: Color = Color(0x12050DFF)

    override val colorAlphaSlate100: Color = Color(0x21072E55)
    override val colorAlphaSlate200: Color = Color(0x3B072E55)
    override val colorAlphaSlate800: Color = Color(0x369CC6F7)
    override val colorAlphaSlate900: Color = Color(0x219CC6F7)
    override val colorAlphaSlate950: Color = Color(0x129CC6F7)
    override val colorAlphaSlate1000: Color = Color(0x009CC6F7)
    override val colorAlphaSlate000: Color = Color(0x00072E55)
    override val colorAlphaSlate050: Color = Color(0x12072E55)

    override val colorAlphaTan100: Color = Color(0x26692E07)
    override val colorAlphaTan200: Color = Color(0x40692E07)
    override val colorAlphaTan800: Color = Color(0x33F8BD9B)
    override val colorAlphaTan900: Color = Color(0x21F8BD9B)
    override val colorAlphaTan950: Color = Color(0x12F8BD9B)
    override val colorAlphaTan1000: Color = Color(0x00F8BD9B)
    override val colorAlphaTan000: Color = Color(0x00692E07)
    override val colorAlphaTan050: Color = Color(0x14692E07)

    override val colorAlphaClay100: Color = Color(0x2BD53007)
    override val colorAlphaClay200: Color = Color(0x4AD53007)
    override val colorAlphaClay800: Color = Color(0x45F87B59)
    override val colorAlphaClay900: Color = Color(0x2BF87B59)
    override val colorAlphaClay950: Color = Color(0x1CF87B59)
    override val colorAlphaClay1000: Color = Color(0x00F87B59)
    override val colorAlphaClay000: Color = Color(0x00D53007)
    override val colorAlphaClay050: Color = Color(0x17D53007)

    /**
     * Alpha values in the ZhGreen group are higher than in most groups: 0x59 at 100 and 0x99 at
     * 200 and 800. The 000 and 1000 steps stay fully transparent, like every other group.
     */
    override val colorAlphaZhGreen100: Color = Color(0x5903D361)
    override val colorAlphaZhGreen200: Color = Color(0x9903D361)
    override val colorAlphaZhGreen800: Color = Color(0x99005C3A)
    override val colorAlphaZhGreen900: Color = Color(0x61005C3A)
    override val colorAlphaZhGreen950: Color = Color(0x36005C3A)
    override val colorAlphaZhGreen1000: Color = Color(0x00005C3A)
    override val colorAlphaZhGreen000: Color = Color(0x0003D361)
    override val colorAlphaZhGreen050: Color = Color(0x3603D361)

    override val colorAlphaZhPink100: Color = Color(0x29FF0A74)
    override val colorAlphaZhPink200: Color = Color(0x47FF0A74)
    override val colorAlphaZhPink800: Color = Color(0x54FB418B)
    override val colorAlphaZhPink900: Color = Color(0x38FB418B)
    override val colorAlphaZhPink950: Color = Color(0x24FB418B)
    override val colorAlphaZhPink1000: Color = Color(0x00FB418B)
    override val colorAlphaZhPink000: Color = Color(0x00FF0A74)
    override val colorAlphaZhPink050: Color = Color(0x17FF0A74)

    override val colorAlphaZhPurple100: Color = Color(0x240026FF)
    override val colorAlphaZhPurple200: Color = Color(0x3D0026FF)
    override val colorAlphaZhPurple800: Color = Color(0x5E5C66FA)
    override val colorAlphaZhPurple900: Color = Color(0x3D5C66FA)
    override val colorAlphaZhPurple950: Color = Color(0x245C66FA)
    override val colorAlphaZhPurple1000: Color = Color(0x005C66FA)
    override val colorAlphaZhPurple000: Color = Color(0x000026FF)
    override val colorAlphaZhPurple050: Color = Color(0x120026FF)

    /**
     * Uses the same 0xA8 alpha as the neutral blanket, over ZhPurple1000's RGB 0x15172A instead of
     * 0x121212.
     */
    override val colorAlphaZhPurpleBlanket: Color = Color(0xA815172A)

    // BACKGROUND
    override val colorBackgroundGeneralBody: Color = Color(0xFFF4F4F4)
    /**
     * The body is Neutral050 (0xF4F4F4) while Surface01 is white. Each surface level alternates
     * between these two values, so a layer placed on the level below it differs from it: Surface02
     * is 0xF4F4F4 and Surface02Raised goes back to white. Deeper variants repeat Neutral050 and
     * Deepest variants repeat Neutral100 (0xE9E9E9).
     */
    override val colorBackgroundGeneralSurface01: Color = Color(0xFFFFFFFF)
    override val colorBackgroundGeneralSurface01Deeper: Color = Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurface01Deepest: Color = Color(0xFFE9E9E9)
    override val colorBackgroundGeneralSurface02: Color = Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurface02Raised: Color = Color(0xFFFFFFFF)
    override val colorBackgroundGeneralSurface02Deepest: Color = Color(0xFFE9E9E9)
    override val colorBackgroundGeneralSurface03: Color = Color(0xFFFFFFFF)
    override val colorBackgroundGeneralSurface03Deeper: Color = Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurface03Deepest: Color = Color(0xFFE9E9E9)
    /**
     * The index runs from strongest to weakest: 01 equals AlphaNeutral200 (0x21, about 13%), 02
     * AlphaNeutral100 (0x17) and 03 AlphaNeutral050 (0x0D, about 5%). All three tint with
     * 0x121212, so they darken whatever surface they sit on.
     */
    override val colorBackgroundGeneralSurfaceAlpha01: Color = Color(0x21121212)
    override val colorBackgroundGeneralSurfaceAlpha02: Color = Color(0x17121212)
    override val colorBackgroundGeneralSurfaceAlpha03: Color = Color(0x0D121212)
    /**
     * Sunken equals the body color, Strong is Neutral250 and Inverted is Neutral900 (0x252525).
     * The blanket repeats colorAlphaNeutralBlanket.
     */
    override val colorBackgroundGeneralSurfaceSunken: Color = Color(0xFFF4F4F4)
    override val colorBackgroundGeneralSurfaceStrong: Color = Color(0xFFD3D3D3)
    override val colorBackgroundGeneralSurfaceWhite: Color = Color(0xFFFFFFFF)
    override val colorBackgroundGeneralSurfaceInverted: Color = Color(0xFF252525)
    override val colorBackgroundGeneralBlanket: Color = Color(0xA8121212)

    // ACCENT
    override val colorBackgroundAccentBlue01: Color = Color(0xFF7F78F4)
    /**
     * Accent indices run from darkest to lightest: 01 is Iris450, 02 Iris300 and 03 Iris050. The
     * alpha variants below follow the same order, with 01 as AlphaIris200, 02 AlphaIris100 and 03
     * AlphaIris050.
     */
    override val colorBackgroundAccentBlue02: Color = Color(0xFFACADFD)
    override val colorBackgroundAccentBlue03: Color = Color(0xFFEDEEFF)
    override val colorBackgroundAccentBlueAlpha01: Color = Color(0x38050DFF)
    override val colorBackgroundAccentBlueAlpha02: Color = Color(0x21050DFF)
    override val colorBackgroundAccentBlueAlpha03: Color = Color(0x12050DFF)

    /**
     * Green accents take the same 450, 300 and 050 steps from the Blue ramp, and their alpha
     * variants use AlphaBlue200, 100 and 050.
     */
    override val colorBackgroundAccentGreen01: Color = Color(0xFF428DC9)
    override val colorBackgroundAccentGreen02: Color = Color(0xFF89B9E0)
    override val colorBackgroundAccentGreen03: Color = Color(0xFFE7F1F9)
    override val colorBackgroundAccentGreenAlpha01: Color = Color(0x4D0268BB)
    override val colorBackgroundAccentGreenAlpha02: Color = Color(0x2B0268BB)
    override val colorBackgroundAccentGreenAlpha03: Color = Color(0x1A0268BB)

    /**
     * Red accents use Red450, Red300 and Red050, with alpha variants AlphaRed200, 100 and 050.
     */
    override val colorBackgroundAccentRed01: Color = Color(0xFFF34A55)
    override val colorBackgroundAccentRed02: Color = Color(0xFFFF9796)
    override val colorBackgroundAccentRed03: Color = Color(0xFFFFEAE9)
    override val colorBackgroundAccentRedAlpha01: Color = Color(0x45FF0D05)
    override val colorBackgroundAccentRedAlpha02: Color = Color(0x29FF0D05)
    override val colorBackgroundAccentRedAlpha03: Color = Color(0x17FF0D05)

    /**
     * Orange accent 01 comes from Clay450, while 02 and 03 come from Gold300 and Gold050. Orange,
     * Gold and Purple accents declare only two alpha members (01 and 02), where Blue, Green and
     * Red declare three.
     */
    override val colorBackgroundAccentOrange01: Color = Color(0xFFCD6D57)
    override val colorBackgroundAccentOrange02: Color = Color(0xFFDDAE21)
    override val colorBackgroundAccentOrange03: Color = Color(0xFFFDEFC9)
    override val colorBackgroundAccentOrangeAlpha01: Color = Color(0x96E2A703)
    override val colorBackgroundAccentOrangeAlpha02: Color = Color(0x5EF6B309)

    /**
     * Gold accents use Tan450, Tan300 and Tan050, with alpha variants AlphaTan200 and AlphaTan100.
     */
    override val colorBackgroundAccentGold01: Color = Color(0xFF9C8372)
    override val colorBackgroundAccentGold02: Color = Color(0xFFC4B0A3)
    override val colorBackgroundAccentGold03: Color = Color(0xFFF7EEE9)
    override val colorBackgroundAccentGoldAlpha01: Color = Color(0x40692E07)
    override val colorBackgroundAccentGoldAlpha02: Color = Color(0x26692E07)

    /**
     * Purple accents use Slate450, Slate300 and Slate050, with alpha variants AlphaSlate200 and
     * AlphaSlate100.
     */
    override val colorBackgroundAccentPurple01: Color = Color(0xFF778A9E)
    override val colorBackgroundAccentPurple02: Color = Color(0xFFA9B6C3)
    override val colorBackgroundAccentPurple03: Color = Color(0xFFECEFF2)
    override val colorBackgroundAccentPurpleAlpha01: Color = Color(0x3B072E55)
    override val colorBackgroundAccentPurpleAlpha02: Color = Color(0x21072E55)

    // BUTTON
    override val colorBackgroundButtonPrimary: Color = Color(0x21121212)
    /**
     * The primary button is translucent, AlphaNeutral200 at 0x21. Hovering lowers alpha to 0x17
     * (AlphaNeutral100), so the hovered fill is lighter on a light surface.
     */
    override val colorBackgroundButtonPrimaryHovered: Color = Color(0x17121212)
    /**
     * The inverted button is Neutral800 and its hover moves one step lighter to Neutral750
     * (0x383838).
     */
    override val colorBackgroundButtonInverted: Color = Color(0xFF2E2E2E)
    override val colorBackgroundButtonInvertedHovered: Color = Color(0xFF383838)
    /**
     * Colored buttons use step 600 of their source ramp and hover on step 550, one step lighter.
     * The source ramps are Blue from Iris, Green from Blue, Red from Red, Orange from Gold and
     * Gold from Tan. For example, Green is 0xFF206395 (Blue600) with hover 0xFF2672A9 (Blue550).
     */
    override val colorBackgroundButtonBlue: Color = Color(0xFF5A4DC3)
    override val colorBackgroundButtonBlueHovered: Color = Color(0xFF6759DE)
    override val colorBackgroundButtonGreen: Color = Color(0xFF206395)
    override val colorBackgroundButtonGreenHovered: Color = Color(0xFF2672A9)
    override val colorBackgroundButtonRed: Color = Color(0xFFB32836)
    override val colorBackgroundButtonRedHovered: Color = Color(0xFFCC303F)
    override val colorBackgroundButtonOrange: Color = Color(0xFF775A0A)
    override val colorBackgroundButtonOrangeHovered: Color = Color(0xFF8A6803)
    override val colorBackgroundButtonGold: Color = Color(0xFF6E5B50)
    override val colorBackgroundButtonGoldHovered: Color = Color(0xFF7E695C)
    /**
     * The brand button repeats the cherry brand solid, and its hover repeats the apple brand solid
     * (0xFFBE012B), which is darker rather than lighter.
     */
    override val colorBackgroundButtonBrand: Color = Color(0xFFE21F26)
    override val colorBackgroundButtonBrandHovered: Color = Color(0xFFBE012B)
    /**
     * The disabled fill is AlphaNeutral050, alpha 0x0D, which is fainter than the primary button's
     * 0x21.
     */
    override val colorBackgroundButtonDisabled: Color = Color(0x0D121212)

    // INTERACTION
    override val colorBackgroundInteractionField: Color = Color(0x21121212)
    /**
     * A field at rest is 0x21121212. Hovered and Selected both drop to 0x17121212, the same
     * literal, so fill alone does not tell those two states apart in this theme.
     */
    override val colorBackgroundInteractionFieldHovered: Color = Color(0x17121212)
    override val colorBackgroundInteractionFieldSelected: Color = Color(0x17121212)
    /**
     * The inverted field is opaque Neutral950 (0x1C1C1C), the darkest fill in this group. The
     * disabled field uses alpha 0x0D.
     */
    override val colorBackgroundInteractionFieldInverted: Color = Color(0xFF1C1C1C)
    override val colorBackgroundInteractionFieldDisabled: Color = Color(0x0D121212)
    /**
     * Neutral controls use alpha 0x0D when hovered and 0x17 when selected. Both accent variants
     * are AlphaIris050 (0x12050DFF), so hovered and selected accent controls share one fill.
     */
    override val colorBackgroundInteractionControlHovered: Color = Color(0x0D121212)
    override val colorBackgroundInteractionControlHoveredAccent: Color = Color(0x12050DFF)
    override val colorBackgroundInteractionControlSelected: Color = Color(0x17121212)
    override val colorBackgroundInteractionControlSelectedAccent: Color = Color(0x12050DFF)
    /**
     * An unselected toggle follows the field pattern, 0x21 at rest and 0x17 when hovered. Selected
     * switches to opaque Iris600, the same value as the blue button and the link color.
     */
    override val colorBackgroundInteractionToggle: Color = Color(0x21121212)
    override val colorBackgroundInteractionToggleHovered: Color = Color(0x17121212)
    override val colorBackgroundInteractionToggleSelected: Color = Color(0xFF5A4DC3)
    /**
     * A hovered segment gets a faint 0x0D tint, while a selected segment is opaque white. On a
     * tinted track, the selected segment shows as a raised white chip.
     */
    override val colorBackgroundInteractionSegmentHovered: Color = Color(0x0D121212)
    override val colorBackgroundInteractionSegmentSelected: Color = Color(0xFFFFFFFF)
    /**
     * The knob is white whether or not it is selected. Only the disabled knob changes, to
     * Neutral300 (0xC0C0C0).
     */
    override val colorBackgroundInteractionKnob: Color = Color(0xFFFFFFFF)
    override val colorBackgroundInteractionKnobSelected: Color = Color(0xFFFFFFFF)
    override val colorBackgroundInteractionKnobDisabled: Color = Color(0xFFC0C0C0)
    /**
     * List items use the same alpha pair as controls: 0x0D when hovered and 0x17 when selected.
     */
    override val colorBackgroundInteractionItemHovered: Color = Color(0x0D121212)
    override val colorBackgroundInteractionItemSelected: Color = Color(0x17121212)
    /**
     * Tags and popovers are white. A disabled tag uses Neutral050, so it blends into the body
     * color.
     */
    override val colorBackgroundInteractionTag: Color = Color(0xFFFFFFFF)
    override val colorBackgroundInteractionTagDisabled: Color = Color(0xFFF4F4F4)
    override val colorBackgroundInteractionPopover: Color = Color(0xFFFFFFFF)

    // TRADING
    override val colorBackgroundTradingOptions01: Color = Color(0xFFC8CAFF)
    /**
     * Trading options run from darkest to lightest on the Iris ramp: 01 Iris200, 02 Iris100, 03
     * Iris050.
     */
    override val colorBackgroundTradingOptions02: Color = Color(0xFFDFE0FF)
    override val colorBackgroundTradingOptions03: Color = Color(0xFFEDEEFF)
    /**
     * Account background N pairs with colorTextIconSemanticAccount0N, taken from the same ramp. 01
     * is AlphaIris100 with Iris550, 02 AlphaSlate100 with Slate550, 03 AlphaTan100 with Tan550, 04
     * AlphaGold100 with Gold550, and 06 AlphaNeutral100 with Neutral650. Account 05 repeats 02's
     * values. Account 04 is much stronger than the others, at alpha 0x5E (94/255, about 37%)
     * against 0x17 to 0x26.
     */
    override val colorBackgroundTradingAccount01: Color = Color(0x21050DFF)
    override val colorBackgroundTradingAccount02: Color = Color(0x21072E55)
    override val colorBackgroundTradingAccount03: Color = Color(0x26692E07)
    override val colorBackgroundTradingAccount04: Color = Color(0x5EF6B309)
    override val colorBackgroundTradingAccount05: Color = Color(0x21072E55)
    override val colorBackgroundTradingAccount06: Color = Color(0x17121212)

    // VECTOR
    override val colorBackgroundVectorLayer01: Color = Color(0xFF444444)
    /**
     * Layer 01 is the darkest, at Neutral700. Each later layer is lighter: Neutral550, 400, 350,
     * 300 and then 200 for layer 06.
     */
    override val colorBackgroundVectorLayer02: Color = Color(0xFF737373)
    override val colorBackgroundVectorLayer03: Color = Color(0xFF979797)
    override val colorBackgroundVectorLayer04: Color = Color(0xFFACACAC)
    override val colorBackgroundVectorLayer05: Color = Color(0xFFC0C0C0)
    override val colorBackgroundVectorLayer06: Color = Color(0xFFDFDFDF)

    // BORDER
    override val colorBorderGeneralNeutral01: Color = Color(0xFFDFDFDF)
    /**
     * Neutral border 01 is Neutral200 and 02 is the darker Neutral300. The hue borders all use
     * step 400 of their source ramp: Iris for blue, Blue for green, Red, Gold for orange, Tan for
     * gold and Slate for purple.
     */
    override val colorBorderGeneralNeutral02: Color = Color(0xFFC0C0C0)
    override val colorBorderGeneralBlue: Color = Color(0xFF8F8DF8)
    override val colorBorderGeneralGreen: Color = Color(0xFF5E9FD3)
    override val colorBorderGeneralRed: Color = Color(0xFFFE676C)
    override val colorBorderGeneralOrange: Color = Color(0xFFC19204)
    override val colorBorderGeneralGold: Color = Color(0xFFAC9485)
    override val colorBorderGeneralPurple: Color = Color(0xFF8A9BAD)

    // BORDER SEMANTIC
    override val colorBorderSemanticInteraction: Color = Color(0x21121212)
    /**
     * Hovering raises the border alpha from 0x21 to 0x30 (AlphaNeutral250). Button and field fills
     * do the opposite and lower alpha on hover. Selected and Focused both use opaque Neutral900,
     * and Disabled drops to 0x17.
     */
    override val colorBorderSemanticInteractionHovered: Color = Color(0x30121212)
    /**
     * The accent hover border and the highlight border share AlphaIris100 (0x21050DFF), while the
     * selected accent border is opaque Iris600.
     */
    override val colorBorderSemanticInteractionHoveredAccent: Color = Color(0x21050DFF)
    override val colorBorderSemanticInteractionSelected: Color = Color(0xFF252525)
    override val colorBorderSemanticInteractionSelectedAccent: Color = Color(0xFF5A4DC3)
    override val colorBorderSemanticInteractionDisabled: Color = Color(0x17121212)
    override val colorBorderSemanticInteractionFocused: Color = Color(0xFF252525)
    override val colorBorderSemanticHighlight: Color = Color(0x21050DFF)

    // TEXT
    override val colorTextIconGeneralPrimary: Color = Color(0xFF1C1C1C)
    /**
     * Primary text is Neutral950, secondary Neutral650 and disabled Neutral450, so contrast on the
     * light body drops in that order. Subtle text is translucent AlphaNeutral400 (alpha 0x70,
     * about 44%), so its final shade depends on the surface beneath it.
     */
    override val colorTextIconGeneralSecondary: Color = Color(0xFF525252)
    override val colorTextIconGeneralDisabled: Color = Color(0xFF848484)
    override val colorTextIconGeneralSubtle: Color = Color(0x70121212)
    /**
     * In this theme Inverted and StaticWhite are the same 0xF4F4F4, and StaticBlack equals Primary
     * at 0x1C1C1C.
     */
    override val colorTextIconGeneralInverted: Color = Color(0xFFF4F4F4)
    override val colorTextIconGeneralStaticWhite: Color = Color(0xFFF4F4F4)
    override val colorTextIconGeneralStaticBlack: Color = Color(0xFF1C1C1C)
    /**
     * Each hue text family uses step 600 of its source ramp for the base, 550 for Subtle and 050
     * for Inverted. These match the button fill, button hover and accent background 03 values. For
     * example, the blue family is Iris600 0xFF5A4DC3, Iris550 and Iris050.
     */
    override val colorTextIconGeneralBlue: Color = Color(0xFF5A4DC3)
    override val colorTextIconGeneralBlueSubtle: Color = Color(0xFF6759DE)
    override val colorTextIconGeneralBlueInverted: Color = Color(0xFFEDEEFF)
    override val colorTextIconGeneralGreen: Color = Color(0xFF206395)
    override val colorTextIconGeneralGreenSubtle: Color = Color(0xFF2672A9)
    override val colorTextIconGeneralGreenInverted: Color = Color(0xFFE7F1F9)
    override val colorTextIconGeneralRed: Color = Color(0xFFB32836)
    override val colorTextIconGeneralRedSubtle: Color = Color(0xFFCC303F)
    override val colorTextIconGeneralRedInverted: Color = Color(0xFFFFEAE9)
    override val colorTextIconGeneralOrange: Color = Color(0xFF775A0A)
    override val colorTextIconGeneralOrangeSubtle: Color = Color(0xFF8A6803)
    override val colorTextIconGeneralOrangeInverted: Color = Color(0xFFFDEFC9)
    override val colorTextIconGeneralGold: Color = Color(0xFF6E5B50)
    override val colorTextIconGeneralGoldSubtle: Color = Color(0xFF7E695C)
    override val colorTextIconGeneralGoldInverted: Color = Color(0xFFF7EEE9)
    override val colorTextIconGeneralPurple: Color = Color(0xFF516070)
    override val colorTextIconGeneralPurpleSubtle: Color = Color(0xFF5E6F80)
    override val colorTextIconGeneralPurpleInverted: Color = Color(0xFFECEFF2)
    /**
     * Links use the same Iris600 and Iris550 pair as the blue text and blue button hover.
     */
    override val colorTextIconSemanticLink: Color = Color(0xFF5A4DC3)
    override val colorTextIconSemanticLinkHovered: Color = Color(0xFF6759DE)
    /**
     * Account text colors are the 550 steps that pair with the account backgrounds of the same
     * index. Account 05 repeats 02's Slate550, and 06 uses Neutral650.
     */
    override val colorTextIconSemanticAccount01: Color = Color(0xFF6759DE)
    override val colorTextIconSemanticAccount02: Color = Color(0xFF5E6F80)
    override val colorTextIconSemanticAccount03: Color = Color(0xFF7E695C)
    override val colorTextIconSemanticAccount04: Color = Color(0xFF8A6803)
    override val colorTextIconSemanticAccount05: Color = Color(0xFF5E6F80)
    override val colorTextIconSemanticAccount06: Color = Color(0xFF525252)

    // CHART
    override val colorChartFunctionalNeutral: Color = Color(0xFF1C1C1C)
    /**
     * Neutral chart lines use Neutral950 and a subtle Neutral600. The area fill is
     * AlphaNeutral100. AreaStart (0x21) and AreaEnd (0x00, fully transparent, same RGB) are the
     * two values listed in gradientChartNeutralArea.
     */
    override val colorChartFunctionalNeutralSubtle: Color = Color(0xFF626262)
    override val colorChartFunctionalNeutralArea: Color = Color(0x17121212)
    override val colorChartFunctionalNeutralAreaStart: Color = Color(0x21121212)
    override val colorChartFunctionalNeutralAreaEnd: Color = Color(0x00121212)
    /**
     * Positive series come from the Blue ramp: Blue600 for the line and Blue450 for subtle.
     * AreaStart has alpha 0x4D (77/255, about 30%) and AreaEnd alpha 0x00, both on RGB 0x0268BB.
     */
    override val colorChartFunctionalPositive: Color = Color(0xFF206395)
    override val colorChartFunctionalPositiveSubtle: Color = Color(0xFF428DC9)
    override val colorChartFunctionalPositiveArea: Color = Color(0x1A0268BB)
    override val colorChartFunctionalPositiveAreaStart: Color = Color(0x4D0268BB)
    override val colorChartFunctionalPositiveAreaEnd: Color = Color(0x000268BB)
    /**
     * Negative series use Red600 and Red450. Their area values run from alpha 0x45 (about 27%)
     * down to 0x00 on RGB 0xFF0D05.
     */
    override val colorChartFunctionalNegative: Color = Color(0xFFB32836)
    override val colorChartFunctionalNegativeSubtle: Color = Color(0xFFF34A55)
    override val colorChartFunctionalNegativeArea: Color = Color(0x17FF0D05)
    override val colorChartFunctionalNegativeAreaStart: Color = Color(0x45FF0D05)
    override val colorChartFunctionalNegativeAreaEnd: Color = Color(0x00FF0D05)
    /**
     * Auxiliary series 01 to 04 come from the Iris, Tan, Slate and Gold ramps. Each uses step 600
     * for the base and 450 for Subtle, for example 01 is 0xFF5A4DC3 with 0xFF7F78F4.
     */
    override val colorChartAuxiliaryColor01: Color = Color(0xFF5A4DC3)
    override val colorChartAuxiliaryColor01Subtle: Color = Color(0xFF7F78F4)
    override val colorChartAuxiliaryColor02: Color = Color(0xFF6E5B50)
    override val colorChartAuxiliaryColor02Subtle: Color = Color(0xFF9C8372)
    override val colorChartAuxiliaryColor03: Color = Color(0xFF516070)
    override val colorChartAuxiliaryColor03Subtle: Color = Color(0xFF778A9E)
    override val colorChartAuxiliaryColor04: Color = Color(0xFF775A0A)
    override val colorChartAuxiliaryColor04Subtle: Color = Color(0xFFAB8203)

    // BRAND
    override val colorBrandTastyWhite: Color = Color(0xFFFFFFFF)
    /**
     * This brand group repeats the earlier brand solids value for value, in a different order.
     * Both sets must be edited to change one brand color everywhere in this object.
     */
    override val colorBrandTastyGray: Color = Color(0xFFE9E9E9)
    override val colorBrandTastyCharcoal: Color = Color(0xFF5E5F62)
    override val colorBrandTastyBlack: Color = Color(0xFF1D191B)
    override val colorBrandTastyCherry: Color = Color(0xFFE21F26)
    override val colorBrandTastyApple: Color = Color(0xFFBE012B)
    override val colorBrandTastyWine: Color = Color(0xFF740011)
    override val colorBrandTastyYellow: Color = Color(0xFFFFFC03)
    override val colorBrandTastyChartreuse: Color = Color(0xFFC7FF3E)
    override val colorBrandTastyTeal: Color = Color(0xFF00FFE0)

    /**
     * The logo tokens repeat the black and green brand solids above. The remaining brand tokens
     * below reuse general palette values instead.
     */
    override val colorBrandZerohashLogoDefault: Color = Color(0xFF303133)
    override val colorBrandZerohashLogoGreen: Color = Color(0xFF00F197)
    /**
     * The green, pink and purple text tokens equal the general green, red and blue text colors
     * (Blue600, Red600 and Iris600), with 050-step inverted variants.
     */
    override val colorBrandZerohashTextIconGreen: Color = Color(0xFF206395)
    override val colorBrandZerohashTextIconGreenInverted: Color = Color(0xFFE7F1F9)
    override val colorBrandZerohashTextIconPink: Color = Color(0xFFB32836)
    override val colorBrandZerohashTextIconPinkInverted: Color = Color(0xFFFFEAE9)
    override val colorBrandZerohashTextIconPurple: Color = Color(0xFF5A4DC3)
    /**
     * Brand borders use Blue400, Red400 and Iris400, which are the general green, red and blue
     * border values. The purple border adds a subtle Iris200 and a translucent AlphaIris200.
     */
    override val colorBrandZerohashBorderGreen: Color = Color(0xFF5E9FD3)
    override val colorBrandZerohashBorderPink: Color = Color(0xFFFE676C)
    override val colorBrandZerohashBorderPurple: Color = Color(0xFF8F8DF8)
    override val colorBrandZerohashBorderPurpleSubtle: Color = Color(0xFFC8CAFF)
    override val colorBrandZerohashBorderPurpleAlpha: Color = Color(0x38050DFF)
    /**
     * Brand buttons repeat the general green, red and blue button fills and hovers exactly, at
     * step 600 and step 550.
     */
    override val colorBrandZerohashButtonGreen: Color = Color(0xFF206395)
    override val colorBrandZerohashButtonGreenHover: Color = Color(0xFF2672A9)
    override val colorBrandZerohashButtonPink: Color = Color(0xFFB32836)
    override val colorBrandZerohashButtonPinkHover: Color = Color(0xFFCC303F)
    override val colorBrandZerohashButtonPurple: Color = Color(0xFF5A4DC3)
    override val colorBrandZerohashButtonPurpleHover: Color = Color(0xFF6759DE)
    /**
     * Purple backgrounds are Iris200 and Iris050. Each alpha background uses the 100 step of its
     * translucent group: AlphaIris100, AlphaBlue100 and AlphaRed100.
     */
    override val colorBrandZerohashBgPurple01: Color = Color(0xFFC8CAFF)
    override val colorBrandZerohashBgPurple02: Color = Color(0xFFEDEEFF)
    override val colorBrandZerohashBgPurpleAlpha: Color = Color(0x21050DFF)
    override val colorBrandZerohashBgGreen: Color = Color(0xFFE7F1F9)
    override val colorBrandZerohashBgGreenAlpha: Color = Color(0x2B0268BB)
    override val colorBrandZerohashBgPink: Color = Color(0xFFFFEAE9)
    override val colorBrandZerohashBgPinkAlpha: Color = Color(0x29FF0D05)
    /**
     * The chart background equals the body color, and the modal card is Iris100.
     */
    override val colorBrandZerohashBgChart: Color = Color(0xFFF4F4F4)
    override val colorBrandZerohashBgModalCard: Color = Color(0xFFDFE0FF)
    /**
     * Each Start and End pair here equals the two colors in the matching gradient below. Modal
     * body is Iris050 to white, surface is Iris200 to white, and the modal header goes from alpha
     * 0x38 to 0x00 on the same 0x050DFF RGB.
     */
    override val colorBrandZerohashBgModalBodyStart: Color = Color(0xFFEDEEFF)
    override val colorBrandZerohashBgModalBodyEnd: Color = Color(0xFFFFFFFF)
    override val colorBrandZerohashBgSurfaceStart: Color = Color(0xFFC8CAFF)
    override val colorBrandZerohashBgSurfaceEnd: Color = Color(0xFFFFFFFF)
    override val colorBrandZerohashBgModalHeaderStart: Color = Color(0x38050DFF)
    override val colorBrandZerohashBgModalHeaderEnd: Color = Color(0x00050DFF)
    /**
     * The overlay repeats the neutral blanket literal: alpha 0xA8 over 0x121212.
     */
    override val colorBrandZerohashBgOverlay: Color = Color(0xA8121212)

    // OTHER
    override val colorOtherOverflowStart: Color = Color(0x00F4F4F4)
    /**
     * Both ends use RGB 0xF4F4F4, the body color. Only alpha changes across the fade, from 0x00 to
     * 0xFF, so the opaque end matches the body exactly. The modal variants repeat the same two
     * values.
     */
    override val colorOtherOverflowEnd: Color = Color(0xFFF4F4F4)
    override val colorOtherOverflowModalStart: Color = Color(0x00F4F4F4)
    override val colorOtherOverflowModalEnd: Color = Color(0xFFF4F4F4)
    /**
     * Elevation is AlphaNeutral200 (0x21). Native secondary keys use the same value.
     */
    override val colorOtherElevation: Color = Color(0x21121212)
    /**
     * A pressed key is fainter than a resting key, at alpha 0x0D against 0x17.
     */
    override val colorOtherKey: Color = Color(0x17121212)
    override val colorOtherKeyPressed: Color = Color(0x0D121212)
    /**
     * The native keyboard background is Neutral200, and primary native keys are white.
     */
    override val colorOtherNativeKeyboard: Color = Color(0xFFDFDFDF)
    override val colorOtherNativeKeyPrimary: Color = Color(0xFFFFFFFF)
    override val colorOtherNativeKeySecondary: Color = Color(0x21121212)

    // GRADIENT
    override val gradientZerohashBgSurface: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0xFFC8CAFF),
            Color(0xFFFFFFFF),
        )
    )
    /**
     * Each gradient passes TwGradient an angle and a two-entry list. The lists repeat the Start
     * and End token literals above rather than referencing those members. The surface gradient
     * holds Iris200 then white, and this modal body gradient holds Iris050 then white.
     */
    override val gradientZerohashBgModalBody: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0xFFEDEEFF),
            Color(0xFFFFFFFF),
        )
    )
    /**
     * The header fade keeps RGB 0x050DFF and moves only alpha, from 0x38 (about 22%) to 0x00.
     */
    override val gradientZerohashBgModalHeader: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0x38050DFF),
            Color(0x00050DFF),
        )
    )
    /**
     * The top and bottom overflow fades share angle 180 and hold the same two F4F4F4 values in
     * opposite order. Top lists the opaque value first and bottom lists the transparent value
     * first.
     */
    override val gradientOverflowOnBodyTop: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0xFFF4F4F4),
            Color(0x00F4F4F4),
        )
    )
    override val gradientOverflowOnBodyBottom: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0x00F4F4F4),
            Color(0xFFF4F4F4),
        )
    )
    /**
     * The left and right fades use angle 270 and again reverse one another. Left lists the
     * transparent value first and right lists the opaque value first.
     */
    override val gradientOverflowOnBodyLeft: TwGradient = TwGradient(
        degree = 270, colors = listOf(
            Color(0x00F4F4F4),
            Color(0xFFF4F4F4),
        )
    )
    override val gradientOverflowOnBodyRight: TwGradient = TwGradient(
        degree = 270, colors = listOf(
            Color(0xFFF4F4F4),
            Color(0x00F4F4F4),
        )
    )
    /**
     * The four modal overflow gradients repeat the four body overflow gradients value for value,
     * angle included.
     */
    override val gradientOverflowOnModalTop: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0xFFF4F4F4),
            Color(0x00F4F4F4),
        )
    )
    override val gradientOverflowOnModalBottom: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0x00F4F4F4),
            Color(0xFFF4F4F4),
        )
    )
    override val gradientOverflowOnModalLeft: TwGradient = TwGradient(
        degree = 270, colors = listOf(
            Color(0x00F4F4F4),
            Color(0xFFF4F4F4),
        )
    )
    override val gradientOverflowOnModalRight: TwGradient = TwGradient(
        degree = 270, colors = listOf(
            Color(0xFFF4F4F4),
            Color(0x00F4F4F4),
        )
    )
    /**
     * Lists AreaStart (0x21121212) then AreaEnd (0x00121212) from the chart neutral tokens.
     */
    override val gradientChartNeutralArea: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0x21121212),
            Color(0x00121212),
        )
    )
    /**
     * Lists the positive AreaStart (alpha 0x4D) then AreaEnd (alpha 0x00) on RGB 0x0268BB.
     */
    override val gradientChartPositiveArea: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0x4D0268BB),
            Color(0x000268BB),
        )
    )
    /**
     * Lists the negative area's transparent 0x00FF0D05 first and its 0x45FF0D05 value second.
     */
    override val gradientChartNegativeArea: TwGradient = TwGradient(
        degree = 180, colors = listOf(
            Color(0x00FF0D05),
            Color(0x45FF0D05),
        )
    )
}
