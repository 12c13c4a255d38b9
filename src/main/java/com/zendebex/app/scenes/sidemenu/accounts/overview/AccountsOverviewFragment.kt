/*
 * Fragment that hosts the accounts overview and implements AccountsOverviewView for its
 * controller. After injection in onAttach, it registers the controller as a lifecycle observer;
 * the controller then calls back into setButtonListeners, accountsOverviewRecyclerView and
 * bindUsername at its start and resume. The fragment picks the layout, shows or hides the courses
 * button, and passes button taps to the controller.
 */
package com.zendebex.app.scenes.sidemenu.accounts.overview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zendebex.app.R
import com.zendebex.app.scenes.sidemenu.sideMenuComponent
import com.zendebex.app.util.isDensityDpiGreaterThanDefault
import javax.inject.Inject

class AccountsOverviewFragment : Fragment(), AccountsOverviewView {

    @Inject lateinit var controller: AccountsOverviewController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because the controller is lateinit and is used on the next
        // line.
        sideMenuComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    /**
     * Screens denser than the default density get the large-display layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(
            if (context?.isDensityDpiGreaterThanDefault() == true) {
                R.layout.fragment_accounts_overview_display_large
            } else {
                R.layout.fragment_accounts_overview
            },
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button lookup is nullable, so a layout without a courses button is skipped.
        view.findViewById<MaterialButton>(R.id.courses_button)
            ?.visibility = if (controller.shouldShowCoursesButton) View.VISIBLE else View.GONE
    }

    /**
     * Buttons missing from the current layout are dropped by mapNotNull. Taps are ignored while
     * the fragment has no activity.
     */
    override fun setButtonListeners() {
        arrayListOf(
            R.id.courses_button,
            R.id.help_button,
            R.id.settings_button,
            R.id.logout_button
        )
            .mapNotNull { view?.findViewById<View>(it) }
            .forEach { itemView ->
            itemView.setOnClickListener { clickedView ->
                activity?.let {
                    when (clickedView.id) {
                        R.id.courses_button -> controller.onCoursesClicked()
                        R.id.help_button -> controller.onHelpClicked()
                        R.id.logout_button -> controller.onLogoutClicked()
                        R.id.settings_button -> controller.onSettingsClicked()
                    }
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    override fun setAccountSelectedResult(key: String, bundle: Bundle) {
        // Publishes the result on the activity's fragment manager, so listeners registered there
        // receive it; it does nothing if the fragment has no activity.
        activity?.supportFragmentManager?.setFragmentResult(key, bundle)
    }

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    override fun accountsOverviewRecyclerView(): RecyclerView? =
        view?.findViewById(R.id.accounts_overview_recyclerview)

    override fun bindUsername(name: String) {
        view?.findViewById<TextView>(R.id.accounts_overview_username)?.text = name
    }

}
