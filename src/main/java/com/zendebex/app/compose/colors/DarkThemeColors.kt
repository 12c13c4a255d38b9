/*
 * Holds one complete palette as a singleton that implements ThemeColors: first raw scales of
 * opaque and translucent ARGB colors, then role tokens that each take the value of one scale
 * member, then gradients built from scale members. The role choices make a dark-background
 * palette: the body background is the darkest neutral, 0xFF121212, and primary text is the
 * near-white 0xFFF4F4F4. Hex literals appear only in the scales, so editing one scale entry moves
 * every role initialized from it. All members are set once, top to bottom, when the object first
 * initializes, so any value read by a later initializer must be declared above it.
 */
package com.zendebex.app.compose.colors

import androidx.compose.ui.graphics.Color

/**
 * Every member is marked override, so each name must also be declared in ThemeColors, and a new
 * token has to be added there as well as here.
 */
object DarkThemeColors : ThemeColors {

    // ── Scale: solid.neutral ──
    override val colorSolidNeutral100: Color = Color(0xFFE9E9E9)
    override val colorSolidNeutral200: Color = Color(0xFFDFDFDF)
    override val colorSolidNeutral250: Color = Color(0xFFD3D3D3)
    override val colorSolidNeutral300: Color = Color(0xFFC0C0C0)
    override val colorSolidNeutral350: Color = Color(0xFFACACAC)
    override val colorSolidNeutral400: Color = Color(0xFF979797)
    override val colorSolidNeutral450: Color = Color(0xFF848484)
    /**
     * The neutral scale has no 500 step: it goes from 450 (0x84 per channel) straight to 550
     * (0x73).
     */
    override val colorSolidNeutral550: Color = Color(0xFF737373)
    override val colorSolidNeutral600: Color = Color(0xFF626262)
    override val colorSolidNeutral650: Color = Color(0xFF525252)
    override val colorSolidNeutral700: Color = Color(0xFF444444)
    override val colorSolidNeutral750: Color = Color(0xFF383838)
    override val colorSolidNeutral800: Color = Color(0xFF2E2E2E)
    override val colorSolidNeutral900: Color = Color(0xFF252525)
    override val colorSolidNeutral950: Color = Color(0xFF1C1C1C)
    /**
     * Darkest neutral step. Its RGB 121212 is also the base of the dark half of alpha.neutral and
     * of colorAlphaNeutralBlanket. Body, sunken and the body-side overflow colors all read it.
     */
    override val colorSolidNeutral1000: Color = Color(0xFF121212)
    /**
     * Pure white. colorSolidTastyWhite and colorSolidZerohashWhite repeat this literal but are
     * separate members, so changing this one does not change them.
     */
    override val colorSolidNeutral000: Color = Color(0xFFFFFFFF)
    override val colorSolidNeutral050: Color = Color(0xFFF4F4F4)

    // ── Scale: solid.red ──
    override val colorSolidRed100: Color = Color(0xFFFFDAD8)
    override val colorSolidRed200: Color = Color(0xFFFFBEBC)
    override val colorSolidRed300: Color = Color(0xFFFF9796)
    override val colorSolidRed400: Color = Color(0xFFFE676C)
    override val colorSolidRed450: Color = Color(0xFFF34A55)
    /**
     * Step 550 feeds colorBackgroundAccentRed01 and the Subtle negative chart tone. Step 400,
     * three lines up, feeds the red button, red text and the negative chart line.
     */
    override val colorSolidRed550: Color = Color(0xFFCC303F)
    override val colorSolidRed600: Color = Color(0xFFB32836)
    override val colorSolidRed700: Color = Color(0xFF8A212A)
    override val colorSolidRed800: Color = Color(0xFF671C21)
    override val colorSolidRed900: Color = Color(0xFF4C1619)
    override val colorSolidRed950: Color = Color(0xFF3A1012)
    override val colorSolidRed050: Color = Color(0xFFFFEAE9)

    // ── Scale: solid.orange ──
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

    // ── Scale: solid.gold ──
    override val colorSolidGold100: Color = Color(0xFFFBE29D)
    /**
     * Gold 200 (0xFFF3CA56) is the step that both gold text roles and
     * colorTextIconSemanticAccount03 read. The gold button and chart line read 400 (0xFFC19204)
     * instead.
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

    // ── Scale: solid.green ──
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

    // ── Scale: solid.blue ──
    override val colorSolidBlue100: Color = Color(0xFFD4E6F4)
    override val colorSolidBlue200: Color = Color(0xFFB3D2EB)
    override val colorSolidBlue300: Color = Color(0xFF89B9E0)
    /**
     * Blue 400 is the most shared hue step here. It backs the blue button, the selected toggle,
     * the selected-accent border, blue text, links and the first auxiliary chart color.
     */
    override val colorSolidBlue400: Color = Color(0xFF5E9FD3)
    override val colorSolidBlue450: Color = Color(0xFF428DC9)
    override val colorSolidBlue550: Color = Color(0xFF2672A9)
    override val colorSolidBlue600: Color = Color(0xFF206395)
    override val colorSolidBlue700: Color = Color(0xFF184C75)
    override val colorSolidBlue800: Color = Color(0xFF123959)
    override val colorSolidBlue900: Color = Color(0xFF0C2B43)
    override val colorSolidBlue950: Color = Color(0xFF082035)
    override val colorSolidBlue050: Color = Color(0xFFE7F1F9)

    // ── Scale: solid.purple ──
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

    // ── Scale: solid.pink ──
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

    // ── Scale: solid.iris ──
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

    // ── Scale: solid.slate ──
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

    // ── Scale: solid.tan ──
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

    // ── Scale: solid.clay ──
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

    // ── Scale: solid.zhGreen ──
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

    // ── Scale: solid.zhPink ──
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

