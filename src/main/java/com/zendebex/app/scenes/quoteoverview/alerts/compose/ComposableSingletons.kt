package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.ToCompose

import tasty.icon.TastyworksIcon

// Content of the delete button: an inverted trash icon.
internal val trashButtonContent: @Composable RowScope.() -> Unit = {
	TastyworksIcon.TRASH.ToCompose(
		size = 24.sp,
		color = AppTheme.appColors.colorTextIconGeneralInverted,
	)
}
