/*
 * Groups the table config's column pages into page models of per-column totals. At construction it
 * writes a width derived from the screen into that shared config, then builds each column's
 * compact title and a numeric-direction state bound to the summary statistics. The list is built
 * once and returned unchanged by totalColumnModels.
 */
package com.zendebex.app.scenes.orderchains

import android.content.res.Resources
import com.cylania.boule.Bouleable
import com.cylania.tw.orderchain.OrderChainStatistics
import com.zendebex.app.scenes.orderchains.view.CHAINS_FILTER_TOTALS_HEADER_H_PADDING
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.defaultNumericDirectionBouleState
import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiViewNumericDirectionAdapter
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.FixedOrderChainsColumnType
import tasty.ui.util.TitleType

class OrderChainsTotalsDelegateImpl(
    private val appService: OrderChainsAppService = OrderChainsAppServiceImpl()
) : OrderChainsTotalsDelegate {

    private val totalColumns: List<OrderChainsTotalsPageModel> =
        createTotalsPageModels()

    private fun createTotalsPageModels(): List<OrderChainsTotalsPageModel> {
        // The width goes into the shared config before its pages are read.
        setPageableWidth()
        // A missing compact title becomes an empty string, and the summary statistics are fetched
        // again for each column.
        return createTotalsPageModels { column ->
            OrderChainsTotalsColumnModel(
                title = column.titleLookup.getTitle(TitleType.COMPACT).orEmpty(),
                valueState = statisticsStateFor(column, appService.totalsSummaryStatistics())
            )
        }
    }

    override fun createTotalsPageModels(
        createTotalsColumnModel: (BouleColumnMeta<OrderChainStatistics>) -> OrderChainsTotalsColumnModel
    ): List<OrderChainsTotalsPageModel> {
        // Null columnPages gives an empty list, and page and column order are kept.
        return ArrayList<OrderChainsTotalsPageModel>().also { output ->
            appService.tableConfig().columnPages?.forEach { page ->
                output.add(OrderChainsTotalsPageModel(
                    page = page.columns.map {
                        createTotalsColumnModel(it)
                    }
                ))
            }
        }
    }

    private fun setPageableWidth() {
        val pageWidth = (Resources.getSystem().displayMetrics.widthPixels - (CHAINS_FILTER_TOTALS_HEADER_H_PADDING.value * 2)).toFloat()
        // Example: a 1080 px screen with padding value 16 gives 1080 - 32 = 1048, so 524 is stored
        // as the table width.
        val columnWidth = pageWidth * 0.5f

        appService.tableConfig().tableWidth = columnWidth.toDouble()
    }

    override fun statisticsStateFor(column: BouleColumnMeta<OrderChainStatistics>, source: Bouleable?): BouleState<UiViewNumericDirectionAdapter, OrderChainStatistics> {
        return defaultNumericDirectionBouleState<OrderChainStatistics>().apply {
            // Duration columns get the default state with no source or field attached.
            if (column.columnType != FixedOrderChainsColumnType.DURATION) {
                setBouleSource(source)
                // A field of another type makes the cast null, leaving the default field.
                val uiBouleBaseField = column.bouleField as? UiBouleBaseField<UiViewNumericDirectionAdapter, OrderChainStatistics>
                if (uiBouleBaseField != null) {
                    setBouleField(uiBouleBaseField)
                }
            }
        }
    }

    override fun totalColumnModels(): List<OrderChainsTotalsPageModel> {
        return totalColumns
    }
}
