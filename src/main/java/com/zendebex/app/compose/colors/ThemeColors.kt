/*
 * Declares a read-only contract of Compose color tokens and gradient tokens. Every implementation
 * has to supply all of them, because each member is an abstract val with no default. Members fall
 * into hue palettes with numeric steps, role-named groups for backgrounds, borders, charts, text
 * and icons, two brand families, and gradient tokens at the end. Consumers only read values
 * through whichever implementation they hold, and the interface keeps no state of its own and
 * needs no call order. Any link between a role token and a palette step, or between a gradient and
 * same-named start and end colors, is not expressed here and rests on each implementation.
 */
package com.zendebex.app.compose.colors

import androidx.compose.ui.graphics.Color

/**
 * Interface to define the theme colors for the design system.
 *
 * This interface provides a standardized set of color properties
 * for managing and consuming the color tokens of themes.
 *
 * The colors are defined as Compose [Color] values.
 *
 * Gradients are defined using a custom TwGradient class.
 */
interface ThemeColors {

    /**
     * Blue and every other solid hue group except Neutral and ZhPurple carry twelve steps: 050,
     * 100 to 400, 450, 550, then 600 to 950. No solid group declares a 500 step, so code wanting a
     * middle value has to pick 450 or 550. Adding a member anywhere in this interface stops each
     * implementing class from compiling until it overrides the new member, unless the declaration
     * is given a default getter.
     */
    val colorSolidBlue050: Color
    val colorSolidBlue100: Color
    val colorSolidBlue200: Color
    val colorSolidBlue300: Color
    val colorSolidBlue400: Color
    val colorSolidBlue450: Color
    val colorSolidBlue550: Color
    val colorSolidBlue600: Color
    val colorSolidBlue700: Color
    val colorSolidBlue800: Color
    val colorSolidBlue900: Color
    val colorSolidBlue950: Color

    val colorSolidClay050: Color
    val colorSolidClay100: Color
    val colorSolidClay200: Color
    val colorSolidClay300: Color
    val colorSolidClay400: Color
    val colorSolidClay450: Color
    val colorSolidClay550: Color
    val colorSolidClay600: Color
    val colorSolidClay700: Color
    val colorSolidClay800: Color
    val colorSolidClay900: Color
    val colorSolidClay950: Color

    val colorSolidGold050: Color
    val colorSolidGold100: Color
    val colorSolidGold200: Color
    val colorSolidGold300: Color
    val colorSolidGold400: Color
    val colorSolidGold450: Color
    val colorSolidGold550: Color
    val colorSolidGold600: Color
    val colorSolidGold700: Color
    val colorSolidGold800: Color
    val colorSolidGold900: Color
    val colorSolidGold950: Color

    val colorSolidGreen050: Color
    val colorSolidGreen100: Color
    val colorSolidGreen200: Color
    val colorSolidGreen300: Color
    val colorSolidGreen400: Color
    val colorSolidGreen450: Color
    val colorSolidGreen550: Color
    val colorSolidGreen600: Color
    val colorSolidGreen700: Color
    val colorSolidGreen800: Color
    val colorSolidGreen900: Color
    val colorSolidGreen950: Color

    val colorSolidIris050: Color
    val colorSolidIris100: Color
    val colorSolidIris200: Color
    val colorSolidIris300: Color
    val colorSolidIris400: Color
    val colorSolidIris450: Color
    val colorSolidIris550: Color
    val colorSolidIris600: Color
    val colorSolidIris700: Color
    val colorSolidIris800: Color
    val colorSolidIris900: Color
    val colorSolidIris950: Color

    /**
     * Neutral is the widest solid group, with eighteen steps. It adds 000 and 1000 at the ends and
     * 250, 350, 650 and 750 in between. Steps within a group are listed in plain text order, which
     * is why 1000 sits between 100 and 200 rather than last.
     */
    val colorSolidNeutral000: Color
    val colorSolidNeutral050: Color
    val colorSolidNeutral100: Color
    val colorSolidNeutral1000: Color
    val colorSolidNeutral200: Color
    val colorSolidNeutral250: Color
    val colorSolidNeutral300: Color
    val colorSolidNeutral350: Color
    val colorSolidNeutral400: Color
    val colorSolidNeutral450: Color
    val colorSolidNeutral550: Color
    val colorSolidNeutral600: Color
    val colorSolidNeutral650: Color
    val colorSolidNeutral700: Color
    val colorSolidNeutral750: Color
    val colorSolidNeutral800: Color
    val colorSolidNeutral900: Color
    val colorSolidNeutral950: Color

