/*
 * Holds a subscriber id, a double present ratio and a proxy level in private fields.
 */
package com.ixsarex.boss.luckdraw.model;

import java.io.Serializable;

public class LuckDrawProxy  implements Serializable{
	
	private long subsId;
	
	private double presentRatio;
	
	private int proxyLevel;

}