    // ── Scale: solid.zhPurple ──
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
    /**
     * Only this hue scale has a 1000 step. Its RGB 15172A is also the base of
     * colorAlphaZhPurpleBlanket. It fills colorBrandZerohashBgChart and ends
     * gradientZerohashBgSurface.
     */
    override val colorSolidZhPurple1000: Color = Color(0xFF15172A)
    override val colorSolidZhPurple050: Color = Color(0xFFEEEFFF)

    // ── Scale: solid.tasty / solid.zerohash ──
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
    override val colorSolidZerohashWhite: Color = Color(0xFFFFFFFF)
    override val colorSolidZerohashBlack: Color = Color(0xFF303133)
    override val colorSolidZerohashGreen: Color = Color(0xFF00F197)

    // ── Scale: alpha.neutral ──
    override val colorAlphaNeutral100: Color = Color(0x17121212)
    override val colorAlphaNeutral200: Color = Color(0x21121212)
    override val colorAlphaNeutral250: Color = Color(0x30121212)
    override val colorAlphaNeutral300: Color = Color(0x45121212)
    override val colorAlphaNeutral350: Color = Color(0x59121212)
    override val colorAlphaNeutral400: Color = Color(0x70121212)
    override val colorAlphaNeutral450: Color = Color(0x85121212)
    /**
     * From 550 on, the base switches to the light RGB F4F4F4, the same RGB as
     * colorSolidNeutral050, and opacity falls as the number rises. It goes from 0x6E (110, about
     * 43 percent) at 550 to 0x0D (13, about 5 percent) at 950. Most neutral overlay roles below
     * read this light half.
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
     * Fully transparent but keeping the light RGB F4F4F4. Paired with colorAlphaNeutral800, which
     * has the same RGB, it makes the neutral chart area fade change only in opacity.
     */
    override val colorAlphaNeutral1000: Color = Color(0x00F4F4F4)
    /**
     * Also fully transparent, but with the dark RGB 121212. The body overflow gradients pair it
     * with colorSolidNeutral1000, which has the same RGB.
     */
    override val colorAlphaNeutral000: Color = Color(0x00121212)
    override val colorAlphaNeutral050: Color = Color(0x0D121212)
    /**
     * 0xA8 is 168 of 255, about 66 percent of the darkest neutral. colorBackgroundGeneralBlanket
     * reads it.
     */
    override val colorAlphaNeutralBlanket: Color = Color(0xA8121212)

    // ── Scale: alpha.red ──
    override val colorAlphaRed100: Color = Color(0x29FF0D05)
    override val colorAlphaRed200: Color = Color(0x45FF0D05)
    /**
     * Steps 800, 900 and 950 are read by the Alpha01, Alpha02 and Alpha03 red accent backgrounds,
     * one step per index.
     */
    override val colorAlphaRed800: Color = Color(0x5CFE2F3D)
    override val colorAlphaRed900: Color = Color(0x3DFE2F3D)
    override val colorAlphaRed950: Color = Color(0x26FE2F3D)
    override val colorAlphaRed1000: Color = Color(0x00FE2F3D)
    override val colorAlphaRed000: Color = Color(0x00FF0D05)
    override val colorAlphaRed050: Color = Color(0x17FF0D05)

    // ── Scale: alpha.orange ──
    override val colorAlphaOrange100: Color = Color(0x33FF4800)
    override val colorAlphaOrange200: Color = Color(0x59FF4800)
    override val colorAlphaOrange800: Color = Color(0x52FA5705)
    /**
     * Orange 900 is 0x38, 56 of 255, about 22 percent. It backs colorBackgroundTradingAccount04
     * and colorBackgroundAccentOrangeAlpha02.
     */
    override val colorAlphaOrange900: Color = Color(0x38FA5705)
    override val colorAlphaOrange950: Color = Color(0x21FA5705)
    override val colorAlphaOrange1000: Color = Color(0x00FA5705)
    override val colorAlphaOrange000: Color = Color(0x00FF4800)
    override val colorAlphaOrange050: Color = Color(0x1CFF4800)

    // ── Scale: alpha.gold ──
    override val colorAlphaGold100: Color = Color(0x5EF6B309)
    override val colorAlphaGold200: Color = Color(0x96E2A703)
    override val colorAlphaGold800: Color = Color(0x38F6B309)
    /**
     * Gold 900 is 0x21, 33 of 255, about 13 percent. It backs colorBackgroundTradingAccount03 and
     * colorBackgroundAccentGoldAlpha02.
     */
    override val colorAlphaGold900: Color = Color(0x21F6B309)
    override val colorAlphaGold950: Color = Color(0x17F6B309)
    override val colorAlphaGold1000: Color = Color(0x00F6B309)
    override val colorAlphaGold000: Color = Color(0x00F6B309)
    override val colorAlphaGold050: Color = Color(0x36F6B309)

    // ── Scale: alpha.green ──
    override val colorAlphaGreen100: Color = Color(0x30058525)
    override val colorAlphaGreen200: Color = Color(0x52058525)
    /**
     * Green 800 is 0x63, 99 of 255, about 39 percent. It is colorBackgroundAccentGreenAlpha01 and
     * the opaque stop of the positive chart area. Step 1000 keeps the same RGB 00853C at zero
     * opacity and serves as that fade's other stop.
     */
    override val colorAlphaGreen800: Color = Color(0x6300853C)
    override val colorAlphaGreen900: Color = Color(0x4000853C)
    override val colorAlphaGreen950: Color = Color(0x2600853C)
    override val colorAlphaGreen1000: Color = Color(0x0000853C)
    override val colorAlphaGreen000: Color = Color(0x00058525)
    override val colorAlphaGreen050: Color = Color(0x1A058525)

