/*
 * Gives the tests static access to the running client and to private fields and methods looked up
 * by name. Each lookup starts at the target's class and walks up through its superclasses, so
 * members a parent class declares are found as well. A Class target stands for a static member,
 * and null is passed as the receiver; any other target is used as the instance itself. tick drives
 * the client a given number of ticks, and lastChat reads the newest chat entry.
 */
package com.prototype.clientfixer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;

/** Shared test helper, used inside the LaunchClassLoader: the launched client and reflection on private members. */
final class Client {
    private Client() {
    }

    static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    static void tick(int ticks) throws Exception {
        for (int i = 0; i < ticks; i++) {
            mc().runTick();
        }
    }

    static String lastChat() {
        // With an empty chat the index works out to -1.
        return mc().chat.get(mc().chat.size() - 1);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object target, String name) throws Exception {
        return (T) field(target, name).get(target instanceof Class ? null : target);
    }

    static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(target instanceof Class ? null : target, value);
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        for (Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                // Matching uses only the name and the parameter count. With overloads of the same
                // arity, whichever one getDeclaredMethods lists first is invoked.
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    return method.invoke(target instanceof Class ? null : target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        for (Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
