package navigation

/** The bottom navigation's menu view: BottomNavigationView's first child, holding one view per tab. */
typealias BottomNavigationTabs = com.google.android.material.bottomnavigation.BottomNavigationMenuView
