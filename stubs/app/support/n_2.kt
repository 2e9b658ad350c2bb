// Stand-in for Compose's CrossAxisAlignment under an obfuscated name.
package app.support

abstract class n_2
