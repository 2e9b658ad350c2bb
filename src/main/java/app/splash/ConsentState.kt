/*
 * Holds consent state shared across splash code: a flow that the consent-form callback sets to
 * true, and a flag for whether the form is showing.
 */
package app.splash

import kotlinx.coroutines.flow.MutableStateFlow

object ConsentState {
    val consentFlow = MutableStateFlow(false)
    var gdprShown = false
}
