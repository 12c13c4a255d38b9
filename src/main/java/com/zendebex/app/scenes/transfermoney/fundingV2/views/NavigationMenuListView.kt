/*
 * Renders a vertical list of funding navigation cards, one per FundingNavigationItemModel. Each
 * card shows the model's title string with an optional recommended badge, a smaller secondary
 * subtitle and the model's icon. Tapping a card passes the shared NavController to that model's
 * own onClick, so the model decides where the card leads, not this view. A themed preview entry
 * point is declared alongside.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.general.Badge
import com.zendebex.app.compose.reusable.general.GeneralComponent
import com.zendebex.app.compose.reusable.navigation.NavigationCardView
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingNavigationItemModel

@Composable
fun NavigationMenuListView(navController: NavController, items: List<FundingNavigationItemModel>) {
    // Cards span the full width inside a horizontal inset of space300, with space200 between them.
    // The Column has no scroll modifier, so a long list depends on its container to scroll.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = ThemeDimensions.space300),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200),
        horizontalAlignment = Alignment.Start,
    ) {
        // Emits one card per item in list order, and an empty list leaves an empty padded column.
        // The click lambda is remembered with the model and NavController as keys, so
        // recompositions reuse the same instance until either key changes.
        items.forEach { model ->
            NavigationCardView(
                title = {
                    TextInline(
                        stringResource(model.titleRes),
                        type = TextComponent.TextInline.Type.Badge,
                        badgeView = {
                            if (model.showRecommendBadge) {
                                // The badge slot is always passed but draws this small positive
                                // Badge only when showRecommendBadge is true; otherwise it
                                // composes nothing.
                                Badge(
                                    GeneralComponent.Badge.Variant.Positive,
                                    stringResource(R.string.funding_recommended),
                                    size = GeneralComponent.Badge.Size.Small,
                                )
                            }
                        },
                    )
                },
                subtitle = {
                    TextInline(
                        stringResource(model.subtitleRes),
                        variant = TextComponent.TextInline.Variant.Secondary,
                        size = TextComponent.TextInline.Size.Small,
                    )
                },
                icon = model.iconRes,
                onClick =
                    remember(model, navController) {
                        { model.onClick(navController) }
                    },
            )
        }
    }
}

@Preview
@Composable
private fun PreviewRootMenuScreen() {
    AppTheme {
    }
}
