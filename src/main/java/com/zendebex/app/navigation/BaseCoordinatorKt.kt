package com.zendebex.app.navigation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zendebex.app.util.Log

// Helper extension functions for logging
private fun BaseCoordinator<*>.logDebug(message: String) {
    // Tags each log entry with the concrete coordinator's simple class name, so messages from
    // different coordinators stay distinguishable.
    val className = this::class.java.simpleName
    Log.d(className, message)
}

private fun BaseCoordinator<*>.logError(message: String, error: Throwable? = null) {
    val className = this::class.java.simpleName
    Log.e(className, message, error)
}

private fun BaseCoordinator<*>.logWarning(message: String) {
    val className = this::class.java.simpleName
    Log.w(className, message)
}

/**
 * Safely shows a dialog fragment using FragmentManager.
 * If a fragment with the same tag is already shown, it is returned and nothing new is shown.
 * Otherwise the provided fragmentCreator is used to create a new instance.
 *
 * @param T The type of the navigation route
 * @param F The type of the dialog fragment
 * @param fragmentManager The fragment manager to use for showing the dialog
 * @param tag The tag to use for the fragment
 * @param fragmentCreator A function that creates a new instance of the fragment from the arguments bundle
 * @param argsBuilder A builder function for the arguments bundle passed to fragmentCreator. Optional.
 * @param onFragmentShown Callback to perform after the fragment is shown. Optional.
 * @return The shown/existing dialog fragment, or null if fragment manager state doesn't allow showing or showing failed
 */
fun <T : Navigation.Route, F : DialogFragment> BaseCoordinator<T>.showUniqueDialogFragment(
    fragmentManager: FragmentManager,
    tag: String,
    fragmentCreator: (Bundle) -> F,
    argsBuilder: () -> Bundle = { Bundle() },
    onFragmentShown: ((F) -> Unit)? = null
): F? {
    // Check if the fragment manager is in a state where it can safely show fragments
    if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
        // Showing after state is saved would commit a transaction that can be lost or throw, so
        // the call returns null instead.
        logWarning("FragmentManager not ready, skipping fragment show")
        return null
    }
    
    // Check if the fragment is already attached to the fragment manager
    @Suppress("UNCHECKED_CAST")
    val existingFragment = fragmentManager.findFragmentByTag(tag) as? F
    // A fragment that is mid-removal still answers findFragmentByTag, so reusing it would hand
    // back a dialog about to vanish; a new one is shown instead.
    if (existingFragment != null && existingFragment.isAdded && !existingFragment.isRemoving) {
        logDebug("Fragment with tag $tag already shown, reusing")
        return existingFragment
    }
    
    // Show the dialog with the provided tag
    return try {
        // Arguments are built and the fragment created only on this path, so reuse never pays for
        // either.
        logDebug("Showing new fragment with tag $tag")
        
        // Create fragment arguments
        val args = argsBuilder()
        
        // Create dialog fragment
        val dialog = fragmentCreator(args)
        
        // Show the dialog
        dialog.show(fragmentManager, tag)
        
        // Execute additional actions if needed
        onFragmentShown?.invoke(dialog)
        
        // The callback has already run here, before the transaction is executed, so the dialog may
        // not yet be attached.
        dialog
    } catch (e: IllegalStateException) {
        // Only IllegalStateException is caught; any other failure from argsBuilder,
        // fragmentCreator or the callback propagates to the caller.
        logError("Failed to show fragment: ${e.message}", e)
        null
    }
}
