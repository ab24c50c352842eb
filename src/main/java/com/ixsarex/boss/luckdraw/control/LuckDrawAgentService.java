/*
 * Contract for fetching a LuckDrawAgent by its numeric id.
 */
package com.ixsarex.boss.luckdraw.control;

import com.ixsarex.boss.luckdraw.model.LuckDrawAgent;

public interface LuckDrawAgentService {

	public LuckDrawAgent queryLuckDrawAgentById(long agentId);
}
