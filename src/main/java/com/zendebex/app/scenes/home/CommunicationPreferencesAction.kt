/*
 * No-argument callback that loads communication preferences from the service and overwrites the
 * view model's copy.
 */
package com.zendebex.app.scenes.home

internal class CommunicationPreferencesAction(private val viewModel: HomeViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.communicationPreferences = viewModel.communicationPreferenceService.load()
  }
}
