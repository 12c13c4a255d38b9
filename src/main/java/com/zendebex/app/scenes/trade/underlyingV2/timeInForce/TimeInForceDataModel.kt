/*
 * Bundles the time-in-force options, the current choice, callbacks for choosing an option or an
 * end date, and that end date, which is formatted once at construction into a display string. A
 * companion holds fixed sample data.
 */
package com.zendebex.app.scenes.trade.underlyingV2.timeInForce

import com.cylania.trade.model.TimeInForce
import com.cylania.util.DateFormatter
import com.zendebex.app.compose.reusable.BottomMenuOption

import java.util.Date

data class TimeInForceDataModel(
  val tifOptions: List<BottomMenuOption<TimeInForce>>,
  val selectedTimeInForce: BottomMenuOption<TimeInForce>?,
  val onClickTimeInForce: (TimeInForce) -> Unit,
  val onEndDatePicked: (Date) -> Unit,
  private val selectedGTDDate: Date
) {
  /**
   * True only with two or more options, so a single option or an empty list hides the picker.
   */
  val isShow: Boolean = tifOptions.size > 1
  val endDateString: String = DateFormatter.SHORT_MONTH_DAY_YEAR.format(selectedGTDDate)

  companion object {
    // Sample with three options, Day selected and the current moment as end date.
    val previewData = TimeInForceDataModel(
      tifOptions = listOf(
        BottomMenuOption(
          value = TimeInForce.DAY,
          title = "Day",
          subTitle = "Day",
        ),
        BottomMenuOption(
          value = TimeInForce.GTC,
          title = "Good Till Cancelled",
          subTitle = "Good Till Cancelled",
        ),
        BottomMenuOption(
          value = TimeInForce.GTD,
          title = "Good Till Date",
          subTitle = "Good Till Date",
        )
      ),
      selectedTimeInForce = BottomMenuOption(
        value = TimeInForce.DAY,
        title = "Day",
        subTitle = "Day",
      ),
      onClickTimeInForce = { },
      onEndDatePicked = {},
      selectedGTDDate = Date()
    )
  }
}
