/*
 * Hosts the empty-accounts onboarding screen and implements the view contract its controller
 * drives. On attach it injects itself through the onboarding component and registers the
 * controller as a lifecycle observer. Views are looked up through view?.findViewById on every
 * call, so calls made while no view exists change nothing.
 */
package com.zendebex.app.scenes.onboarding

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zendebex.app.R
import com.zendebex.app.util.stringResourceForId
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */
class OnboardingAccountsEmptyFragment : Fragment(R.layout.fragment_onboarding_accounts_empty), OnboardingAccountsEmptyView {
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var controller: OnboardingAccountsEmptyController

    override fun activity(): FragmentActivity? = activity

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to come before addObserver because the controller is only assigned here.
        onboardingComponent().inject(this)

        lifecycle.addObserver(controller)
    }

    private fun continueButton(): Button? = view?.findViewById(R.id.continue_button)
    private fun logoutButton(): Button? = view?.findViewById(R.id.logout_button)

    private fun currentStatusTextView(): TextView? = view?.findViewById(R.id.current_status)

    /**
     * The activity is read when the button is clicked, so the listener may receive null.
     */
    override fun setContinueClickListener(listener: (activity: Activity?) -> Unit) {
        continueButton()?. setOnClickListener {
            listener(activity)
        }
    }

    override fun setLogoutClickListener(listener: (activity: Activity?) -> Unit) {
        logoutButton()?. setOnClickListener {
            listener(activity)
        }
    }

    /**
     * Example: active shows the status and its prefix with the empty_accounts_title title.
     * Inactive hides both and uses empty_applications_title.
     */
    override fun updateApplicationProgressView(isApplicationActive: Boolean, bodyMessage: String, continueText: String) {
        currentStatusTextView()?.visibility = if (isApplicationActive) View.VISIBLE else View.GONE
        view?.findViewById<TextView>(R.id.current_status_prefix)?.visibility = if (isApplicationActive) View.VISIBLE else View.GONE
        continueButton()?.text = continueText
        view?.findViewById<TextView>(R.id.body)?.text = bodyMessage
        view?.findViewById<TextView>(R.id.title)?.text = stringResourceForId(id = if (isApplicationActive) R.string.empty_accounts_title else R.string.empty_applications_title)
    }

    /**
     * The background colour is applied only when the status background is a GradientDrawable.
     * Otherwise only the text and its colour change.
     */
    override fun updateApplicationStatus(status: String, textColor: Int, backgroundColor: Int) {
        currentStatusTextView()?.let {
            it.text = status
            it.setTextColor(textColor)
            (it.background as? GradientDrawable)?.setColor(backgroundColor)
        }
    }

    companion object {
        /**
         * TAG is the class's fully qualified name, exposed to Java as a static field.
         */
        @JvmField
        val TAG: String = OnboardingAccountsEmptyFragment::class.java.name
    }
}
