// Stand-in for Lottie's ScaleXY under its obfuscated name: the served class itself.
package v5

typealias c_2 = com.airbnb.lottie.value.ScaleXY
