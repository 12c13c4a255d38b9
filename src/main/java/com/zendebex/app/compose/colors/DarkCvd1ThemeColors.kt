/*
 * Supplies one fixed set of Compose colors for the ThemeColors contract, as a singleton object
 * whose values are all built once, the first time it is touched. The colors come in two tiers.
 * Literal ARGB primitives (solid scales, alpha scales and brand swatches) are declared first.
 * Every semantic role below them, such as backgrounds, borders, text, charts and gradients, is
 * assigned by reading back one of those primitives. Kotlin initializes an object's properties in
 * declaration order, so the primitives must stay above any role that reads them. There are no
 * methods and nothing changes after initialization, so callers only read properties.
 */
package com.zendebex.app.compose.colors

import androidx.compose.ui.graphics.Color

/**
 * Being an object, there is exactly one shared instance, and each val is computed once during
 * class initialization. Every property carries override, so its name and its Color or TwGradient
 * type are fixed by ThemeColors. Adding a role therefore means declaring it in ThemeColors too.
 */
public object DarkCvd1ThemeColors : ThemeColors {

    // Neutrals
    override val colorSolidNeutral100: Color = Color(0xFFE9E9E9)
    /**
     * Compose's Color(Long) reads each literal as 0xAARRGGBB, so the leading FF makes every solid
     * step fully opaque. Lightness falls as the step number rises: 100 is 0xE9E9E9 and 1000 is
     * 0x121212. The scale has no 500 step and jumps from 450 to 550.
     */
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
     * 000 and 050 sit at the end of the block but belong at the light end: 000 is pure white and
     * 050 (0xF4F4F4) is just below it. Order within this block is free, because nothing above
     * reads these values. 0xFFFFFF also appears as colorSolidTastyWhite and
     * colorSolidZerohashWhite, but those are separate properties. Editing this one changes only
     * roles that read Neutral000, such as the knob and the selected and focused borders.
     */
    override val colorSolidNeutral000: Color = Color(0xFFFFFFFF)
    override val colorSolidNeutral050: Color = Color(0xFFF4F4F4)

    // Red
    override val colorSolidRed100: Color = Color(0xFFFFDAD8)
    /**
     * Each hue scale has twelve solid steps (050, 100 to 450, 550 to 950) and follows the same
     * light-to-dark order as the neutrals. Here Red050 is 0xFFEAE9 and Red950 is 0x3A1012.
     */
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

    // Orange
    override val colorSolidOrange100: Color = Color(0xFFFFDCCD)
    /**
     * Orange runs from a pale 050 (0xFFECE4) down to a deep 950 (0x351607), with 450 and 550 as
     * the middle pair around the missing 500.
     */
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

    // Gold
    override val colorSolidGold100: Color = Color(0xFFFBE29D)
    /**
     * The red-named roles below resolve to this Gold scale. For example, colorBackgroundButtonRed
     * reads Gold400 (0xC19204) and colorBorderGeneralRed reads Gold600. Editing a Gold step
     * therefore recolors those red-named roles.
     */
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

    // Green
    override val colorSolidGreen100: Color = Color(0xFFD0EAD6)
    /**
     * The green-named roles below read the Iris scale, not this one. A change here does not reach
     * colorBackgroundButtonGreen, colorTextIconGeneralGreen or colorChartFunctionalPositive.
     */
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

    // Blue
    override val colorSolidBlue100: Color = Color(0xFFD4E6F4)
    /**
     * Blue is the hue whose role names match their scale: accent blue, link, selected toggle and
     * selected-accent border all read Blue steps. The purple-named brand roles near the end of the
     * object (text, button, border and background) also read Blue.
     */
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

    // Purple
    override val colorSolidPurple100: Color = Color(0xFFEBDEFD)
    /**
     * The purple-named semantic roles (accent, border, text) read the Slate scale rather than
     * these steps.
     */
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

    // Pink
    override val colorSolidPink100: Color = Color(0xFFFFDAE0)
    /**
     * The pink-named brand roles further down read the Gold scale, not this one.
     * colorBrandZerohashButtonPink is Gold400, for example.
     */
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

    // Iris
    override val colorSolidIris100: Color = Color(0xFFDFE0FF)
    /**
     * Every green-named role in this object reads Iris. For example, colorChartFunctionalPositive
     * is Iris400 (0x8F8DF8), its Subtle variant is Iris550, and colorBorderGeneralGreen is
     * Iris600.
     */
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

    // Slate
    override val colorSolidSlate100: Color = Color(0xFFDEE3E8)
    /**
     * The purple-named roles read Slate, and so do colorBackgroundTradingAccount02 and 05 and the
     * matching semantic account text colors.
     */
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

    // Tan
    override val colorSolidTan100: Color = Color(0xFFECE1DA)
    /**
     * Tan backs the gold-named roles. colorBackgroundButtonGold is Tan400 (0xAC9485) and its hover
     * is Tan450.
     */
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

    // Clay
    override val colorSolidClay100: Color = Color(0xFFFADCD4)
    /**
     * Clay backs the orange-named roles. colorBackgroundAccentOrange01 is Clay550 and
     * colorTextIconGeneralOrange is Clay400 (0xD8826D).
     */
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

    // Zerohash Green
    override val colorSolidZhGreen100: Color = Color(0xFF7DFBB6)
    /**
     * This scale follows the same step layout as the other hues. Its 200 and 300 steps have a zero
     * red channel (0x00EC91, 0x00CD88), which makes it the most saturated green in the object.
     */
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

    // Zerohash Pink
    override val colorSolidZhPink100: Color = Color(0xFFFFD8E8)
    /**
     * This pink scale keeps the common twelve-step layout, from 050 (0xFFEAF2) to 950 (0x331520).
     */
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

    // Zerohash Purple
    override val colorSolidZhPurple100: Color = Color(0xFFDDE1FF)
    /**
     * This scale alone among the hue scales adds a 1000 step (0x15172A). That same RGB reappears
     * as the base of colorAlphaZhPurpleBlanket.
     */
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

