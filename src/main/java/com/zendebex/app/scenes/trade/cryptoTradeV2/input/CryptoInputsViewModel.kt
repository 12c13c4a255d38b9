/*
 * Drives a crypto order's pair of linked inputs, a coin quantity and a notional dollar value, and
 * keeps them in step with the bound OrderEntry. Assigning orderEntry moves the order-type listener
 * to the new entry, schedules a refresh through the run loop and rebuilds both estimation helpers.
 * The shared flag useNotionalFieldAsEstimationForQuantity decides the direction: when true the
 * notional field is estimated from the quantity, and when false the quantity is estimated from the
 * notional. Call off() to detach the entry and tearDown() to release the updater and helpers.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.input

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.cylania.boule.TearDownable
import com.cylania.parser.QuantityUtil
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.CryptoQuote
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.util.DataFormatUtil
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.util.FractionalQuantityUtil
import com.cylania.util.OrderEntryFormatUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.models.TQuantityTextFieldValue
import com.zendebex.app.util.Log
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import javax.inject.Inject
import tasty.common.Quantity
import tasty.mobile.trade.CryptoEstimatedDollarAmountHelper
import tasty.mobile.trade.CryptoEstimatedFractionalQuantityHelper
import tasty.runloop.RunLoop

/**
 * Injected collaborators are used directly, and the estimation helpers are rebuilt each time
 * orderEntry is assigned.
 */
