/*
 * A price limit line that also holds a label-box paint style, a line paint style and an icon
 * resource, which ChartFragment.addLimitLine sets.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import android.graphics.Paint
import com.github.mikephil.charting.components.LimitLine

class ChartPositionsOrOrdersIndicatorLine(
    limit: Float
) : LimitLine(limit) {
  var textRecStyle: Paint.Style? = null
  var lineStyle: Paint.Style? = null

  var iconResource: Int? = null
}
