package app.account2

/** The account row's descriptor (with its sync status): the settings screen's AccountRowDescriptor. */
typealias AccountInfo = account.AccountRowDescriptor
