/*
 * Binds a mutable list of watchlist names to rows, each with an editable name and delete and clone
 * buttons. Row actions do not change data themselves: they call caller-supplied callbacks, and
 * delete and clone report back through a completion lambda. Only on success does the adapter edit
 * its own list, animate that one row and post a full refresh 500 ms later. Renaming never changes
 * the local list, and update replaces the whole list.
 */
package com.zendebex.app.scenes.watchlist.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zendebex.app.R
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.util.withUpdatedTheme

class ManageWatchlistsAdapter(private val watchlists: MutableList<String> = mutableListOf()) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the name at bind time and the text typed in the field.
     */
    var onRenameWatchlist: ((String, String) -> Unit)? = null
    /**
     * The second argument must be called with whether the delete succeeded.
     */
    var onDeleteWatchlist: ((String, (Boolean) -> Unit) -> Unit)? = null
    /**
     * The second argument must be called with the success flag and the clone's name.
     */
    var onCloneWatchlist: ((String, (Boolean, String) -> Unit) -> Unit)? = null

    override fun getItemCount(): Int = watchlists.size

    fun update(list: List<String>) {
        // Copies the given items into the internal list, so later changes to the argument do not
        // affect the adapter.
        watchlists.clear()
        watchlists.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Closures capture the name rather than the position, because positions shift after
        // inserts and removals.
        val watchlistName = watchlists[position]
        with(holder.itemView) {
            findViewById<EditText>(R.id.name)?.apply {
                setText(watchlistName)
                setOnEditorActionListener { v, actionId, _ ->
                    val newName = text.toString()
                    // Only the Done action renames; returning false for other actions leaves their
                    // default handling in place.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onRenameWatchlist?.invoke(watchlistName, newName)
                        v.context.hideKeyboard(v)
                        true
                    } else {
                        false
                    }
                }
            }

            findViewById<View>(R.id.delete_button)?.setOnClickListener {
                onDeleteWatchlist?.invoke(watchlistName) { success ->
                    if (success) {
                        // Looks up the current position of the name, since earlier removals may
                        // have shifted rows since bind time.
                        val index = watchlists.indexOf(watchlistName)
                        // If the name is already gone, no row is removed, but the delayed refresh
                        // still runs.
                        if (index >= 0) {
                            watchlists.removeAt(index)
                            notifyItemRemoved(index)
                        }
                        refreshAfterDelay(this)
                    }
                }
            }
            findViewById<View>(R.id.clone_button)?.setOnClickListener {
                onCloneWatchlist?.invoke(watchlistName) { success, newName ->
                    if (success) {
                        // The clone goes in at the original's index, above it: cloning B in [A, B,
                        // C] gives [A, clone, B, C]; a missing original gives index -1, coerced to
                        // 0, the top.
                        val index = watchlists.indexOf(watchlistName).coerceAtLeast(0)
                        watchlists.add(index, newName)
                        notifyItemInserted(index)
                        refreshAfterDelay(this)
                    }
                }
            }
        }
    }

    private fun refreshAfterDelay(view: View, delayMs: Long = 500) {
        // The full rebind is posted on the row view, after the single-row animation has had time
        // to run.
        view.postDelayed({ notifyDataSetChanged() }, delayMs)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holders have no fields, so each bind looks its views up by id.
        return object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context.withUpdatedTheme())
                        .inflate(R.layout.manage_watchlist_item, parent, false)) {}
    }
}
