package com.bridalix.permissions;

/**
 * Permission settings
 */
public class MXPermissionsSettings {
	/**
	 * It is used to control whether you want to use the new permission mechanism
	 */
	public static boolean useNewPermissions = true;
}
