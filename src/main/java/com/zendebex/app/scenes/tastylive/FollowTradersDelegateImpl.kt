/*
 * Turns a Traders collection into one row view model per trader, in iteration order, for the
 * follow-traders list. Each row takes its image view model from a new
 * FollowTradersImageDelegateImpl with default settings, so it is not selectable and loads the
 * home-page portrait. The row's text fields and icon colour are derived from the trader's own
 * fields.
 */
package com.zendebex.app.scenes.tastylive

import com.cylania.trade.util.DataFormatUtil
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.compose.colors.AppTheme
import tasty.common.util.TextCase
import tasty.follow.model.Trader
import tasty.follow.model.Traders
import tasty.follow.util.TraderFormatUtil

class FollowTradersDelegateImpl : FollowTradersDelegate {

    override fun tradersItemViewModels(
        traders: Traders?
    ): List<FollowTradersItemViewModel> {
        val tradersItemViewModels = mutableListOf<FollowTradersItemViewModel>()
        // A null traders value yields an empty list rather than null.
        traders?.forEach { trader ->
            val tradersImageDelegate = FollowTradersImageDelegateImpl(trader)
            val tradersImageViewModel = tradersImageDelegate.tradersImageViewModel
            // The short name is preferred; a null, empty or whitespace-only short name falls back
            // to the full name.
            val name = if (trader.shortName.isNullOrBlank()) {
                trader.name
            } else {
                trader.shortName
            }
            // The enum constant name is lowercased first, so TextCase.capitalize receives "expert"
            // rather than "EXPERT".
            val level = TextCase.capitalize((trader.experienceLevel.name.lowercase()))
            val skillIcon = TraderFormatUtil.traderExperience(trader).toString()
            // Three experience levels each get their own subtle colour; any other enum value falls
            // back to the secondary text colour.
            val skillIconColor = when (trader.experienceLevel) {
                Trader.ExperienceLevel.NOVICE -> AppTheme.appColors.colorTextIconGeneralPurpleSubtle
                Trader.ExperienceLevel.INTERMEDIATE -> AppTheme.appColors.colorTextIconGeneralBlueSubtle
                Trader.ExperienceLevel.EXPERT -> AppTheme.appColors.colorTextIconGeneralGoldSubtle
                else -> AppTheme.appColors.colorTextIconGeneralSecondary
            }
            val pop = DataFormatUtil.pop(trader.probabilityOfSuccess)
            val annualSize = QuotePriceFormatter.formatNormalPrice(trader.accountBalance)
            val risk = trader.riskLevel.toString()
            tradersItemViewModels.add(
                FollowTradersItemViewModel(
                    tradersImageViewModel,
                    name,
                    level,
                    skillIcon,
                    skillIconColor,
                    pop,
                    annualSize,
                    risk
                )
            )
        }
        return tradersItemViewModels
    }
}
