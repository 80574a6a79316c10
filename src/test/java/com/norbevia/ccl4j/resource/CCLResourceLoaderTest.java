/*
 * Drives CCLResourceLoader directly, turning CCL message XML from a path or from a UTF-8 byte
 * stream into a HashMap from ids to CCLResource.ResourceString entries. The helpers wrap an inline
 * XML string in a stream and read back either the text or the message code of an entry. One test
 * records warnings to pin down which errorCode values break the rule for 'Messages' sections, and
 * it checks that those strings still load.
 */
package com.norbevia.ccl4j.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.Logs;
import com.norbevia.ccl4j.Msgsdk;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.logging.ICCLDebugLogging;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** Job 4: direct loading of CCL message files into string maps, and the errorCode rules. */
public class CCLResourceLoaderTest {

	/**
	 * The XML string is encoded as UTF-8 bytes, so the parser reads it through an in-memory
	 * stream.
	 */
	private static HashMap load(CCLResourceLoader ldr, String sXml) {
		return ldr.loadResourceStringMapFromCCLMessageFile(new ByteArrayInputStream(sXml.getBytes(StandardCharsets.UTF_8)));
	}

	private static String text(HashMap map, String sId) {
		// The cast is needed because the map is raw. An absent id makes this throw
		// NullPointerException.
		return ((CCLResource.ResourceString) map.get(sId)).getString();
	}

	private static String code(HashMap map, String sId) {
		return ((CCLResource.ResourceString) map.get(sId)).getCRNMessageCode();
	}

	@Test
	public void messageFileIsReadIntoIdsTextsAndErrorCodes() {
		// Both constructor arguments are null, and the loader still reads the file.
		HashMap map = new CCLResourceLoader(null, null).loadResourceStringMapFromCCLMessageFile(Msgsdk.dir() + "/app_en.xml");

		// Placeholders such as {user} and ${app.name} stay unresolved in the raw map.
		assertEquals("Hello {user}, welcome to ${app.name}.", text(map, "greet"));
		assertEquals("a\tb\nc", text(map, "escapes"));
		assertEquals("CMM-APP-1201 File {file} not found.", text(map, "file.missing"));
		// A Messages string's text starts with its code, and getCRNMessageCode returns just that
		// code. A string without an errorCode gives null.
		assertEquals("CMM-APP-1201", code(map, "file.missing"));
		assertEquals(null, code(map, "greet"));
	}

	@Test
	public void brokenOrMissingFileIsACCLRuntimeException() {
		CCLResourceLoader ldr = new CCLResourceLoader(null, null);
		try {
			load(ldr, "<stringTable><component>");
			fail("loaded a broken file");
		}
		catch (CCLRuntimeException ex) {
			// The expected message carries the parser's error in quotes, then "\r\n WHILE" and the
			// loading context.
			assertEquals("'Error on line 1 of document  : XML document structures must start and end within the same entity.'"
				+ "\r\n WHILE [CCLMsg: system text='loading string properties from input-stream']", ex.getMessage());
		}
		try {
			ldr.loadResourceStringMapFromCCLMessageFile(Msgsdk.dir() + "/app_xx.xml");
			fail("loaded a missing file");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}

	@Test
	public void errorCodesOutsideTheRulesAreReportedButTheStringsStillLoad() {
		List<String> warnings = new ArrayList<>();
		// Warnings go into the list through a recorder for ICCLDebugLogging.
		CCLResourceLoader ldr = new CCLResourceLoader(null, Logs.recorder(ICCLDebugLogging.class, warnings));
		// The section's type attribute decides which strings are checked: only the 'Messages'
		// section gets errorCode warnings. The 'ui' string has the same invalid code "12", yet it
		// draws none.
		HashMap map = load(ldr, "<t><c name=\"C\"><s name=\"M\" type=\"Messages\">"
			+ "<string id=\"ok\" errorCode=\"1001\">ok</string>"
			+ "<string id=\"short\" errorCode=\"12\">short</string>"
			+ "<string id=\"alpha\" errorCode=\"12ab\">alpha</string>"
			+ "<string id=\"range\" errorCode=\"6001\">range</string>"
			+ "<string id=\"none\">none <param/></string>"
			+ "</s><s name=\"U\" type=\"UI\"><string id=\"ui\" errorCode=\"12\">ui</string></s>"
			+ "<s name=\"N\"><string id=\"untyped\">untyped</string></s></c></t>");

		String sRule = ": Strings in the 'Messages' type sections must have 'errorCode' attributes with unique 4-digit numbers..";
		// 1001 passes. "12" is too short, "12ab" is non-numeric, 6001 lies outside 1000 to 5999,
		// and 'none' lacks the attribute. Each of these failures is followed by the general rule
		// line, and the empty param adds an unnamed-parameter warning.
		assertEquals(Arrays.asList(
			"Resource Loader:  WARNING String 'short' has invalid errorCode attribute: '12'.",
			"Resource Loader:  WARNING String 'short' " + sRule,
			"Resource Loader:  WARNING String 'alpha' has non-numeric errorCode attribute: '12ab'.",
			"Resource Loader:  WARNING String 'alpha' " + sRule,
			"Resource Loader:  WARNING String 'range' is in a 'Message' string section but has a non-conventional errorCode: '6001' (should be between 1000 and 5999).",
			"Resource Loader:  WARNING String 'range' " + sRule,
			"Resource Loader:  WARNING String 'none' is in a 'Message' string section but has no errorCode attribute.",
			"Resource Loader:  WARNING String 'none' " + sRule,
			"Resource Loader:  WARNING String 'none' has unnamed parameter."), warnings);

		// The prefix is component, section and errorCode joined by dashes: C, M and 1001 give
		// "C-M-1001". An invalid code is still used as written, a missing one becomes "null", and
		// an unnamed param renders as "{}".
		assertEquals("C-M-1001 ok", text(map, "ok"));
		assertEquals("C-M-12 short", text(map, "short"));
		assertEquals("C-M-null none {}", text(map, "none"));
		assertEquals("ui", text(map, "ui"));
		assertEquals("untyped", text(map, "untyped"));
	}

	@Test
	public void doubledQuotesAreRemoved() {
		CCLResourceLoader ldr = new CCLResourceLoader(null, null);
		HashMap map = load(ldr, "<t><c name=\"C\"><s name=\"U\" type=\"UI\"><string id=\"q\">it''s ''quoted''</string></s></c></t>");
		// removeDoubledQuotes rewrites the map in place, turning each pair of single quotes into
		// one.
		ldr.removeDoubledQuotes(map);
		assertEquals("it's 'quoted'", text(map, "q"));
		try {
			// A null map is rejected with CCLRuntimeException.
			ldr.removeDoubledQuotes(null);
			fail("accepted a null map");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}
}
