/*
 * Checks that a manager with dynamic reloading reads a message file from a developer folder and
 * copies it into its install folder. It reloads the file on lookup once its modification time
 * moves forward, and stops reloading once forced off. The times are set explicitly, a minute in
 * the past and then in 5-second steps, so the test decides what counts as newer.
 */
package com.norbevia.ccl4j.resource;

import static org.junit.Assert.assertEquals;

import com.norbevia.ccl4j.util.CCLFileUtils;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 3: a developer's message file is reloaded when it changes. */
public class DynamicReloadingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes a one-string UI table with the id "v", then sets the modification time given.
	 */
	private static void writeMessageFile(File f, String sText, long nLastModified) {
		CCLFileUtils.write(f.getPath(), "<stringTable><component name=\"C\"><section name=\"S\" type=\"UI\">"
			+ "<string id=\"v\">" + sText + "</string></section></component></stringTable>");
		f.setLastModified(nLastModified);
	}

	@Test
	public void changedDeveloperFileIsReloadedAndCopiedToTheInstallFolder() throws Exception {
		File dev = tmp.newFolder("dev");
		File install = tmp.newFolder("install");
		File devFile = new File(dev, "app_en.xml");
		long nTime = System.currentTimeMillis() - 60000;
		writeMessageFile(devFile, "Version one", nTime);

		// The install folder is the second constructor argument, and the developer folder is the
		// reload source.
		CCLResourceManager mgr = new CCLResourceManager(new String[] {"app"}, install.getPath(), null, null);
		mgr.setDynamicResourceReloading(true, dev.getPath());

		assertEquals("Version one", mgr.getResourceForLanguage("en").get("v"));
		// The install folder ends up with a copy holding the same content as the developer file.
		assertEquals(CCLFileUtils.getStringData(devFile.getPath()),
			CCLFileUtils.getStringData(new File(install, "app_en.xml").getPath()));
		// A lookup with no change in between still gives version one.
		assertEquals("Version one", mgr.getResourceForLanguage("en").get("v"));

		writeMessageFile(devFile, "Version two", nTime + 5000);
		// A later time makes the next lookup reload, and the _OnlyIfLoaded entry shows the new
		// text as well.
		assertEquals("Version two", mgr.getResourceForLanguage("en").get("v"));
		assertEquals("Version two", mgr.getResourceForLanguage_OnlyIfLoaded("en").get("v"));

		// Once forced off, a newer file is ignored and version two remains.
		mgr.setForceNoDynamicResourceReloads(true);
		writeMessageFile(devFile, "Version three", nTime + 10000);
		assertEquals("Version two", mgr.getResourceForLanguage("en").get("v"));
	}
}
