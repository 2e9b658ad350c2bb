package rowview

/** The Me tab's account row (id me_account), built by MyContainerView for the account group. */
typealias RowView = app.account2.AccountRowView
