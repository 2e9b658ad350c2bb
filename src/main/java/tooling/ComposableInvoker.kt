package tooling

import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Calls a composable function by class and method name, as the Compose preview tooling does:
 * the function is looked up by name and called with [args], then the composer and a changed-flags
 * value of 0 when it takes them.
 */
object ComposableInvoker {
    @JvmStatic
    fun invokeComposable(className: String, methodName: String, composer: Any?, vararg args: Any?) {
        val type = Class.forName(className)
        val method = findMethod(type, methodName, args.size)
            ?: throw NoSuchMethodException("Composable $className.$methodName not found")
        method.isAccessible = true
        val params = ArrayList<Any?>(method.parameterCount)
        params.addAll(args)
        if (method.parameterCount > args.size) params.add(composer)
        while (params.size < method.parameterCount) params.add(0)
        val instance = if (Modifier.isStatic(method.modifiers)) null else type.getDeclaredConstructor().newInstance()
        method.invoke(instance, *params.toTypedArray())
    }

    private fun findMethod(type: Class<*>, name: String, argCount: Int): Method? =
        type.declaredMethods
            .filter { it.name == name && it.parameterCount in argCount..argCount + 2 }
            .minByOrNull { it.parameterCount }
}
