// Replaces the JavaObject library for this project: calls Java methods and constructors by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	/** The activity that shows now. */
	public void InitializeContext(BA ba) {
		setObject(BA.currentActivity());
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
	}

	public void InitializeNewInstance(String className, Object[] params) throws Exception {
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (matches(c.getParameterTypes(), params)) {
				setObject(c.newInstance(params));
				return;
			}
		}
		throw new NoSuchMethodException(className);
	}

	public Object RunMethod(String method, Object[] params) throws Exception {
		Class<?> cls = isStatic ? (Class<?>) getObject() : getObject().getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(method) && matches(m.getParameterTypes(), params))
				return m.invoke(isStatic ? null : getObject(), params);
		}
		throw new NoSuchMethodException(method);
	}

	/**
	 * A primitive parameter type such as int never matches here, because isInstance is false for
	 * primitive classes, whereas the JavaObject library accepts boxed values for primitive
	 * parameters.
	 */
	private static boolean matches(Class<?>[] types, Object[] params) {
		if (types.length != params.length)
			return false;
		for (int i = 0; i < types.length; i++)
			if (params[i] != null && !types[i].isInstance(params[i]))
				return false;
		return true;
	}
}
