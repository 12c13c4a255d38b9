/*
 * Renders a scrollable forecast screen for one quote. It shows an analyst consensus block (a round
 * icon badge, five rating bars and an analyst count), then a target price row, then a list of
 * projected figures. The public entry reads the consensus and forecast report from the view model
 * and adds content only when both are non-null. Consensus reads the view model again and depends
 * on that null check having passed. Each rating bar sizes its filled part through progressToWidth,
 * using the track width that BoxWithConstraints measures.
 */
package com.zendebex.app.scenes.quoteoverview.forecast.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.quoteoverview.forecast.SymbolDetailsForecastViewModel
import com.zendebex.app.scenes.quoteoverview.reuseable.HeaderSpacer
import com.zendebex.app.scenes.quoteoverview.reuseable.InfoWidget
import com.zendebex.app.scenes.quoteoverview.reuseable.ItemDivider
import com.zendebex.app.scenes.quoteoverview.reuseable.ItemSpacer
import com.zendebex.app.scenes.quoteoverview.reuseable.WidgetSpacer
import com.zendebex.app.scenes.quoteoverview.reuseable.WidgetTitle
import com.cylania.tw.refinitiv.RefinitivSnapshotForecast
import java.util.Locale

/**
 * Used as both horizontal and vertical padding for the consensus block and the target price row,
 * so the two line up at the same inset.
 */
private val itemPaddingDp = 15.dp

