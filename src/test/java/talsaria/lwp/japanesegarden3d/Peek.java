/*
 * The first class up the chain that declares the name wins, so a subclass field hides a same-named
 * one further up.
 */
package talsaria.lwp.japanesegarden3d;

import java.lang.reflect.Field;

/**
 * Reads a field that the code keeps to itself or to its engine (the tests' and the start's only
 * window into the wallpaper's scene), walking up the class tree.
 */
class Peek {

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				// Unchecked cast: a wrong type fails only where the caller uses the value.
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
