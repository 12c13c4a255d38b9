/*
 * Draws an avatar from a drawable resource in one of two ways. With the Image variant it shows the
 * drawable itself, clipped to the chosen shape. With any other variant it draws a colored, clipped
 * Box and centers a tinted IconView inside it. Colors come from the LocalAppColors composition
 * local, so the composable must run inside a provider of that local. A preview renders one avatar
 * for each TestObject the parameter provider supplies.
 */
@file:JvmName("AvatarViewKt")

package com.zendebex.app.compose.reusable.general

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors

@Composable
fun AvatarView(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    variant: AvatarView.Variant = AvatarView.Variant.Image,
    size: AvatarView.Size = AvatarView.Size.Default,
    shape: AvatarView.Shape = AvatarView.Shape.Circle
) {
    // Read once per composition and passed to both color lookups so background and tint come from
    // the same theme.
    val theme = LocalAppColors.current.theme

    // The Image variant draws the drawable as is; every other variant tints it as an icon on a colored background.
    when (variant) {
        AvatarView.Variant.Image -> {
            // The image is decorative, so it has no content description. FillHeight scales the
            // drawable to the avatar's height, and the clip then trims anything outside the shape.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = modifier
                    .size(size.value)
                    .clip(
                        shape = when (shape) {
                            // This mapping from shape to clip is repeated in the Box branch, so a
                            // change to one must also be made in the other.
                            AvatarView.Shape.Square -> RoundedCornerShape(AvatarView.Constants.squareCornerRadius)
                            AvatarView.Shape.Circle -> CircleShape
                        }
                    ),
                contentScale = ContentScale.FillHeight
            )
        }

        else -> {
            // clip comes before background in the chain, so the color fills only the clipped shape
            // and not the full square.
            Box(
                contentAlignment = Alignment.Center,
                modifier = modifier
                    .size(size.value)
                    .clip(
                        shape = when (shape) {
                            AvatarView.Shape.Square -> RoundedCornerShape(AvatarView.Constants.squareCornerRadius)
                            AvatarView.Shape.Circle -> CircleShape
                        }
                    )
                    .background(
                        color = variant.getBackgroundColor(theme)
                    )
            ) {
                IconView(
                    icon = icon,
                    size = size.iconSize,
                    tint = variant.getIconColor(theme) ?: AppTheme.appColors.colorTextIconGeneralPrimary
                )
            }
        }
    }
}

/**
 * Renders once for each combination of variant, size and shape given by the provider, always using
 * the nav_more drawable.
 */
@Preview
@Composable
private fun AvatarViewPreview(
    @PreviewParameter(AvatarViewPreviewParameterProvider::class) input: AvatarViewPreviewParameterProvider.TestObject
) = AppTheme {
    AvatarView(
        icon = R.drawable.nav_more,
        variant = input.variant,
        size = input.size,
        shape = input.shape
    )
}
