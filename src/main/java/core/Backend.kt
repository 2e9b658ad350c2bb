package core

/** A service backend registered through BackendHooks (config, logger, executor). */
interface Backend