    // ── Scale: alpha.blue ──
    override val colorAlphaBlue100: Color = Color(0x2B0268BB)
    override val colorAlphaBlue200: Color = Color(0x4D0268BB)
    /**
     * Blue 800 is 0x4D, 77 of 255, about 30 percent. It is shared by
     * colorBackgroundAccentBlueAlpha01, the hovered-accent interaction border and
     * colorBorderSemanticHighlight.
     */
    override val colorAlphaBlue800: Color = Color(0x4D1495FF)
    override val colorAlphaBlue900: Color = Color(0x301495FF)
    /**
     * Blue 950 is 0x1C, 28 of 255, about 11 percent. It backs both accent control states, hovered
     * and selected, as well as colorBackgroundAccentBlueAlpha03.
     */
    override val colorAlphaBlue950: Color = Color(0x1C1495FF)
    override val colorAlphaBlue1000: Color = Color(0x001495FF)
    override val colorAlphaBlue000: Color = Color(0x000268BB)
    override val colorAlphaBlue050: Color = Color(0x1A0268BB)

    // ── Scale: alpha.purple ──
    override val colorAlphaPurple100: Color = Color(0x216F09EC)
    override val colorAlphaPurple200: Color = Color(0x3D6F09EC)
    override val colorAlphaPurple800: Color = Color(0x669F3CFB)
    /**
     * Purple 900 is 0x40, 64 of 255, about 25 percent. It backs colorBackgroundTradingAccount02
     * and colorBackgroundAccentPurpleAlpha02.
     */
    override val colorAlphaPurple900: Color = Color(0x409F3CFB)
    override val colorAlphaPurple950: Color = Color(0x299F3CFB)
    override val colorAlphaPurple1000: Color = Color(0x009F3CFB)
    override val colorAlphaPurple000: Color = Color(0x006F09EC)
    override val colorAlphaPurple050: Color = Color(0x146F09EC)

    // ── Scale: alpha.pink ──
    override val colorAlphaPink100: Color = Color(0x24F50531)
    override val colorAlphaPink200: Color = Color(0x42F50531)
    override val colorAlphaPink800: Color = Color(0x57FD3574)
    /**
     * Pink 900 is 0x3B, 59 of 255, about 23 percent. It backs colorBackgroundTradingAccount05.
     */
    override val colorAlphaPink900: Color = Color(0x3BFD3574)
    override val colorAlphaPink950: Color = Color(0x29FD3574)
    override val colorAlphaPink1000: Color = Color(0x00FD3574)
    override val colorAlphaPink000: Color = Color(0x00F50531)
    override val colorAlphaPink050: Color = Color(0x14F50531)

    // ── Scale: alpha.iris ──
    override val colorAlphaIris100: Color = Color(0x21050DFF)
    override val colorAlphaIris200: Color = Color(0x38050DFF)
    override val colorAlphaIris800: Color = Color(0x616C5FFC)
    override val colorAlphaIris900: Color = Color(0x3D6C5FFC)
    override val colorAlphaIris950: Color = Color(0x246C5FFC)
    override val colorAlphaIris1000: Color = Color(0x006C5FFC)
    override val colorAlphaIris000: Color = Color(0x00050DFF)
    override val colorAlphaIris050: Color = Color(0x12050DFF)

    // ── Scale: alpha.slate ──
    override val colorAlphaSlate100: Color = Color(0x21072E55)
    override val colorAlphaSlate200: Color = Color(0x3B072E55)
    override val colorAlphaSlate800: Color = Color(0x369CC6F7)
    override val colorAlphaSlate900: Color = Color(0x219CC6F7)
    override val colorAlphaSlate950: Color = Color(0x129CC6F7)
    override val colorAlphaSlate1000: Color = Color(0x009CC6F7)
    override val colorAlphaSlate000: Color = Color(0x00072E55)
    override val colorAlphaSlate050: Color = Color(0x12072E55)

    // ── Scale: alpha.tan ──
    override val colorAlphaTan100: Color = Color(0x26692E07)
    override val colorAlphaTan200: Color = Color(0x40692E07)
    override val colorAlphaTan800: Color = Color(0x33F8BD9B)
    override val colorAlphaTan900: Color = Color(0x21F8BD9B)
    override val colorAlphaTan950: Color = Color(0x12F8BD9B)
    override val colorAlphaTan1000: Color = Color(0x00F8BD9B)
    override val colorAlphaTan000: Color = Color(0x00692E07)
    override val colorAlphaTan050: Color = Color(0x14692E07)

    // ── Scale: alpha.clay ──
    override val colorAlphaClay100: Color = Color(0x2BD53007)
    override val colorAlphaClay200: Color = Color(0x4AD53007)
    override val colorAlphaClay800: Color = Color(0x45F87B59)
    override val colorAlphaClay900: Color = Color(0x2BF87B59)
    override val colorAlphaClay950: Color = Color(0x1CF87B59)
    override val colorAlphaClay1000: Color = Color(0x00F87B59)
    override val colorAlphaClay000: Color = Color(0x00D53007)
    override val colorAlphaClay050: Color = Color(0x17D53007)

    // ── Scale: alpha.zhGreen ──
    override val colorAlphaZhGreen100: Color = Color(0x5903D361)
    override val colorAlphaZhGreen200: Color = Color(0x9903D361)
    override val colorAlphaZhGreen800: Color = Color(0x99005C3A)
    /**
     * Green 900 is 0x61, 97 of 255, about 38 percent. colorBrandZerohashBgGreenAlpha reads it.
     */
    override val colorAlphaZhGreen900: Color = Color(0x61005C3A)
    override val colorAlphaZhGreen950: Color = Color(0x36005C3A)
    override val colorAlphaZhGreen1000: Color = Color(0x00005C3A)
    override val colorAlphaZhGreen000: Color = Color(0x0003D361)
    override val colorAlphaZhGreen050: Color = Color(0x3603D361)

    // ── Scale: alpha.zhPink ──
    override val colorAlphaZhPink100: Color = Color(0x29FF0A74)
    override val colorAlphaZhPink200: Color = Color(0x47FF0A74)
    override val colorAlphaZhPink800: Color = Color(0x54FB418B)
    /**
     * Pink 900 is 0x38, about 22 percent. colorBrandZerohashBgPinkAlpha reads it.
     */
    override val colorAlphaZhPink900: Color = Color(0x38FB418B)
    override val colorAlphaZhPink950: Color = Color(0x24FB418B)
    override val colorAlphaZhPink1000: Color = Color(0x00FB418B)
    override val colorAlphaZhPink000: Color = Color(0x00FF0A74)
    override val colorAlphaZhPink050: Color = Color(0x17FF0A74)