class CryptoInputsViewModel @Inject constructor(
  private val runLoop: RunLoop,
  private val orderEntryMutationHelper: OrderEntryMutationHelper,
  private val cryptoEstimatedQuantityHelperFactory: CryptoEstimatedFractionalQuantityHelper.Factory,
  private val cryptoEstimatedDollarAmountFactory: CryptoEstimatedDollarAmountHelper.Factory,
  private val quoteService: QuoteService
) : ViewModel(), TearDownable,
  BoulangerieDelegate {

  /**
   * Nullable because the factory's create result is applied with a safe call.
   */
  private var cryptoEstimatedDollarAmountHelper: CryptoEstimatedDollarAmountHelper? = null
  private var cryptoEstimatedFractionalQuantityHelper: CryptoEstimatedFractionalQuantityHelper? = null

  /**
   * Read only inside the toggle lambda at click time, so it must be assigned before the button is
   * first pressed or the lateinit access throws.
   */
  lateinit var onToggleInputsClick: () -> Unit

  /**
   * Detaching from the old entry before attaching to the new one keeps order-type changes on a
   * stale entry from refreshing the fields; assigning null still rebuilds both helpers, bound to
   * no entry.
   */
  var orderEntry: OrderEntry? = null
    set(value) {
      field?.let { orderTypeUpdater.off(it, OrderEntry.Property.orderType) }
      field = value
      value?.let { orderTypeUpdater.on(it, OrderEntry.Property.orderType).schedule() }
      listenForQuantityEstimation()
      listenForNotionalEstimation()
    }

  private var notionalValueTextField = "--".toTQuantityTextFieldValue()
  private val quantityValueTextFieldValue = "--".toTQuantityTextFieldValue()
  val symbol = mutableStateOf("")
  val currency = mutableStateOf("")

  /**
   * Lazy, so it is created on the first orderEntry assignment or at tearDown, whichever comes
   * first.
   */
  private val orderTypeUpdater: RunLoopUpdater by lazy {
    RunLoopUpdater.wrap(runLoop.scheduleOnce {
      updateQuantityWithOrderEntryData()
      updateNotionalWithOrderEntryData()
      // A LIMIT order hides the toggle button. A NOTIONAL_MARKET order sets the flag to false, so
      // typed dollars drive the quantity estimate; every other type keeps the notional field as
      // the estimate.
      val useLimitPricing = orderEntry?.orderType == OrderType.LIMIT
      val useNotionalOrder = orderEntry?.orderType == OrderType.NOTIONAL_MARKET

      dataModel.value.useNotionalFieldAsEstimationForQuantity.value = !useNotionalOrder
      dataModel.value.shouldShowToggleButton.value = !useLimitPricing
    })
  }

  /**
   * Kotlin runs property initialisers in declaration order, so this must stay below the two
   * text-field values and the symbol/currency states that the builders capture.
   */
  var dataModel = mutableStateOf(
    CryptoInputsDataModel(
      quantityTextField = buildQuantityInputModel(),
      notionalValueTextField = buildNotionalInputModel(),
      shouldShowToggleButton = mutableStateOf(true),
      onToggleButtonClick = { onToggleInputsClick() },
      useNotionalFieldAsEstimationForQuantity = mutableStateOf(true)
    )
  )
    private set

  private fun buildNotionalInputModel(): CryptoNumericInputModel {
    return CryptoNumericInputModel(
      numericValue = notionalValueTextField,
      onTextFieldValueUpdated = { notionalValueTextField.setTextFieldValue(it) },
      onValueSet = { onNotionalValueInputSet(it) },
      onChanged = { notionalValueTextField.setTextFieldValue(it) },
      symbol = currency
    )
  }

  private fun buildQuantityInputModel(): CryptoNumericInputModel {
    return CryptoNumericInputModel(
      numericValue = quantityValueTextFieldValue,
      onTextFieldValueUpdated = { quantityValueTextFieldValue.setTextFieldValue(it) },
      onValueSet = {
        setOrderQuantityValueWithRawText(it)
        quantityValueTextFieldValue.setTextFieldValue(TextFieldValue(formatQuantity()))
      },
      onChanged = { quantityValueTextFieldValue.setTextFieldValue(it) },
      symbol = symbol
    )
  }

  private fun formatQuantity(): String {
    val quantity = firstLeg?.quantity
    val security = firstLeg?.security
    return DataFormatUtil.quantity(quantity, orderEntry?.firstLeg?.positionType, security)
  }

  private val firstLeg get() = orderEntry?.firstLeg
  /**
   * Looked up from the service on every access, keyed by the first leg's security.
   */
  private val quote: CryptoQuote?
    get() {
      return quoteService.getCryptoQuote(orderEntry?.firstLeg?.security)
    }

  private fun listenForNotionalEstimation() {
    cryptoEstimatedDollarAmountHelper = cryptoEstimatedDollarAmountFactory.create(
      {
        // Both callbacks act only while the notional field is the estimated side, so user-typed
        // dollars are never overwritten.
        if (dataModel.value.useNotionalFieldAsEstimationForQuantity.value) {
          notionalValueTextField.setTextFieldValue(TextFieldValue(it))
        }
      },
      {
        if (dataModel.value.useNotionalFieldAsEstimationForQuantity.value) {
          orderEntry?.notionalValue = it
        }
      }
    )?.apply {
      setOrderEntryAndQuote(orderEntry, quote)
    }
  }

  private fun listenForQuantityEstimation() {
    cryptoEstimatedFractionalQuantityHelper = cryptoEstimatedQuantityHelperFactory.create(
      {
        if (!dataModel.value.useNotionalFieldAsEstimationForQuantity.value) {
          // A leg that is not long, including one with a null isLong, gets a leading minus, so an
          // estimate of "0.5" on a short leg displays "-0.5". With no entry the prefix is empty.
          val quantitySign = orderEntry?.let { quantitySign(it) }.orEmpty()
          quantityValueTextFieldValue.setTextFieldValue(TextFieldValue(quantitySign + it))
        }
      },
      {
        if (!dataModel.value.useNotionalFieldAsEstimationForQuantity.value) {
          firstLeg?.quantity = it
        }
      }
    )?.apply {
      setOrderEntryAndQuote(orderEntry, quote)
    }
  }

  /**
   * Typed dollars are applied only when quantity is the estimated side. The helper's returned text
   * replaces the field, and a failure is logged while the typed text is left in place.
   */
  private fun onNotionalValueInputSet(text: String) {
    if (!dataModel.value.useNotionalFieldAsEstimationForQuantity.value) {
      try {
        val data = orderEntryMutationHelper.updateDollarValue(text)
        notionalValueTextField.setTextFieldValue(TextFieldValue(data))
      } catch (exception: Exception) {
        Log.e(TAG, "notional value update failed: $exception", exception)
      }
    }
  }

  private fun quantitySign(order: OrderEntry) = (if (order.firstLeg?.isLong == true) "" else "-")

  /**
   * Minus signs are stripped because direction comes from the leg, not the text. For example, "-2
   * " becomes "2", which is whole and is parsed against the leg's security; "0.25" takes the
   * floor-and-set path instead.
   */
  private fun setOrderQuantityValueWithRawText(quantityText: String?) {
    try {
      val firstLeg = firstLeg
      if (firstLeg != null) {
        val sanitized = quantityText?.replace("-", "")?.trim()
        val sizeQuantity = Quantity.parse(sanitized)
        if (sizeQuantity.isWhole) {
          firstLeg.quantity = FractionalQuantityUtil.parse(firstLeg.security, sanitized)

        } else {
          QuantityUtil.parseFloorAndSet(sanitized) {
            firstLeg.quantity = it
          }
        }
      }
    } catch (exception: Exception) {
      Log.e(TAG, "quantity update issue: $exception", exception)
    }
  }

  /**
   * A null estimate is still passed to the mutation helper but shows as empty text in the field.
   */
  private fun updateNotionalWithOrderEntryData() {
    val notional = OrderEntryFormatUtil.formatEstimatedDollarAmount(orderEntry, quote)
    orderEntryMutationHelper.updateDollarValue(notional)
    notionalValueTextField.setTextFieldValue(TextFieldValue(notional.orEmpty()))
  }

  /**
   * Shows "--" when there is no entry, no quantity or a zero quantity.
   */
  private fun updateQuantityWithOrderEntryData() {
    val quantity = firstLeg?.quantity
    val data = if (orderEntry != null && quantity != null && !quantity.isZero) {
      formatQuantity()
    } else {
      "--"
    }

    quantityValueTextFieldValue.setTextFieldValue(TextFieldValue(data))
  }

  /**
   * Unbinds both helpers first; the null assignment then removes the order-type listener through
   * the setter.
   */
  override fun off() {
    cryptoEstimatedFractionalQuantityHelper?.setOrderEntryAndQuote(null, null)
    cryptoEstimatedDollarAmountHelper?.setOrderEntryAndQuote(null, null)
    orderEntry = null
  }

  /**
   * Updates both the view model's state and the input model's own symbol state.
   */
  fun setNotionalCurrencySymbol(newValue: String) {
    currency.value = newValue
    dataModel.value.notionalValueTextField.symbol.value = newValue
  }

  fun setSymbol(newValue: String) {
    symbol.value = newValue
    dataModel.value.quantityTextField.symbol.value = newValue
  }

  /**
   * Accessing orderTypeUpdater here creates it if no entry was ever assigned.
   */
  override fun tearDown() = safeTearDown(
    orderTypeUpdater,
    cryptoEstimatedFractionalQuantityHelper,
    cryptoEstimatedDollarAmountHelper,
    orderEntryMutationHelper
  )

  companion object {
    private val TAG = CryptoInputsViewModel::class.java.simpleName
  }
}