    // Tasty
    override val colorSolidTastyCherry: Color = Color(0xFFE21F26)
    /**
     * These are fixed brand swatches rather than a numbered scale. TastyGray has the same value as
     * Neutral100 (0xE9E9E9), so colorBrandTastyGray renders the same whether it reads Neutral100,
     * as it does now, or TastyGray.
     */
    override val colorSolidTastyWhite: Color = Color(0xFFFFFFFF)
    override val colorSolidTastyBlack: Color = Color(0xFF1D191B)
    override val colorSolidTastyGray: Color = Color(0xFFE9E9E9)
    override val colorSolidTastyCharcoal: Color = Color(0xFF5E5F62)
    /**
     * TastyApple is the hovered partner of TastyCherry for colorBackgroundButtonBrand, and it is
     * also exposed directly as colorBrandTastyApple.
     */
    override val colorSolidTastyApple: Color = Color(0xFFBE012B)
    override val colorSolidTastyWine: Color = Color(0xFF740011)
    override val colorSolidTastyYellow: Color = Color(0xFFFFFC03)
    override val colorSolidTastyChartreuse: Color = Color(0xFFC7FF3E)
    override val colorSolidTastyTeal: Color = Color(0xFF00FFE0)

    // Zerohash
    override val colorSolidZerohashWhite: Color = Color(0xFFFFFFFF)
    override val colorSolidZerohashBlack: Color = Color(0xFF303133)
    /**
     * In this object, colorSolidZerohashGreen feeds only colorBrandZerohashLogoGreen.
     */
    override val colorSolidZerohashGreen: Color = Color(0xFF00F197)

    // Neutral Alphas
    override val colorAlphaNeutral100: Color = Color(0x17121212)
    /**
     * In the alpha sets, the alpha byte carries most of the step. Steps 100 to 450 tint with dark
     * 0x121212 at rising opacity, from 0x17 (about 9%) to 0x85 (about 52%). Steps 550 to 1000
     * switch to light 0xF4F4F4 at falling opacity, from 0x6E (about 43%) down to 0x00. On this
     * dark body, high steps lighten what lies beneath and low steps darken it.
     */
    override val colorAlphaNeutral200: Color = Color(0x21121212)
    override val colorAlphaNeutral250: Color = Color(0x30121212)
    override val colorAlphaNeutral300: Color = Color(0x45121212)
    override val colorAlphaNeutral350: Color = Color(0x59121212)
    override val colorAlphaNeutral400: Color = Color(0x70121212)
    override val colorAlphaNeutral450: Color = Color(0x85121212)
    override val colorAlphaNeutral550: Color = Color(0x6EF4F4F4)
    override val colorAlphaNeutral600: Color = Color(0x59F4F4F4)
    override val colorAlphaNeutral650: Color = Color(0x47F4F4F4)
    override val colorAlphaNeutral700: Color = Color(0x38F4F4F4)
    override val colorAlphaNeutral750: Color = Color(0x2BF4F4F4)
    override val colorAlphaNeutral800: Color = Color(0x1FF4F4F4)
    override val colorAlphaNeutral900: Color = Color(0x14F4F4F4)
    override val colorAlphaNeutral950: Color = Color(0x0DF4F4F4)
    /**
     * Both 1000 and 000 have alpha 0x00 and draw nothing alone. They serve as the transparent ends
     * of the chart and overflow fades below.
     */
    override val colorAlphaNeutral1000: Color = Color(0x00F4F4F4)
    override val colorAlphaNeutral000: Color = Color(0x00121212)
    override val colorAlphaNeutral050: Color = Color(0x0D121212)
    /**
     * The blanket is 0x121212 at alpha 0xA8, which is 168/255, about 66% opacity. It backs both
     * colorBackgroundGeneralBlanket and colorBrandZerohashBgOverlay.
     */
    override val colorAlphaNeutralBlanket: Color = Color(0xA8121212)

    // Red Alphas
    override val colorAlphaRed100: Color = Color(0x29FF0D05)
    /**
     * Every hue alpha set except Gold uses two bases. Steps 000, 050, 100 and 200 share one RGB
     * (here 0xFF0D05), and 800, 900, 950 and 1000 share another (0xFE2F3D). Opacity climbs 0x17,
     * 0x29, 0x45 across 050 to 200, and falls 0x5C, 0x3D, 0x26, 0x00 across 800 to 1000. Steps 300
     * to 700 are absent.
     */
    override val colorAlphaRed200: Color = Color(0x45FF0D05)
    override val colorAlphaRed800: Color = Color(0x5CFE2F3D)
    override val colorAlphaRed900: Color = Color(0x3DFE2F3D)
    override val colorAlphaRed950: Color = Color(0x26FE2F3D)
    override val colorAlphaRed1000: Color = Color(0x00FE2F3D)
    override val colorAlphaRed000: Color = Color(0x00FF0D05)
    override val colorAlphaRed050: Color = Color(0x17FF0D05)

    // Orange Alphas
    override val colorAlphaOrange100: Color = Color(0x33FF4800)
    override val colorAlphaOrange200: Color = Color(0x59FF4800)
    /**
     * Apart from colorAlphaGold200, the roles below read only the 800, 900, 950 and 1000 steps of
     * the hue alpha sets. Editing a 050 to 200 step of any other hue changes no role here.
     */
    override val colorAlphaOrange800: Color = Color(0x52FA5705)
    override val colorAlphaOrange900: Color = Color(0x38FA5705)
    override val colorAlphaOrange950: Color = Color(0x21FA5705)
    override val colorAlphaOrange1000: Color = Color(0x00FA5705)
    override val colorAlphaOrange000: Color = Color(0x00FF4800)
    override val colorAlphaOrange050: Color = Color(0x1CFF4800)

    // Gold Alphas
    override val colorAlphaGold100: Color = Color(0x5EF6B309)
    /**
     * Gold is the exception to the two-base pattern. Every step but 200 uses 0xF6B309, while 200
     * uses 0xE2A703 at 0x96 (150/255, about 59%), the most opaque Gold alpha.
     * colorChartFunctionalNegativeAreaStart and the negative chart gradient read it.
     */
    override val colorAlphaGold200: Color = Color(0x96E2A703)
    override val colorAlphaGold800: Color = Color(0x38F6B309)
    override val colorAlphaGold900: Color = Color(0x21F6B309)
    override val colorAlphaGold950: Color = Color(0x17F6B309)
    override val colorAlphaGold1000: Color = Color(0x00F6B309)
    override val colorAlphaGold000: Color = Color(0x00F6B309)
    override val colorAlphaGold050: Color = Color(0x36F6B309)

