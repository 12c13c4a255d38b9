/*
 * Header fragment that registers its controller as a lifecycle observer and exposes its toolbar
 * views through ColumnConfigHeaderView; the controller reads the entry argument and attaches the
 * back listener when the fragment starts.
 */
package com.zendebex.app.scenes.columnconfig.header

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.scenes.columnconfig.columnConfigComponent
import javax.inject.Inject

class ColumnConfigHeaderFragment : Fragment(R.layout.fragment_column_config_header),
    ColumnConfigHeaderView {
    @Inject
    lateinit var controller: ColumnConfigHeaderController

    companion object {
        @JvmStatic
        fun newInstance(entry: String?): ColumnConfigHeaderFragment =
            ColumnConfigHeaderFragment().apply {
                Bundle().let {
                    it.putString("Entry", entry)
                    arguments = it
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before addObserver, since controller is lateinit and unset until
        // inject fills it.
        columnConfigComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun addBackButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.edit_table_back_button)?.setOnClickListener(listener)
    }

    override fun setTitle(title: String) {
        view?.findViewById<MaterialTextView>(R.id.toolbar_title)?.text = title
    }

    override fun entryFragment(): String? {
        return arguments?.getString("Entry")
    }

    override fun finishActivity() {
        activity?.finish()
    }
}
