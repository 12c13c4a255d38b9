/*
 * Runs the manage-watchlists screen. On lifecycle start it attaches the view's adapter to the
 * recycler view and fills it with the delegate's personal watchlist names. It also installs
 * handlers for create (button or keyboard Done), delete, clone and rename, and routes dismiss
 * through the coordinator. Each action calls the delegate, and the outcome picks a notification
 * message whose level and text the view posts as an alert. The owner must be both a Fragment and a
 * ManageWatchlistView, because onStart casts it to each.
 */
package com.zendebex.app.scenes.watchlist.manage

import android.annotation.SuppressLint
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cylania.model.Watchlist
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.util.RequestState
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.bus.events.toAlertType
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.scenes.watchlist.WatchlistCoordinator
import tasty.ui.text.WatchlistNotificationMessage
import javax.inject.Inject

class ManageWatchlistControllerImpl @Inject constructor(
        private val delegate: ManageWatchlistBoulangerieDelegate,
        private val coordinator: WatchlistCoordinator
) : ManageWatchlistController {

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    // A plain cast, so an owner that is not a Fragment throws here before any wiring happens.
    val fragment = owner as Fragment
    (owner as ManageWatchlistView).apply {
      manageWatchlistsAdapter.let { adapter ->
        fragment.view?.findViewById<RecyclerView>(R.id.watchlists_recycler_view)?.adapter = adapter
        refreshPersonalWatchlists(adapter)
        setNewWatchlistButtonListener(this, fragment)
        setNewWatchlistKeyboardDoneListener(this, fragment)
        setAdapterOnDeleteWatchlistCallback(adapter)
        setAdapterOnCloneWatchlistCallback(this)
        setAdapterOnRenameWatchlistCallback(this)
      }

      // The value passed to the callback goes straight into the Dismiss route.
      onDismissCallback = {
        coordinator.trigger(WatchlistCoordinator.Route.Dismiss(it))
      }
    }
  }

  private fun setNewWatchlistButtonListener(view: ManageWatchlistView, fragment: Fragment) {
    view.setOnCreateNewWatchlistButtonClickListener {
      handleNewWatchlistCreation(view, fragment)
      // The input is cleared right after the request starts, whatever its result. The name was
      // already read synchronously, so clearing cannot change it.
      view.clearNewWatchlistView()
    }
  }

  private fun setNewWatchlistKeyboardDoneListener(view: ManageWatchlistView, fragment: Fragment) {
    view.setOnCreateNewWatchlistKeyboardDoneClickListener { tv, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        handleNewWatchlistCreation(view, fragment)
        tv.context.hideKeyboard(tv)
        view.clearNewWatchlistView()
        true
      } else {
        false
      }
    }
  }

  private fun setAdapterOnDeleteWatchlistCallback(adapter: ManageWatchlistsAdapter) {
    // The adapter is told success when the request state is not an error. If the delegate returns
    // null, no listener is attached and completionListener is not called.
    adapter.onDeleteWatchlist = { watchlistName, completionListener ->
      delegate.deleteWatchlistWith(watchlistName)?.addCompleteListener { requestState ->
        completionListener.invoke(!requestState.isError)
      }
    }
  }

  private fun handleNewWatchlistCreation(view: ManageWatchlistView, fragment: Fragment) {
    fragment.view?.findViewById<EditText>(R.id.new_watchlist_name_input)?.text?.let { text ->
      val watchlistName = text.toString()
      // Blank names such as "   " are ignored silently. Non-blank names are sent untrimmed, unlike
      // rename.
      if (watchlistName.isNotBlank()) {
        // New watchlists are created with a default symbol
        val defaultEquity = TwSymbolUtil.INSTANCE.parse("SPY")
        delegate.createNewWatchlistWith(watchlistName, defaultEquity)
            ?.addCompleteListener { requestState -> handleNewWatchlistCreationResult(view, watchlistName, requestState) }
      }
    }
  }

  private fun handleNewWatchlistCreationResult(view: ManageWatchlistView,
                                               watchlistName: String,
                                               requestState: RequestState) {
    // The if/else yields a message, and run posts its level and text with the typed name.
    if (requestState.isError) {
      WatchlistNotificationMessage.CREATE_FAILED
    } else {
      refreshPersonalWatchlists(view.manageWatchlistsAdapter)
      WatchlistNotificationMessage.CREATE_SUCCESS
    }.run {
      view.postAlert(AlertsEvent(level.toAlertType(), watchlistName, text))
    }
  }

  internal fun refreshPersonalWatchlists(adapter: ManageWatchlistsAdapter) {
    adapter.update(delegate.personalWatchlists().map { it.name })
  }

  private fun setAdapterOnCloneWatchlistCallback(view: ManageWatchlistView) {
    view.manageWatchlistsAdapter.onCloneWatchlist = { watchlistName, completionListener ->
      delegate.cloneWatchlistWith(watchlistName)?.addCompleteListener { requestState ->
        handleCloneWatchlistResult(view, requestState, completionListener)
      }
    }
  }

  private fun handleCloneWatchlistResult(view: ManageWatchlistView, requestState: RequestState, completionListener: (success: Boolean, newWatchlistName: String) -> Unit) {
    val success = !requestState.isError
    if (success) {
      // On success the completed state is read as a Watchlist to get the new copy's name. On
      // failure completionListener is not invoked, and the alert carries an empty name.
      completionListener.invoke(true, (requestState as Watchlist).name)
      WatchlistNotificationMessage.CREATE_SUCCESS
    } else {
      WatchlistNotificationMessage.CREATE_FAILED
    }.run {
      val watchlistName = if (success) (requestState as Watchlist).name else ""
      view.postAlert(AlertsEvent(level.toAlertType(), watchlistName, text))
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun setAdapterOnRenameWatchlistCallback(view: ManageWatchlistView) {
    val adapter = view.manageWatchlistsAdapter
    adapter.onRenameWatchlist = { previousName, newName ->
      if (newName.isNotBlank() && previousName != newName) {
        delegate.renameWatchlist(previousName, newName.trim()) { success ->
          if (success) {
            refreshPersonalWatchlists(adapter)
            // The shown watchlist is compared with the old name, so renaming it also makes the
            // delegate switch to the new name.
            if (view.currentWatchlist() == previousName) {
              handleCurrentWatchlistRenamed(newName.trim())
            }
            WatchlistNotificationMessage.RENAME_SUCCESS
          } else {
            // On failure, rebinding every row puts the old name back in the edited row.
            adapter.notifyDataSetChanged()
            WatchlistNotificationMessage.RENAME_FAILED
          }.run {
            view.postAlert(AlertsEvent(level.toAlertType(), newName, text))
          }
        }
      } else {
        refreshPersonalWatchlists(adapter)
      }
    }
  }

  internal fun handleCurrentWatchlistRenamed(newName: String) {
    delegate.resetCurrentWatchlistTo(newName)
  }
}
