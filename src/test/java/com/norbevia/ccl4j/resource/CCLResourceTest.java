/*
 * Covers CCLResource lookups: parameter formatting, message numbers, joining a CCLMsgInfo,
 * variable resolution, CJK detection and code lists stored as properties. The English and French
 * resources are loaded once for the class and shared by every test. The code-list test stores a
 * property on the shared English resource. Standalone resources built with addString and
 * resolveVariables check circular and missing references, both with a recording logger and without
 * one.
 */
package com.norbevia.ccl4j.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.Logs;
import com.norbevia.ccl4j.Msgsdk;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.logging.ICCLServiceAuditLogging;
import com.norbevia.ccl4j.message.CCLMsg;
import com.norbevia.ccl4j.message.CCLMsgInfo;
import com.norbevia.ccl4j.message.CCLMsgParam;
import com.norbevia.ccl4j.util.CCLStringUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 5: resource lookups and formatting. */
public class CCLResourceTest {

	/**
	 * These are set once by load() before any test runs and are shared by all tests in the class.
	 */
	private static CCLResource en;
	private static CCLResource fr;

	@BeforeClass
	public static void load() {
		CCLResourceManager mgr = Msgsdk.manager();
		en = mgr.getResourceForLanguage("en");
		fr = mgr.getResourceForLanguage("fr");
	}

	/**
	 * Builds a ResourceString with only its id and text set, which is enough for addString.
	 */
	private static CCLResource.ResourceString string(String sId, String sText) {
		CCLResource.ResourceString rs = new CCLResource.ResourceString();
		rs.setId(sId);
		rs.setString(sText);
		return rs;
	}

	@Test
	public void lookupsFormatParametersMessagesAndMarkup() {
		CCLMsgParam red = new CCLMsgParam("color", "color.red").beResourceValue();
		// A resource-valued parameter is itself looked up as an id, so "color.red" becomes "red"
		// in English and "rouge" in French.
		assertEquals("Paint it red.", en.get("paint", red));
		assertEquals("Peignez-le en rouge.", fr.get("paint", new CCLMsgParam[] {red}));
		// A plain parameter value is inserted as given.
		assertEquals("Paint it blue.", en.get(new CCLMsg("paint", new CCLMsgParam("color", "blue"))));
		// With no 'color' parameter supplied, an error marker naming 'color' takes the
		// placeholder's place.
		assertEquals("Paint it ***ERROR: no resource 'color'***.", en.get("paint", new CCLMsgParam("shade", "blue")));
		// With no parameters at all, the placeholder is left as written.
		assertEquals("Paint it {color}.", en.get("paint"));
		assertEquals("CMM-42: the answer", en.get(42));
		assertEquals("<b>Bold</b> [x]", en.get("html", CCLResource.HTML_MESSAGE));
		// getBA gives the UTF-8 bytes of what get returns, including the "BAD:" form for a missing
		// id.
		assertArrayEquals("BAD:nope".getBytes(StandardCharsets.UTF_8), en.getBA("nope"));
		assertArrayEquals("Notes".getBytes(StandardCharsets.UTF_8), en.getBA("app.name"));

		String sMsg = en.get("file.missing", new CCLMsgParam("file", "a.txt"));
		assertEquals("CMM-APP-1201", en.getMessageNumber("file.missing"));
		// stripMessageCode removes a matching leading code and the space after it. A different
		// code leaves the text unchanged.
		assertEquals("File a.txt not found.", CCLResource.stripMessageCode(en.getMessageNumber("file.missing"), sMsg));
		assertEquals(sMsg, CCLResource.stripMessageCode("CMM-APP-9999", sMsg));
	}

	@Test
	public void msgInfoIsJoinedLastMessageFirstAndSelectedByClientOrSystem() {
		// Five messages are added: two client code messages, one system code message, one client
		// text message and one presentable client text message.
		CCLMsgInfo mi = new CCLMsgInfo();
		mi.addMessage(new CCLMsg("app.name").beClientMessage());
		mi.addMessage(new CCLMsg("paint", new CCLMsgParam("color", "[i]blue[/i]")).beClientMessage());
		mi.addMessage(new CCLMsg("color.red"));
		mi.addMessage(new CCLMsg("client [i]text[/i]").beTextMessage().beClientMessage());
		mi.addMessage(new CCLMsg("presentable text").beTextMessage().bePresentableMessage().beClientMessage());

		// The default join uses " -- " and puts the last added message first. The expected result
		// holds the presentable text and the two client code messages, and leaves out the system
		// code message and the plain client text message.
		assertEquals("presentable text -- Paint it [i]blue[/i]. -- Notes", en.get(mi));
		assertEquals("presentable text / Paint it [i]blue[/i]. / Notes", en.get(mi, " / "));
		// HTML_MESSAGE turns the bracketed [i] markup into <i> tags.
		assertEquals("presentable text / Paint it <i>blue</i>. / Notes", en.get(mi, " / ", CCLResource.HTML_MESSAGE));
		// With only IS_SYSTEM, the expected list still holds both text messages and the system
		// code message, but drops the client code messages. In both lists the order is last added
		// first.
		assertEquals(Arrays.asList("presentable text", "client [i]text[/i]", "red"),
			en.getStrings(mi, CCLResource.TEXT_MESSAGE, CCLResource.IS_SYSTEM));
		assertEquals(Arrays.asList("presentable text", "client <i>text</i>", "red", "Paint it <i>blue</i>.", "Notes"),
			en.getStrings(mi, CCLResource.HTML_MESSAGE, CCLResource.IS_CLIENT | CCLResource.IS_SYSTEM));
		// An empty info gives null, not an empty string.
		assertNull(en.get(new CCLMsgInfo()));
	}