    val colorSolidOrange050: Color
    val colorSolidOrange100: Color
    val colorSolidOrange200: Color
    val colorSolidOrange300: Color
    val colorSolidOrange400: Color
    val colorSolidOrange450: Color
    val colorSolidOrange550: Color
    val colorSolidOrange600: Color
    val colorSolidOrange700: Color
    val colorSolidOrange800: Color
    val colorSolidOrange900: Color
    val colorSolidOrange950: Color

    val colorSolidPink050: Color
    val colorSolidPink100: Color
    val colorSolidPink200: Color
    val colorSolidPink300: Color
    val colorSolidPink400: Color
    val colorSolidPink450: Color
    val colorSolidPink550: Color
    val colorSolidPink600: Color
    val colorSolidPink700: Color
    val colorSolidPink800: Color
    val colorSolidPink900: Color
    val colorSolidPink950: Color

    val colorSolidPurple050: Color
    val colorSolidPurple100: Color
    val colorSolidPurple200: Color
    val colorSolidPurple300: Color
    val colorSolidPurple400: Color
    val colorSolidPurple450: Color
    val colorSolidPurple550: Color
    val colorSolidPurple600: Color
    val colorSolidPurple700: Color
    val colorSolidPurple800: Color
    val colorSolidPurple900: Color
    val colorSolidPurple950: Color

    val colorSolidRed050: Color
    val colorSolidRed100: Color
    val colorSolidRed200: Color
    val colorSolidRed300: Color
    val colorSolidRed400: Color
    val colorSolidRed450: Color
    val colorSolidRed550: Color
    val colorSolidRed600: Color
    val colorSolidRed700: Color
    val colorSolidRed800: Color
    val colorSolidRed900: Color
    val colorSolidRed950: Color

    val colorSolidSlate050: Color
    val colorSolidSlate100: Color
    val colorSolidSlate200: Color
    val colorSolidSlate300: Color
    val colorSolidSlate400: Color
    val colorSolidSlate450: Color
    val colorSolidSlate550: Color
    val colorSolidSlate600: Color
    val colorSolidSlate700: Color
    val colorSolidSlate800: Color
    val colorSolidSlate900: Color
    val colorSolidSlate950: Color

    val colorSolidTan050: Color
    val colorSolidTan100: Color
    val colorSolidTan200: Color
    val colorSolidTan300: Color
    val colorSolidTan400: Color
    val colorSolidTan450: Color
    val colorSolidTan550: Color
    val colorSolidTan600: Color
    val colorSolidTan700: Color
    val colorSolidTan800: Color
    val colorSolidTan900: Color
    val colorSolidTan950: Color

    /**
     * The Zh-prefixed hues are separate groups from the plain Green, Pink and Purple groups. They
     * reuse the same step numbers, but the interface does not tie a Zh step to the plain step with
     * that number.
     */
    val colorSolidZhGreen050: Color
    val colorSolidZhGreen100: Color
    val colorSolidZhGreen200: Color
    val colorSolidZhGreen300: Color
    val colorSolidZhGreen400: Color
    val colorSolidZhGreen450: Color
    val colorSolidZhGreen550: Color
    val colorSolidZhGreen600: Color
    val colorSolidZhGreen700: Color
    val colorSolidZhGreen800: Color
    val colorSolidZhGreen900: Color
    val colorSolidZhGreen950: Color

    val colorSolidZhPink050: Color
    val colorSolidZhPink100: Color
    val colorSolidZhPink200: Color
    val colorSolidZhPink300: Color
    val colorSolidZhPink400: Color
    val colorSolidZhPink450: Color
    val colorSolidZhPink550: Color
    val colorSolidZhPink600: Color
    val colorSolidZhPink700: Color
    val colorSolidZhPink800: Color
    val colorSolidZhPink900: Color
    val colorSolidZhPink950: Color

