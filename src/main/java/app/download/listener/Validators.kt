/*
 * Holds one shared c_2 whose n pattern decides which urls get MD5 checks.
 */
package app.download.listener

import dl.c_2

object Validators {
    val validator = c_2()
}
