/*
 * Session-scoped Dagger subcomponent that fills the injected fields of both search fragments.
 */
package com.zendebex.app.scenes.search

import com.cylania.util.SessionScope
import dagger.Subcomponent

@Subcomponent
@SessionScope
interface SearchComponent {

    fun inject(fragment: SearchFragment)

    fun inject(fragment: FilteredSearchFragment)
}
