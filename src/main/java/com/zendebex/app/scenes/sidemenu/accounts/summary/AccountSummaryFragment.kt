/*
 * Hosts the account summary layout for one account, reading the account id and FX flag from its
 * arguments. On attach it is injected and registers the controller as a lifecycle observer, so the
 * controller receives the fragment's start, resume, pause, stop and destroy. The binding lives
 * from onCreateView to onDestroyView. Button clicks are forwarded to controller callbacks, and
 * tap-to-trade takes the FX route for FX accounts.
 */
package com.zendebex.app.scenes.sidemenu.accounts.summary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zendebex.app.R
import com.zendebex.app.databinding.FragmentAccountSummaryBinding
import com.zendebex.app.scenes.sidemenu.sideMenuComponent
import javax.inject.Inject

class AccountSummaryFragment : Fragment(), AccountSummaryView {

    /**
     * Non-null only between onCreateView and onDestroyView; the controller reads it through
     * binding() to bind and unbind views.
     */
    private var binding: ViewBinding? = null

    private val isFxAccount: Boolean
        get() = arguments?.getBoolean(BUNDLE_KEY_FOR_IS_FX_ACCOUNT) ?: false

    @Inject
    lateinit var controller: AccountSummaryController

    /**
     * An empty id, when the arguments lack one, makes the controller skip binding.
     */
    override fun accountId(): String {
        return arguments?.getString(BUNDLE_KEY_FOR_ACCOUNT_ID) ?: ""
    }

    override fun binding(): ViewBinding? = binding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before addObserver, since controller is lateinit.
        sideMenuComponent().inject(this)
        lifecycle.addObserver(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountSummaryBinding.inflate(
            inflater,
            container,
            false
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * For FX accounts the controller closes the menu and opens FX; for others it only closes the
     * menu for this account.
     */
    override fun onTapToTradeClicked() {
        if (isFxAccount) {
            controller.onTradeFxClicked(accountId())
        } else {
            controller.onTapToTradeClicked(accountId())
        }
    }

    override fun onTransferMoneyClicked() {
        controller.onTransferMoneyClicked(accountId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as? FragmentAccountSummaryBinding?)?.also {
            // FX accounts hide this layout, and setTapToTradeText relabels their button as trade
            // FX.
            it.layout.visibility = if (isFxAccount) View.GONE else View.VISIBLE
            it.coursesButton.visibility = if (controller.shouldShowCoursesButton) View.VISIBLE else View.GONE
        }

        setTapToTradeText()
    }

    private fun setTapToTradeText() {
        view?.findViewById<Button>(R.id.tap_to_trade)
            ?.setText(if (isFxAccount) R.string.trade_fx else R.string.tap_to_trade)
    }

    /**
     * Called by the controller in onStart, after the view exists. Ids not found in the view are
     * skipped, and clicks that arrive while the fragment has no activity are ignored.
     */
    override fun setButtonListeners() {
        val ids = arrayOf(
            R.id.courses_button,
            R.id.tap_to_trade,
            R.id.help_button,
            R.id.settings_button,
            R.id.logout_button
        )

        ids.mapNotNull { view?.findViewById<View>(it) }.forEach { view ->
            view.setOnClickListener {
                activity ?: return@setOnClickListener
                when (it.id) {
                    R.id.courses_button -> {
                        controller.onCoursesClicked()
                    }
                    R.id.tap_to_trade -> {
                        onTapToTradeClicked()
                    }
                    R.id.help_button -> {
                        controller.onHelpClicked()
                    }
                    R.id.settings_button -> {
                        controller.onSettingsClicked()
                    }
                    R.id.logout_button -> {
                        controller.onLogoutClicked()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Arguments should carry the two keys below; missing ones default to an empty id and a
         * non-FX account.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) = AccountSummaryFragment().apply { arguments = bundle }

        const val BUNDLE_KEY_FOR_ACCOUNT_ID = "accountId"
        const val BUNDLE_KEY_FOR_IS_FX_ACCOUNT = "isFxAccount"
    }
}