    /**
     * ZhPurple is the only solid hue group besides Neutral with a 1000 step, giving it thirteen
     * solid steps.
     */
    val colorSolidZhPurple050: Color
    val colorSolidZhPurple100: Color
    val colorSolidZhPurple1000: Color
    val colorSolidZhPurple200: Color
    val colorSolidZhPurple300: Color
    val colorSolidZhPurple400: Color
    val colorSolidZhPurple450: Color
    val colorSolidZhPurple550: Color
    val colorSolidZhPurple600: Color
    val colorSolidZhPurple700: Color
    val colorSolidZhPurple800: Color
    val colorSolidZhPurple900: Color
    val colorSolidZhPurple950: Color

    /**
     * Each Alpha hue group other than Neutral carries eight numbered steps: 000, 050, 100, 200,
     * 800, 900, 950 and 1000. A step such as 450 that exists among the solid tokens therefore has
     * no Alpha counterpart for these hues.
     */
    val colorAlphaBlue000: Color
    val colorAlphaBlue050: Color
    val colorAlphaBlue100: Color
    val colorAlphaBlue1000: Color
    val colorAlphaBlue200: Color
    val colorAlphaBlue800: Color
    val colorAlphaBlue900: Color
    val colorAlphaBlue950: Color

    val colorAlphaClay000: Color
    val colorAlphaClay050: Color
    val colorAlphaClay100: Color
    val colorAlphaClay1000: Color
    val colorAlphaClay200: Color
    val colorAlphaClay800: Color
    val colorAlphaClay900: Color
    val colorAlphaClay950: Color

    val colorAlphaGold000: Color
    val colorAlphaGold050: Color
    val colorAlphaGold100: Color
    val colorAlphaGold1000: Color
    val colorAlphaGold200: Color
    val colorAlphaGold800: Color
    val colorAlphaGold900: Color
    val colorAlphaGold950: Color

    val colorAlphaGreen000: Color
    val colorAlphaGreen050: Color
    val colorAlphaGreen100: Color
    val colorAlphaGreen1000: Color
    val colorAlphaGreen200: Color
    val colorAlphaGreen800: Color
    val colorAlphaGreen900: Color
    val colorAlphaGreen950: Color

    val colorAlphaIris000: Color
    val colorAlphaIris050: Color
    val colorAlphaIris100: Color
    val colorAlphaIris1000: Color
    val colorAlphaIris200: Color
    val colorAlphaIris800: Color
    val colorAlphaIris900: Color
    val colorAlphaIris950: Color

    /**
     * Alpha Neutral repeats all eighteen Solid Neutral step numbers, so every neutral solid step
     * has an Alpha token with the same number.
     */
    val colorAlphaNeutral000: Color
    val colorAlphaNeutral050: Color
    val colorAlphaNeutral100: Color
    val colorAlphaNeutral1000: Color
    val colorAlphaNeutral200: Color
    val colorAlphaNeutral250: Color
    val colorAlphaNeutral300: Color
    val colorAlphaNeutral350: Color
    val colorAlphaNeutral400: Color
    val colorAlphaNeutral450: Color
    val colorAlphaNeutral550: Color
    val colorAlphaNeutral600: Color
    val colorAlphaNeutral650: Color
    val colorAlphaNeutral700: Color
    val colorAlphaNeutral750: Color
    val colorAlphaNeutral800: Color
    val colorAlphaNeutral900: Color
    val colorAlphaNeutral950: Color
    /**
     * Blanket is an unnumbered token. Among the Alpha groups only Neutral and ZhPurple declare
     * one. It is a separate member from colorBackgroundGeneralBlanket, and nothing here makes the
     * two equal.
     */
    val colorAlphaNeutralBlanket: Color

    val colorAlphaOrange000: Color
    val colorAlphaOrange050: Color
    val colorAlphaOrange100: Color
    val colorAlphaOrange1000: Color
    val colorAlphaOrange200: Color
    val colorAlphaOrange800: Color
    val colorAlphaOrange900: Color
    val colorAlphaOrange950: Color

    val colorAlphaPink000: Color
    val colorAlphaPink050: Color
    val colorAlphaPink100: Color
    val colorAlphaPink1000: Color
    val colorAlphaPink200: Color
    val colorAlphaPink800: Color
    val colorAlphaPink900: Color
    val colorAlphaPink950: Color

