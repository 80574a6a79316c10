/*
 * Checks CCLResource's static debug switches, which change strings as they are loaded. The
 * switches are a mark prefix, a foreign-language prefix, a user end mark, a resource-id suffix,
 * pseudo-translation and the missing-string prefix. They are static and global, so the @After
 * turns each one off and sets the prefix back to "BAD:". Each test sets its switches before asking
 * Msgsdk for a manager and loading.
 */
package com.norbevia.ccl4j.resource;

import static org.junit.Assert.assertEquals;

import com.norbevia.ccl4j.Msgsdk;
import com.norbevia.ccl4j.message.CCLMsgParam;

import org.junit.After;
import org.junit.Test;

/** Job 6: localization debugging aids mark the strings loaded after they are set. */
public class DebugMarksTest {

	@After
	public void resetDebugModes() {
		CCLResource.setDebug_MarkStringResources(false, null);
		CCLResource.setDebug_UserDefinedStringMark(false, null);
		CCLResource.setDebug_LocalizationAssistance_PrefixForeignResources(false);
		CCLResource.setDebug_LocalizationAssistance_PseudoTranslateResources(false, 0);
		CCLResource.setDebug_LocalizationAssistance_SuffixStringsWithResourceId(false);
		CCLResource.setMissingStringPrefix("BAD:");
	}

	@Test
	public void marksPrefixesAndSuffixesAreAddedAtLoad() {
		CCLResource.setDebug_MarkStringResources(true, "##");
		CCLResource.setDebug_LocalizationAssistance_PrefixForeignResources(true);
		CCLResource.setDebug_UserDefinedStringMark(true, "<<");
		CCLResource.setDebug_LocalizationAssistance_SuffixStringsWithResourceId(true);
		CCLResourceManager mgr = Msgsdk.manager();

		// The order is mark, language prefix (French only, not English), text, user mark, then "
		// -- " and the id.
		assertEquals("##fr:Carnet<< -- app.name", mgr.getResourceForLanguage("fr").get("app.name"));
		assertEquals("##Notes<< -- app.name", mgr.getResourceForLanguage("en").get("app.name"));
		// getString_unmarked returns the French text without any of the marks.
		assertEquals("Carnet", mgr.getResourceForLanguage("fr").getString_unmarked("app.name"));
	}

	@Test
	public void pseudoTranslationLengthensAndAccentsOutsideParameters() {
		CCLResource.setDebug_LocalizationAssistance_PseudoTranslateResources(true,
			CCLResource.PSEUDO_LENGTHEN | CCLResource.PSEUDO_UMLAUTS);
		CCLResource en = Msgsdk.manager().getResourceForLanguage("en");

		// The expected text is wrapped in parentheses and dashes, has its vowels accented and ends
		// in one wide character. The longer paint string gets more dashes, and the parameter value
		// "red" keeps its plain letters.
		assertEquals("(\u2014N\u00f6t\u00ebs\u2014\u9f66)", en.get("app.name"));
		assertEquals("(\u2014P\u00e4\u00efnt \u00eft red.\u2014\u2014\u2014\u2014\u9f66)",
			en.get("paint", new CCLMsgParam("color", "red")));
	}

	@Test
	public void stripMessageCodeKeepsTheMarkOfAnyLength() {
		CCLResource.setDebug_MarkStringResources(true, "##");
		CCLResourceManager mgr = Msgsdk.manager();
		CCLMsgParam file = new CCLMsgParam("file", "x");

		String sEn = mgr.getResourceForLanguage("en").get("file.missing", file);
		assertEquals("##CMM-APP-1201 File x not found.", sEn);
		// The code is found after the mark and removed while the mark stays. A text without the
		// code is returned unchanged.
		assertEquals("##File x not found.", CCLResource.stripMessageCode("CMM-APP-1201", sEn));
		assertEquals("##OK", CCLResource.stripMessageCode("CMM-APP-1201", "##OK"));

		CCLResource.setDebug_LocalizationAssistance_PrefixForeignResources(true);
		String sFr = mgr.getResourceForLanguage("fr").get("file.missing", file);
		// The longer "##fr:" prefix is kept the same way.
		assertEquals("##fr:Fichier x introuvable.", CCLResource.stripMessageCode("CMM-APP-1201", sFr));
	}

	@Test
	public void missingStringsCarryThePrefixSet() {
		CCLResource.setMissingStringPrefix("??");
		// The prefix set here replaces "BAD:" for missing ids.
		assertEquals("??nope", Msgsdk.manager().getResourceForLanguage("en").get("nope"));
	}
}
