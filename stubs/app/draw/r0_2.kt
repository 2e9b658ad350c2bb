// Stand-in for Compose's Shape under an obfuscated name.
package app.draw

interface r0_2
