/*
 * Column-selection screen that hands its behaviour to an injected controller, registered as a
 * lifecycle observer once attached. The view methods it implements attach listeners and the list
 * adapter by looking up views, so they do nothing while no view exists. Closing and saving are
 * signalled as fragment results with empty bundles on the activity's supportFragmentManager.
 */
package com.zendebex.app.scenes.columnconfig.selections

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zendebex.app.R
import com.zendebex.app.scenes.columnconfig.columnConfigComponent
import javax.inject.Inject

class ColumnSelectionsFragment :
    Fragment(R.layout.fragment_column_config_options), ColumnSelectionsView {

    companion object {
        @JvmStatic
        fun newInstance(entry: String?): ColumnSelectionsFragment {
            return ColumnSelectionsFragment().apply {
                arguments = Bundle().apply {
                    putString("Entry", entry)
                }
            }
        }
    }

    /**
     * Set by injection in onAttach, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var controller: ColumnSelectionsController

    override fun activity(): Activity? {
        return getActivity()
    }

    override fun addCloseButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.close_table_option_panel_icon)
            ?.setOnClickListener(listener)
    }

    override fun addResetToDefaultButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialButton>(R.id.reset_button)
            ?.setOnClickListener(listener)
    }

    override fun addSaveButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<MaterialButton>(R.id.save_reorganize_button)
            ?.setOnClickListener(listener)
    }

    override fun dismiss() {
        // Nothing is sent if the fragment has no activity, and only listeners for this key on the
        // activity's manager receive it.
        activity?.supportFragmentManager?.setFragmentResult(
            "CloseColumnConfigOptionsPanel",
            Bundle()
        )
    }

    override fun entryFragment(): String? {
        return arguments?.getString("Entry")
    }

    override fun fragmentManager(): FragmentManager {
        return parentFragmentManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come first because addObserver reads controller, which is still
        // uninitialised until then.
        columnConfigComponent().inject(this)

        lifecycle.addObserver(controller)
    }

    override fun setAdapter(adapter: ColumnSelectionsAdapter) {
        view?.findViewById<RecyclerView>(R.id.table_options_recycler_view)
            ?.adapter = adapter
    }

    override fun setSaveChangesResult(key: String) {
        activity?.supportFragmentManager?.setFragmentResult(
            key,
            Bundle()
        )
    }
}
