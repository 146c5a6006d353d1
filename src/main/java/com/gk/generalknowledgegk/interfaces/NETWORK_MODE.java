/*
 * Names the two network modes, ONLINE and OFFLINE, as enum constants.
 */
package com.gk.generalknowledgegk.interfaces;

public enum NETWORK_MODE {

	ONLINE,

	OFFLINE

}
