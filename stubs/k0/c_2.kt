// Stand-in for the Compose Applier under its obfuscated name (Compose not served here): applies nothing.
package k0

interface c_2<N>
