/*
 * Draws one page of the collapsed panel's second row. The page index picks an entry from the
 * pageable-item set, the model's map supplies that entry's mutator list, and each mutator is drawn
 * side by side in a Row. Each mutator kind binds to its own sub-model on model.mutators or
 * model.bracketOrderModel, and most share one weighted modifier so they split the row's width
 * evenly. The caller must keep pagesSize positive and no larger than the size of pages, because
 * the index is reduced modulo pagesSize before elementAt.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zendebex.app.scenes.trade.CollapsedContentGoodTillDate
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelModel
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.BRACKET
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.COST_TYPE
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.EXPIRATION
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.GTD
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.LIMIT_PRICE
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.ORDER_TYPE
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.STOP_PRICE
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.STRIKE_WIDTH_QUANTITY
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.TIF
import tasty.mobile.trade.mutators.ProTableOrderFormPageableItem

@Composable
internal fun CollapsedContentSecondRowItem(
    rowWidth: Dp,
    pages: Set<ProTableOrderFormPageableItem>,
    pagesSize: Int,
    model: OptionsTableTradePanelModel,
    index: Int
) {
    run {
        Box(
            modifier = Modifier.width(rowWidth),
            contentAlignment = Alignment.TopStart
        ) {
            //Contains the menu mutators of the active page
            val activeContIndex = index % pagesSize
            // Wraps the index: with pagesSize 3, index 4 gives 1, so the second element in the
            // set's iteration order is shown. A pagesSize of zero throws ArithmeticException, and
            // a negative index gives a negative remainder that elementAt rejects.
            val activeItem = pages.elementAt(activeContIndex)
            // A page with no entry in the map yields an empty list, so the Row gets no children
            // instead of failing.
            val activePageMutators =
                model.pageableMutatorsMapState.value[activeItem]
                    ?: emptyList()
            //Menu mutators

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(SECOND_ROW_GAP),
                verticalAlignment = Alignment.Top,
            ) {
                // Created once per page and passed to most mutators. With weight(1f), each such
                // child takes an equal share of the width left after gaps and unweighted children,
                // so two weighted mutators in a 300.dp row each get half of 300.dp minus one gap.
                val menuMutatorsMod = Modifier.wrapContentHeight()
                    .weight(1f)

                // The list's order sets the left-to-right order of the mutators. Any item not
                // matched below draws nothing.
                activePageMutators.forEach { menuMutator ->
                    when (menuMutator) {
                        // Gets no modifier, so it has no weight and is measured at its own width
                        // before the weighted mutators split what remains.
                        STRIKE_WIDTH_QUANTITY -> {
                            StrikeWidthQuantity(model)
                        }
                        // ORDER_TYPE, COST_TYPE and TIF all use the same vertical dropdown and
                        // differ only in the model and the mutator's title.
                        ORDER_TYPE -> {
                            OptionsTableVerticalDropDownMutator(
                                model.mutators.orderTypeDropDownModel,
                                menuMutatorsMod,
                                menuMutator.title
                            )
                        }
                        COST_TYPE -> {
                            OptionsTableVerticalDropDownMutator(
                                model.mutators.costTypeDropDownModel,
                                menuMutatorsMod,
                                menuMutator.title
                            )
                        }
                        TIF -> {
                            OptionsTableVerticalDropDownMutator(
                                model.mutators.tifDropDownModel,
                                menuMutatorsMod,
                                menuMutator.title
                            )
                        }
                        // This date mutator takes the title before the modifier, which is the
                        // reverse of the argument order used by the other mutators.
                        GTD -> {
                            CollapsedContentGoodTillDate(
                                model.mutators.gtdModel,
                                menuMutator.title,
                                menuMutatorsMod
                            )
                        }
                        // EXPIRATION, STOP_PRICE and LIMIT_PRICE share the collapsed double
                        // mutator. LIMIT_PRICE binds to model.mutators.priceMutator.
                        EXPIRATION -> {
                            CollapsedDoubleMutator(
                                model.mutators.expirationMutator,
                                menuMutatorsMod,
                                menuMutator.title
                            )
                        }
                        STOP_PRICE -> {
                            CollapsedDoubleMutator(
                                model.mutators.stopPriceMutator,
                                menuMutatorsMod,
                                menuMutator.title
                            )
                        }
                        LIMIT_PRICE -> {
                            CollapsedDoubleMutator(
                                model.mutators.priceMutator,
                                menuMutatorsMod,
                                menuMutator.title
                            )
                        }
                        // Uses its own modifier from height with 56.dp and weight 1 instead of the
                        // shared one.
                        BRACKET -> {
                            BracketPage(
                                model.bracketOrderModel,
                                Modifier.height(56.dp).weight(1f)
                            )
                        }
                        else -> {
                            //no-op
                        }
                    }
                }
            }
        }
    }
}
