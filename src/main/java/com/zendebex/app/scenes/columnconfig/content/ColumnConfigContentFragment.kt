/*
 * Hosts the column configuration tiles and implements ColumnConfigContentView for the injected
 * controller, which it registers as an observer of its own lifecycle. Each view method looks up
 * its widget in the fragment's view on every call and does nothing, or returns null, when that
 * view is absent. The "Entry" argument from newInstance decides whether the column selections
 * panel opens in the parent fragment's layout (for "Trade") or inside this fragment's own layout.
 */
package com.zendebex.app.scenes.columnconfig.content

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zendebex.app.R
import com.zendebex.app.scenes.columnconfig.columnConfigComponent
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsFragment
import com.zendebex.app.util.togglePanel
import javax.inject.Inject

/**
 * The Column Configuration fragment itself, which allows the user to edit table columns
 * by drag and drop the individual tile items.
 */
class ColumnConfigContentFragment :
    Fragment(R.layout.fragment_column_config_content),
    ColumnConfigContentView {

    /**
     * Set in onAttach before the controller is used; reading it earlier throws.
     */
    @Inject
    lateinit var controller: ColumnConfigContentController

    /**
     *
     *  BASIC LIFECYCLE - For DI and Property initialization
     *
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before addObserver, because registering reads the lateinit
        // controller.
        columnConfigComponent().inject(this)
        // Registered at attach, so the controller receives onStart, onResume, onPause and
        // onDestroy of this fragment.
        lifecycle.addObserver(controller)
    }

    /**
     *
     *  ColumnConfigContentView Interface
     *
     */

    override fun addEditTableColumnsClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialButton>(R.id.edit_table_column_button)
            ?.setOnClickListener(listener)
    }

    override fun context() = context

    override fun entryFragment() = arguments?.getString("Entry")

    override fun getChildAdapterPosition(draggedView: View) =
        view?.findViewById<RecyclerView>(R.id.column_config_content_list)?.getChildAdapterPosition(draggedView)

    override fun recyclerView() = view?.findViewById<RecyclerView>(R.id.column_config_content_list)

    override fun setAdapter(adapter: ColumnConfigContentAdapter) {
        view?.findViewById<RecyclerView>(R.id.column_config_content_list)?.setAdapter(adapter)
    }

    /**
     * Builds a new GridLayoutManager on each call, replacing any previous one along with its span
     * lookup.
     */
    override fun setLayoutManager(spanSizeLookup: GridLayoutManager.SpanSizeLookup, spanCount: Int) {
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = spanSizeLookup
        view?.findViewById<RecyclerView>(R.id.column_config_content_list)?.layoutManager = layoutManager
    }

    override fun setOnDragListener(listener: View.OnDragListener) {
        view?.findViewById<RecyclerView>(R.id.column_config_content_list)?.setOnDragListener(listener)
    }

    /**
     * Posts on the activity's fragment manager, so listeners registered there with the same key
     * receive it.
     */
    override fun setResult(key: String, vararg pair: Pair<String, Any?>) {
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pair))
    }

    /**
     * Bound to this fragment's lifecycle, so results are delivered only while it is started and
     * the listener is dropped when it is destroyed.
     */
    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        activity?.supportFragmentManager?.setFragmentResultListener(
            key,
            this
        ) { requestKey, result ->
            callback.invoke(
                requestKey,
                result
            )
        }
    }

    /**
     * Replaces whatever is in the container, so a repeated call leaves only one selections
     * fragment; state loss is allowed if the commit happens after state is saved.
     */
    override fun setupFragment() {
        val fragment = ColumnSelectionsFragment.newInstance(entry = entryFragment())
        childFragmentManager.beginTransaction()
            .replace(R.id.column_selections_fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Does nothing without an entry argument; for "Trade" it also posts a result so another
     * listener can show or hide its layer.
     */
    override fun toggleColumnSelectionsPanel(show: Boolean) {
        entryFragment()?.let { entry ->
            if (entry == "Trade") {
                setResult("ShowTableModeSettingViewLayer", "ColumnConfigContent" to show)
                parentFragment?.view?.let { parentView ->
                    parentView.togglePanel(
                        show = show,
                        panelId = R.id.table_mode_setting_column_selection_panel,
                        sceneRootId = R.id.table_mode_setting_fragment
                    )
                }
            } else {
                // The overlay is shown together with the panel and hidden again when the panel
                // closes.
                view?.findViewById<View>(R.id.column_config_filter_overlay)?.visibility =
                    if (show) View.VISIBLE else View.GONE

                view?.let { contentView ->
                    contentView.togglePanel(
                        show = show,
                        panelId = R.id.column_selections_panel,
                        sceneRootId = R.id.edit_tables_content_fragment
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The entry string is stored under "Entry", which entryFragment reads back.
         */
        @JvmStatic
        fun newInstance(entry: String?) = ColumnConfigContentFragment().apply {
            arguments = bundleOf("Entry" to entry)
        }
    }
}
