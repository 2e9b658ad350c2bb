package vendor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import model.GuideInfo
import model.ServerResponse

/**
 * The permission guide of one phone maker: the settings screen that keeps the app alive in the
 * background (primary guide, type 1) and the one that allows it to start by itself (extra guide,
 * type 2). The first of each list that the phone can open is used; [response] gives the guide
 * data's screens and the web guide's url.
 */
abstract class VendorGuide(val response: ServerResponse) {

    abstract val protectComponents: List<ComponentName>

    abstract val autoStartComponents: List<ComponentName>

    /** The phone has this maker's background-protection screen. */
    open fun isAvailable(context: Context): Boolean = firstResolvable(context, protectIntents(context)) != null

    /** The guide data's screens (in key order) come before the maker's known ones. */
    open fun protectIntents(context: Context): List<Intent> =
        response.protectIntents.orEmpty().toSortedMap().values + protectComponents.map { intentFor(it) }

    open fun autoStartIntents(context: Context): List<Intent> =
        response.autoIntents.orEmpty().toSortedMap().values + autoStartComponents.map { intentFor(it) }

    fun createPrimaryInfo(context: Context): GuideInfo? =
        firstResolvable(context, protectIntents(context))?.let { guide(it, 1) }

    fun createExtraInfo(context: Context): GuideInfo? =
        firstResolvable(context, autoStartIntents(context))?.let { guide(it, 2) }

    private fun guide(intent: Intent, type: Int): GuideInfo {
        val info = GuideInfo()
        info.type = type
        info.permissionType = type
        info.intent = intent
        info.url = response.url
        info.data = intent.component?.flattenToShortString() ?: intent.action
        return info
    }

    protected fun intentFor(component: ComponentName): Intent =
        Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun firstResolvable(context: Context, intents: List<Intent>): Intent? =
        intents.firstOrNull { context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }
}
