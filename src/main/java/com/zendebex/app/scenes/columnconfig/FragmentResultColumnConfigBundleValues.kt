package com.zendebex.app.scenes.columnconfig

/** Entry values passed to [ColumnConfigFragment] under [FragmentResultColumnConfigBundleKeys.Entry] */
enum class FragmentResultColumnConfigBundleValues {
    /**
     * Compared by name against the Entry argument; renaming Table or Curve changes which fragment
     * is shown.
     */
    Watchlist, Positions, Table, Curve, Trade
}
