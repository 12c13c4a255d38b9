/*
 * Renders the limit-price lock icon from a lock data model. The view-model overload reads the
 * current data model and passes it to the data-model overload. That overload draws only when the
 * lock text holds a TastyworksIcon, dims the icon to half opacity while the lock is disabled, and
 * calls the toggle on tap only when the lock is enabled.
 */
package com.zendebex.app.scenes.trade.reusableView.limitPriceLock

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.ToCompose
import tasty.icon.TastyworksIcon

/*
 * Lock icon for the limit price; toggles the lock when the lock is enabled.
 */
@Composable
fun PriceLockIcon(
    model: LimitPriceLockViewModel,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.appColors.colorTextIconGeneralSecondary
) {
    val dataModel = model.dataModel.value
    PriceLockIcon(dataModel, modifier, color)
}

@Composable
fun PriceLockIcon(
    model: LimitPriceLockDataModel,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.appColors.colorTextIconGeneralSecondary
) {
    val icon = model.lockText.icon
    // Any other icon type renders nothing, which also leaves no tap target.
    if (icon is TastyworksIcon) {
        val alpha = if (model.isLockEnabled) 1.0f else 0.5f
        icon.ToCompose(
            modifier = modifier
                .alpha(alpha)
                .semantics {
                    contentDescription = "Limit Price Lock"
                }
                .clickable {
                    // A dimmed icon still receives taps, so this check is what stops a disabled
                    // lock from toggling.
                    if (model.isLockEnabled) {
                        model.onLockIconToggled()
                    }
                },
            color = color
        )
    }
}
