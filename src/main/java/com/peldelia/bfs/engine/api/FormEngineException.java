package com.peldelia.bfs.engine.api;

/**
 * Raised by the form engine when a form or its data cannot be used.
 */
public class FormEngineException extends Exception {

	private static final long serialVersionUID = 1L;

	public FormEngineException(String message) {
		super(message);
	}

	public FormEngineException(String message, Throwable cause) {
		super(message, cause);
	}
}
