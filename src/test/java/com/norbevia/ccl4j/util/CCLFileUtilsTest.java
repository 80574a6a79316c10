/*
 * Exercises CCLFileUtils, CCLShellUtils and CCLTimestampedFileUtils inside a JUnit temporary
 * folder. It covers text and byte I/O with line ends and a UTF-8 byte order mark, path joining and
 * the check flags. It also covers touch times, copying, walking and removing trees without
 * following a symbolic link, and naming files after a timestamp. When a timestamped name is
 * already taken, a longer form is used.
 */
package com.norbevia.ccl4j.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 16: file, timestamped-file and shell utilities, in a temporary folder. */
public class CCLFileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Joins a name onto the temporary root.
	 */
	private String path(String sName) {
		return CCLFileUtils.join(tmp.getRoot().getPath(), sName);
	}

	@Test
	public void filesAreWrittenAndReadBack() {
		String sNotes = path("notes.txt");
		CCLFileUtils.writeLines(sNotes, Arrays.asList("one", "caf\u00e9"));
		assertEquals(Arrays.asList("one", "caf\u00e9"), CCLFileUtils.readLines(sNotes));
		// writeLines ends every line, the last one included, with "\r\n".
		assertEquals("one\r\ncaf\u00e9\r\n", CCLFileUtils.getStringData(sNotes));

		String sBom = path("bom.txt");
		// The three leading bytes are a UTF-8 byte order mark. getStringData drops it, while
		// getBytes keeps all five bytes.
		CCLFileUtils.write(sBom, new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'h', 'i'});
		assertEquals("hi", CCLFileUtils.getStringData(sBom));
		assertEquals(5, CCLFileUtils.getBytes(sBom).length);
		// Writing a String stores plain UTF-8 bytes with no mark.
		CCLFileUtils.write(sBom, "h\u00e9");
		assertArrayEquals("h\u00e9".getBytes(StandardCharsets.UTF_8), CCLFileUtils.getBytes(sBom));

		assertTrue(CCLFileUtils.exists(sNotes));
		assertTrue(CCLFileUtils.isFile(sNotes));
		assertTrue(CCLFileUtils.isDirectory(tmp.getRoot().getPath()));
		assertEquals(tmp.getRoot().getPath() + File.separator + "a" + File.separator + "b", CCLFileUtils.join(tmp.getRoot().getPath(), "a", "b"));
		// getNicePath gives the absolute path with the "." segment removed.
		assertEquals(new File(sNotes).getAbsolutePath(), CCLFileUtils.getNicePath(CCLFileUtils.join(new String[] {tmp.getRoot().getPath(), ".", "notes.txt"})));
		try {
			CCLFileUtils.readLines(path("missing.txt"));
			fail("read a missing file");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}

	@Test
	public void checkReportsEachFailedFlag() {
		String sDir = tmp.getRoot().getPath();
		String sMissing = path("missing");
		// A missing path passes ENSURE_IS_FILE_IF_EXISTS, because that check applies only to an
		// existing path.
		CCLFileUtils.check(sMissing, CCLFileUtils.ENSURE_IS_FILE_IF_EXISTS);
		assertFlags(CCLFileUtils.FLAG_NOT_EXIST, sMissing, CCLFileUtils.ENSURE_EXISTS);
		// A directory fails both file checks, and the exception reports both flags together.
		assertFlags(CCLFileUtils.FLAG_NOT_FILE | CCLFileUtils.FLAG_NOT_READABLE, sDir,
			CCLFileUtils.ENSURE_IS_FILE_IF_EXISTS | CCLFileUtils.ENSURE_IS_READABLE_FILE);

		String sFile = path("f.txt");
		CCLFileUtils.write(sFile, "x");
		CCLFileUtils.check(sFile, CCLFileUtils.ENSURE_EXISTS | CCLFileUtils.ENSURE_IS_READABLE_FILE | CCLFileUtils.ENSURE_IS_WRITABLE_FILE_IF_EXISTS);
		assertFlags(CCLFileUtils.FLAG_NOT_DIRECTORY, sFile, CCLFileUtils.ENSURE_IS_DIRECTORY_IF_EXISTS);
	}

	/**
	 * Expects a FileCheckException whose flags equal exactly the given set.
	 */
	private static void assertFlags(int nFlags, String sPath, int nChecks) {
		try {
			CCLFileUtils.check(sPath, nChecks);
			fail("check passed on " + sPath);
		}
		catch (CCLFileUtils.FileCheckException ex) {
			assertEquals(nFlags, ex.getFlags());
		}
	}

	@Test
	public void touchMakesAFileNewerThanAnother() {
		String sA = path("a.txt");
		String sB = path("b.txt");
		CCLFileUtils.write(sA, "a");
		CCLFileUtils.write(sB, "b");
		// B's time is set an hour ahead, so it is newer than A.
		long nFuture = System.currentTimeMillis() + 3600000;
		new File(sB).setLastModified(nFuture);

		// touch(a, b) sets A one millisecond past B and returns that time, nFuture + 1.
		assertEquals(nFuture + 1, CCLFileUtils.touch(sA, sB));
		assertEquals(nFuture + 1, new File(sA).lastModified());
		assertTrue(CCLShellUtils.isPathNewer(sA, sB));
		assertFalse(CCLShellUtils.isPathNewer(sB, sA));
		// isPathNewer is true when the second path does not exist.
		assertTrue(CCLShellUtils.isPathNewer(sA, path("none.txt")));
		// A's time now lies an hour ahead, and the one-argument touch yields one millisecond more
		// again: nFuture + 2.
		assertEquals(nFuture + 2, CCLFileUtils.touch(sA));
		try {
			CCLFileUtils.touch(path("none.txt"));
			fail("touched a missing file");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}

	@Test
	public void shellCopiesWalksAndRemovesTrees() throws Exception {
		String sSrc = path("src.txt");
		CCLFileUtils.write(sSrc, "content");
		File tree = tmp.newFolder("tree");
		new File(tree, "sub/deeper").mkdirs();
		CCLShellUtils.copyFile(sSrc, new File(tree, "sub/copy.txt").getPath());
		assertEquals("content", CCLFileUtils.getStringData(new File(tree, "sub/copy.txt").getPath()));

		List<String> walked = new ArrayList<>();
		// The callback receives the argument, the starting dir, the relative dir and its entries,
		// which include both files and subfolders. The names are sorted because listing order is
		// not fixed.
		CCLShellUtils.walk(tree.getPath(), (arg, sStartingDir, sRelDirpath, vFilenames) -> {
			String[] vSorted = vFilenames.clone();
			Arrays.sort(vSorted);
			walked.add(arg + sRelDirpath + " " + Arrays.toString(vSorted));
		}, "@");
		assertEquals(Arrays.asList("@. [sub]", "@./sub [copy.txt, deeper]", "@./sub/deeper []"), walked);

		File outside = tmp.newFolder("outside");
		CCLFileUtils.write(new File(outside, "keep.txt").getPath(), "kept");
		// The link inside the tree points to a folder outside it. Removing the tree must delete
		// the link and leave keep.txt in place.
		Files.createSymbolicLink(new File(tree, "link").toPath(), outside.toPath());
		// ensureFileExists accepts a directory.
		CCLShellUtils.ensureFileExists(tree.getPath());
		CCLShellUtils.ensureFileNotPresent(tree.getPath());
		assertFalse(tree.exists());
		assertTrue(new File(outside, "keep.txt").exists());
		// A second removal of an absent path does not throw.
		CCLShellUtils.ensureFileNotPresent(tree.getPath());
		try {
			CCLShellUtils.ensureFileExists(tree.getPath());
			fail("a removed tree exists");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}

	@Test
	public void timestampedNamesFilesAndDirectories() {
		// GregorianCalendar months count from zero, so the 5 here shows as 06 in the names.
		Date ts = new GregorianCalendar(2006, 5, 28, 13, 38, 47).getTime();
		String sDir = tmp.getRoot().getPath();
		// With false the name stops at seconds. With true the path adds a three-digit millisecond
		// part, here 000.
		assertEquals("bar_2006_06_28_13_38_47.log", CCLTimestampedFileUtils.createTimestampedFilename("bar", ".log", false, ts));
		assertEquals(sDir + File.separator + "2006_06_28_13_38_47_000", CCLTimestampedFileUtils.createTimestampedPath(sDir, null, null, true, ts));

		File first = CCLTimestampedFileUtils.createTimestampedFile(sDir, "bar", ".log", ts);
		// The same timestamp again finds the first name taken, so the millisecond form is used.
		File second = CCLTimestampedFileUtils.createTimestampedFile(sDir, "bar", ".log", ts);
		assertEquals("bar_2006_06_28_13_38_47.log", first.getName());
		assertEquals("bar_2006_06_28_13_38_47_000.log", second.getName());
		assertTrue(second.isFile());
		// With both forms taken, the result is null.
		assertNull(CCLTimestampedFileUtils.createTimestampedFile(sDir, "bar", ".log", ts));

		assertTrue(CCLTimestampedFileUtils.createTimestampedDirectory(sDir, "run", "", ts).isDirectory());
		try {
			// A missing folder throws instead of returning null.
			CCLTimestampedFileUtils.createTimestampedFile(path("missing"), "bar", ".log", ts);
			fail("created a file in a missing folder");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}
}
