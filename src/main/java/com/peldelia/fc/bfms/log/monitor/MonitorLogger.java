package com.peldelia.fc.bfms.log.monitor;

/**
 * Brackets a call: begin() before it, end() after it.
 */
public interface MonitorLogger {

	public void begin();

	public void end();
}