	@Test
	public void variablesAreResolvedFromResourcesUnicodeAndEntities() {
		// ${app.name} resolves from a resource id, ${u00e9} as a Unicode escape and ${eacute} as
		// an HTML entity name.
		assertEquals("Notes and \u00e9 and \u00e9", en.replaceVariables("${app.name} and ${u00e9} and ${eacute}"));
		assertEquals("no variables", en.replaceVariables("no variables"));
		// The OrReturnNull form returns null when nothing was substituted.
		assertNull(en.replaceVariablesOrReturnNull("no variables"));
		// CCLResourceAsMap is an inner class, so it is created through en.new. It then serves as
		// the lookup map for CCLStringUtils.replace.
		assertEquals("Notes \u00e9", CCLStringUtils.replace("${app.name} ${eacute}", en.new CCLResourceAsMap(en)));

		List<String> errors = new ArrayList<>();
		CCLResource res = new CCLResource("en", Locale.US, null);
		res.setLoggers(Logs.recorder(ICCLServiceAuditLogging.class, errors), null);
		res.addString(string("loop.a", "A ${loop.b}"));
		res.addString(string("loop.b", "B ${loop.a}"));
		res.addString(string("ref", "[${missing}]"));
		res.addString(string("quote", "it's"));
		// The two loop strings refer to each other, and "ref" refers to an id that does not exist.
		// Resolving logs both problems and leaves "ref" as "[]".
		res.resolveVariables();

		// Exactly two errors: the cycle is reported once, not once per string.
		assertEquals(2, errors.size());
		// Only the first line is compared, because the text after "\r\n" carries further context.
		assertEquals("problem when resolving load-time variables"
			+ " | [CCLMsg: system text='variable 'loop.b' has a circular reference to other variables']", errors.get(0).split("\r\n")[0]);
		assertEquals("Resource loader: ERROR: Did not find value for resource id='missing' substituted into string='[${missing}]'"
			+ " for language code='en'", errors.get(1));
		assertEquals("[]", res.get("ref"));
		// Passing true doubles single quotes in the substituted value: "it's" becomes "it''s".
		assertEquals("it''s", res.replaceVariables("${quote}", true, null));
		try {
			// A second string under an existing id is refused with StringAlreadyPresentException.
			res.addString(string("ref", "again"));
			fail("added a string twice");
		}
		catch (CCLResource.StringAlreadyPresentException ex) {
			// expected
		}

		// Without loggers, the same cycle does not stop the other strings from resolving: "ref"
		// still becomes "[Ada]".
		CCLResource unlogged = new CCLResource("en", Locale.US, null);
		unlogged.addString(string("loop.a", "A ${loop.b}"));
		unlogged.addString(string("loop.b", "B ${loop.a}"));
		unlogged.addString(string("name", "Ada"));
		unlogged.addString(string("ref", "[${name}]"));
		unlogged.resolveVariables();
		assertEquals("[Ada]", unlogged.get("ref"));
	}

	@Test
	public void onlyChineseJapaneseAndKoreanAreCJKLanguages() {
		// Zh and ja_JP count as CJK; the language "s" with the root locale does not.
		assertTrue(new CCLResource("zh", Locale.CHINESE, null).isCJKLanguage());
		assertTrue(new CCLResource("ja_JP", Locale.JAPAN, null).isCJKLanguage());
		assertFalse(new CCLResource("s", Locale.ROOT, null).isCJKLanguage());
		assertFalse(fr.isCJKLanguage());
	}

	@Test
	public void codeListsAreKeptAsPropertiesInThreeSortOrders() {
		CCLCodeList colors = new CCLCodeList(null, "colors", Locale.ENGLISH);
		// Each value takes a code, a text, an image name and an explicit sort key.
		colors.addCodeValue("R", "red", "red.png", 2);
		colors.addCodeValue("B", "blue", "blue.png", 3);
		colors.addCodeValue("A", "amber", "amber.png", 1);
		// The list is stored as a property under "colors", and getCodeText, getCodeImage and
		// getCodeList find it by that name.
		en.setProperty("colors", colors);

		assertEquals("red", en.getCodeText("colors", "R"));
		assertEquals("blue.png", en.getCodeImage("colors", "B"));
		// The default order is insertion (R, B, A). SORT_BY_TEXT sorts amber, blue, red, and
		// SORT_EXPLICIT sorts by the keys 1, 2, 3.
		assertEquals("RBA", codes(en.getCodeList("colors").getList()));
		assertEquals("ABR", codes(colors.getList(CCLCodeList.SORT_BY_TEXT)));
		assertEquals("ARB", codes(colors.getList(CCLCodeList.SORT_EXPLICIT)));
		try {
			// An unknown sort order is rejected.
			colors.getList(9);
			fail("accepted sort order 9");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
		try {
			// An unknown code throws rather than returning null.
			en.getCodeText("colors", "Z");
			fail("found code Z");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}

	/**
	 * Concatenates the codes so that an order can be compared as one short string.
	 */
	private static String codes(List vCodeValues) {
		StringBuilder sb = new StringBuilder();
		for (Object cv : vCodeValues)
			sb.append(((CCLCodeList.CodeValue) cv).getCode());
		return sb.toString();
	}
}