    // Green Alphas
    override val colorAlphaGreen100: Color = Color(0x30058525)
    override val colorAlphaGreen200: Color = Color(0x52058525)
    override val colorAlphaGreen800: Color = Color(0x6300853C)
    override val colorAlphaGreen900: Color = Color(0x4000853C)
    override val colorAlphaGreen950: Color = Color(0x2600853C)
    override val colorAlphaGreen1000: Color = Color(0x0000853C)
    override val colorAlphaGreen000: Color = Color(0x00058525)
    override val colorAlphaGreen050: Color = Color(0x1A058525)

    // Blue Alphas
    override val colorAlphaBlue100: Color = Color(0x2B0268BB)
    override val colorAlphaBlue200: Color = Color(0x4D0268BB)
    /**
     * colorAlphaBlue800 is 0x1495FF at 0x4D (77/255, about 30%). It is the most shared hue alpha
     * here: the accent blue fill, the hovered-accent and highlight borders, the brand purple-alpha
     * border, and both ends of the modal header fade all read it.
     */
    override val colorAlphaBlue800: Color = Color(0x4D1495FF)
    override val colorAlphaBlue900: Color = Color(0x301495FF)
    override val colorAlphaBlue950: Color = Color(0x1C1495FF)
    override val colorAlphaBlue1000: Color = Color(0x001495FF)
    override val colorAlphaBlue000: Color = Color(0x000268BB)
    override val colorAlphaBlue050: Color = Color(0x1A0268BB)

    // Purple Alphas
    override val colorAlphaPurple100: Color = Color(0x216F09EC)
    override val colorAlphaPurple200: Color = Color(0x3D6F09EC)
    override val colorAlphaPurple800: Color = Color(0x669F3CFB)
    override val colorAlphaPurple900: Color = Color(0x409F3CFB)
    override val colorAlphaPurple950: Color = Color(0x299F3CFB)
    override val colorAlphaPurple1000: Color = Color(0x009F3CFB)
    override val colorAlphaPurple000: Color = Color(0x006F09EC)
    override val colorAlphaPurple050: Color = Color(0x146F09EC)

    // Pink Alphas
    override val colorAlphaPink100: Color = Color(0x24F50531)
    override val colorAlphaPink200: Color = Color(0x42F50531)
    override val colorAlphaPink800: Color = Color(0x57FD3574)
    override val colorAlphaPink900: Color = Color(0x3BFD3574)
    override val colorAlphaPink950: Color = Color(0x29FD3574)
    override val colorAlphaPink1000: Color = Color(0x00FD3574)
    override val colorAlphaPink000: Color = Color(0x00F50531)
    override val colorAlphaPink050: Color = Color(0x14F50531)

    // Iris Alphas
    override val colorAlphaIris100: Color = Color(0x21050DFF)
    override val colorAlphaIris200: Color = Color(0x38050DFF)
    override val colorAlphaIris800: Color = Color(0x616C5FFC)
    override val colorAlphaIris900: Color = Color(0x3D6C5FFC)
    override val colorAlphaIris950: Color = Color(0x246C5FFC)
    override val colorAlphaIris1000: Color = Color(0x006C5FFC)
    override val colorAlphaIris000: Color = Color(0x00050DFF)
    override val colorAlphaIris050: Color = Color(0x12050DFF)

    // Slate Alphas
    override val colorAlphaSlate100: Color = Color(0x21072E55)
    override val colorAlphaSlate200: Color = Color(0x3B072E55)
    /**
     * Slate's upper half uses a light base, 0x9CC6F7, while its lower half uses dark 0x072E55.
     * That is why the 800 to 950 steps read as light tints over dark surfaces.
     */
    override val colorAlphaSlate800: Color = Color(0x369CC6F7)
    override val colorAlphaSlate900: Color = Color(0x219CC6F7)
    override val colorAlphaSlate950: Color = Color(0x129CC6F7)
    override val colorAlphaSlate1000: Color = Color(0x009CC6F7)
    override val colorAlphaSlate000: Color = Color(0x00072E55)
    override val colorAlphaSlate050: Color = Color(0x12072E55)

    // Tan Alphas
    override val colorAlphaTan100: Color = Color(0x26692E07)
    override val colorAlphaTan200: Color = Color(0x40692E07)
    /**
     * Tan follows the same split: dark 0x692E07 for 000 to 200 and light 0xF8BD9B for 800 to 1000,
     * with 800 at 0x33 (about 20%).
     */
    override val colorAlphaTan800: Color = Color(0x33F8BD9B)
    override val colorAlphaTan900: Color = Color(0x21F8BD9B)
    override val colorAlphaTan950: Color = Color(0x12F8BD9B)
    override val colorAlphaTan1000: Color = Color(0x00F8BD9B)
    override val colorAlphaTan000: Color = Color(0x00692E07)
    override val colorAlphaTan050: Color = Color(0x14692E07)

    // Clay Alphas
    override val colorAlphaClay100: Color = Color(0x2BD53007)
    override val colorAlphaClay200: Color = Color(0x4AD53007)
    override val colorAlphaClay800: Color = Color(0x45F87B59)
    override val colorAlphaClay900: Color = Color(0x2BF87B59)
    override val colorAlphaClay950: Color = Color(0x1CF87B59)
    override val colorAlphaClay1000: Color = Color(0x00F87B59)
    override val colorAlphaClay000: Color = Color(0x00D53007)
    override val colorAlphaClay050: Color = Color(0x17D53007)

    // Zerohash
    override val colorAlphaZhGreen100: Color = Color(0x5903D361)
    /**
     * These steps are much stronger than the other hue alphas. 100 is 0x59 (about 35%) and 200 is
     * 0x99 (60%), and 800 is also 0x99 over the darker 0x005C3A.
     */
    override val colorAlphaZhGreen200: Color = Color(0x9903D361)
    override val colorAlphaZhGreen800: Color = Color(0x99005C3A)
    override val colorAlphaZhGreen900: Color = Color(0x61005C3A)
    override val colorAlphaZhGreen950: Color = Color(0x36005C3A)
    override val colorAlphaZhGreen1000: Color = Color(0x00005C3A)
    override val colorAlphaZhGreen000: Color = Color(0x0003D361)
    override val colorAlphaZhGreen050: Color = Color(0x3603D361)

