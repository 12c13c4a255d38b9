package com.zendebex.app.scenes.columnconfig

/** Bundle keys used to pass information to [ColumnConfigFragment] */
enum class FragmentResultColumnConfigBundleKeys {
    /**
     * The enum name is the actual Bundle key string, so renaming a constant breaks stored bundles.
     */
    Entry, ColumnConfigContent
}
