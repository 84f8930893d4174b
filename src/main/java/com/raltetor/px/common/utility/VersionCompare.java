/*
 * Static entry point that passes version-string comparison straight to VersionCompareImpl and
 * returns its result unchanged.
 */
package com.raltetor.px.common.utility;

import com.raltetor.px.impl.common.utility.VersionCompareImpl;

public class VersionCompare {

	/**
	 * Compare two version strings.
	 */
	public static int versionCompare(String version1, String version2) {
		return VersionCompareImpl.compare(version1, version2);
	}

}
