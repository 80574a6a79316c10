package com.norbevia.ccl4j;

import com.norbevia.ccl4j.resource.CCLResourceManager;

import java.io.File;

/** The test message files under src/test/resources/msgsdk (app_en.xml, app_fr.xml). */
public final class Msgsdk {

	private Msgsdk() {
	}

	public static String dir() {
		try {
			// The resource folder must be a file on disk. Any failure to resolve it becomes an
			// IllegalStateException.
			return new File(Msgsdk.class.getResource("/msgsdk").toURI()).getPath();
		}
		catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** A manager over the "app" message files, as a caller sets one up. */
	public static CCLResourceManager manager() {
		CCLResourceManager mgr = new CCLResourceManager(new String[] {"app"}, dir(), null, null);
		// The same folder serves both as the manager's folder and as the msgsdk folder.
		mgr.setLoadFromMsgsdk(true, dir());
		return mgr;
	}
}