    // ── Scale: alpha.zhPurple ──
    override val colorAlphaZhPurple100: Color = Color(0x240026FF)
    override val colorAlphaZhPurple200: Color = Color(0x3D0026FF)
    /**
     * Purple 800 is 0x5E, 94 of 255, about 37 percent. It is colorBrandZerohashBorderPurpleAlpha
     * and the first stop of the modal header gradient, whose second stop, 1000, keeps RGB 5C66FA
     * at zero opacity.
     */
    override val colorAlphaZhPurple800: Color = Color(0x5E5C66FA)
    override val colorAlphaZhPurple900: Color = Color(0x3D5C66FA)
    override val colorAlphaZhPurple950: Color = Color(0x245C66FA)
    override val colorAlphaZhPurple1000: Color = Color(0x005C66FA)
    override val colorAlphaZhPurple000: Color = Color(0x000026FF)
    override val colorAlphaZhPurple050: Color = Color(0x120026FF)
    /**
     * Same 0xA8 opacity (about 66 percent) as the neutral blanket, but over RGB 15172A, the RGB of
     * colorSolidZhPurple1000. colorBrandZerohashBgOverlay reads it.
     */
    override val colorAlphaZhPurpleBlanket: Color = Color(0xA815172A)

    // ── Role: background.general ──
    override val colorBackgroundGeneralBody: Color = colorSolidNeutral1000
    override val colorBackgroundGeneralSurface01: Color = colorSolidNeutral950
    /**
     * The Deeper, Deepest and Raised variants read the same step as their base surface, so in this
     * palette each looks identical to that surface.
     */
    override val colorBackgroundGeneralSurface01Deeper: Color = colorSolidNeutral950
    override val colorBackgroundGeneralSurface01Deepest: Color = colorSolidNeutral950
    override val colorBackgroundGeneralSurface02: Color = colorSolidNeutral900
    override val colorBackgroundGeneralSurface02Raised: Color = colorSolidNeutral900
    override val colorBackgroundGeneralSurface02Deepest: Color = colorSolidNeutral900
    override val colorBackgroundGeneralSurface03: Color = colorSolidNeutral800
    override val colorBackgroundGeneralSurface03Deeper: Color = colorSolidNeutral800
    override val colorBackgroundGeneralSurface03Deepest: Color = colorSolidNeutral800
    /**
     * Alpha surfaces 01 to 03 read light overlays at 0x1F (about 12 percent), 0x14 (about 8
     * percent) and 0x0D (about 5 percent), so a higher index is fainter.
     */
    override val colorBackgroundGeneralSurfaceAlpha01: Color = colorAlphaNeutral800
    override val colorBackgroundGeneralSurfaceAlpha02: Color = colorAlphaNeutral900
    override val colorBackgroundGeneralSurfaceAlpha03: Color = colorAlphaNeutral950
    /**
     * Sunken reads the same step as Body, 0xFF121212, which is darker than every numbered surface.
     */
    override val colorBackgroundGeneralSurfaceSunken: Color = colorSolidNeutral1000
    override val colorBackgroundGeneralSurfaceStrong: Color = colorSolidNeutral650
    /**
     * White and Inverted both read Neutral050, 0xFFF4F4F4, not the pure-white Neutral000.
     */
    override val colorBackgroundGeneralSurfaceWhite: Color = colorSolidNeutral050
    override val colorBackgroundGeneralSurfaceInverted: Color = colorSolidNeutral050
    override val colorBackgroundGeneralBlanket: Color = colorAlphaNeutralBlanket

    // ── Role: background.accent ──
    override val colorBackgroundAccentBlue01: Color = colorSolidBlue550
    override val colorBackgroundAccentBlue02: Color = colorSolidBlue700
    override val colorBackgroundAccentBlue03: Color = colorSolidBlue950
    override val colorBackgroundAccentBlueAlpha01: Color = colorAlphaBlue800
    override val colorBackgroundAccentBlueAlpha02: Color = colorAlphaBlue900
    override val colorBackgroundAccentBlueAlpha03: Color = colorAlphaBlue950
    override val colorBackgroundAccentGreen01: Color = colorSolidGreen550
    override val colorBackgroundAccentGreen02: Color = colorSolidGreen700
    override val colorBackgroundAccentGreen03: Color = colorSolidGreen950
    override val colorBackgroundAccentGreenAlpha01: Color = colorAlphaGreen800
    override val colorBackgroundAccentGreenAlpha02: Color = colorAlphaGreen900
    override val colorBackgroundAccentGreenAlpha03: Color = colorAlphaGreen950
    override val colorBackgroundAccentRed01: Color = colorSolidRed550
    override val colorBackgroundAccentRed02: Color = colorSolidRed700
    override val colorBackgroundAccentRed03: Color = colorSolidRed950
    override val colorBackgroundAccentRedAlpha01: Color = colorAlphaRed800
    override val colorBackgroundAccentRedAlpha02: Color = colorAlphaRed900
    override val colorBackgroundAccentRedAlpha03: Color = colorAlphaRed950
    override val colorBackgroundAccentOrange01: Color = colorSolidOrange550
    override val colorBackgroundAccentOrange02: Color = colorSolidOrange700
    override val colorBackgroundAccentOrange03: Color = colorSolidOrange950
    override val colorBackgroundAccentOrangeAlpha01: Color = colorAlphaOrange800
    override val colorBackgroundAccentOrangeAlpha02: Color = colorAlphaOrange900
    override val colorBackgroundAccentGold01: Color = colorSolidGold550
    override val colorBackgroundAccentGold02: Color = colorSolidGold700
    override val colorBackgroundAccentGold03: Color = colorSolidGold950
    override val colorBackgroundAccentGoldAlpha01: Color = colorAlphaGold800
    override val colorBackgroundAccentGoldAlpha02: Color = colorAlphaGold900
    override val colorBackgroundAccentPurple01: Color = colorSolidPurple550
    override val colorBackgroundAccentPurple02: Color = colorSolidPurple700
    override val colorBackgroundAccentPurple03: Color = colorSolidPurple950
    override val colorBackgroundAccentPurpleAlpha01: Color = colorAlphaPurple800
    override val colorBackgroundAccentPurpleAlpha02: Color = colorAlphaPurple900

