package app.patch

import java.io.IOException

/** A patch file whose header or content is not in the expected format. */
class PatchFormatException(message: String) : IOException(message)
