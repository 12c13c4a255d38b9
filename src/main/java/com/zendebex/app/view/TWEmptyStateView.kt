/*
 * Draws an empty-state placeholder. A full-width box on the general surface background centres a
 * column that holds a 72dp tinted logo, a 12dp gap and the given title. The box carries a content
 * description, resolved from a string resource id that defaults to R.string.empty_state_view, so
 * accessibility services can announce the whole area.
 */
package com.zendebex.app.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.util.stringResourceForId

@Composable
fun TWEmptyStateView(title: String, contentDescriptionId: Int = R.string.empty_state_view) {
    // This is resolved during composition so the semantics lambda below can capture it, and
    // callers can pass a different id to change the announcement.
    val contentDescription = stringResourceForId(id = contentDescriptionId)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .semantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.wrapContentSize()
        ) {
            // The tint draws the logo in the disabled text and icon colour, whatever colours the
            // drawable itself holds.
            Image(
                painter = painterResource(id = R.drawable.empty_state_logo),
                contentDescription = "Empty State Logo",
                modifier = Modifier.size(72.dp),
                colorFilter = ColorFilter.tint(AppTheme.appColors.colorTextIconGeneralDisabled)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The centred alignment and wrapContentSize keep multi-line titles centred under the
            // logo, and the 19sp line height replaces the one in the base style.
            Text(
                text = title,
                modifier = Modifier.wrapContentSize(),
                textAlign = TextAlign.Center,
                style = AppTypography.Typography.medium400.copy(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                    lineHeight = 19.sp
                )
            )
        }
    }
}
