package com.peldelia.bfs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The smallest HttpSession for the tests: attributes kept in a map (a servlet container supplies
 * the real one); and the maps that the tests hand in.
 */
public class TestSessions {

	public static HttpSession session(final Map attributes) {
		return (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
				new Class[] { HttpSession.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getAttribute")) {
							return attributes.get(args[0]);
						}
						if (method.getName().equals("setAttribute")) {
							return attributes.put(args[0], args[1]);
						}
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/**
	 * A map of the given keys and values, in pairs.
	 */
	public static Map map(Object... keysAndValues) {
		Map map = new HashMap();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/**
	 * A session without userInfo.
	 */
	public static HttpSession empty() {
		return session(new HashMap());
	}
}
