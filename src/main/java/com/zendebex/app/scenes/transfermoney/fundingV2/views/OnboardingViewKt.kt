/*
 * Builds a full-screen Compose onboarding screen that asks the user to link a bank account, with
 * warning text that changes with the transfer direction. BankLinkingOnboardingScreen places a
 * centered content column and a bottom-pinned button in one Box. The direction is passed down
 * through OnboardingContent into RequirementsCard, where it selects the deposit or withdrawal
 * strings. The screen keeps no state of its own: the button just forwards the caller's click
 * lambda. Two preview functions render the screen inside AppTheme, one for each direction.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylania.tw.cashmanagement.TransferDirection
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.general.BaseButton
import com.zendebex.app.compose.reusable.general.IconView
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.R

/**
 * Public entry point; content and button are siblings in a Box, so the content centers in the
 * whole area while the button sits at the bottom edge; onLinkBankClick defaults to a no-op so
 * callers such as the previews can omit it.
 */
@Composable
fun BankLinkingOnboardingScreen(
    direction: TransferDirection,
    modifier: Modifier = Modifier,
    onLinkBankClick: () -> Unit = {},
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // Gets a fresh Modifier rather than the caller's, so the caller's modifier only affects
        // the outer Box.
        OnboardingContent(
            direction = direction,
            modifier = Modifier.align(Alignment.Center),
        )
        // Horizontal padding matches the content column's space300, so the button lines up with
        // the text above it.
        LinkBankButton(
            onClick = onLinkBankClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = ThemeDimensions.space300, vertical = ThemeDimensions.space400),
        )
    }
}

/**
 * Renders the screen for INCOMING, which selects the deposit variants of both warnings in
 * RequirementsCard.
 */
@Composable
private fun DepositOnboardingScreenPreview() {
    AppTheme {
        BankLinkingOnboardingScreen(TransferDirection.INCOMING)
    }
}

/**
 * Uses the inverted text and background colors from the theme and always fills the width left
 * after the caller's padding.
 */
@Composable
private fun LinkBankButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val localColors = LocalAppColors.current.theme
    BaseButton(
        onClick = onClick,
        text = stringResource(R.string.onboarding_link_button),
        contentColor = localColors.colorTextIconGeneralInverted,
        backgroundColor = localColors.colorBackgroundButtonInverted,
        modifier = modifier.fillMaxWidth(),
        iconId = R.drawable.ic_linked,
    )
}

/**
 * Stacks title, subtitle and requirements card with space150 between them; the card's own top
 * padding of space400 is added on top of that spacing.
 */
@Composable
private fun OnboardingContent(
    direction: TransferDirection,
    modifier: Modifier = Modifier,
) {
    val localColors = LocalAppColors.current.theme
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeDimensions.space300, vertical = ThemeDimensions.space000),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space150),
        horizontalAlignment = Alignment.Start,
    ) {
        BasicText(
            text = stringResource(R.string.onboarding_link_bank_account_title),
            style = AppTypography.Typography.xxLarge525.copy(
                color = localColors.colorTextIconGeneralPrimary,
            ),
        )

        BasicText(
            text = stringResource(R.string.onboarding_link_bank_account_subtitle),
            style = AppTypography.Typography.medium400.copy(
                color = localColors.colorTextIconGeneralSecondary,
            ),
        )

        RequirementsCard(
            modifier = Modifier.padding(top = ThemeDimensions.space400),
            direction = direction,
        )
    }
}

/**
 * Shows two sections, US banks only and use a checking account, each a bold icon heading followed
 * by a body string chosen by direction.
 */
@Composable
private fun RequirementsCard(
    direction: TransferDirection,
    modifier: Modifier = Modifier,
) {
    val localColors = LocalAppColors.current
    val shape = RoundedCornerShape(ThemeDimensions.borderRadius150)
    // The border is drawn through a modifier with the same shape as the Card, so the outline
    // follows the rounded corners.
    val borderModifier = Modifier
        .fillMaxWidth()
        .border(
            width = ThemeDimensions.borderWidth025,
            color = localColors.theme.colorBorderGeneralNeutral01,
            shape = shape,
        )

    // The caller's modifier comes first in the chain, so its top padding lies outside the border
    // instead of inside the card.
    Card(
        modifier = modifier.then(borderModifier),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = localColors.theme.colorBackgroundGeneralSurface01,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier.padding(ThemeDimensions.space300),
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space150),
            horizontalAlignment = Alignment.Start,
        ) {
            TextInline(
                text = stringResource(R.string.onboarding_us_banks_only),
                type = TextComponent.TextInline.Type.IconLeft,
                weight = TextComponent.TextInline.Weight.Bolder,
                iconView = {
                    IconView(
                        R.drawable.ic_notice,
                        IconView.Size.Medium,
                        tint = localColors.theme.colorTextIconGeneralPrimary,
                    )
                },
            )
            // The when is an expression with no else branch, so it must cover every
            // TransferDirection value; adding a new value will not compile until a string is
            // chosen for it here.
            BasicText(
                text = when (direction) {
                    TransferDirection.INCOMING -> {
                        stringResource(R.string.onboarding_third_party_warning_deposit)
                    }
                    TransferDirection.OUTGOING -> {
                        stringResource(R.string.onboarding_third_party_warning_withdrawal)
                    }
                },
                style = AppTypography.Typography.medium400.copy(
                    color = localColors.theme.colorTextIconGeneralSecondary,
                ),
                modifier = Modifier.padding(bottom = ThemeDimensions.space400),
            )

            TextInline(
                text = stringResource(R.string.onboarding_use_checking_account),
                type = TextComponent.TextInline.Type.IconLeft,
                weight = TextComponent.TextInline.Weight.Bolder,
                iconView = {
                    IconView(
                        R.drawable.ic_learn,
                        IconView.Size.Medium,
                        tint = localColors.theme.colorTextIconGeneralPrimary,
                    )
                },
            )
            // Same direction switch as the first section, picking the deposit or withdrawal
            // savings-account warning.
            BasicText(
                text = when (direction) {
                    TransferDirection.INCOMING -> {
                        stringResource(R.string.onboarding_savings_account_warning_deposit)
                    }
                    TransferDirection.OUTGOING -> {
                        stringResource(R.string.onboarding_savings_account_warning_withdrawal)
                    }
                },
                style = AppTypography.Typography.medium400.copy(
                    color = localColors.theme.colorTextIconGeneralSecondary,
                ),
            )
        }
    }
}

/**
 * Renders the screen for OUTGOING, which shows the withdrawal variants of both warnings.
 */
@Composable
private fun WithdrawOnboardingScreenPreview() {
    AppTheme {
        BankLinkingOnboardingScreen(direction = TransferDirection.OUTGOING)
    }
}