    val colorAlphaPurple000: Color
    val colorAlphaPurple050: Color
    val colorAlphaPurple100: Color
    val colorAlphaPurple1000: Color
    val colorAlphaPurple200: Color
    val colorAlphaPurple800: Color
    val colorAlphaPurple900: Color
    val colorAlphaPurple950: Color

    val colorAlphaRed000: Color
    val colorAlphaRed050: Color
    val colorAlphaRed100: Color
    val colorAlphaRed1000: Color
    val colorAlphaRed200: Color
    val colorAlphaRed800: Color
    val colorAlphaRed900: Color
    val colorAlphaRed950: Color

    val colorAlphaSlate000: Color
    val colorAlphaSlate050: Color
    val colorAlphaSlate100: Color
    val colorAlphaSlate1000: Color
    val colorAlphaSlate200: Color
    val colorAlphaSlate800: Color
    val colorAlphaSlate900: Color
    val colorAlphaSlate950: Color

    val colorAlphaTan000: Color
    val colorAlphaTan050: Color
    val colorAlphaTan100: Color
    val colorAlphaTan1000: Color
    val colorAlphaTan200: Color
    val colorAlphaTan800: Color
    val colorAlphaTan900: Color
    val colorAlphaTan950: Color

    val colorAlphaZhGreen000: Color
    val colorAlphaZhGreen050: Color
    val colorAlphaZhGreen100: Color
    val colorAlphaZhGreen1000: Color
    val colorAlphaZhGreen200: Color
    val colorAlphaZhGreen800: Color
    val colorAlphaZhGreen900: Color
    val colorAlphaZhGreen950: Color

    val colorAlphaZhPink000: Color
    val colorAlphaZhPink050: Color
    val colorAlphaZhPink100: Color
    val colorAlphaZhPink1000: Color
    val colorAlphaZhPink200: Color
    val colorAlphaZhPink800: Color
    val colorAlphaZhPink900: Color
    val colorAlphaZhPink950: Color

    val colorAlphaZhPurple000: Color
    val colorAlphaZhPurple050: Color
    val colorAlphaZhPurple100: Color
    val colorAlphaZhPurple1000: Color
    val colorAlphaZhPurple200: Color
    val colorAlphaZhPurple800: Color
    val colorAlphaZhPurple900: Color
    val colorAlphaZhPurple950: Color
    /**
     * Any other hue has no Blanket member to read. Giving one a blanket means adding a new
     * abstract member, which every implementation must then supply.
     */
    val colorAlphaZhPurpleBlanket: Color

    /**
     * Accent backgrounds come in levels 01 to 03 plus Alpha levels. Blue, Green and Red have
     * Alpha01 to Alpha03, while Gold, Orange and Purple stop at Alpha02. Code that builds a choice
     * from a hue and a level cannot assume Alpha03 exists.
     */
    val colorBackgroundAccentBlue01: Color
    val colorBackgroundAccentBlue02: Color
    val colorBackgroundAccentBlue03: Color
    val colorBackgroundAccentBlueAlpha01: Color
    val colorBackgroundAccentBlueAlpha02: Color
    val colorBackgroundAccentBlueAlpha03: Color

    val colorBackgroundAccentGold01: Color
    val colorBackgroundAccentGold02: Color
    val colorBackgroundAccentGold03: Color
    val colorBackgroundAccentGoldAlpha01: Color
    val colorBackgroundAccentGoldAlpha02: Color

    val colorBackgroundAccentGreen01: Color
    val colorBackgroundAccentGreen02: Color
    val colorBackgroundAccentGreen03: Color
    val colorBackgroundAccentGreenAlpha01: Color
    val colorBackgroundAccentGreenAlpha02: Color
    val colorBackgroundAccentGreenAlpha03: Color

    val colorBackgroundAccentOrange01: Color
    val colorBackgroundAccentOrange02: Color
    val colorBackgroundAccentOrange03: Color
    val colorBackgroundAccentOrangeAlpha01: Color
    val colorBackgroundAccentOrangeAlpha02: Color

    val colorBackgroundAccentPurple01: Color
    val colorBackgroundAccentPurple02: Color
    val colorBackgroundAccentPurple03: Color
    val colorBackgroundAccentPurpleAlpha01: Color
    val colorBackgroundAccentPurpleAlpha02: Color