@Composable
fun SymbolDetailsForecast(viewModel: SymbolDetailsForecastViewModel) {
	// Both values are read once at the top, so the null check below and the later uses see the
	// same pair of values.
	val consensus = viewModel.consensus.value
	val forecastReport = viewModel.forecastReport.value

	Column(modifier = Modifier
		.verticalScroll(rememberScrollState())
		.fillMaxSize()
		.background(color = AppTheme.appColors.colorBackgroundGeneralBody)
		.padding(vertical = 10.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start) {

		// When either value is null, the column still fills the screen with its background and
		// padding but gets no children; return@Column only leaves the content lambda.
		if (consensus == null || forecastReport == null) {
			return@Column
		}

		// Consensus asserts that model.consensus is non-null with !!, which holds here only
		// because of the check above.
		Consensus(viewModel)

		Row(modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = itemPaddingDp, vertical = itemPaddingDp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically) {

			WidgetTitle(text = "Analyst Target Price")

			// targetPrice is a String and is shown as given, right-aligned opposite the title by
			// SpaceBetween.
			Text(text = forecastReport.targetPrice,
			   color = AppTheme.appColors.colorTextIconGeneralPrimary,
			   textAlign = TextAlign.End,
			   style = AppTypography.Typography.small650)
		}

		ItemDivider()

		WidgetSpacer()

		AnalystProjections(forecastReport)
	}
}

@Composable
private fun Consensus(model: SymbolDetailsForecastViewModel) {
	// Throws if consensus is null, so any caller must check it first, as SymbolDetailsForecast
	// does.
	val consensus = model.consensus.value!!

	Column(modifier = Modifier.padding(horizontal = itemPaddingDp, vertical = itemPaddingDp),
	   verticalArrangement = Arrangement.Top,
	   horizontalAlignment = Alignment.Start) {

		Row(modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			Box(modifier = Modifier
				.size(40.dp)
				.background(color = model.consensusBackgroundColor.value, shape = CircleShape),
				contentAlignment = Alignment.Center) {
				// The icon is tinted with the same consensusTextColor used for the majority label,
				// over the consensusBackgroundColor circle.
				model.consensusIcon.value.ToCompose(color = model.consensusTextColor.value)
			}

			Column(modifier = Modifier.padding(start = 8.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start) {

				Text(text = "Analyst Consensus",
					 color = AppTheme.appColors.colorTextIconGeneralPrimary,
					 style = AppTypography.Typography.large525)

				// Locale.ROOT makes the uppercasing independent of the device language, so
				// locale-specific case rules such as the Turkish dotted i do not change the label.
				Text(text = consensus.consensusMajority.label.uppercase(Locale.ROOT),
					 color = model.consensusTextColor.value,
					 style = AppTypography.Typography.large650)
			}
		}

		WidgetSpacer()

		// Bars run from strong buy to strong sell, with colors going from positive to negative.
		// Each count is passed as progress against LinearIndicator's default maxValue of 100, not
		// against totalAnalysts, so a count of 12 fills 12% of the track.
		ConsensusIndicator(title = "Strong Buy",
					   progress = consensus.strongBuy,
					   indicatorColor = AppTheme.appColors.colorChartFunctionalPositive)

		HeaderSpacer()

		ConsensusIndicator(title = "Buy",
					   progress = consensus.buy,
					   indicatorColor = AppTheme.appColors.colorChartFunctionalPositiveSubtle)

		HeaderSpacer()

		ConsensusIndicator(title = "Hold",
					   progress = consensus.hold,
					   indicatorColor = AppTheme.appColors.colorChartFunctionalNeutralSubtle)

		HeaderSpacer()

		ConsensusIndicator(title = "Sell",
					   progress = consensus.sell,
					   indicatorColor = AppTheme.appColors.colorChartFunctionalNegativeSubtle)

		HeaderSpacer()

		ConsensusIndicator(title = "Strong Sell",
					   progress = consensus.strongSell,
					   indicatorColor = AppTheme.appColors.colorChartFunctionalNegative)

		Row(modifier = Modifier
			.fillMaxWidth()
			.padding(top = 10.dp),
		    horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically) {

			Icon(painter = painterResource(R.drawable.ic_info),
				 contentDescription = null,
				 modifier = Modifier
					 .padding(end = 4.dp)
					 .size(14.dp),
				 tint = AppTheme.appColors.colorTextIconGeneralSecondary)

			Text(text = "Based on ${consensus.totalAnalysts} Analyst Projections",
				 color = AppTheme.appColors.colorTextIconGeneralSecondary,
				 style = AppTypography.Typography.medium400)
		}
	}

	// This divider is emitted after the padded column into the caller's column, so it is not
	// indented by itemPaddingDp.
	ItemDivider()
}

@Composable
private fun ConsensusIndicator(title: String, progress: Int, indicatorColor: Color) {
	Row(modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically) {

		// The weights 1.5 : 3 : 1 split the width left after the two spacers. For example, the
		// label gets 1.5 / 5.5, about 27%, and the bar gets about 55%.
		Text(text = title,
			 modifier = Modifier.weight(1.5f),
			 color = AppTheme.appColors.colorTextIconGeneralSecondary,
			 style = AppTypography.Typography.small525)

		ItemSpacer(true)

		// The weight modifier is created in this Row's scope and handed to LinearIndicator, which
		// appends it to its own chain.
		LinearIndicator(indicatorColor = indicatorColor,
						progress = progress,
						modifier = Modifier.weight(3f))

		ItemSpacer(true)

		Text(text = progress.toString(),
			 modifier = Modifier.weight(1f),
			 color = AppTheme.appColors.colorTextIconGeneralPrimary,
			 textAlign = TextAlign.End,
			 style = AppTypography.Typography.medium525)
	}
}

@Composable
private fun LinearIndicator(indicatorColor: Color,
					progress: Int,
					modifier: Modifier = Modifier,
					maxValue: Int = 100) {

	// The caller's modifier is appended last with then, so its weight applies to this box.
	// RoundedCornerShape(50) uses 50 percent corners, which gives a pill shape at any width. The
	// clip also trims the fill to the track.
	BoxWithConstraints(modifier = Modifier
		.height(8.dp)
		.clip(RoundedCornerShape(50))
		.background(color = AppTheme.appColors.colorBackgroundGeneralSurface02)
		.then(modifier))
	{
		Spacer(modifier = Modifier
			.fillMaxHeight()
			.clip(RoundedCornerShape(50))
			.width(progressToWidth(progress, maxValue, maxWidth.value).dp)
			.background(color = indicatorColor))
	}
}

@Composable
private fun AnalystProjections(forecast: RefinitivSnapshotForecast?) {
	Column(modifier = Modifier.padding(horizontal = 15.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start) {

		WidgetTitle(text = "Analyst Projections")

		WidgetSpacer()

		// Every row uses the same 1.5 : 1 title-to-value weights, so the values line up in one
		// column.
		InfoWidget("PROJ. LONG TERM GROWTH RATE",
				   forecast?.projectedLongTermGrowthRate ?: "",
				   titleLayoutWeight = 1.5f,
				   valueLayoutWeight = 1f)

		HeaderSpacer()

		InfoWidget("PROJ. PRICE TO EARNINGS",
				   forecast?.projectedPriceToEarnings ?: "",
				   titleLayoutWeight = 1.5f,
				   valueLayoutWeight = 1f)

		HeaderSpacer()

		InfoWidget("PROJ. SALES",
				   forecast?.projectedSales ?: "",
				   titleLayoutWeight = 1.5f,
				   valueLayoutWeight = 1f)

		HeaderSpacer()

		InfoWidget("PROJ. INTERIM SALES",
				   forecast?.projectedQuarterSales ?: "",
				   titleLayoutWeight = 1.5f,
				   valueLayoutWeight = 1f)

		HeaderSpacer()

		InfoWidget("PROJ. EPS",
				   forecast?.projectedEps ?: "",
				   titleLayoutWeight = 1.5f,
				   valueLayoutWeight = 1f)

		HeaderSpacer()

		InfoWidget("PROJ. INTERIM EPS",
				   forecast?.projectedQuarterEps ?: "",
				   titleLayoutWeight = 1.5f,
				   valueLayoutWeight = 1f)

		HeaderSpacer()

		InfoWidget("PROJ. PROFIT",
				   forecast?.projectedProfit ?: "",
				   titleLayoutWeight = 1.5f,
				   valueLayoutWeight = 1f)

		HeaderSpacer()

		InfoWidget("PROJ. DPS",
				   forecast?.projectedDps ?: "",
				   titleLayoutWeight = 1.5f,
				   valueLayoutWeight = 1f)
	}
}

// Scales progress (relative to maxValue) to a share of maxWidth.
private fun progressToWidth(progress: Int, maxValue: Int, maxWidth: Float): Float {
	// Progress is an Int divided by Floats, so the division is fractional with no truncation. The
	// net result is progress / maxValue * maxWidth. For example, with maxValue 50, maxPercent is
	// 0.5, so progress 25 gives 25 / 0.5 / 100 = 0.5 of maxWidth.
	val maxPercent = maxValue / 100f
	val fraction = progress / maxPercent / 100f
	return fraction * maxWidth
}
