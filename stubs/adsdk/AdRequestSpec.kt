// Stand-in for the Mobile Ads AdRequest and its Builder (not served here): carries no targeting.
package adsdk

class AdRequestSpec(val builder: Builder) {
    class Builder
}
