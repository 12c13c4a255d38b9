/*
 * Builds the entry sections of a bracket order form in Jetpack Compose, one per leg (profit, stop
 * loss, trigger), each in a portrait and a landscape form. Portrait sections stack one control per
 * line. Landscape sections pair two controls per LandscapeRow, giving each weight 1f. Every
 * section starts with Divider and ContentSpacer, then reads flags from its view model
 * (showLimitMutator, showGtdMutator, hasStopPriceMutator, complexType) to pick which steppers and
 * dropdowns appear and where. The private dropdown helpers copy view-model state and callbacks
 * into a TitledDropDownModel for BracketOrderLabelDropDownMenuRow.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.GoodTillDateView
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketLossEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderTypeMutatorViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTifDropDownViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTriggerEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel
import com.zendebex.app.view.dropdownmenu.DropDownModel
import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

/**
 * OCO profit leg in landscape: limit price beside percent, then TIF beside GTD. When GTD is
 * hidden, an equal-weight Spacer takes its slot so TIF still takes half the width.
 */
@Composable
internal fun ContentForOcoProfitLandscape(model: BracketProfitEntryViewModel) {
    Divider()
    ContentSpacer()

    LandscapeRow {
        // With two weight-1f children, each gets half of the row width left after LandscapeRow's
        // 12.dp gap.
        StepperMutatorRow(model = model.limitPriceViewModel.model, modifier = Modifier.weight(1f))
        StepperMutatorRow(model = model.percentMutatorViewModel.model, modifier = Modifier.weight(1f))
    }
    ContentSpacer()

    LandscapeRow {
        TifMutator(model = model.tifDropDownViewModel, modifier = Modifier.weight(1f))

        if (model.showGtdMutator) {
            GTDMutator(model = model.goodTillDateViewModel, modifier = Modifier.weight(1f))
        } else {
            Spacer(Modifier.weight(1f))
        }
    }
    ContentSpacer()
}

/**
 * With a limit price the rows are trigger | limit, stop type | percent, TIF | GTD-or-Spacer.
 * Without one they are trigger | stop type, percent | TIF, then GTD | Spacer only if GTD is shown.
 * The stop type dropdown moves between rows so every row holds exactly two weighted children.
 */
@Composable
internal fun ContentForOcoStopLossLandscape(model: BracketLossEntryViewModel) {
    Divider()
    ContentSpacer()

    LandscapeRow {
        StepperMutatorRow(model = model.stopTriggerPriceViewModel.model, modifier = Modifier.weight(1f))

        if (model.showLimitMutator.value) {
            // The !! requires stopLimitPriceViewModel to be non-null whenever showLimitMutator is
            // true; otherwise composition throws a NullPointerException.
            StepperMutatorRow(model = model.stopLimitPriceViewModel!!.model, modifier = Modifier.weight(1f))
        } else {
            StopTypeMutator(model = model.orderTypeMutatorViewModel, modifier = Modifier.weight(1f))
        }
    }
    ContentSpacer()

    // Both branches put two children here: stop type and percent when the limit stepper took the
    // first row's second slot, percent and TIF otherwise.
    LandscapeRow {
        if (model.showLimitMutator.value) {
            StopTypeMutator(model = model.orderTypeMutatorViewModel, modifier = Modifier.weight(1f))
        }
        StepperMutatorRow(model = model.percentMutatorViewModel.model, modifier = Modifier.weight(1f))

        if (!model.showLimitMutator.value) {
            TifMutator(model = model.tifDropDownViewModel, modifier = Modifier.weight(1f))
        }
    }
    ContentSpacer()

    // This row exists only with a limit price, because TIF was pushed out of the second row in
    // that case.
    if (model.showLimitMutator.value) {
        LandscapeRow {
            TifMutator(model = model.tifDropDownViewModel, modifier = Modifier.weight(1f))
            if (model.showGtdMutator) {
                GTDMutator(model = model.gtdDateViewModel, modifier = Modifier.weight(1f))
            } else {
                Spacer(Modifier.weight(1f))
            }
        }
        ContentSpacer()
    }

    // Without a limit price the second row is already filled by percent and TIF, so GTD gets its
    // own row; the Spacer keeps it at half width.
    if (!model.showLimitMutator.value && model.showGtdMutator) {
        LandscapeRow {
            GTDMutator(model = model.gtdDateViewModel, modifier = Modifier.weight(1f))
            Spacer(Modifier.weight(1f))
        }
        ContentSpacer()
    }
}

/**
 * OTOCO profit has no percent stepper, so limit price and TIF share the first row. GTD, when
 * shown, sits alone at half width next to a Spacer.
 */
