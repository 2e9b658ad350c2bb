package app.state

import java.io.Serializable

/** A failed result carrying its exception. */
class Failure(@JvmField val exception: Throwable) : Serializable
