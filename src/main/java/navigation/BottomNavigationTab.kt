package navigation

/** One tab of the bottom navigation; its id is the menu item's id. */
typealias BottomNavigationTab = com.google.android.material.bottomnavigation.BottomNavigationItemView