    // ── Role: background.button ──
    override val colorBackgroundButtonPrimary: Color = colorAlphaNeutral800
    override val colorBackgroundButtonPrimaryHovered: Color = colorAlphaNeutral900
    /**
     * The inverted button is an opaque light gray, 0xFFDFDFDF. Its hover, Neutral250 at
     * 0xFFD3D3D3, is one step darker.
     */
    override val colorBackgroundButtonInverted: Color = colorSolidNeutral200
    override val colorBackgroundButtonInvertedHovered: Color = colorSolidNeutral250
    override val colorBackgroundButtonBlue: Color = colorSolidBlue400
    override val colorBackgroundButtonBlueHovered: Color = colorSolidBlue450
    override val colorBackgroundButtonGreen: Color = colorSolidGreen400
    override val colorBackgroundButtonGreenHovered: Color = colorSolidGreen450
    override val colorBackgroundButtonRed: Color = colorSolidRed400
    override val colorBackgroundButtonRedHovered: Color = colorSolidRed450
    override val colorBackgroundButtonOrange: Color = colorSolidOrange400
    override val colorBackgroundButtonOrangeHovered: Color = colorSolidOrange450
    override val colorBackgroundButtonGold: Color = colorSolidGold400
    override val colorBackgroundButtonGoldHovered: Color = colorSolidGold450
    /**
     * The brand button and its hover read the standalone Tasty swatches, not a numbered scale.
     */
    override val colorBackgroundButtonBrand: Color = colorSolidTastyCherry
    override val colorBackgroundButtonBrandHovered: Color = colorSolidTastyApple
    /**
     * Disabled reads alpha neutral 950 at about 5 percent, fainter than the 12 percent resting
     * primary.
     */
    override val colorBackgroundButtonDisabled: Color = colorAlphaNeutral950

    // ── Role: background.interaction ──
    override val colorBackgroundInteractionField: Color = colorAlphaNeutral800
    override val colorBackgroundInteractionFieldHovered: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionFieldSelected: Color = colorAlphaNeutral900
    /**
     * The inverted field is opaque Neutral050, unlike the translucent field states around it.
     */
    override val colorBackgroundInteractionFieldInverted: Color = colorSolidNeutral050
    override val colorBackgroundInteractionFieldDisabled: Color = colorAlphaNeutral950
    override val colorBackgroundInteractionControlHovered: Color = colorAlphaNeutral950
    override val colorBackgroundInteractionControlHoveredAccent: Color = colorAlphaBlue950
    override val colorBackgroundInteractionControlSelected: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionControlSelectedAccent: Color = colorAlphaBlue950
    override val colorBackgroundInteractionToggle: Color = colorAlphaNeutral800
    override val colorBackgroundInteractionToggleHovered: Color = colorAlphaNeutral900
    /**
     * When selected, the toggle switches from a translucent overlay to opaque Blue400.
     */
    override val colorBackgroundInteractionToggleSelected: Color = colorSolidBlue400
    override val colorBackgroundInteractionSegmentHovered: Color = colorAlphaNeutral950
    /**
     * Selected segment reads alpha neutral 700, 0x38 or about 22 percent, the strongest overlay in
     * this block.
     */
    override val colorBackgroundInteractionSegmentSelected: Color = colorAlphaNeutral700
    /**
     * The knob is pure white at rest and becomes the near-black Neutral950 when selected. Disabled
     * reads the mid gray Neutral650.
     */
    override val colorBackgroundInteractionKnob: Color = colorSolidNeutral000
    override val colorBackgroundInteractionKnobSelected: Color = colorSolidNeutral950
    override val colorBackgroundInteractionKnobDisabled: Color = colorSolidNeutral650
    override val colorBackgroundInteractionItemHovered: Color = colorAlphaNeutral950
    override val colorBackgroundInteractionItemSelected: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionTag: Color = colorAlphaNeutral900
    override val colorBackgroundInteractionTagDisabled: Color = colorAlphaNeutral950
    /**
     * Popover is opaque and reads the same step as colorBackgroundGeneralSurface02.
     */
    override val colorBackgroundInteractionPopover: Color = colorSolidNeutral900

    // ── Role: background.trading ──
    override val colorBackgroundTradingOptions01: Color = colorSolidBlue700
    override val colorBackgroundTradingOptions02: Color = colorSolidBlue800
    override val colorBackgroundTradingOptions03: Color = colorSolidBlue900
    /**
     * Account backgrounds 01 to 06 read the 900 alpha step of blue, purple, gold, orange, pink and
     * neutral. This is the same hue order as colorTextIconSemanticAccount01 to 06, so index n in
     * one matches index n in the other.
     */
    override val colorBackgroundTradingAccount01: Color = colorAlphaBlue900
    override val colorBackgroundTradingAccount02: Color = colorAlphaPurple900
    override val colorBackgroundTradingAccount03: Color = colorAlphaGold900
    override val colorBackgroundTradingAccount04: Color = colorAlphaOrange900
    override val colorBackgroundTradingAccount05: Color = colorAlphaPink900
    override val colorBackgroundTradingAccount06: Color = colorAlphaNeutral900