@Composable
internal fun ContentForOtocoProfitLandscape(model: BracketProfitEntryViewModel) {
    Divider()
    ContentSpacer()

    LandscapeRow {
        StepperMutatorRow(model = model.limitPriceViewModel.model, modifier = Modifier.weight(1f))
        TifMutator(model = model.tifDropDownViewModel, modifier = Modifier.weight(1f))
    }
    ContentSpacer()

    if (model.showGtdMutator) {
        LandscapeRow {
            GTDMutator(model = model.goodTillDateViewModel, modifier = Modifier.weight(1f))
            Spacer(Modifier.weight(1f))
        }
        ContentSpacer()
    }
}

/**
 * Example with a limit price and GTD shown: trigger | limit, then stop type | TIF, then GTD |
 * Spacer. Without a limit price: trigger | stop type, then TIF | GTD, or TIF | Spacer when GTD is
 * hidden.
 */
@Composable
internal fun ContentForOtocoStopLossLandscape(model: BracketLossEntryViewModel) {
    Divider()
    ContentSpacer()

    LandscapeRow {
        StepperMutatorRow(model = model.stopTriggerPriceViewModel.model, modifier = Modifier.weight(1f))

        if (model.showLimitMutator.value) {
            StepperMutatorRow(model = model.stopLimitPriceViewModel!!.model, modifier = Modifier.weight(1f))
        } else {
            StopTypeMutator(model = model.orderTypeMutatorViewModel, modifier = Modifier.weight(1f))
        }
    }
    ContentSpacer()

    LandscapeRow {
        if (model.showLimitMutator.value) {
            StopTypeMutator(model = model.orderTypeMutatorViewModel, modifier = Modifier.weight(1f))
        }
        TifMutator(model = model.tifDropDownViewModel, modifier = Modifier.weight(1f))
        // Without a limit price, the second row gets either GTD or the Spacer, never both, so it
        // always holds two children.
        if (model.showGtdMutator && !model.showLimitMutator.value) {
            GTDMutator(model = model.gtdDateViewModel, modifier = Modifier.weight(1f))
        }
        if (!model.showLimitMutator.value && !model.showGtdMutator) {
            Spacer(Modifier.weight(1f))
        }
    }
    ContentSpacer()

    // GTD needs its own row only when the limit price filled the second row with stop type and
    // TIF.
    if (model.showGtdMutator && model.showLimitMutator.value) {
        LandscapeRow {
            GTDMutator(model = model.gtdDateViewModel, modifier = Modifier.weight(1f))
            Spacer(Modifier.weight(1f))
        }
        ContentSpacer()
    }
}

/**
 * Portrait profit leg. The percent stepper appears only for OCO; any other complex type goes
 * straight from limit price to TIF.
 */
@Composable
internal fun ContentForProfitOrder(model: BracketProfitEntryViewModel) {
    Divider()
    ContentSpacer()

    StepperMutatorRow(model.limitPriceViewModel.model)
    ContentSpacer()

    if (model.complexType == ComplexOrderType.OCO) {
        StepperMutatorRow(model.percentMutatorViewModel.model)
        ContentSpacer()
    }
    TifMutator(model.tifDropDownViewModel)
    ContentSpacer()

    if (model.showGtdMutator) {
        GTDMutator(model.goodTillDateViewModel)
        ContentSpacer()
    }
}

/**
 * Portrait order: trigger, limit price (if showLimitMutator), stop type, percent (OCO only), TIF,
 * GTD (if showGtdMutator).
 */
@Composable
internal fun ContentForStopLossOrder(model: BracketLossEntryViewModel) {
    Divider()
    ContentSpacer()

    StepperMutatorRow(model = model.stopTriggerPriceViewModel.model)
    ContentSpacer()

    if (model.showLimitMutator.value) {
        // Same non-null requirement on stopLimitPriceViewModel as in the landscape layouts.
        StepperMutatorRow(model = model.stopLimitPriceViewModel!!.model)
        ContentSpacer()
    }
    StopTypeMutator(model = model.orderTypeMutatorViewModel)
    ContentSpacer()

    if (model.complexType == ComplexOrderType.OCO) {
        StepperMutatorRow(model = model.percentMutatorViewModel.model)
        ContentSpacer()
    }
    TifMutator(model = model.tifDropDownViewModel)
    ContentSpacer()

    if (model.showGtdMutator) {
        GTDMutator(model = model.gtdDateViewModel)
        ContentSpacer()
    }
}

/**
 * A new DropDownModel is built on each composition from the view model's current values. This
 * dropdown passes optionLists directly and is the only one that passes enabled, read from
 * enabledState.
 */
