/*
 * Small object helpers: a general emptiness check used by other utilities, and a clipboard copy
 * that skips empty text.
 */
package app.util;

import android.content.ClipboardManager;
import android.content.Context;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * @increase 对象处理
 */
public class ObjectUtils {

    /**
     * 复制文本
     */
    public static void copyText(Context context, String content) {

        ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将内容放到系统剪贴板里。
        if (ObjectUtils.isNotEmpty(content)) {
            systemService.setText(content);
        }

    }

    /**
     * Null is empty; text, collections, maps and arrays are empty at length or size zero; any
     * other object is never empty, so an Integer 0 gives false.
     */
    public static boolean isEmpty(final Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }
}