    // Zerohash Pink Alphas
    override val colorAlphaZhPink100: Color = Color(0x29FF0A74)
    override val colorAlphaZhPink200: Color = Color(0x47FF0A74)
    override val colorAlphaZhPink800: Color = Color(0x54FB418B)
    override val colorAlphaZhPink900: Color = Color(0x38FB418B)
    override val colorAlphaZhPink950: Color = Color(0x24FB418B)
    override val colorAlphaZhPink1000: Color = Color(0x00FB418B)
    override val colorAlphaZhPink000: Color = Color(0x00FF0A74)
    override val colorAlphaZhPink050: Color = Color(0x17FF0A74)

    // Zerohash Purple Alphas
    override val colorAlphaZhPurple100: Color = Color(0x240026FF)
    override val colorAlphaZhPurple200: Color = Color(0x3D0026FF)
    override val colorAlphaZhPurple800: Color = Color(0x5E5C66FA)
    override val colorAlphaZhPurple900: Color = Color(0x3D5C66FA)
    override val colorAlphaZhPurple950: Color = Color(0x245C66FA)
    override val colorAlphaZhPurple1000: Color = Color(0x005C66FA)
    override val colorAlphaZhPurple000: Color = Color(0x000026FF)
    override val colorAlphaZhPurple050: Color = Color(0x120026FF)
    /**
     * This shares the 0xA8 alpha of colorAlphaNeutralBlanket but uses the RGB of
     * colorSolidZhPurple1000 instead of 0x121212.
     */
    override val colorAlphaZhPurpleBlanket: Color = Color(0xA815172A)

    // Background General
    override val colorBackgroundGeneralBody: Color = colorSolidNeutral1000
    /**
     * From here on every role is an assignment of an earlier property, so each must stay below the
     * value it reads. Kotlin runs an object's initializers top to bottom, and a role moved above
     * its source would read that property before it has been set. Surface01 and its Deeper and
     * Deepest variants all resolve to Neutral950 here.
     */
    override val colorBackgroundGeneralSurface01: Color = colorSolidNeutral950
    override val colorBackgroundGeneralSurface01Deeper: Color = colorSolidNeutral950
    override val colorBackgroundGeneralSurface01Deepest: Color = colorSolidNeutral950
    override val colorBackgroundGeneralSurface02: Color = colorSolidNeutral900
    /**
     * The Surface02 trio all resolve to Neutral900 and the Surface03 trio to Neutral800. Code
     * choosing between Raised, Deeper and Deepest sees no difference in this object.
     */
    override val colorBackgroundGeneralSurface02Raised: Color = colorSolidNeutral900
    override val colorBackgroundGeneralSurface02Deepest: Color = colorSolidNeutral900
    override val colorBackgroundGeneralSurface03: Color = colorSolidNeutral800
    override val colorBackgroundGeneralSurface03Deeper: Color = colorSolidNeutral800
    override val colorBackgroundGeneralSurface03Deepest: Color = colorSolidNeutral800
    /**
     * The alpha surfaces are translucent 0xF4F4F4: Alpha01 at 0x1F (about 12%), Alpha02 at 0x14
     * (about 8%) and Alpha03 at 0x0D (about 5%). The lower the suffix, the more visible the lift.
     */
    override val colorBackgroundGeneralSurfaceAlpha01: Color = colorAlphaNeutral800
    override val colorBackgroundGeneralSurfaceAlpha02: Color = colorAlphaNeutral900
    override val colorBackgroundGeneralSurfaceAlpha03: Color = colorAlphaNeutral950
    /**
     * Sunken resolves to Neutral1000, the same color as colorBackgroundGeneralBody.
     */
    override val colorBackgroundGeneralSurfaceSunken: Color = colorSolidNeutral1000
    override val colorBackgroundGeneralSurfaceStrong: Color = colorSolidNeutral650
    /**
     * Both White and Inverted use Neutral050 (0xF4F4F4), not the pure white of Neutral000.
     */
    override val colorBackgroundGeneralSurfaceWhite: Color = colorSolidNeutral050
    override val colorBackgroundGeneralSurfaceInverted: Color = colorSolidNeutral050
    override val colorBackgroundGeneralBlanket: Color = colorAlphaNeutralBlanket

