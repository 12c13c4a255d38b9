/*
 * Backs the custom-group sheet with a CustomPositionGroupManager. The name field starts with the
 * manager's suggested name and is created once per instance. legModels and title are recomputed
 * from the manager's selected positions on each read. createGroup saves under the given name and
 * sends the completed result to either the success or the error callback.
 */
package com.zendebex.app.scenes.positions.manage.customgroup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cylania.trade.util.TwSymbolUtil
import com.zendebex.app.R
import com.zendebex.app.scenes.order.util.callOrPut
import com.zendebex.app.scenes.order.util.expirationDateAndDte
import com.zendebex.app.scenes.order.util.quantityMagnitude
import com.zendebex.app.scenes.order.util.strikePrice
import com.zendebex.app.scenes.tastylive.PublicOrderLegModel
import com.zendebex.app.scenes.tastylive.PublicOrderOptionLikeLegModel
import com.zendebex.app.scenes.tastylive.PublicOrderStockLikeLegModel
import com.zendebex.app.util.stringResourceForId
import javax.inject.Inject
import tasty.ui.position.CustomPositionGroupManager

class CustomPositionGroupControllerViewModelImpl @Inject constructor(
        private val customPositionGroupManager: CustomPositionGroupManager) : CustomPositionGroupControllerViewModel {

    override val textFieldMutableState: MutableState<String> = mutableStateOf(customPositionGroupManager.suggestedGroupName)


    override fun createGroup(name: String, onSuccess: (() -> Unit)?, onError: ((String) -> Unit)?) {
        // An error result with no message reaches onError as an empty string. Either callback may
        // be null, and then that outcome is dropped silently.
        customPositionGroupManager.save(name).addCompleteListener {
            if (it.isError) {
                onError?.invoke(it.errorMessage ?: "")
            } else {
                onSuccess?.invoke()
            }
        }
    }

    /**
     * Builds a new list on each read, and the list is empty when selectedPositions is null.
     * Option-like positions become option rows with expiration, DTE, strike, call or put, and
     * quantity. Every other position becomes a stock-like row whose unit label is the uppercased
     * coins string for crypto, contracts for futures, and shares otherwise.
     */
    override val legModels: List<PublicOrderLegModel>
        get() = mutableListOf<PublicOrderLegModel>().apply {

            val selectedPositions = customPositionGroupManager.selectedPositions
                    ?: return@apply

            selectedPositions.forEach {
                if (it.isOptionLike) {
                    val (expiration, dte) = it.expirationDateAndDte()
                    val strike = it.strikePrice()
                    val callOrPut = it.callOrPut()
                    val quantity = it.quantityMagnitude()

                    PublicOrderOptionLikeLegModel(expiration, dte, strike, callOrPut, quantity, false, null, null)
                } else {
                    val direction = if (it.assetType.isCrypto) {
                        stringResourceForId(id = R.string.coins).uppercase()
                    } else if (it.assetType.isFutures) {
                        stringResourceForId(id = R.string.contracts).uppercase()
                    } else {
                        stringResourceForId(id = R.string.shares).uppercase()
                    }
                    val quantity = it.quantityMagnitude()

                    PublicOrderStockLikeLegModel(direction, quantity, false, null, null)
                }.let { add(it) }
            }
        }

    /**
     * Returns a new MutableState on every read, so a change made to one returned state does not
     * carry over to the next read. The label uses the display form of the first selected
     * position's underlying, or Unknown when no position is selected.
     */
    override val title: MutableState<String>
        get() {
            val underlying = customPositionGroupManager.selectedPositions.firstOrNull()?.let {
                TwSymbolUtil.INSTANCE.translateForDisplay(it.underlyingSecurity)
            } ?: "Unknown"
            return mutableStateOf("Group $underlying Positions")
        }

}
