package components

/** The component a testing-directory provider is made for; it carries no state of its own. */
open class AppComponent
