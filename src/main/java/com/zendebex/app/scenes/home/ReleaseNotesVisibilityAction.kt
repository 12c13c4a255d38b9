/*
 * Callback that receives feature release notes and marks them visible on the view model exactly
 * when the list is non-empty; an empty list hides them.
 */
package com.zendebex.app.scenes.home

import com.cylania.tw.contentstack.FeatureReleaseNote

internal class ReleaseNotesVisibilityAction(private val viewModel: HomeViewModel) : (List<FeatureReleaseNote>) -> Unit {
  override fun invoke(notes: List<FeatureReleaseNote>) {
    viewModel.isReleaseNotesVisibleState.value = notes.isNotEmpty()
  }
}
