/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.pridezo.emp;

public final class Manifest {
    public static final class permission {
		public static final String JPUSH_MESSAGE = "com.pridezo.emp.permission.JPUSH_MESSAGE";
	}
}