    // ── Role: background.vectorLayer ──
    override val colorBackgroundVectorLayer01: Color = colorSolidNeutral200
    override val colorBackgroundVectorLayer02: Color = colorSolidNeutral350
    override val colorBackgroundVectorLayer03: Color = colorSolidNeutral450
    override val colorBackgroundVectorLayer04: Color = colorSolidNeutral550
    override val colorBackgroundVectorLayer05: Color = colorSolidNeutral650
    override val colorBackgroundVectorLayer06: Color = colorSolidNeutral750

    // ── Role: border.general ──
    override val colorBorderGeneralNeutral01: Color = colorSolidNeutral750
    override val colorBorderGeneralNeutral02: Color = colorSolidNeutral650
    override val colorBorderGeneralBlue: Color = colorSolidBlue600
    override val colorBorderGeneralGreen: Color = colorSolidGreen600
    override val colorBorderGeneralRed: Color = colorSolidRed600
    override val colorBorderGeneralOrange: Color = colorSolidOrange600
    override val colorBorderGeneralGold: Color = colorSolidGold600
    override val colorBorderGeneralPurple: Color = colorSolidPurple600

    // ── Role: border.semantic ──
    override val colorBorderSemanticInteraction: Color = colorAlphaNeutral800
    override val colorBorderSemanticInteractionHovered: Color = colorAlphaNeutral750
    override val colorBorderSemanticInteractionHoveredAccent: Color = colorAlphaBlue800
    /**
     * Selected and Focused both read pure white Neutral000. The accent selected border reads
     * Blue400 instead.
     */
    override val colorBorderSemanticInteractionSelected: Color = colorSolidNeutral000
    override val colorBorderSemanticInteractionSelectedAccent: Color = colorSolidBlue400
    /**
     * Disabled reads alpha neutral 900, about 8 percent, fainter than the resting border.
     */
    override val colorBorderSemanticInteractionDisabled: Color = colorAlphaNeutral900
    override val colorBorderSemanticInteractionFocused: Color = colorSolidNeutral000
    override val colorBorderSemanticHighlight: Color = colorAlphaBlue800

    // ── Role: text.general ──
    override val colorTextIconGeneralPrimary: Color = colorSolidNeutral050
    override val colorTextIconGeneralSecondary: Color = colorSolidNeutral350
    override val colorTextIconGeneralDisabled: Color = colorSolidNeutral550
    /**
     * Subtle is translucent: alpha neutral 600 is 0x59, 89 of 255, about 35 percent of F4F4F4. Its
     * visible shade therefore depends on what lies behind it.
     */
    override val colorTextIconGeneralSubtle: Color = colorAlphaNeutral600
    /**
     * Inverted reads the dark Neutral950. StaticWhite and StaticBlack read the two ends of the
     * neutral scale, 000 and 1000.
     */
    override val colorTextIconGeneralInverted: Color = colorSolidNeutral950
    override val colorTextIconGeneralStaticWhite: Color = colorSolidNeutral000
    override val colorTextIconGeneralStaticBlack: Color = colorSolidNeutral1000
    /**
     * Each hue's text set follows one layout: the base reads 400, Subtle reads 450 and Inverted
     * reads 950.
     */
    override val colorTextIconGeneralBlue: Color = colorSolidBlue400
    override val colorTextIconGeneralBlueSubtle: Color = colorSolidBlue450
    override val colorTextIconGeneralBlueInverted: Color = colorSolidBlue950
    override val colorTextIconGeneralGreen: Color = colorSolidGreen400
    override val colorTextIconGeneralGreenSubtle: Color = colorSolidGreen450
    override val colorTextIconGeneralGreenInverted: Color = colorSolidGreen950
    override val colorTextIconGeneralRed: Color = colorSolidRed400
    override val colorTextIconGeneralRedSubtle: Color = colorSolidRed450
    override val colorTextIconGeneralRedInverted: Color = colorSolidRed950
    override val colorTextIconGeneralOrange: Color = colorSolidOrange400
    override val colorTextIconGeneralOrangeSubtle: Color = colorSolidOrange450
    override val colorTextIconGeneralOrangeInverted: Color = colorSolidOrange950
    /**
     * Gold departs from that layout: both Gold and GoldSubtle read scale step 200.
     */
    override val colorTextIconGeneralGold: Color = colorSolidGold200
    override val colorTextIconGeneralGoldSubtle: Color = colorSolidGold200
    override val colorTextIconGeneralGoldInverted: Color = colorSolidGold950
    override val colorTextIconGeneralPurple: Color = colorSolidPurple400
    override val colorTextIconGeneralPurpleSubtle: Color = colorSolidPurple450
    override val colorTextIconGeneralPurpleInverted: Color = colorSolidPurple950

    // ── Role: text.semantic ──
    override val colorTextIconSemanticLink: Color = colorSolidBlue400
    override val colorTextIconSemanticLinkHovered: Color = colorSolidBlue450
    /**
     * Account text 01, 02, 04 and 05 read the 450 step of their hue. Account03 reads gold 200 and
     * Account06 reads Neutral350.
     */
    override val colorTextIconSemanticAccount01: Color = colorSolidBlue450
    override val colorTextIconSemanticAccount02: Color = colorSolidPurple450
    override val colorTextIconSemanticAccount03: Color = colorSolidGold200
    override val colorTextIconSemanticAccount04: Color = colorSolidOrange450
    override val colorTextIconSemanticAccount05: Color = colorSolidPink450
    override val colorTextIconSemanticAccount06: Color = colorSolidNeutral350

