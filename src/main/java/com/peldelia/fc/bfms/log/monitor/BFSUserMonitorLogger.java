package com.peldelia.fc.bfms.log.monitor;

import com.peldelia.fc.bfms.logger.BFMSLogger;

/**
 * Logs the monitored name with the time elapsed between begin() and end().
 */
public class BFSUserMonitorLogger implements MonitorLogger {

	private String name;

	private long beginTime;

	public BFSUserMonitorLogger(String name) {
		this.name = name;
	}

	public void begin() {
		beginTime = System.currentTimeMillis();
	}

	public void end() {
		BFMSLogger.debug("BFS:" + name + " " + (System.currentTimeMillis() - beginTime) + " ms");
	}
}
