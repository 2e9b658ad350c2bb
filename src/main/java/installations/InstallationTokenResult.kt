package installations

/** An installation auth token, sent with requests to the config backend. */
class InstallationTokenResult(@JvmField val token: String)
