package com.android.billing.data

import androidx.annotation.Keep

/** The product ids the user has bought, as stored by PurchaseStore. */
@Keep
class PurchaseData(val purchaseList: List<String> = ArrayList())
