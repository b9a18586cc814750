/*
 * Stand-in for a second ad SDK's AdListener: ads are not served here (see README).
 */
package com.nqjiuj.ueshsl213922;

public interface AdListener {

	enum AdType {
		smartwall
	}
}
