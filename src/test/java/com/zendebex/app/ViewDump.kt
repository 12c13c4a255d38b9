package com.zendebex.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Test helpers: texts drawn by Compose (via the semantics tree) and a printable view hierarchy. */
object ViewDump {
    @JvmStatic
    fun composeTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach { node(it) }
        }
        fun view(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        view(root)
        return out
    }

    @JvmStatic
    fun hierarchy(root: View): String {
        val sb = StringBuilder()
        fun view(v: View, depth: Int) {
            sb.append("  ".repeat(depth)).append(v.javaClass.name)
            if (v.id != View.NO_ID) sb.append(" id=").append(runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.id.toString()))
            if (v is TextView) sb.append(" text=\"").append(v.text).append('"')
            if (v is RootForTest) sb.append(" compose=").append(composeTexts(v))
            sb.append(" [").append(v.width).append('x').append(v.height).append("]\n")
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i), depth + 1)
        }
        view(root, 0)
        return sb.toString()
    }
}
