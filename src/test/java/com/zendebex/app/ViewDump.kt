/*
 * Walks an Android view tree, and the Compose semantics tree inside every view that hosts a
 * composition, to read and act on what is shown. Each method pairs two walks: one recurses through
 * ViewGroup children and enters any RootForTest at its unmerged root semantics node, and the other
 * recurses over that node's children. The first four methods collect texts, collect span colours,
 * click or find a tag's position this way, and hierarchy prints each view with its Compose texts.
 * Unmerged trees keep each text and action on its own node.
 */
package com.zendebex.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Test helpers: texts drawn by Compose (via the semantics tree) and a printable view hierarchy. */
object ViewDump {
    @JvmStatic
    fun composeTexts(root: View): List<String> {
        // Texts are collected in pre-order: a node's own texts come before its children's, and
        // views are taken in child-index order.
        val out = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            // The Text property is a list, so each entry adds one string; nodes without text add
            // nothing.
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach { node(it) }
        }
        fun view(v: View) {
            // A view can be both a Compose root and a ViewGroup, so both checks run, not else-if:
            // its semantics first, then its child views.
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        view(root)
        return out
    }

    /** The colour (ARGB) of each span of the Compose texts that match [regex]. */
    @JvmStatic
    fun spanColors(root: View, regex: String): List<Int> {
        val out = mutableListOf<Int>()
        fun node(n: SemanticsNode) {
            // A new Regex is built for each text entry and must match the whole text. Each
            // matching text adds one colour per span style, so a text with three styled spans adds
            // three colours and unstyled text adds none.
            n.config.getOrNull(SemanticsProperties.Text)?.filter { it.text.matches(Regex(regex)) }?.forEach { t -> t.spanStyles.forEach { out += it.item.color.toArgb() } }
            n.children.forEach { node(it) }
        }
        fun view(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        view(root)
        return out
    }

    /** Clicks, as a tap would, the Compose element that shows [text]; false when none does. */
    @JvmStatic
    fun clickText(root: View, text: String): Boolean {
        fun node(n: SemanticsNode): Boolean {
            val texts = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
            val click = n.config.getOrNull(SemanticsActions.OnClick)
            // A node that carries both the text and OnClick is clicked itself; the result is
            // whatever the action returns, or false when it has no lambda.
            if (text in texts && click != null) return click.action?.invoke() ?: false
            // Text on a node that can't be clicked, such as a label inside a button, goes to its
            // nearest clickable ancestor. The first ancestor found ends the whole search, even if
            // its action returns false.
            if (text in texts) {
                var p = n.parent
                while (p != null) {
                    p.config.getOrNull(SemanticsActions.OnClick)?.let { return it.action?.invoke() ?: false }
                    p = p.parent
                }
            }
            // any stops at the first subtree that clicked, so at most one element is tapped; text
            // on a node with no clickable ancestor lets the search continue into its children.
            return n.children.any { node(it) }
        }
        // A view's Compose root is tried before its child views, and the short-circuit keeps
        // anything later from being clicked once one click succeeded.
        fun view(v: View): Boolean =
            (v is RootForTest && node(v.semanticsOwner.unmergedRootSemanticsNode)) ||
                (v is ViewGroup && (0 until v.childCount).any { view(v.getChildAt(it)) })
        return view(root)
    }

    /** Top, in its root, of the Compose node with this test tag, even when it lies off screen; null when none has it. */
    @JvmStatic
    fun tagTop(root: View, tag: String): Float? {
        fun node(n: SemanticsNode): Float? =
            if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n.positionInRoot.y
            else n.children.firstNotNullOfOrNull { node(it) }
        fun view(v: View): Float? =
            (if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { view(v.getChildAt(it)) } else null)
        return view(root)
    }

    @JvmStatic
    fun hierarchy(root: View): String {
        val sb = StringBuilder()
        fun view(v: View, depth: Int) {
            sb.append("  ".repeat(depth)).append(v.javaClass.name)
            // getResourceEntryName throws for ids that aren't resource ids, such as generated
            // ones, so runCatching falls back to the number.
            if (v.id != View.NO_ID) sb.append(" id=").append(runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.id.toString()))
            if (v is TextView) sb.append(" text=\"").append(v.text).append('"')
            // A Compose host lists the texts of its whole subtree inline, as composeTexts collects
            // them.
            if (v is RootForTest) sb.append(" compose=").append(composeTexts(v))
            // These are laid-out sizes, so a view that has not been laid out prints 0x0.
            sb.append(" [").append(v.width).append('x').append(v.height).append("]\n")
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i), depth + 1)
        }
        view(root, 0)
        return sb.toString()
    }
}