    // Background Accent
    override val colorBackgroundAccentBlue01: Color = colorSolidBlue550
    override val colorBackgroundAccentBlue02: Color = colorSolidBlue700
    override val colorBackgroundAccentBlue03: Color = colorSolidBlue950
    override val colorBackgroundAccentBlueAlpha01: Color = colorAlphaBlue800
    override val colorBackgroundAccentBlueAlpha02: Color = colorAlphaBlue900
    override val colorBackgroundAccentBlueAlpha03: Color = colorAlphaBlue950
    /**
     * The green accent reads Iris, both solid (550, 700, 950) and alpha (800, 900, 950).
     */
    override val colorBackgroundAccentGreen01: Color = colorSolidIris550
    override val colorBackgroundAccentGreen02: Color = colorSolidIris700
    override val colorBackgroundAccentGreen03: Color = colorSolidIris950
    override val colorBackgroundAccentGreenAlpha01: Color = colorAlphaIris800
    override val colorBackgroundAccentGreenAlpha02: Color = colorAlphaIris900
    override val colorBackgroundAccentGreenAlpha03: Color = colorAlphaIris950
    /**
     * The red accent reads Gold. Alpha01 here is colorAlphaGold800, 0x38 of 0xF6B309, about 22%.
     */
    override val colorBackgroundAccentRed01: Color = colorSolidGold550
    override val colorBackgroundAccentRed02: Color = colorSolidGold700
    override val colorBackgroundAccentRed03: Color = colorSolidGold950
    override val colorBackgroundAccentRedAlpha01: Color = colorAlphaGold800
    override val colorBackgroundAccentRedAlpha02: Color = colorAlphaGold900
    override val colorBackgroundAccentRedAlpha03: Color = colorAlphaGold950
    /**
     * The orange accent reads Clay and defines only two alpha variants.
     */
    override val colorBackgroundAccentOrange01: Color = colorSolidClay550
    override val colorBackgroundAccentOrange02: Color = colorSolidClay700
    override val colorBackgroundAccentOrange03: Color = colorSolidClay950
    override val colorBackgroundAccentOrangeAlpha01: Color = colorAlphaClay800
    override val colorBackgroundAccentOrangeAlpha02: Color = colorAlphaClay900
    /**
     * The gold accent reads Tan, with the same 550, 700, 950 solid steps.
     */
    override val colorBackgroundAccentGold01: Color = colorSolidTan550
    override val colorBackgroundAccentGold02: Color = colorSolidTan700
    override val colorBackgroundAccentGold03: Color = colorSolidTan950
    override val colorBackgroundAccentGoldAlpha01: Color = colorAlphaTan800
    override val colorBackgroundAccentGoldAlpha02: Color = colorAlphaTan900
    /**
     * The purple accent reads Slate. Its alphas use Slate's light 0x9CC6F7 base.
     */
    override val colorBackgroundAccentPurple01: Color = colorSolidSlate550
    override val colorBackgroundAccentPurple02: Color = colorSolidSlate700
    override val colorBackgroundAccentPurple03: Color = colorSolidSlate950
    override val colorBackgroundAccentPurpleAlpha01: Color = colorAlphaSlate800
    override val colorBackgroundAccentPurpleAlpha02: Color = colorAlphaSlate900

    // Button Background
    override val colorBackgroundButtonPrimary: Color = colorAlphaNeutral800
    override val colorBackgroundButtonPrimaryHovered: Color = colorAlphaNeutral900
    /**
     * The inverted button is opaque Neutral200. Its hover moves one step darker, to Neutral250
     * (0xD3D3D3).
     */
    override val colorBackgroundButtonInverted: Color = colorSolidNeutral200
    override val colorBackgroundButtonInvertedHovered: Color = colorSolidNeutral250
    /**
     * Colored buttons rest on the 400 step of their mapped scale and hover on the 450 step, which
     * is darker. Blue400 is 0x5E9FD3 and Blue450 is 0x428DC9.
     */
    override val colorBackgroundButtonBlue: Color = colorSolidBlue400
    override val colorBackgroundButtonBlueHovered: Color = colorSolidBlue450
    override val colorBackgroundButtonGreen: Color = colorSolidIris400
    override val colorBackgroundButtonGreenHovered: Color = colorSolidIris450
    override val colorBackgroundButtonRed: Color = colorSolidGold400
    override val colorBackgroundButtonRedHovered: Color = colorSolidGold450
    override val colorBackgroundButtonOrange: Color = colorSolidClay400
    override val colorBackgroundButtonOrangeHovered: Color = colorSolidClay450
    override val colorBackgroundButtonGold: Color = colorSolidTan400
    override val colorBackgroundButtonGoldHovered: Color = colorSolidTan450
    /**
     * The brand button uses the fixed swatches rather than a scale: Cherry at rest and Apple on
     * hover.
     */
    override val colorBackgroundButtonBrand: Color = colorSolidTastyCherry
    override val colorBackgroundButtonBrandHovered: Color = colorSolidTastyApple
    override val colorBackgroundButtonDisabled: Color = colorAlphaNeutral950

    // Interactions
    override val colorBackgroundInteractionField: Color = colorAlphaNeutral800
    override val colorBackgroundInteractionFieldHovered: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionFieldSelected: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionFieldInverted: Color = colorSolidNeutral050
    override val colorBackgroundInteractionFieldDisabled: Color = colorAlphaNeutral950
    /**
     * Control hover is the faint Neutral950 (0x0D), and control selection is Neutral900 (0x14).
     * Both accent variants use Blue950 alpha (0x1C of 0x1495FF, about 11%).
     */
    override val colorBackgroundInteractionControlHovered: Color = colorAlphaNeutral950
    override val colorBackgroundInteractionControlHoveredAccent: Color = colorAlphaBlue950
    override val colorBackgroundInteractionControlSelected: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionControlSelectedAccent: Color = colorAlphaBlue950
    override val colorBackgroundInteractionToggle: Color = colorAlphaNeutral800
    override val colorBackgroundInteractionToggleHovered: Color = colorAlphaNeutral900
    /**
     * Only the selected toggle is opaque (Blue400). Its off and hovered fills are translucent
     * neutrals.
     */
    override val colorBackgroundInteractionToggleSelected: Color = colorSolidBlue400
    override val colorBackgroundInteractionSegmentHovered: Color = colorAlphaNeutral950
    /**
     * The selected segment uses Neutral700 alpha, 0x38 (about 22%) of 0xF4F4F4. That is far
     * stronger than the 0x0D hover fill.
     */
    override val colorBackgroundInteractionSegmentSelected: Color = colorAlphaNeutral700
    /**
     * The knob is pure white when off. When selected it turns Neutral950 (0x1C1C1C), presumably to
     * contrast with the Blue400 toggle, and when disabled it is Neutral650.
     */
    override val colorBackgroundInteractionKnob: Color = colorSolidNeutral000
    override val colorBackgroundInteractionKnobSelected: Color = colorSolidNeutral950
    override val colorBackgroundInteractionKnobDisabled: Color = colorSolidNeutral650
    override val colorBackgroundInteractionItemHovered: Color = colorAlphaNeutral950
    override val colorBackgroundInteractionItemSelected: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionTag: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionTagDisabled: Color = colorAlphaNeutral950
    /**
     * Popover is the opaque Neutral900, the same value as colorBackgroundGeneralSurface02.
     */
    override val colorBackgroundInteractionPopover: Color = colorSolidNeutral900

