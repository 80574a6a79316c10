package com.norbevia.ccl4j;

import java.lang.reflect.Proxy;
import java.util.List;

/** Loggers for the tests: each call is recorded as its text, followed by " | " and the message of a Throwable passed with it. */
public final class Logs {

	private Logs() {
	}

	public static <T> T recorder(Class<T> loggerInterface, List<String> lines) {
		Object proxy = Proxy.newProxyInstance(Logs.class.getClassLoader(), new Class[] {loggerInterface}, (p, method, args) -> {
			// Methods returning boolean answer false and are not recorded. Every other call adds
			// exactly one line.
			if (method.getReturnType() == boolean.class)
				return Boolean.FALSE;
			StringBuilder sb = new StringBuilder();
			// Arguments that are neither a String nor a Throwable leave nothing in the line.
			for (Object arg : args) {
				if (arg instanceof String)
					sb.append((String) arg);
				else if (arg instanceof Throwable)
					sb.append(" | ").append(((Throwable) arg).getMessage());
			}
			lines.add(sb.toString());
			return null;
		});
		return loggerInterface.cast(proxy);
	}
}