    // ── Role: chart.functional ──
    override val colorChartFunctionalNeutral: Color = colorSolidNeutral050
    override val colorChartFunctionalNeutralSubtle: Color = colorSolidNeutral400
    override val colorChartFunctionalNeutralArea: Color = colorAlphaNeutral900
    override val colorChartFunctionalNeutralAreaStart: Color = colorAlphaNeutral800
    override val colorChartFunctionalNeutralAreaEnd: Color = colorAlphaNeutral1000
    /**
     * The positive and negative lines read step 400 and their Subtle tones read 550. Their Area
     * fills read the 950 alpha step, about 15 percent for both green (0x26) and red (0x26).
     */
    override val colorChartFunctionalPositive: Color = colorSolidGreen400
    override val colorChartFunctionalPositiveSubtle: Color = colorSolidGreen550
    override val colorChartFunctionalPositiveArea: Color = colorAlphaGreen950
    override val colorChartFunctionalPositiveAreaStart: Color = colorAlphaGreen800
    override val colorChartFunctionalPositiveAreaEnd: Color = colorAlphaGreen1000
    override val colorChartFunctionalNegative: Color = colorSolidRed400
    override val colorChartFunctionalNegativeSubtle: Color = colorSolidRed550
    override val colorChartFunctionalNegativeArea: Color = colorAlphaRed950
    /**
     * The negative start reads alpha red 200, 0x45 or about 27 percent over FF0D05. The end reads
     * alpha red 1000, zero opacity over FE2F3D.
     */
    override val colorChartFunctionalNegativeAreaStart: Color = colorAlphaRed200
    override val colorChartFunctionalNegativeAreaEnd: Color = colorAlphaRed1000

    // ── Role: chart.auxiliaryColor ──
    override val colorChartAuxiliaryColor01: Color = colorSolidBlue400
    override val colorChartAuxiliaryColor01Subtle: Color = colorSolidBlue550
    override val colorChartAuxiliaryColor02: Color = colorSolidGold400
    override val colorChartAuxiliaryColor02Subtle: Color = colorSolidGold550
    override val colorChartAuxiliaryColor03: Color = colorSolidPurple400
    override val colorChartAuxiliaryColor03Subtle: Color = colorSolidPurple550
    override val colorChartAuxiliaryColor04: Color = colorSolidOrange400
    override val colorChartAuxiliaryColor04Subtle: Color = colorSolidOrange550

    // ── Role: brand ──
    override val colorBrandTastyWhite: Color = colorSolidTastyWhite
    override val colorBrandTastyGray: Color = colorSolidTastyGray
    override val colorBrandTastyCharcoal: Color = colorSolidTastyCharcoal
    override val colorBrandTastyBlack: Color = colorSolidTastyBlack
    override val colorBrandTastyCherry: Color = colorSolidTastyCherry
    override val colorBrandTastyApple: Color = colorSolidTastyApple
    override val colorBrandTastyWine: Color = colorSolidTastyWine
    override val colorBrandTastyYellow: Color = colorSolidTastyYellow
    override val colorBrandTastyChartreuse: Color = colorSolidTastyChartreuse
    override val colorBrandTastyTeal: Color = colorSolidTastyTeal
    /**
     * The logo green reads the standalone swatch 0xFF00F197. The green text and button roles read
     * ZhGreen200, 0xFF00EC91, which is a separate member with a close but different value.
     */
    override val colorBrandZerohashLogoDefault: Color = colorSolidZerohashWhite
    override val colorBrandZerohashLogoGreen: Color = colorSolidZerohashGreen
    /**
     * Green brand text reads step 200 and pink and purple text read 400. The inverted variants
     * read 950.
     */
    override val colorBrandZerohashTextIconGreen: Color = colorSolidZhGreen200
    override val colorBrandZerohashTextIconGreenInverted: Color = colorSolidZhGreen950
    override val colorBrandZerohashTextIconPink: Color = colorSolidZhPink400
    override val colorBrandZerohashTextIconPinkInverted: Color = colorSolidZhPink950
    override val colorBrandZerohashTextIconPurple: Color = colorSolidZhPurple400
    /**
     * Brand borders read step 600. PurpleSubtle reads the darker 800, and PurpleAlpha reads the 37
     * percent alpha 800.
     */
    override val colorBrandZerohashBorderGreen: Color = colorSolidZhGreen600
    override val colorBrandZerohashBorderPink: Color = colorSolidZhPink600
    override val colorBrandZerohashBorderPurple: Color = colorSolidZhPurple600
    override val colorBrandZerohashBorderPurpleSubtle: Color = colorSolidZhPurple800
    override val colorBrandZerohashBorderPurpleAlpha: Color = colorAlphaZhPurple800
    /**
     * Each brand button steps one scale number for its hover: green 200 to 300, and pink and
     * purple 400 to 450.
     */
    override val colorBrandZerohashButtonGreen: Color = colorSolidZhGreen200
    override val colorBrandZerohashButtonGreenHover: Color = colorSolidZhGreen300
    override val colorBrandZerohashButtonPink: Color = colorSolidZhPink400
    override val colorBrandZerohashButtonPinkHover: Color = colorSolidZhPink450
    override val colorBrandZerohashButtonPurple: Color = colorSolidZhPurple400
    override val colorBrandZerohashButtonPurpleHover: Color = colorSolidZhPurple450
    /**
     * Purple brand backgrounds darken by index: 01 is 900, 02 is 950, and the chart background is
     * 1000.
     */
    override val colorBrandZerohashBgPurple01: Color = colorSolidZhPurple900
    override val colorBrandZerohashBgPurple02: Color = colorSolidZhPurple950
    override val colorBrandZerohashBgPurpleAlpha: Color = colorAlphaZhPurple900
    override val colorBrandZerohashBgGreen: Color = colorSolidZhGreen950
    override val colorBrandZerohashBgGreenAlpha: Color = colorAlphaZhGreen900
    override val colorBrandZerohashBgPink: Color = colorSolidZhPink950
    override val colorBrandZerohashBgPinkAlpha: Color = colorAlphaZhPink900
    override val colorBrandZerohashBgChart: Color = colorSolidZhPurple1000
    override val colorBrandZerohashBgModalCard: Color = colorSolidZhPurple950
    /**
     * Each Start and End pair here holds the same two colors as one of the gradients below. The
     * gradients do not read these members, so the two must be kept equal by hand.
     */
    override val colorBrandZerohashBgModalBodyStart: Color = colorSolidZhPurple950
    override val colorBrandZerohashBgModalBodyEnd: Color = colorSolidNeutral1000
    override val colorBrandZerohashBgSurfaceStart: Color = colorSolidZhPurple900
    override val colorBrandZerohashBgSurfaceEnd: Color = colorSolidZhPurple1000
    override val colorBrandZerohashBgModalHeaderStart: Color = colorAlphaZhPurple800
    override val colorBrandZerohashBgModalHeaderEnd: Color = colorAlphaZhPurple1000
    /**
     * The overlay reads the purple blanket, about 66 percent over the RGB of ZhPurple1000.
     */
    override val colorBrandZerohashBgOverlay: Color = colorAlphaZhPurpleBlanket

