package device

/** The name of the device's system ROM (e.g. "huawei", "xiaomi"), as utilcode detects it. */
object RomUtils {
    @JvmStatic
    fun getRomName(): String = com.blankj.utilcode.util.RomUtils.getRomInfo().name ?: ""
}
