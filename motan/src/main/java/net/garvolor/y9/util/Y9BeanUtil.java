package net.garvolor.y9.util;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Copies the properties that source and target have in common.
 */
public class Y9BeanUtil {

    public static void copyProperties(Object source, Object target) {
        try {
            BeanUtils.copyProperties(target, source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
