/*
 * Dagger bindings for search: the coordinator interface resolves to SearchCoordinatorImpl, marked
 * reusable, and SearchViewModel is added to the view-model map under its class key.
 */
package com.zendebex.app.scenes.search

import androidx.lifecycle.ViewModel
import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.search.viewModels.SearchViewModel
import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
abstract class SearchModule {
    @Reusable
    @Binds
    abstract fun bindSearchCoordinator(impl: SearchCoordinatorImpl): SearchCoordinator

    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    @Binds
    abstract fun bindSearchViewModel(searchViewModel: SearchViewModel): ViewModel
}