    val colorBackgroundAccentRed01: Color
    val colorBackgroundAccentRed02: Color
    val colorBackgroundAccentRed03: Color
    val colorBackgroundAccentRedAlpha01: Color
    val colorBackgroundAccentRedAlpha02: Color
    val colorBackgroundAccentRedAlpha03: Color

    /**
     * Button backgrounds pair a base token with a Hovered token for each of eight names: Blue,
     * Brand, Gold, Green, Inverted, Orange, Primary and Red. Both are plain values with no notion
     * of state, so the caller picks Hovered from its own interaction state.
     */
    val colorBackgroundButtonBlue: Color
    val colorBackgroundButtonBlueHovered: Color

    val colorBackgroundButtonBrand: Color
    val colorBackgroundButtonBrandHovered: Color

    /**
     * Disabled is declared once rather than per button name, and it has no Hovered partner.
     */
    val colorBackgroundButtonDisabled: Color

    val colorBackgroundButtonGold: Color
    val colorBackgroundButtonGoldHovered: Color

    val colorBackgroundButtonGreen: Color
    val colorBackgroundButtonGreenHovered: Color

    val colorBackgroundButtonInverted: Color
    val colorBackgroundButtonInvertedHovered: Color

    val colorBackgroundButtonOrange: Color
    val colorBackgroundButtonOrangeHovered: Color

    val colorBackgroundButtonPrimary: Color
    val colorBackgroundButtonPrimaryHovered: Color

    val colorBackgroundButtonRed: Color
    val colorBackgroundButtonRedHovered: Color

    /**
     * Surface levels 01 to 03 carry different variants. Levels 01 and 03 have Deeper and Deepest,
     * while 02 has Deepest and Raised but no Deeper. Code that walks Deeper variants by level
     * finds no member for level 02.
     */
    val colorBackgroundGeneralBlanket: Color
    val colorBackgroundGeneralBody: Color
    val colorBackgroundGeneralSurface01: Color
    val colorBackgroundGeneralSurface01Deeper: Color
    val colorBackgroundGeneralSurface01Deepest: Color
    val colorBackgroundGeneralSurface02: Color
    val colorBackgroundGeneralSurface02Deepest: Color
    val colorBackgroundGeneralSurface02Raised: Color
    val colorBackgroundGeneralSurface03: Color
    val colorBackgroundGeneralSurface03Deeper: Color
    val colorBackgroundGeneralSurface03Deepest: Color
    /**
     * The Alpha surface levels are separate members from the solid surfaces with the same numbers,
     * and they have no Deeper, Deepest or Raised variants.
     */
    val colorBackgroundGeneralSurfaceAlpha01: Color
    val colorBackgroundGeneralSurfaceAlpha02: Color
    val colorBackgroundGeneralSurfaceAlpha03: Color
    val colorBackgroundGeneralSurfaceInverted: Color
    val colorBackgroundGeneralSurfaceStrong: Color
    val colorBackgroundGeneralSurfaceSunken: Color
    val colorBackgroundGeneralSurfaceWhite: Color

    /**
     * Interaction backgrounds are grouped by control kind, each with its own state set. Control
     * has Hovered and Selected, each with an Accent variant, but no base. Field has a base plus
     * Disabled, Hovered, Inverted and Selected. Item has only Hovered and Selected, and Popover is
     * a single token.
     */
    val colorBackgroundInteractionControlHovered: Color
    val colorBackgroundInteractionControlHoveredAccent: Color
    val colorBackgroundInteractionControlSelected: Color
    val colorBackgroundInteractionControlSelectedAccent: Color

    val colorBackgroundInteractionField: Color
    val colorBackgroundInteractionFieldDisabled: Color
    val colorBackgroundInteractionFieldHovered: Color
    val colorBackgroundInteractionFieldInverted: Color
    val colorBackgroundInteractionFieldSelected: Color

    val colorBackgroundInteractionItemHovered: Color
    val colorBackgroundInteractionItemSelected: Color

    /**
     * Knob has a base, Disabled and Selected. Segment has only Hovered and Selected. Tag has a
     * base and Disabled. Toggle has a base, Hovered and Selected. A state missing from a kind has
     * no fallback here, so the caller must choose a substitute itself.
     */
    val colorBackgroundInteractionKnob: Color
    val colorBackgroundInteractionKnobDisabled: Color
    val colorBackgroundInteractionKnobSelected: Color

