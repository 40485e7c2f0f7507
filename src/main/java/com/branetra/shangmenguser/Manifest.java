/*
 * Holds the JPUSH_MESSAGE permission name, prefixed com.branetra.marsuser rather than this
 * package.
 */
package com.branetra.shangmenguser;

public final class Manifest
{
	public static final class permission
	{
		public static final String JPUSH_MESSAGE="com.branetra.marsuser.permission.JPUSH_MESSAGE";
	}
}
