package checksum

/**
 * A downloaded file whose MD5 digest differs from the one the server sent; the message names the
 * file and both digests.
 */
class Md5MismatchException(msg: String?) : Exception(msg)
