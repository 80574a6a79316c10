/*
 * Tests CCLStringUtils: joining with null handling, splitting with trim and empty-field flags,
 * literal replacement with limits, length trimming, whitespace collapsing and UTF-8 encoding. It
 * also checks variable substitution between default or custom markers in strict and non-strict
 * modes, the extended variables named by entities or unicode codes, and that bad arguments raise
 * CCLRuntimeException.
 */
package com.norbevia.ccl4j.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Job 15: string utilities. */
public class CCLStringUtilsTest {

	@Test
	public void joinSplitAndReplaceText() {
		// The default separator is ", " and a null element is written as [null].
		assertEquals("a, [null], 3", CCLStringUtils.join(Arrays.asList("a", null, 3)));
		assertEquals("a|3", CCLStringUtils.join(new Object[] {"a", null, 3}, "|", CCLStringUtils.JOIN_IGNORE_NULLS));
		// A lone null with the true flag joins to the empty string.
		assertEquals("", CCLStringUtils.join(new Object[] {null}, true));

		// Without flags, pieces keep their spaces and the empty field between the two commas
		// stays.
		assertArrayEquals(new String[] {"a", " b ", "", "c"}, CCLStringUtils.split("a, b ,,c", ","));
		assertArrayEquals(new String[] {"a", "b", "c"},
			CCLStringUtils.split("a, b ,,c", ",", CCLStringUtils.SPLIT_TRIM, CCLStringUtils.SPLIT_EXCLUDE_EMPTY));
		// With a two-character separator, "::::" leaves one empty field, kept because of
		// SPLIT_INCLUDE_EMPTY.
		assertArrayEquals(new String[] {"a", "b", "", "c"},
			CCLStringUtils.split("a:: b ::::c", "::", CCLStringUtils.SPLIT_TRIM, CCLStringUtils.SPLIT_INCLUDE_EMPTY));
		assertArrayEquals(new String[] {"abc"}, CCLStringUtils.split("abc", ","));

		// The dot is matched literally, not as a regular expression, so only the dots change.
		assertEquals("x-y-z", CCLStringUtils.replaceAll("x.y.z", ".", "-"));
		assertEquals("x-y.z", CCLStringUtils.replaceFirst("x.y.z", ".", "-"));
		// Limit 2 replaces the first two of three matches, and limit 0 replaces none.
		assertEquals("x--y--z.w", CCLStringUtils.replaceWithLimit("x.y.z.w", ".", "--", 2));
		assertEquals("x.y", CCLStringUtils.replaceWithLimit("x.y", ".", "-", 0));

		// The result fits length 5 including the ellipsis: "ab" plus "..." from "abcdefgh".
		assertEquals("ab...", CCLStringUtils.trim("abcdefgh", 5));
		assertEquals("ab", CCLStringUtils.trim("ab", 5));
		// Runs of spaces, tabs, newlines and carriage returns become one space, and the ends are
		// stripped.
		assertEquals("a b c", CCLStringUtils.trimExtraWhiteSpace("  a \t b\n\r c  "));
		assertArrayEquals("caf\u00e9".getBytes(StandardCharsets.UTF_8), CCLStringUtils.String2UTF8ByteArray("caf\u00e9"));
	}

	@Test
	public void badArgumentsAreCCLRuntimeExceptions() {
		// Each lambda passes one bad argument: null text, an empty separator, an empty search
		// string, a null replacement, a negative length and a null string.
		Runnable[] calls = {
			() -> CCLStringUtils.split(null, ","),
			() -> CCLStringUtils.split("a", ""),
			() -> CCLStringUtils.replaceAll("a", "", "b"),
			() -> CCLStringUtils.replaceAll("a", "a", null),
			() -> CCLStringUtils.trim("abc", -1),
			() -> CCLStringUtils.String2UTF8ByteArray(null)};
		for (int i = 0; i < calls.length; i++) {
			try {
				calls[i].run();
				// The index in the message tells which call failed to throw.
				fail("call " + i + " accepted a bad argument");
			}
			catch (CCLRuntimeException ex) {
				// expected
			}
		}
	}

	@Test
	public void variablesAreReplacedFromMapsBetweenMarkers() {
		Map<String, String> vars = new HashMap<>();
		vars.put("INST", "/opt/app");
		vars.put("FILE", "data.xml");

		assertEquals("/opt/app/data.xml", CCLStringUtils.replace("${INST}/${FILE}", vars));
		// With one marker given, it serves as both the opening and the closing marker.
		assertEquals("/opt/app/data.xml", CCLStringUtils.replace("$INST$/$FILE$", vars, "$"));
		assertEquals("[data.xml]", CCLStringUtils.replace("[%FILE%]", vars, "%", "%"));
		// Non-strict mode leaves unknown names and an unterminated marker as they are, yet still
		// replaces FILE.
		assertEquals("${NONE}/data.xml and ${open", CCLStringUtils.replace("${NONE}/${FILE} and ${open", vars, CCLStringUtils.NOT_STRICT_REPLACE));
		// The extended map resolves an entity name and a u-prefixed hex code as well as entries
		// from vars.
		assertEquals("caf\u00e9 \u00e9 data.xml",
			CCLStringUtils.replace("caf${eacute} ${u00e9} ${FILE}", new CCLStringUtils.ExtendedVariablesReplacementMap(vars)));

		// In default strict mode an unknown name and an opening marker with no closing brace both
		// throw.
		String[] strictFailures = {"${NONE}", "${open"};
		for (String sIn : strictFailures) {
			try {
				CCLStringUtils.replace(sIn, vars);
				fail("replaced " + sIn);
			}
			catch (CCLRuntimeException ex) {
				// expected
			}
		}
	}

	@Test
	public void extendedVariablesAreEntitiesOrUnicodeCodes() {
		assertEquals("\u00e9", CCLStringUtils.getExtendedVariable("eacute"));
		assertEquals("\u20ac", CCLStringUtils.getExtendedVariable("u20ac"));
		try {
			// Non-hex digits after u are rejected, and the exception carries the unresolved name.
			CCLStringUtils.getExtendedVariable("uzzzz");
			fail("resolved uzzzz");
		}
		catch (CCLStringUtils.UnrecognizedExtendedVariableException ex) {
			assertEquals("uzzzz", ex.getVariable());
		}
	}
}
