// Stand-in helper for RxJava's functional interfaces (Consumer, Function, ObservableOnSubscribe), whose obfuscated
// names are lost here: calls the object's public one-argument method of the given name (accept, apply, subscribe),
// or else its only public one-argument method, or a Kotlin Function1.
package yj;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.jvm.functions.Function1;

public final class Calls {

    private Calls() {
    }

    @SuppressWarnings("unchecked")
    public static Object call(Object target, String name, Object argument) throws Throwable {
        Method method = find(target.getClass(), name, argument);
        if (method == null) {
            if (target instanceof Function1) {
                return ((Function1<Object, Object>) target).invoke(argument);
            }
            throw new IllegalArgumentException(target.getClass().getName() + " has no " + name + "(1)");
        }
        try {
            method.setAccessible(true);
            return method.invoke(target, argument);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Method find(Class<?> type, String name, Object argument) {
        Method single = null;
        int count = 0;
        for (Method method : type.getMethods()) {
            if (method.getParameterCount() != 1 || Modifier.isStatic(method.getModifiers()) || method.isBridge()) {
                continue;
            }
            Class<?> parameter = method.getParameterTypes()[0];
            if (argument != null && !parameter.isInstance(argument)) {
                continue;
            }
            if (method.getName().equals(name)) {
                return method;
            }
            if (method.getDeclaringClass() != Object.class) {
                single = method;
                count++;
            }
        }
        return count == 1 ? single : null;
    }
}