    // Trading
    override val colorBackgroundTradingOptions01: Color = colorSolidBlue700
    override val colorBackgroundTradingOptions02: Color = colorSolidBlue800
    override val colorBackgroundTradingOptions03: Color = colorSolidBlue900
    /**
     * Account fills 01 to 06 all take the 900 alpha step. Their hue order (Blue, Slate, Tan, Clay,
     * Slate, Neutral) matches colorTextIconSemanticAccount01 to 06 below, so a fill and its text
     * share a hue by index.
     */
    override val colorBackgroundTradingAccount01: Color = colorAlphaBlue900
    override val colorBackgroundTradingAccount02: Color = colorAlphaSlate900
    override val colorBackgroundTradingAccount03: Color = colorAlphaTan900
    override val colorBackgroundTradingAccount04: Color = colorAlphaClay900
    override val colorBackgroundTradingAccount05: Color = colorAlphaSlate900
    override val colorBackgroundTradingAccount06: Color = colorAlphaNeutral900

    // Vector
    override val colorBackgroundVectorLayer01: Color = colorSolidNeutral200
    override val colorBackgroundVectorLayer02: Color = colorSolidNeutral350
    override val colorBackgroundVectorLayer03: Color = colorSolidNeutral450
    override val colorBackgroundVectorLayer04: Color = colorSolidNeutral550
    override val colorBackgroundVectorLayer05: Color = colorSolidNeutral650
    override val colorBackgroundVectorLayer06: Color = colorSolidNeutral750

    // Border
    override val colorBorderGeneralNeutral01: Color = colorSolidNeutral750
    override val colorBorderGeneralNeutral02: Color = colorSolidNeutral650
    override val colorBorderGeneralBlue: Color = colorSolidBlue600
    override val colorBorderGeneralGreen: Color = colorSolidIris600
    override val colorBorderGeneralRed: Color = colorSolidGold600
    override val colorBorderGeneralOrange: Color = colorSolidClay600
    override val colorBorderGeneralGold: Color = colorSolidTan600
    override val colorBorderGeneralPurple: Color = colorSolidSlate600

    // Interaction (hover/selected)
    override val colorBorderSemanticInteraction: Color = colorAlphaNeutral800
    override val colorBorderSemanticInteractionHovered: Color = colorAlphaNeutral750
    override val colorBorderSemanticInteractionHoveredAccent: Color = colorAlphaBlue800
    override val colorBorderSemanticInteractionSelected: Color = colorSolidNeutral000
    override val colorBorderSemanticInteractionSelectedAccent: Color = colorSolidBlue400
    /**
     * The disabled border is the weakest translucent step used here, Neutral900 at 0x14.
     */
    override val colorBorderSemanticInteractionDisabled: Color = colorAlphaNeutral900
    override val colorBorderSemanticInteractionFocused: Color = colorSolidNeutral000

    // Special
    override val colorBorderSemanticHighlight: Color = colorAlphaBlue800

    // Text Icons
    override val colorTextIconGeneralPrimary: Color = colorSolidNeutral050
    /**
     * Primary text is Neutral050 (0xF4F4F4), not pure white. Secondary and disabled text step down
     * to Neutral350 and Neutral550.
     */
    override val colorTextIconGeneralSecondary: Color = colorSolidNeutral350
    override val colorTextIconGeneralDisabled: Color = colorSolidNeutral550
    /**
     * Subtle text is translucent rather than solid: Neutral600 alpha is 0xF4F4F4 at 0x59, about
     * 35%, so it takes on the tone of the surface beneath.
     */
    override val colorTextIconGeneralSubtle: Color = colorAlphaNeutral600
    override val colorTextIconGeneralInverted: Color = colorSolidNeutral950
    /**
     * The static pair are the extremes of the neutral scale, Neutral000 and Neutral1000, while
     * Inverted uses Neutral950.
     */
    override val colorTextIconGeneralStaticWhite: Color = colorSolidNeutral000
    override val colorTextIconGeneralStaticBlack: Color = colorSolidNeutral1000
    /**
     * Each colored text trio follows one rule: base is the 400 step, Subtle the 450 step, and
     * Inverted the 950 step of the mapped scale.
     */
    override val colorTextIconGeneralBlue: Color = colorSolidBlue400
    override val colorTextIconGeneralBlueSubtle: Color = colorSolidBlue450
    override val colorTextIconGeneralBlueInverted: Color = colorSolidBlue950
    /**
     * Green text reads Iris, red text reads Gold, orange reads Clay, gold reads Tan and purple
     * reads Slate, the same mapping the backgrounds use.
     */
    override val colorTextIconGeneralGreen: Color = colorSolidIris400
    override val colorTextIconGeneralGreenSubtle: Color = colorSolidIris450
    override val colorTextIconGeneralGreenInverted: Color = colorSolidIris950
    override val colorTextIconGeneralRed: Color = colorSolidGold400
    override val colorTextIconGeneralRedSubtle: Color = colorSolidGold450
    override val colorTextIconGeneralRedInverted: Color = colorSolidGold950
    override val colorTextIconGeneralOrange: Color = colorSolidClay400
    override val colorTextIconGeneralOrangeSubtle: Color = colorSolidClay450
    override val colorTextIconGeneralOrangeInverted: Color = colorSolidClay950
    override val colorTextIconGeneralGold: Color = colorSolidTan400
    override val colorTextIconGeneralGoldSubtle: Color = colorSolidTan450
    override val colorTextIconGeneralGoldInverted: Color = colorSolidTan950
    override val colorTextIconGeneralPurple: Color = colorSolidSlate400
    override val colorTextIconGeneralPurpleSubtle: Color = colorSolidSlate450
    override val colorTextIconGeneralPurpleInverted: Color = colorSolidSlate950

    // Semantic
    override val colorTextIconSemanticLink: Color = colorSolidBlue400
    override val colorTextIconSemanticLinkHovered: Color = colorSolidBlue450
    /**
     * Account text uses the 450 step of each hue in the same order as the trading account fills.
     * Account06 uses Neutral350, matching secondary text.
     */
    override val colorTextIconSemanticAccount01: Color = colorSolidBlue450
    override val colorTextIconSemanticAccount02: Color = colorSolidSlate450
    override val colorTextIconSemanticAccount03: Color = colorSolidTan450
    override val colorTextIconSemanticAccount04: Color = colorSolidClay450
    override val colorTextIconSemanticAccount05: Color = colorSolidSlate450
    override val colorTextIconSemanticAccount06: Color = colorSolidNeutral350

