// Stand-in for androidx AutoSizeableTextView under its obfuscated name: the served interface.
package n3

typealias b_2 = androidx.core.widget.AutoSizeableTextView
