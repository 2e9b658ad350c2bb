package app.ui.settings

/** The settings tab, under the name the shared click router uses: [settings.SettingFragment]. */
typealias SettingsFragment = settings.SettingFragment
