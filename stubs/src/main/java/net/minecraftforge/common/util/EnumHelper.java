/* Stand-in for Forge's EnumHelper: sets a field's value even when it is static final. */
package net.minecraftforge.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import sun.misc.Unsafe;

/**
 * Writes the field directly through Unsafe with no type check, unlike Forge's reflective field
 * accessor.
 */
public class EnumHelper {
    public static void setFailsafeFieldValue(Field field, Object target, Object value) throws Exception {
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        if (Modifier.isStatic(field.getModifiers())) {
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
        } else {
            unsafe.putObject(target, unsafe.objectFieldOffset(field), value);
        }
    }
}
