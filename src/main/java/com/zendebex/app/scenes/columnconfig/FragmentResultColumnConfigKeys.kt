package com.zendebex.app.scenes.columnconfig

/**
 * Use to pass information to fragments that launch [ColumnConfigFragment]
 */
enum class FragmentResultColumnConfigKeys {
    /* Triggered to close the options panel in the launching caller */
    CloseColumnConfigOptionsPanel,

    /* Triggered to show the table mode settings */
    ShowTableModeSettingViewLayer
}
