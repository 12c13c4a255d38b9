/*
 * Drives the add-to-new-watchlist dialog: on start it titles the view and wires the add and close
 * buttons. An add click reads the typed name and has the delegate create the watchlist, from the
 * symbol/asset-type arguments or else the Security argument. It then waits on the returned
 * RequestState, and onResult shows an error or success alert.
 */
package com.zendebex.app.scenes.watchlist.select

import androidx.lifecycle.LifecycleOwner
import com.cylania.trade.model.Security
import com.cylania.util.RequestState
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.view.alerts.AlertsUtil
import dagger.Reusable
import java.util.Locale
import javax.inject.Inject
import tasty.ui.text.WatchlistNotificationMessage

@Reusable
class AddSymbolToNewWatchlistDialogControllerImpl
    @Inject
    constructor(private val delegate: AddSymbolToNewWatchlistDialogBoulangerieDelegate) :
    AddSymbolToNewWatchlistDialogController {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)

            // The lifecycle owner must itself be the dialog view; the fragment registers this
            // observer on its own lifecycle, so the cast holds there.
            val view = owner as AddSymbolToNewWatchlistDialogView

            // The title symbol prefers the string argument; if neither argument is present no
            // title is set and the add button gets no listener, leaving only close working.
            val symbol = view.symbolAndAssetType()?.first ?: view.security()?.underlyingSecurity?.symbol
            symbol?.let {
                setTitle(view, it)
                // Symbol and asset type arguments take precedence over the security argument
                view.addWatchlistButtonOnClickListener {
                    val symbolAndAssetType = view.symbolAndAssetType()
                    if (symbolAndAssetType != null) {
                        handleAddNewWatchlistButtonClick(view, symbolAndAssetType)
                    } else {
                        view.security()?.let { security ->
                            handleAddNewWatchlistButtonClick(view, security)
                        }
                    }
                }
            }

            view.onCloseButtonClickListener {
                view.dismissView()
            }
        }

        private fun setTitle(view: AddSymbolToNewWatchlistDialogView, symbol: String) {
            view.setTitle(String.format(Locale.ROOT, view.context()!!.getString(R.string.add_symbol_to_new_list), symbol))
        }

        private fun handleAddNewWatchlistButtonClick(
            view: AddSymbolToNewWatchlistDialogView,
            symbolAndAssetType: Pair<String, String>,
        ) {
            // A null or blank name makes the click do nothing; the dialog stays open with no
            // alert.
            view.getNewWatchlistName()?.takeIf { it.isNotBlank() }?.let { name ->
                createWatchlistWithSymbol(name, symbolAndAssetType, view)
            }
        }

        private fun handleAddNewWatchlistButtonClick(
            view: AddSymbolToNewWatchlistDialogView,
            security: Security,
        ) {
            view.getNewWatchlistName()?.takeIf { it.isNotBlank() }?.let { name ->
                createWatchlistWithSymbol(name, security, view)
            }
        }

        private fun createWatchlistWithSymbol(
            name: String,
            symbolAndAssetType: Pair<String, String>,
            view: AddSymbolToNewWatchlistDialogView,
        ) {
            delegate.createNewWatchlistWith(name, symbolAndAssetType.first, symbolAndAssetType.second).addCompleteListener {
                onResult(view, it, symbolAndAssetType, name)
            }
        }

        private fun createWatchlistWithSymbol(
            name: String,
            security: Security,
            view: AddSymbolToNewWatchlistDialogView,
        ) {
            delegate.createNewWatchlistWith(name, security).addCompleteListener {
                // The security is reduced to its underlying symbol and asset-type name so onResult
                // can build the same alert title as the string path.
                onResult(view, it, security.underlyingSecurity.symbol to security.assetType.name, name)
            }
        }

        private fun onResult(
            view: AddSymbolToNewWatchlistDialogView,
            rs: RequestState,
            symbolAndAssetType: Pair<String, String>,
            name: String,
        ) {
            // The alert title joins symbol and watchlist name, e.g. symbol "ABC" and name "Tech"
            // give "ABC - Tech"; an error without a message falls back to the add-symbol-failed
            // text.
            if (rs.isError) {
                AlertsUtil.present(
                    AlertsEvent(
                        AlertType.Error,
                        "${symbolAndAssetType.first} - $name",
                        rs.errorMessage ?: WatchlistNotificationMessage.ADD_SYMBOL_FAILED.text,
                    ),
                )
            } else {
                AlertsUtil.present(
                    AlertsEvent(
                        AlertType.Success,
                        "${symbolAndAssetType.first} - $name",
                        WatchlistNotificationMessage.ADD_SYMBOL_SUCCESS.text,
                    ),
                )
                // Only success closes the dialog; after an error it stays open so the user can
                // change the name and try again.
                view.dismissView()
            }
        }
    }
