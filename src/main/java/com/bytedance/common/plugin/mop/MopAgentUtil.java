/*
 * Finds the MopAgent annotation on the method of a class that best matches a name and its
 * arguments. It returns an entry from sRunAsLocalMap, keyed by class and method name, when one
 * exists.
 */
package com.bytedance.common.plugin.mop;

import com.bytedance.common.plugin.framework.util.DoubleKeyMap;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.reflect.ReflectHelper;

import java.lang.reflect.Method;

public class MopAgentUtil {

	private static DoubleKeyMap<Class<?>, String, MopAgent> sRunAsLocalMap = new DoubleKeyMap<>();

	public static MopAgent getMopAgentAnnotation(Class<?> c, String method, Class<?>[] parameterTypes, Object... parameters) {
		if (sRunAsLocalMap.containsKey(c, method)) {
			return sRunAsLocalMap.get(c, method);
		} else {
			// Returns null when no method matches or reflection fails; a failure is only logged as
			// a warning.
			MopAgent mopAgent = null;
			try {
				Method bestMethod = ReflectHelper.of(c).findBestMethod(method, parameterTypes, parameters);
				if (bestMethod != null) {
					mopAgent = bestMethod.getAnnotation(MopAgent.class);
				}
			} catch (Exception e) {
				Logger.warning("Plugin", "find method = " + method + " from class = " + c.getName() + " error");
			}
			return mopAgent;
		}
	}

}