    val colorBackgroundInteractionPopover: Color

    val colorBackgroundInteractionSegmentHovered: Color
    val colorBackgroundInteractionSegmentSelected: Color

    val colorBackgroundInteractionTag: Color
    val colorBackgroundInteractionTagDisabled: Color

    val colorBackgroundInteractionToggle: Color
    val colorBackgroundInteractionToggleHovered: Color
    val colorBackgroundInteractionToggleSelected: Color

    /**
     * Trading account backgrounds share the numbering 01 to 06 with the
     * colorTextIconSemanticAccount tokens further down. Both sets have six members, so an index
     * valid for one is valid for the other, but no relation beyond the shared numbering is
     * declared.
     */
    val colorBackgroundTradingAccount01: Color
    val colorBackgroundTradingAccount02: Color
    val colorBackgroundTradingAccount03: Color
    val colorBackgroundTradingAccount04: Color
    val colorBackgroundTradingAccount05: Color
    val colorBackgroundTradingAccount06: Color

    /**
     * Trading options backgrounds run only from 01 to 03, so an index above 03 has no member here.
     */
    val colorBackgroundTradingOptions01: Color
    val colorBackgroundTradingOptions02: Color
    val colorBackgroundTradingOptions03: Color

    /**
     * Vector layers also run from 01 to 06, but the interface declares no relation between them
     * and the account sets.
     */
    val colorBackgroundVectorLayer01: Color
    val colorBackgroundVectorLayer02: Color
    val colorBackgroundVectorLayer03: Color
    val colorBackgroundVectorLayer04: Color
    val colorBackgroundVectorLayer05: Color
    val colorBackgroundVectorLayer06: Color

    /**
     * General borders give one token each to Blue, Gold, Green, Orange, Purple and Red, the same
     * six hues as the accent backgrounds. The neutral border instead comes in two numbered levels.
     */
    val colorBorderGeneralBlue: Color
    val colorBorderGeneralGold: Color
    val colorBorderGeneralGreen: Color
    val colorBorderGeneralNeutral01: Color
    val colorBorderGeneralNeutral02: Color
    val colorBorderGeneralOrange: Color
    val colorBorderGeneralPurple: Color
    val colorBorderGeneralRed: Color

    /**
     * Semantic borders reuse the Hovered and Selected naming, each with an Accent variant, seen in
     * the control backgrounds. They add Disabled and Focused, and Highlight has no state variants.
     */
    val colorBorderSemanticHighlight: Color
    val colorBorderSemanticInteraction: Color
    val colorBorderSemanticInteractionDisabled: Color
    val colorBorderSemanticInteractionFocused: Color
    val colorBorderSemanticInteractionHovered: Color
    val colorBorderSemanticInteractionHoveredAccent: Color
    val colorBorderSemanticInteractionSelected: Color
    val colorBorderSemanticInteractionSelectedAccent: Color

    /**
     * Four auxiliary chart series are numbered 01 to 04, each with a Subtle partner. A chart
     * needing a fifth auxiliary series has no further token to read.
     */
    val colorChartAuxiliaryColor01: Color
    val colorChartAuxiliaryColor01Subtle: Color
    val colorChartAuxiliaryColor02: Color
    val colorChartAuxiliaryColor02Subtle: Color
    val colorChartAuxiliaryColor03: Color
    val colorChartAuxiliaryColor03Subtle: Color
    val colorChartAuxiliaryColor04: Color
    val colorChartAuxiliaryColor04Subtle: Color

    /**
     * Negative, Neutral and Positive each have five tokens: a base, Area, AreaStart, AreaEnd and
     * Subtle. AreaStart and AreaEnd share names with the gradientChart Area members at the end,
     * but the gradients are separate members, so keeping the two consistent falls to each
     * implementation.
     */
    val colorChartFunctionalNegative: Color
    val colorChartFunctionalNegativeArea: Color
    val colorChartFunctionalNegativeAreaEnd: Color
    val colorChartFunctionalNegativeAreaStart: Color
    val colorChartFunctionalNegativeSubtle: Color

