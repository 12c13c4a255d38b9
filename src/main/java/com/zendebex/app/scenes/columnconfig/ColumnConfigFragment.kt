/*
 * Builds the column-config dialog. newInstance stores the entry name in the arguments,
 * onCreateView inflates a layout with a header container and a content container, and
 * onViewCreated fills both with child fragments chosen by that entry.
 */
package com.zendebex.app.scenes.columnconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zendebex.app.R
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentFragment
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderFragment
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingFragment
import com.zendebex.app.view.FullScreenDialogFragment

/**
 * This dialog is the top-level container that houses the ColumnConfig stack (ColumnConfigHeaderFragment
 * and either OptionsTradeSettingFragment or ColumnConfigContentFragment)
 */
class ColumnConfigFragment : FullScreenDialogFragment() {

    companion object {
        /**
         * The coordinator shows and later finds the dialog under this tag, so the two must match.
         */
        val TAG = ColumnConfigFragment::class.java.name

        /**
         * Any string is accepted; a value that matches no entry name falls through to
         * ColumnConfigContentFragment.
         */
        fun newInstance(entry: String): ColumnConfigFragment {
            return ColumnConfigFragment().apply {
                val bundle = Bundle().apply {
                    putString(FragmentResultColumnConfigBundleKeys.Entry.name, entry)
                }
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_column_config, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when no arguments are set; null is then passed on to both child fragments.
        val entry = arguments?.getString(FragmentResultColumnConfigBundleKeys.Entry.name)

        // Table and Curve open the options trade settings screen; every other entry, such as
        // Watchlist, Positions, Trade or null, gets the column content screen.
        val entryFragment: Fragment =
            if (entry == FragmentResultColumnConfigBundleValues.Table.name ||
                entry == FragmentResultColumnConfigBundleValues.Curve.name
            ) {
                OptionsTradeSettingFragment.newInstance(entry)
            } else {
                ColumnConfigContentFragment.newInstance(entry)
            }

        // Both replaces run in one transaction so header and content appear together, and replace
        // swaps out any fragments already in the containers when the view is created again.
        // commitAllowingStateLoss lets the commit run after state is saved, though the change may
        // then be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.column_config_header_container,
                ColumnConfigHeaderFragment.newInstance(entry)
            )
            .replace(
                R.id.column_config_content_container,
                entryFragment
            )
            .commitAllowingStateLoss()
    }
}
