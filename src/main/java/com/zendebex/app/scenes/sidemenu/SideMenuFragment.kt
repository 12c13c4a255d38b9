/*
 * Hosts the side menu screen. It injects its controller on attach and registers that controller as
 * a lifecycle observer. Through SideMenuView it exposes the accounts list, context and child
 * fragment manager, and it forwards taps on the menu buttons to the controller.
 */
package com.zendebex.app.scenes.sidemenu

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import javax.inject.Inject

class SideMenuFragment : Fragment(R.layout.fragment_side_menu), SideMenuView {
    /**
     * Assigned in onAttach, so it is not available before the fragment is attached.
     */
    @Inject lateinit var controller: SideMenuController

    override val sideMenuAccountsAdapter = SideMenuAccountsAdapter()
    /**
     * Returns null before the view is created or after it is destroyed.
     */
    override fun accountsRecyclerView(): RecyclerView? = view?.findViewById(R.id.accounts_recyclerview)
    override fun context(): Context? = getContext()
    override fun fragmentManager(): FragmentManager = childFragmentManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sideMenuComponent().inject(this)
        // Added after injection, since controller must be assigned before it can be observed.
        lifecycle.addObserver(controller)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the Courses button is only shown when the controller allows it
        view.findViewById<MaterialTextView>(R.id.courses_button)?.let {
            it.visibility = if (!controller.shouldShowCoursesButton) View.GONE else View.VISIBLE
        }

        setButtonListeners(view)
    }

    private fun setButtonListeners(view: View) {
        // Buttons missing from the layout are dropped by filterNotNull, so they simply get no
        // listener.
        listOf<View?>(
            view.findViewById(R.id.courses_button),
            view.findViewById(R.id.help_button),
            view.findViewById(R.id.settings_button),
            view.findViewById(R.id.logout_button),
        ).filterNotNull().forEach {
            it.setOnClickListener { view ->
                if (activity != null) {
                    when (view.id) {
                        R.id.courses_button -> controller.onCoursesClicked()
                        R.id.help_button -> controller.onHelpClicked()
                        R.id.logout_button -> controller.onLogoutClicked()
                        R.id.settings_button -> controller.onSettingsClicked()
                    }
                }
            }
        }
    }
}
