// Stands in for the maker's utility SDK (com.bytedance.common.utility.reflect.ReflectionUtils): the
// reflection of ReflectUtils under another name.
package com.bytedance.common.utility.reflect;

public class ReflectionUtils extends ReflectUtils {
}
