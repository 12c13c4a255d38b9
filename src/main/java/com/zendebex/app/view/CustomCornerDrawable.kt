/*
 * A ShapeDrawable that fills its bounds with a rounded rectangle whose four corners each take
 * their own radius in pixels, painted with the drawable's paint. Companion factories take radii in
 * dp, convert them to pixels and set the paint colour from a colour resource. The result is a
 * ready-to-use background.
 */
package com.zendebex.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.zendebex.app.R
import com.zendebex.app.util.toPx

class CustomCornerDrawable(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomRight: Float = 0f,
    private val bottomLeft: Float = 0f
) : ShapeDrawable() {
    override fun draw(canvas: Canvas) {
        // Built from the current bounds on every draw, so the shape follows any later resize.
        val rect = RectF(bounds)
        // addRoundRect takes eight values, an x and y radius per corner, clockwise from top-left.
        // Repeating each value gives circular corners, e.g. topLeft 16 gives 16,16 first, with the
        // rest 0.
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        val path = Path().apply {
            addRoundRect(rect, radii, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }

    companion object {
        /**
         * Its defaults round only the top corners by 8dp and leave the bottom square, on the
         * surface background colour.
         */
        fun createZHCustodyBackground(
            context: Context,
            topLeft: Dp = 8.dp,
            topRight: Dp = 8.dp,
            bottomRight: Dp = 0.dp,
            bottomLeft: Dp = 0.dp
        ): CustomCornerDrawable =
            CustomCornerDrawable(
                topLeft.toPx(),
                topRight.toPx(),
                bottomRight.toPx(),
                bottomLeft.toPx()
            ).apply {
                paint.color = ContextCompat.getColor(context, R.color.color_background_general_surface_01)
            }

        /**
         * With all defaults at zero, this draws a plain rectangle in the brand button colour
         * unless the caller passes radii.
         */
        fun createZHIndicatorBackground(
            context: Context,
            topLeft: Dp = 0.dp,
            topRight: Dp = 0.dp,
            bottomRight: Dp = 0.dp,
            bottomLeft: Dp = 0.dp
        ): CustomCornerDrawable =
            CustomCornerDrawable(
                topLeft.toPx(),
                topRight.toPx(),
                bottomRight.toPx(),
                bottomLeft.toPx()
            ).apply {
                paint.color = ContextCompat.getColor(context, R.color.color_brand_zerohash_button_purple)
            }
    }

    init {
        // Gives the drawable a rectangular shape; the pixels themselves come from the draw
        // override above.
        shape = RectShape()
    }
}
