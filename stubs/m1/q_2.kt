// Stand-in for a Compose UI node type under its obfuscated name (Compose not served here).
package m1

interface q_2
