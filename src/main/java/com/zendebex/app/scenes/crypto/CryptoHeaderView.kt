/*
 * Builds the crypto scene's header by filling the slots of HomeHeaderView with an account button,
 * a title column showing the account name as a subtitle, and a trailing row of icons. Every
 * account value arrives as a Compose State and is passed straight down to the child views, so this
 * function keeps no state of its own. The three click callbacks are likewise forwarded unchanged.
 * The screen orientation decides whether the trailing row gets a side navigation menu button after
 * the search icon.
 */
package com.zendebex.app.scenes.crypto

import android.content.res.Configuration

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.zendebex.app.scenes.home.HomeHeaderView
import com.zendebex.app.view.LandscapeMenuIconView
import com.zendebex.app.view.SearchIconView
import com.zendebex.app.view.homeheader.HomeHeaderAccountButton
import com.zendebex.app.view.homeheader.HomeHeaderSubtitleTextView
import com.zendebex.app.view.homeheader.HomeHeaderTitleColumn
import com.zendebex.app.view.homeheader.TextContent
import androidx.compose.ui.text.AnnotatedString
import tasty.icon.FontIcon
import tasty.mobile.StreamerStateManager
import tasty.ui.account.BouleColor

@Composable
fun CryptoHeaderView(
    title: String,
    streamerState: State<StreamerStateManager.StreamerState>,
    accountNameState: State<AnnotatedString>,
    accountIconState: State<FontIcon?>,
    accountIconColorState: State<BouleColor?>,
    accountNumberState: State<AnnotatedString>,
    onAccountClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSideNavMenuClick: () -> Unit
) {
    // Reading LocalConfiguration during composition subscribes to it, so a configuration change
    // such as a rotation recomposes this header and re-evaluates the flag.
    val isLandscape =
        (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)

    HomeHeaderView(
        streamerState = streamerState,
        accountButtonContent = {
            HomeHeaderAccountButton(
                accountIconState = accountIconState,
                accountIconColorState = accountIconColorState,
                accountNumberState = accountNumberState,
                onClick = onAccountClick
            )
        },
        titleContent = {
            HomeHeaderTitleColumn(
                title = title,
                columnScope = {
                    HomeHeaderSubtitleTextView(TextContent.Annotated(accountNameState))
                }
            )
        },
        trailingContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The search icon appears in both orientations and always comes first in the row.
                SearchIconView(onClick = onSearchClick)
                // The side navigation menu button is only shown in landscape
                if (isLandscape) {
                    // The 15 dp gap is added only together with the menu icon, so in portrait the
                    // search icon has no trailing space after it.
                    Spacer(modifier = Modifier.width(15.dp))
                    LandscapeMenuIconView(onClick = onSideNavMenuClick)
                }
            }
        }
    )
}
