/*
 * Keeps the ids of purchased SKUs as a JSON string in private SharedPreferences, and keeps an
 * in-memory map of product pricing details. addPurchase reads the stored list through
 * loadPurchaseData, appends an id and writes the list back through savePurchaseData. A missing,
 * empty or unparsable value reads back as a default PurchaseData. cacheSkuDetails turns billing
 * ProductDetails into SkuDetail entries keyed by product id.
 */
package app.iap

import android.content.Context
import android.content.SharedPreferences
import com.android.billing.data.PurchaseData
import com.android.billing.data.SkuDetail
import com.android.billingclient.api.ProductDetails
import org.json.JSONArray
import org.json.JSONObject
import common.AppContextHolder
import java.util.concurrent.ConcurrentHashMap

object PurchaseStore {

    private const val SP_NAME = "iap_sp"
    private const val KEY_PURCHASE_DATA = "purchase_data"

    /**
     * The context is fetched on first use, not when the object is initialised.
     */
    val appContext: Context by lazy { AppContextHolder.getContext() }

    fun getPreferences(): SharedPreferences =
        appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /** In-memory cache of loaded SKU details, keyed by product id. */
    val skuDetails = ConcurrentHashMap<String, SkuDetail>()

    fun loadPurchaseData(): PurchaseData {
        val sp = getPreferences()
        val jsonStr = sp.getString(KEY_PURCHASE_DATA, "")
        // savePurchaseData writes an empty string for an empty list, so that case also ends here
        // as a default PurchaseData.
        if (jsonStr.isNullOrEmpty()) return PurchaseData()
        return try {
            val jsonObject = JSONObject(jsonStr)
            val purchaseListJson = jsonObject.getJSONArray("purchaseList")
            val purchaseList = ArrayList<String>()
            for (i in 0 until purchaseListJson.length()) {
                purchaseList.add(purchaseListJson.getString(i))
            }
            PurchaseData(purchaseList)
        } catch (e: Exception) {
            e.printStackTrace()
            PurchaseData()
        }
    }

    fun addPurchase(sku: String) {
        val purchaseData = loadPurchaseData()
        val tempList = purchaseData.purchaseList.toMutableList()
        // An id that is already present causes no write, so each id is stored at most once.
        if (tempList.contains(sku)) {
            return
        }
        tempList.add(sku)
        savePurchaseData(PurchaseData(tempList))
    }

    fun savePurchaseData(data: PurchaseData) {
        try {
            val list = data.purchaseList
            // An empty list is stored as an empty string rather than JSON.
            if (list.isEmpty()) {
                getPreferences().edit().putString(KEY_PURCHASE_DATA, "").apply()
                return
            }
            val jsonObject = JSONObject()
            val purchaseList = JSONArray()
            list.forEach { purchase ->
                purchaseList.put(purchase)
            }
            jsonObject.put("purchaseList", purchaseList)
            // The stored shape is {"purchaseList":["a","b"]}, and apply() saves it to disk in the
            // background.
            getPreferences().edit().putString(KEY_PURCHASE_DATA, jsonObject.toString()).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** First pricing phase of the first offer that is not free. */
    private fun firstPaidPhase(offers: List<ProductDetails.SubscriptionOfferDetails>?) =
        offers?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros != 0L }

    /**
     * "inapp" products take their price from the one-time offer. Other types use the first offer's
     * first phase with nonzero micros, so phases [0, 4990000] yield the 4990000 phase. Missing
     * values become "" or 0L.
     */
    fun cacheSkuDetails(list: ArrayList<ProductDetails>) {
        list.forEach { productDetails ->
            val sku = productDetails.productId
            val type = productDetails.productType
            val offerList = productDetails.subscriptionOfferDetails
            // An entry for an id that is already cached is replaced, and this method never removes
            // entries.
            skuDetails[productDetails.productId] = SkuDetail(
                sku = sku,
                type = type,
                price = if (type == "inapp")
                    productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                else
                    firstPaidPhase(offerList)?.formattedPrice ?: "",
                priceAmountMicros = if (type == "inapp")
                    productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                else
                    firstPaidPhase(offerList)?.priceAmountMicros ?: 0L,
                priceCurrencyCode = if (type == "inapp")
                    productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                else
                    firstPaidPhase(offerList)?.priceCurrencyCode ?: "",
                title = productDetails.title,
                description = productDetails.description,
                productDetails = productDetails
            )
        }
    }
}
