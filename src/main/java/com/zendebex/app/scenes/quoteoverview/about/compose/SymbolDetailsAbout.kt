/*
 * Builds the About tab of a quote overview in Jetpack Compose, with SymbolAbout as the only public
 * entry point. It chooses one of three views: an empty state, a scrolling block of crypto
 * description text, or a scrolling column of sections built from a RefinitivSnapshotReport.
 * SymbolAbout unpacks the report and passes each private section plain strings, mostly with an
 * empty-string fallback, while OfficersTable and AdditionalInformation take nullable report parts
 * directly. Every section reads its colors from LocalAppColors and its text styles from
 * AppTypography, so it follows the current theme.
 */
package com.zendebex.app.scenes.quoteoverview.about.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.cylania.tw.refinitiv.RefinitivSnapshotGeneralInfo
import com.cylania.tw.refinitiv.RefinitivSnapshotOfficer
import com.cylania.tw.refinitiv.RefinitivSnapshotReport
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.quoteoverview.reuseable.HeaderSpacer
import com.zendebex.app.scenes.quoteoverview.reuseable.InfoWidget
import com.zendebex.app.scenes.quoteoverview.reuseable.ItemDivider
import com.zendebex.app.scenes.quoteoverview.reuseable.ItemSpacer
import com.zendebex.app.scenes.quoteoverview.reuseable.WidgetSpacer
import com.zendebex.app.view.NoDataEmptyStateView

/**
 * Lays out the name and exchange text as a column on the left and the logo as a fixed 40dp square
 * on the right. The column is the only weighted child, so it takes all the width left after the
 * spacer and the image. GlideImage loads the companyLogo string as its model. Its null
 * contentDescription means accessibility services treat the logo as decorative.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun DetailsWidget(
    businessName: String,
    exchangeType: String,
    companyLogo: String,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Modifier.weight is only available here because this call sits inside the Row's scope.
        TitleAndSubtitle(
            businessName,
            exchangeType,
            Modifier.weight(2f)
        )
        ItemSpacer(true)
        GlideImage(
            model = companyLogo,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(5.dp))
        )
    }
}

/**
 * Stacks three label/value rows that share the same W525 weights and start alignment. The third
 * positional argument is false in each row, so a style change has to be made to all three calls.
 */
@Composable
private fun ExtraDetailsWidget(
    sector: String,
    industry: String,
    employees: String
) {
    Column {
        InfoWidget("SECTOR", sector, false, titleFontWeight = AppTypography.FontWeight.W525, valueFontWeight = AppTypography.FontWeight.W525, valueTextAlign = TextAlign.Start)
        ItemSpacer()
        InfoWidget("INDUSTRY", industry, false, titleFontWeight = AppTypography.FontWeight.W525, valueFontWeight = AppTypography.FontWeight.W525, valueTextAlign = TextAlign.Start)
        ItemSpacer()
        InfoWidget("EMPLOYEES", employees, false, titleFontWeight = AppTypography.FontWeight.W525, valueFontWeight = AppTypography.FontWeight.W525, valueTextAlign = TextAlign.Start)
    }
}

/**
 * Draws a bordered table with a fixed header row, then one divider and one cell for each officer.
 * Dividers therefore fall between the header and the first row and between rows, with none after
 * the last row. A null or empty list leaves only the header inside the border, because there is no
 * empty-state message.
 */
@Composable
private fun OfficersTable(officers: List<RefinitivSnapshotOfficer>?) {
    val appColor = LocalAppColors.current.theme
    Column {
        Text(text = "Officers", style = AppTypography.Typography.large525, color = appColor.colorTextIconGeneralPrimary)
        HeaderSpacer()
        // The border wraps both the header and the rows, so it grows with the number of officers.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = appColor.colorBorderGeneralNeutral01,
                    RoundedCornerShape(8.dp)
                )
        ) {
            // columns header
            Row(
                modifier = Modifier
                    .background(color = appColor.colorBackgroundGeneralSurface02)
                    .padding(horizontal = 8.dp, vertical = 7.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = "Name/Title",
                    style = AppTypography.Typography.medium525,
                    color = appColor.colorTextIconGeneralSecondary
                )
                Text(
                    text = "Age",
                    style = AppTypography.Typography.medium525, color = appColor.colorTextIconGeneralSecondary)
            }

            // rows
            officers?.forEach { officer ->
                ItemDivider()
                // Maps the officer's name and title to the stacked left text and the age to the
                // value on the right.
                TableCell(
                    officer.fullName,
                    officer.title,
                    officer.age
                )
            }
        }
    }
}