    // ── Role: other ──
    override val colorOtherOverflowStart: Color = colorAlphaNeutral000
    override val colorOtherOverflowEnd: Color = colorSolidNeutral1000
    override val colorOtherOverflowModalStart: Color = colorAlphaNeutral000
    override val colorOtherOverflowModalEnd: Color = colorSolidNeutral950
    /**
     * Elevation reads the dark half of alpha neutral: 400 is 0x70, 112 of 255, about 44 percent
     * over 121212. This makes it a dark overlay, unlike most neutral alpha roles here.
     */
    override val colorOtherElevation: Color = colorAlphaNeutral400
    /**
     * Key reads alpha neutral 900, about 8 percent. Pressed reads 950, about 5 percent, so a
     * pressed key gets fainter.
     */
    override val colorOtherKey: Color = colorAlphaNeutral900
    override val colorOtherKeyPressed: Color = colorAlphaNeutral950
    /**
     * The keyboard itself is opaque Neutral750. Primary keys read alpha neutral 700 (about 22
     * percent) and secondary keys read 900 (about 8 percent).
     */
    override val colorOtherNativeKeyboard: Color = colorSolidNeutral750
    override val colorOtherNativeKeyPrimary: Color = colorAlphaNeutral700
    override val colorOtherNativeKeySecondary: Color = colorAlphaNeutral900

    // ── Gradients ──
    override val gradientZerohashBgSurface: TwGradient = TwGradient(
        180,
        listOf(colorSolidZhPurple900, colorSolidZhPurple1000)
    )
    /**
     * Each gradient is a TwGradient built from an Int, 180 or 270 here, and a two-color list read
     * straight from the scales. This one goes from ZhPurple950 to the body color Neutral1000, the
     * same pair as colorBrandZerohashBgModalBodyStart and End.
     */
    override val gradientZerohashBgModalBody: TwGradient = TwGradient(
        180,
        listOf(colorSolidZhPurple950, colorSolidNeutral1000)
    )
    /**
     * Both stops share RGB 5C66FA, so only opacity changes, from about 37 percent to zero.
     */
    override val gradientZerohashBgModalHeader: TwGradient = TwGradient(
        180,
        listOf(colorAlphaZhPurple800, colorAlphaZhPurple1000)
    )
    /**
     * The four body overflow gradients use the same two colors, opaque Neutral1000 and transparent
     * AlphaNeutral000, both RGB 121212. Top and Bottom share 180 and differ only in list order, as
     * do Left and Right with 270. Top lists the opaque color first.
     */
    override val gradientOverflowOnBodyTop: TwGradient = TwGradient(
        180,
        listOf(colorSolidNeutral1000, colorAlphaNeutral000)
    )
    override val gradientOverflowOnBodyBottom: TwGradient = TwGradient(
        180,
        listOf(colorAlphaNeutral000, colorSolidNeutral1000)
    )
    /**
     * Left lists the transparent color first, and Right below reverses it.
     */
    override val gradientOverflowOnBodyLeft: TwGradient = TwGradient(
        270,
        listOf(colorAlphaNeutral000, colorSolidNeutral1000)
    )
    override val gradientOverflowOnBodyRight: TwGradient = TwGradient(
        270,
        listOf(colorSolidNeutral1000, colorAlphaNeutral000)
    )
    /**
     * The modal overflow gradients repeat the body scheme with Neutral950 (1C1C1C) as the opaque
     * stop, the same step as colorBackgroundGeneralSurface01. The transparent stop is still
     * AlphaNeutral000, over RGB 121212.
     */
    override val gradientOverflowOnModalTop: TwGradient = TwGradient(
        180,
        listOf(colorSolidNeutral950, colorAlphaNeutral000)
    )
    override val gradientOverflowOnModalBottom: TwGradient = TwGradient(
        180,
        listOf(colorAlphaNeutral000, colorSolidNeutral950)
    )
    override val gradientOverflowOnModalLeft: TwGradient = TwGradient(
        270,
        listOf(colorAlphaNeutral000, colorSolidNeutral950)
    )
    override val gradientOverflowOnModalRight: TwGradient = TwGradient(
        270,
        listOf(colorSolidNeutral950, colorAlphaNeutral000)
    )
    /**
     * Same stops as colorChartFunctionalNeutralAreaStart and End: light F4F4F4 at about 12
     * percent, fading to zero.
     */
    override val gradientChartNeutralArea: TwGradient = TwGradient(
        180,
        listOf(colorAlphaNeutral800, colorAlphaNeutral1000)
    )
    /**
     * Fades from 00853C at about 39 percent to the same RGB at zero, matching
     * colorChartFunctionalPositiveAreaStart and End.
     */
    override val gradientChartPositiveArea: TwGradient = TwGradient(
        180,
        listOf(colorAlphaGreen800, colorAlphaGreen1000)
    )
    /**
     * The list holds colorAlphaRed1000 (transparent) first and colorAlphaRed200 (about 27 percent)
     * second. Swapping the two changes which end of the gradient is the visible one.
     */
    override val gradientChartNegativeArea: TwGradient = TwGradient(
        180,
        listOf(colorAlphaRed1000, colorAlphaRed200)
    )
}
