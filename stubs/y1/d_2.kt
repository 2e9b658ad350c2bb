// Stand-in for the Compose PlatformLocale under its obfuscated name (Compose not served here).
package y1

interface d_2