/**
 * Lists general company facts as titled rows. A null info reaches this function as is, and most
 * values then fall back to an empty string through the elvis operator.
 */
@Composable
private fun AdditionalInformation(info: RefinitivSnapshotGeneralInfo?) {
    Column {
        Text(text = "Additional Information", style = AppTypography.Typography.large525, color = LocalAppColors.current.theme.colorTextIconGeneralPrimary)

        WidgetSpacer()

        InfoWidget(
            title = "STATUS",
            value = info?.companyStatus ?: ""
        )
        ItemSpacer()
        // Combines two fields as "value (code)". For example, a value A with code B shows as "A
        // (B)".
        InfoWidget(
            title = "TYPE",
            value = "${info?.companyTypeValue} (${info?.companyTypeCode})"
        )

        ItemSpacer()
        InfoWidget(
            title = "LAST MODIFIED",
            value = info?.lastModified ?: ""
        )

        ItemSpacer()
        InfoWidget(
            title = "LATEST ANNUAL FILLING DATE",
            value = info?.latestAvailableAnnual ?: ""
        )

        ItemSpacer()
        InfoWidget(
            title = "LATEST INTERIM FILING DATE",
            value = info?.latestAvailableInterim ?: ""
        )

        ItemSpacer()
        // Puts the as-of date in the label, not in the value, so the title reads like "EMPLOYEES
        // (AS OF D)" for a date D.
        InfoWidget(
            title = "EMPLOYEES (AS OF ${info?.employeesAsOfDate})",
            value = info?.employeesAsOfValue ?: ""
        )

        ItemSpacer()
        // Follows the same date-in-title pattern as the employees row, with the share count as the
        // value.
        InfoWidget(
            title = "SHARES OUT (AS OF ${info?.sharesAsOfDate})",
            value = info?.sharesAsOfValue ?: ""
        )

        ItemSpacer()
        InfoWidget(
            title = "TOTAL FLOAT",
            value = info?.totalFloat ?: ""
        )

        ItemSpacer()
        InfoWidget(
            title = "REPORTING CURRENCY",
            value = info?.reportingCurrency ?: ""
        )

        ItemSpacer()
        // The last row also carries its as-of date in the title.
        InfoWidget(
            title = "MOST RECENT EXCHG. (AS OF ${info?.mostRecentExchangeAsOfDate})",
            value = info?.mostRecentExchangeAsOfValue ?: ""
        )
    }
}

/**
 * Prints the address as four lines plus a phone line, each separated by HeaderSpacer. Empty inputs
 * still produce their lines.
 */
@Composable
private fun ContactInfo(
    street: String,
    city: String,
    state: String,
    postalCode: String,
    country: String,
    contactTel: String
) {
    val colors = LocalAppColors.current.theme
    Column {
        Text(
            text = "Contact Information",
            style = AppTypography.Typography.large650,
            color = colors.colorTextIconGeneralPrimary
        )
        HeaderSpacer()
        Text(
            text = street,
            style = AppTypography.Typography.small650,
            color = colors.colorTextIconGeneralPrimary
        )
        HeaderSpacer()
        // Joins three fields on one line. For city A, state B and postal code C this gives "A, B
        // C", and if all three are empty the line is just ", ".
        Text(
            text = "$city, $state $postalCode",
            style = AppTypography.Typography.small650,
            color = colors.colorTextIconGeneralPrimary
        )
        HeaderSpacer()
        Text(
            text = country,
            style = AppTypography.Typography.small650,
            color = colors.colorTextIconGeneralPrimary
        )
        HeaderSpacer()
        Text(
            text = contactTel,
            style = AppTypography.Typography.small650,
            color = colors.colorTextIconGeneralPrimary
        )
    }
}

/**
 * Renders one officer row: a weighted title and subtitle stack on the left and a vertically
 * centered value on the right. It passes ItemSpacer as customSpacer, which places the two texts
 * closer together than the default HeaderSpacer would.
 */
@Composable
private fun TableCell(
    title: String,
    subtitle: String,
    value: String
) {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TitleAndSubtitle(
            title, subtitle,
            modifier = Modifier.weight(2f),
            customSpacer = {
                ItemSpacer()
            }
        )
        HeaderSpacer()
        Text(
            text = value,
            style = AppTypography.Typography.small525,
            color = LocalAppColors.current.theme.colorTextIconGeneralPrimary
        )
    }
}