    // Functional Colors
    override val colorChartFunctionalNeutral: Color = colorSolidNeutral050
    override val colorChartFunctionalNeutralSubtle: Color = colorSolidNeutral400
    override val colorChartFunctionalNeutralArea: Color = colorAlphaNeutral900
    override val colorChartFunctionalNeutralAreaStart: Color = colorAlphaNeutral800
    override val colorChartFunctionalNeutralAreaEnd: Color = colorAlphaNeutral1000
    /**
     * The positive series reads Iris: line Iris400, subtle Iris550, area Iris950 alpha.
     */
    override val colorChartFunctionalPositive: Color = colorSolidIris400
    override val colorChartFunctionalPositiveSubtle: Color = colorSolidIris550
    override val colorChartFunctionalPositiveArea: Color = colorAlphaIris950
    override val colorChartFunctionalPositiveAreaStart: Color = colorAlphaIris800
    override val colorChartFunctionalPositiveAreaEnd: Color = colorAlphaIris1000
    /**
     * The negative series reads Gold: line Gold400, subtle Gold550, area Gold950 alpha.
     */
    override val colorChartFunctionalNegative: Color = colorSolidGold400
    override val colorChartFunctionalNegativeSubtle: Color = colorSolidGold550
    override val colorChartFunctionalNegativeArea: Color = colorAlphaGold950
    /**
     * The negative start uses Gold200 (alpha 0x96, about 59%), while the neutral and positive
     * starts use their 800 step.
     */
    override val colorChartFunctionalNegativeAreaStart: Color = colorAlphaGold200
    override val colorChartFunctionalNegativeAreaEnd: Color = colorAlphaGold1000

    // Auxiliary Colors
    override val colorChartAuxiliaryColor01: Color = colorSolidBlue400
    override val colorChartAuxiliaryColor01Subtle: Color = colorSolidBlue550
    override val colorChartAuxiliaryColor02: Color = colorSolidTan400
    override val colorChartAuxiliaryColor02Subtle: Color = colorSolidTan550
    override val colorChartAuxiliaryColor03: Color = colorSolidSlate400
    override val colorChartAuxiliaryColor03Subtle: Color = colorSolidSlate550
    override val colorChartAuxiliaryColor04: Color = colorSolidClay400
    override val colorChartAuxiliaryColor04Subtle: Color = colorSolidClay550

    // Brands
    override val colorBrandTastyWhite: Color = colorSolidTastyWhite
    /**
     * This reads Neutral100, which has the same 0xE9E9E9 value as colorSolidTastyGray.
     */
    override val colorBrandTastyGray: Color = colorSolidNeutral100
    override val colorBrandTastyCharcoal: Color = colorSolidTastyCharcoal
    override val colorBrandTastyBlack: Color = colorSolidTastyBlack
    override val colorBrandTastyCherry: Color = colorSolidTastyCherry
    override val colorBrandTastyApple: Color = colorSolidTastyApple
    override val colorBrandTastyWine: Color = colorSolidTastyWine
    override val colorBrandTastyYellow: Color = colorSolidTastyYellow
    override val colorBrandTastyChartreuse: Color = colorSolidTastyChartreuse
    override val colorBrandTastyTeal: Color = colorSolidTastyTeal
    /**
     * The logo colors are the only roles that read the fixed white and green swatches.
     */
    override val colorBrandZerohashLogoDefault: Color = colorSolidZerohashWhite
    override val colorBrandZerohashLogoGreen: Color = colorSolidZerohashGreen
    /**
     * Brand text colors reuse the general text mapping: green to Iris400, pink to Gold400 and
     * purple to Blue400. Each inverted variant uses the 950 step.
     */
    override val colorBrandZerohashTextIconGreen: Color = colorSolidIris400
    override val colorBrandZerohashTextIconGreenInverted: Color = colorSolidIris950
    override val colorBrandZerohashTextIconPink: Color = colorSolidGold400
    override val colorBrandZerohashTextIconPinkInverted: Color = colorSolidGold950
    override val colorBrandZerohashTextIconPurple: Color = colorSolidBlue400

    // Zerohash
    override val colorBrandZerohashBorderGreen: Color = colorSolidIris600
    override val colorBrandZerohashBorderPink: Color = colorSolidGold600
    override val colorBrandZerohashBorderPurple: Color = colorSolidBlue600
    override val colorBrandZerohashBorderPurpleSubtle: Color = colorSolidBlue800
    override val colorBrandZerohashBorderPurpleAlpha: Color = colorAlphaBlue800
    /**
     * Brand buttons follow the general button rule: 400 at rest and 450 on hover.
     */
    override val colorBrandZerohashButtonGreen: Color = colorSolidIris400
    override val colorBrandZerohashButtonGreenHover: Color = colorSolidIris450
    override val colorBrandZerohashButtonPink: Color = colorSolidGold400
    override val colorBrandZerohashButtonPinkHover: Color = colorSolidGold450
    override val colorBrandZerohashButtonPurple: Color = colorSolidBlue400
    override val colorBrandZerohashButtonPurpleHover: Color = colorSolidBlue450
    /**
     * The purple backgrounds are Blue900 and Blue950, and the purple alpha background is Blue900
     * alpha.
     */
    override val colorBrandZerohashBgPurple01: Color = colorSolidBlue900
    override val colorBrandZerohashBgPurple02: Color = colorSolidBlue950
    override val colorBrandZerohashBgPurpleAlpha: Color = colorAlphaBlue900
    override val colorBrandZerohashBgGreen: Color = colorSolidIris950
    override val colorBrandZerohashBgGreenAlpha: Color = colorAlphaIris900
    override val colorBrandZerohashBgPink: Color = colorSolidGold950
    override val colorBrandZerohashBgPinkAlpha: Color = colorAlphaGold900
    /**
     * The chart background has the same value as the body color, Neutral1000.
     */
    override val colorBrandZerohashBgChart: Color = colorSolidNeutral1000
    override val colorBrandZerohashBgModalCard: Color = colorSolidBlue950
    /**
     * The Start/End roles here repeat, stop for stop, the lists of the matching TwGradient
     * properties below, but neither tier reads the other.
     */
    override val colorBrandZerohashBgModalBodyStart: Color = colorSolidBlue950
    override val colorBrandZerohashBgModalBodyEnd: Color = colorSolidNeutral1000
    override val colorBrandZerohashBgSurfaceStart: Color = colorSolidBlue900
    override val colorBrandZerohashBgSurfaceEnd: Color = colorSolidNeutral1000
    override val colorBrandZerohashBgModalHeaderStart: Color = colorAlphaBlue800
    override val colorBrandZerohashBgModalHeaderEnd: Color = colorAlphaBlue1000
    override val colorBrandZerohashBgOverlay: Color = colorAlphaNeutralBlanket