    val colorChartFunctionalNeutral: Color
    val colorChartFunctionalNeutralArea: Color
    val colorChartFunctionalNeutralAreaEnd: Color
    val colorChartFunctionalNeutralAreaStart: Color
    val colorChartFunctionalNeutralSubtle: Color

    val colorChartFunctionalPositive: Color
    val colorChartFunctionalPositiveArea: Color
    val colorChartFunctionalPositiveAreaEnd: Color
    val colorChartFunctionalPositiveAreaStart: Color
    val colorChartFunctionalPositiveSubtle: Color

    /**
     * NativeKeyPrimary and NativeKeySecondary come before NativeKeyboard because uppercase letters
     * sort before lowercase ones in plain text order.
     */
    val colorOtherElevation: Color
    val colorOtherKey: Color
    val colorOtherKeyPressed: Color
    val colorOtherNativeKeyPrimary: Color
    val colorOtherNativeKeySecondary: Color
    val colorOtherNativeKeyboard: Color
    /**
     * The Start and End overflow colors, and their Modal counterparts, share naming with the body
     * and modal overflow gradients. They are declared as separate members and nothing here
     * computes one from the other.
     */
    val colorOtherOverflowEnd: Color
    val colorOtherOverflowModalEnd: Color
    val colorOtherOverflowModalStart: Color
    val colorOtherOverflowStart: Color

    /**
     * General text and icon tokens give Blue, Gold, Green, Orange, Purple and Red each a base, an
     * Inverted and a Subtle variant. Alongside them sit hue-free tokens: Primary, Secondary,
     * Subtle, Inverted, Disabled and the two Static tokens.
     */
    val colorTextIconGeneralBlue: Color
    val colorTextIconGeneralBlueInverted: Color
    val colorTextIconGeneralBlueSubtle: Color
    val colorTextIconGeneralDisabled: Color
    val colorTextIconGeneralGold: Color
    val colorTextIconGeneralGoldInverted: Color
    val colorTextIconGeneralGoldSubtle: Color
    val colorTextIconGeneralGreen: Color
    val colorTextIconGeneralGreenInverted: Color
    val colorTextIconGeneralGreenSubtle: Color
    val colorTextIconGeneralInverted: Color
    val colorTextIconGeneralOrange: Color
    val colorTextIconGeneralOrangeInverted: Color
    val colorTextIconGeneralOrangeSubtle: Color
    val colorTextIconGeneralPrimary: Color
    val colorTextIconGeneralPurple: Color
    val colorTextIconGeneralPurpleInverted: Color
    val colorTextIconGeneralPurpleSubtle: Color
    val colorTextIconGeneralRed: Color
    val colorTextIconGeneralRedInverted: Color
    val colorTextIconGeneralRedSubtle: Color
    val colorTextIconGeneralSecondary: Color
    /**
     * Nothing in the interface keeps StaticBlack and StaticWhite the same across implementations.
     * Each implementation supplies its own value here, as for every other member.
     */
    val colorTextIconGeneralStaticBlack: Color
    val colorTextIconGeneralStaticWhite: Color
    val colorTextIconGeneralSubtle: Color

    val colorTextIconSemanticAccount01: Color
    val colorTextIconSemanticAccount02: Color
    val colorTextIconSemanticAccount03: Color
    val colorTextIconSemanticAccount04: Color
    val colorTextIconSemanticAccount05: Color
    val colorTextIconSemanticAccount06: Color

    /**
     * Link has only a base and a Hovered variant, and, as with the button pairs, choosing between
     * them is left to the caller.
     */
    val colorTextIconSemanticLink: Color
    val colorTextIconSemanticLinkHovered: Color

    /**
     * This brand group and the solid group after it declare the same ten names. They are distinct
     * members, so an implementation may return equal or different colors for a brand token and its
     * solid namesake.
     */
    val colorBrandTastyApple: Color
    val colorBrandTastyBlack: Color
    val colorBrandTastyCharcoal: Color
    val colorBrandTastyChartreuse: Color
    val colorBrandTastyCherry: Color
    val colorBrandTastyGray: Color
    val colorBrandTastyTeal: Color
    val colorBrandTastyWhite: Color
    val colorBrandTastyWine: Color
    val colorBrandTastyYellow: Color