/**
 * Shows a title in the large style over a subtitle in the secondary color. The title weight
 * defaults to W525 and the subtitle weight to W400 when no override is passed. A non-null
 * customSpacer replaces the default HeaderSpacer between them. Neither caller in this file
 * overrides the font weights.
 */
@Composable
private fun TitleAndSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    titleWeight: FontWeight? = null,
    subtitleWeight: FontWeight? = null,
    customSpacer: @Composable (() -> Unit)? = null,
) {
    val appTheme = LocalAppColors.current.theme
    Column(modifier = modifier) {
        Text(
            text = title,
            style = AppTypography.Typography.large.copy(
                fontWeight = titleWeight ?: AppTypography.FontWeight.W525
            ),
            color = appTheme.colorTextIconGeneralPrimary
        )

        if (customSpacer == null) {
            HeaderSpacer()
        } else {
            customSpacer()
        }
        Text(
            text = subtitle,
            color = appTheme.colorTextIconGeneralSecondary,
            fontSize = AppTypography.FontSize.medium,
            fontWeight = subtitleWeight ?: AppTypography.FontWeight.W400
        )
    }
}

/**
 * Checks cryptoAbout before snapshotReport. If both are non-null, only the crypto text is shown
 * and the report is ignored. Only when both are null does the empty state appear.
 */
@Composable
fun SymbolAbout(
    snapshotReport: RefinitivSnapshotReport?,
    companyLogo: String,
    cryptoAbout: String?
) {
    val colors = LocalAppColors.current.theme

    Box(
        Modifier
            .fillMaxSize()
            .background(colors.colorBackgroundGeneralBody)
    ) {
        if (snapshotReport == null && cryptoAbout == null) {
            NoDataEmptyStateView()
        } else if (cryptoAbout != null) {
            // Padding comes before verticalScroll, so the 10dp inset stays fixed outside the
            // scrolling area instead of scrolling with the content.
            Column(
                modifier =
                Modifier
                    .padding(
                        10.dp
                    )
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = cryptoAbout,
                    modifier =
                    Modifier.padding(start = 7.dp),
                    color = colors.colorTextIconGeneralSecondary,
                    style = AppTypography.Typography.small400
                )
            }
        } else if (snapshotReport != null) {
            Column(
                modifier =
                Modifier
                    .padding(
                        10.dp
                    )
                    .verticalScroll(rememberScrollState())
            ) {
                // Builds the exchange line as "name (code/country)". For example, a name N, code C
                // and country K gives "N (C/K)". Only the name has an empty-string fallback.
                DetailsWidget(
                    snapshotReport.companyName,
                    "${snapshotReport.exchange?.exchangeName ?: ""} (${snapshotReport.exchange?.code}/${snapshotReport.exchange?.country})",
                    companyLogo
                )

                WidgetSpacer()

                // The employees value here comes from ratios, while AdditionalInformation shows a
                // separate employee count taken from generalInfo.
                ExtraDetailsWidget(
                    sector = snapshotReport.peerInfo?.sector ?: "",
                    industry = snapshotReport.peerInfo?.industry ?: "",
                    employees = snapshotReport.ratios?.numberOfEmployees ?: "",
                )

                WidgetSpacer()

                // The full package path selects the TitleAndSubtitle from the settings views.
                // Without it, the call would resolve to the private TitleAndSubtitle in this file,
                // which has its own spacing and styling.
                com.zendebex.app.scenes.settings.views.TitleAndSubtitle(
                    title = "Business Summary",
                    subtitle = snapshotReport.businessSummary
                )

                WidgetSpacer()

                com.zendebex.app.scenes.settings.views.TitleAndSubtitle(
                    title = "Financial Summary",
                    subtitle = snapshotReport.financialSummary
                )

                WidgetSpacer()
                // The officers list is passed on as is, so OfficersTable handles a null list
                // itself.
                OfficersTable(snapshotReport.officers)

                WidgetSpacer()
                AdditionalInformation(snapshotReport.generalInfo)

                WidgetSpacer()
                // Each contact field falls back to an empty string when contactInfo or the field
                // is null, so ContactInfo always gets non-null text.
                ContactInfo(
                    street = snapshotReport.contactInfo?.street ?: "",
                    city = snapshotReport.contactInfo?.city ?: "",
                    country = snapshotReport.contactInfo?.country ?: "",
                    state = snapshotReport.contactInfo?.stateRegion ?: "",
                    postalCode = snapshotReport.contactInfo?.postalCode ?: "",
                    contactTel = snapshotReport.contactInfo?.formattedPhoneNumber ?: ""
                )
            }
        }
    }
}
