/*
 * One shared AdWaterfall; every caller shares its index and slots.
 */
package app.ads2

object DefaultAdWaterfall : AdWaterfall()