    // Others / Misc
    override val colorOtherOverflowStart: Color = colorAlphaNeutral000
    override val colorOtherOverflowEnd: Color = colorSolidNeutral1000
    override val colorOtherOverflowModalStart: Color = colorAlphaNeutral000
    override val colorOtherOverflowModalEnd: Color = colorSolidNeutral950
    /**
     * Elevation is 0x121212 at 0x70, about 44% opacity.
     */
    override val colorOtherElevation: Color = colorAlphaNeutral400
    /**
     * The pressed key is fainter than the idle key: 0x0D alpha versus 0x14.
     */
    override val colorOtherKey: Color = colorAlphaNeutral900
    override val colorOtherKeyPressed: Color = colorAlphaNeutral950
    /**
     * The keyboard backdrop is opaque Neutral750, and the keys on it are translucent Neutral700
     * and 900 alphas.
     */
    override val colorOtherNativeKeyboard: Color = colorSolidNeutral750
    override val colorOtherNativeKeyPrimary: Color = colorAlphaNeutral700
    override val colorOtherNativeKeySecondary: Color = colorAlphaNeutral900

    // Gradients
    override val gradientZerohashBgSurface: TwGradient = TwGradient(
        180,
        listOf(
            colorSolidBlue900,
            colorSolidNeutral1000,
        ),
    )
    /**
     * Each gradient is a TwGradient built from an integer angle and an ordered list of two stops.
     * The three brand gradients use the same primitives as the Start/End roles above (BgSurface,
     * BgModalBody, BgModalHeader), but each reads those primitives directly. Editing a Start or
     * End role therefore leaves the matching gradient unchanged.
     */
    override val gradientZerohashBgModalBody: TwGradient = TwGradient(
        180,
        listOf(
            colorSolidBlue950,
            colorSolidNeutral1000,
        ),
    )
    /**
     * The header fade goes from colorAlphaBlue800 at about 30% to the same 0x1495FF base at alpha
     * 0x00.
     */
    override val gradientZerohashBgModalHeader: TwGradient = TwGradient(
        180,
        listOf(
            colorAlphaBlue800,
            colorAlphaBlue1000,
        ),
    )
    /**
     * Top and Bottom share the 180 angle and differ only in stop order. The transparent stop,
     * Neutral000, has the same RGB, 0x121212, as Neutral1000, so the two stops differ only in
     * alpha.
     */
    override val gradientOverflowOnBodyTop: TwGradient = TwGradient(
        180,
        listOf(
            colorSolidNeutral1000,
            colorAlphaNeutral000,
        ),
    )
    /**
     * This stop order, transparent then Neutral1000, is the same pair held by
     * colorOtherOverflowStart and colorOtherOverflowEnd.
     */
    override val gradientOverflowOnBodyBottom: TwGradient = TwGradient(
        180,
        listOf(
            colorAlphaNeutral000,
            colorSolidNeutral1000,
        ),
    )
    /**
     * Left and Right use the 270 angle and, like Top and Bottom, are mirror images by stop order.
     */
    override val gradientOverflowOnBodyLeft: TwGradient = TwGradient(
        270,
        listOf(
            colorAlphaNeutral000,
            colorSolidNeutral1000,
        ),
    )
    override val gradientOverflowOnBodyRight: TwGradient = TwGradient(
        270,
        listOf(
            colorSolidNeutral1000,
            colorAlphaNeutral000,
        ),
    )
    /**
     * The modal variants swap Neutral1000 for Neutral950 (0x1C1C1C), so the opaque stop's RGB is
     * slightly lighter than the 0x121212 of the transparent stop.
     */
    override val gradientOverflowOnModalTop: TwGradient = TwGradient(
        180,
        listOf(
            colorSolidNeutral950,
            colorAlphaNeutral000,
        ),
    )
    override val gradientOverflowOnModalBottom: TwGradient = TwGradient(
        180,
        listOf(
            colorAlphaNeutral000,
            colorSolidNeutral950,
        ),
    )
    override val gradientOverflowOnModalLeft: TwGradient = TwGradient(
        270,
        listOf(
            colorAlphaNeutral000,
            colorSolidNeutral950,
        ),
    )
    override val gradientOverflowOnModalRight: TwGradient = TwGradient(
        270,
        listOf(
            colorSolidNeutral950,
            colorAlphaNeutral000,
        ),
    )
    /**
     * This uses the same stops as colorChartFunctionalNeutralAreaStart and AreaEnd: 0x1F alpha of
     * 0xF4F4F4, then fully transparent.
     */
    override val gradientChartNeutralArea: TwGradient = TwGradient(
        180,
        listOf(
            colorAlphaNeutral800,
            colorAlphaNeutral1000,
        ),
    )
    /**
     * This uses the same stops as colorChartFunctionalPositiveAreaStart and AreaEnd: Iris800 alpha
     * (0x61, about 38% of 0x6C5FFC), then transparent.
     */
    override val gradientChartPositiveArea: TwGradient = TwGradient(
        180,
        listOf(
            colorAlphaIris800,
            colorAlphaIris1000,
        ),
    )
    /**
     * The stops are colorAlphaGold1000 (alpha 0x00) and then colorAlphaGold200 (alpha 0x96, about
     * 59% of 0xE2A703), in that list order.
     */
    override val gradientChartNegativeArea: TwGradient = TwGradient(
        180,
        listOf(
            colorAlphaGold1000,
            colorAlphaGold200,
        ),
    )
}