    val colorSolidTastyApple: Color
    val colorSolidTastyBlack: Color
    val colorSolidTastyCharcoal: Color
    val colorSolidTastyChartreuse: Color
    val colorSolidTastyCherry: Color
    val colorSolidTastyGray: Color
    val colorSolidTastyTeal: Color
    val colorSolidTastyWhite: Color
    val colorSolidTastyWine: Color
    val colorSolidTastyYellow: Color

    /**
     * This brand group mixes the role prefixes Bg, Border, Button, Logo and TextIcon. Its Start
     * and End pairs for the modal body, modal header and surface share names with the three brand
     * gradients at the end. Its buttons use a Hover suffix rather than the Hovered used by the
     * general buttons, so code that builds or searches token names from a suffix must handle both
     * spellings.
     */
    val colorBrandZerohashBgChart: Color
    val colorBrandZerohashBgGreen: Color
    val colorBrandZerohashBgGreenAlpha: Color
    val colorBrandZerohashBgModalBodyEnd: Color
    val colorBrandZerohashBgModalBodyStart: Color
    val colorBrandZerohashBgModalCard: Color
    val colorBrandZerohashBgModalHeaderEnd: Color
    val colorBrandZerohashBgModalHeaderStart: Color
    val colorBrandZerohashBgOverlay: Color
    val colorBrandZerohashBgPink: Color
    val colorBrandZerohashBgPinkAlpha: Color
    val colorBrandZerohashBgPurple01: Color
    val colorBrandZerohashBgPurple02: Color
    val colorBrandZerohashBgPurpleAlpha: Color
    val colorBrandZerohashBgSurfaceEnd: Color
    val colorBrandZerohashBgSurfaceStart: Color
    val colorBrandZerohashBorderGreen: Color
    val colorBrandZerohashBorderPink: Color
    val colorBrandZerohashBorderPurple: Color
    val colorBrandZerohashBorderPurpleAlpha: Color
    val colorBrandZerohashBorderPurpleSubtle: Color
    val colorBrandZerohashButtonGreen: Color
    val colorBrandZerohashButtonGreenHover: Color
    val colorBrandZerohashButtonPink: Color
    val colorBrandZerohashButtonPinkHover: Color
    val colorBrandZerohashButtonPurple: Color
    val colorBrandZerohashButtonPurpleHover: Color
    val colorBrandZerohashLogoDefault: Color
    val colorBrandZerohashLogoGreen: Color
    val colorBrandZerohashTextIconGreen: Color
    val colorBrandZerohashTextIconGreenInverted: Color
    val colorBrandZerohashTextIconPink: Color
    val colorBrandZerohashTextIconPinkInverted: Color
    val colorBrandZerohashTextIconPurple: Color

    /**
     * This brand has only three solid tokens, Black, Green and White, against the many members of
     * its brand group above.
     */
    val colorSolidZerohashBlack: Color
    val colorSolidZerohashGreen: Color
    val colorSolidZerohashWhite: Color

    /**
     * Gradient members are typed TwGradient rather than Color, so they cannot be passed where a
     * Color is expected. Each chart gradient reuses a series name from the functional chart color
     * groups.
     */
    val gradientChartNegativeArea: TwGradient
    val gradientChartNeutralArea: TwGradient
    val gradientChartPositiveArea: TwGradient

    /**
     * Overflow gradients come in four directions, Bottom, Left, Right and Top, once for the body
     * and again for modals, eight members in all. The Other group holds only one Start and End
     * color pair for each of these contexts.
     */
    val gradientOverflowOnBodyBottom: TwGradient
    val gradientOverflowOnBodyLeft: TwGradient
    val gradientOverflowOnBodyRight: TwGradient
    val gradientOverflowOnBodyTop: TwGradient

    val gradientOverflowOnModalBottom: TwGradient
    val gradientOverflowOnModalLeft: TwGradient
    val gradientOverflowOnModalRight: TwGradient
    val gradientOverflowOnModalTop: TwGradient

    /**
     * These three brand gradients match by name the modal body, modal header and surface Start and
     * End colors of the brand group. The interface does not link a gradient to those colors, so
     * any agreement between them depends on the implementation.
     */
    val gradientZerohashBgModalBody: TwGradient
    val gradientZerohashBgModalHeader: TwGradient
    val gradientZerohashBgSurface: TwGradient
}
