/*
 * Singleton delay schedule for reconnecting: an attempt number picks a delay from a fixed list,
 * and attempts past the end of the list reuse the last entry.
 */
package com.prototype.clientfixer.handler.reconnect;

import com.google.common.collect.Lists;

import java.util.List;

public enum AutoReconnectConfig {
	INSTANCE;

	public static AutoReconnectConfig getInstance() {
		return INSTANCE;
	}

	private final List<Integer> delays = Lists.newArrayList(10, 20, 30, 60, 120, 300, 600);
	private final boolean infinite = true;

	public int getDelayForAttempt(int attempt) {
		// For example, attempt 0 gives 10, attempt 3 gives 60, and attempt 9 falls back to 600; a
		// negative attempt makes get throw.
		if (attempt < this.delays.size())
			return this.delays.get(attempt);

		return this.delays.get(this.delays.size() - 1);
	}

	/**
	 * The list is fixed and non-empty, so this always returns true.
	 */
	public boolean hasAttempts() {
		return !this.delays.isEmpty();
	}

}