@Composable
private fun StopTypeMutator(model: BracketOrderTypeMutatorViewModel, modifier: Modifier = Modifier) {
    BracketOrderLabelDropDownMenuRow(
        model = TitledDropDownModel(
            "Stop Type",
            DropDownModel(
                value = model.currentValue.value,
                list = model.optionLists,
                isExpanded = model.expandState.value,
                onDismiss = model.onDismiss,
                onSelect = model.onSelect,
                onToggle = model.onToggle,
                enabled = model.enabledState.value
            )
        ),
        modifier = modifier
    )
}

/**
 * Unlike the stop type dropdown, the options here are read through optionLists.value. No enabled
 * argument is given, so DropDownModel's default applies.
 */
@Composable
private fun TifMutator(model: BracketTifDropDownViewModel, modifier: Modifier = Modifier) {
    BracketOrderLabelDropDownMenuRow(
        model = TitledDropDownModel(
            "Time-In-Force",
            DropDownModel(
                value = model.currentValue.value,
                list = model.optionLists.value,
                isExpanded = model.expandState.value,
                onDismiss = model.onDismiss,
                onSelect = model.onSelect,
                onToggle = model.onToggle
            )
        ),
        modifier = modifier
    )
}

/**
 * Every GTD control in this document goes through here with the same label and a fixed true as the
 * fourth argument.
 */
@Composable
private fun GTDMutator(model: GoodTillDateViewModel, modifier: Modifier = Modifier) {
    GoodTillDateView("GTD Date", model, modifier, true)
}

/**
 * The first row is the limit price with the price lock, beside the stop price when
 * hasStopPriceMutator is true, or beside TIF otherwise. The second row is built only when it has
 * something to show. With a stop price it holds TIF and GTD, or TIF and a Spacer. Without one it
 * holds GTD and a Spacer. With neither flag, TIF is already in the first row and no second row
 * appears.
 */
@Composable
internal fun ContentForTriggerOrderLandscape(model: BracketTriggerEntryViewModel) {
    Divider()
    ContentSpacer()

    LandscapeRow {
        StepperMutatorRow(
            model = model.limitPriceViewModel.model,
            modifier = Modifier.weight(1f),
            priceLockModel = model.priceLockViewModel
        )

        when {
            model.hasStopPriceMutator.value -> {
                StepperMutatorRow(
                    model = model.stopPriceViewModel!!.model,
                    modifier = Modifier.weight(1f)
                )
            }
            else -> {
                TifMutator(model = model.tifDropDownViewModel, modifier = Modifier.weight(1f))
            }
        }
    }
    ContentSpacer()

    if (model.hasStopPriceMutator.value || model.showGtdMutator) {
        LandscapeRow {
            if (model.hasStopPriceMutator.value) {
                TifMutator(model = model.tifDropDownViewModel, modifier = Modifier.weight(1f))
            }

            if (model.showGtdMutator) {
                GTDMutator(model = model.gtdDateViewModel, modifier = Modifier.weight(1f))
            }

            // Fill the empty slot when only one of the two mutators is shown
            if (!model.hasStopPriceMutator.value && model.showGtdMutator ||
                model.hasStopPriceMutator.value && !model.showGtdMutator
            ) {
                Spacer(Modifier.weight(1f).fillMaxWidth())
            }
        }
        ContentSpacer()
    }
}

/**
 * Here the stop price stepper depends only on stopPriceViewModel being non-null, not on the
 * hasStopPriceMutator flag that the landscape layout checks.
 */
@Composable
internal fun ContentForTriggerOrder(model: BracketTriggerEntryViewModel) {
    Divider()
    ContentSpacer()

    StepperMutatorRow(
        model = model.limitPriceViewModel.model,
        priceLockModel = model.priceLockViewModel
    )
    ContentSpacer()

    model.stopPriceViewModel?.let {
        StepperMutatorRow(model = it.model)
        ContentSpacer()
    }

    TifMutator(model = model.tifDropDownViewModel)
    ContentSpacer()

    if (model.showGtdMutator) {
        GTDMutator(model = model.gtdDateViewModel)
        ContentSpacer()
    }
}

/**
 * Children run in RowScope, so callers can use Modifier.weight. Children are centered vertically
 * with a 12.dp gap between them.
 */
@Composable
private fun LandscapeRow(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * Padding comes before background in the modifier chain, so the 1.dp coloured line is inset 12.dp
 * from each side while the Spacer itself spans the full width.
 */
@Composable
private fun Divider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(horizontal = 12.dp)
            .background(AppTheme.appColors.colorBorderGeneralNeutral01)
    )
}
