/*
 * Static wrappers sending every library message to one shared java.util.logging logger.
 */
package com.peldelia.fc.bfms.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The library's log, over java.util.logging (logger name "com.peldelia.fc.bfms").
 */
public class BFMSLogger {

	private static final Logger logger = Logger.getLogger("com.peldelia.fc.bfms");

	public static void info(String message) {
		logger.info(message);
	}

	public static void debug(String message) {
		// Logged at FINE, which the default INFO configuration hides.
		logger.fine(message);
	}

	public static void error(String message, Throwable t) {
		logger.log(Level.SEVERE, message, t);
	}
}
