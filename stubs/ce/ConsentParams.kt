// Stand-in for the User Messaging Platform's ConsentRequestParameters (not served here).
package ce

class ConsentParams(builder: Builder) {
    val tagForUnderAgeOfConsent: Boolean = builder.tagForUnderAgeOfConsent

    class Builder {
        var tagForUnderAgeOfConsent: Boolean = false
    }
}
