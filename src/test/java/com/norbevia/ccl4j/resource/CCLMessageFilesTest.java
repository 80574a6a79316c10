/*
 * Exercises CCLResourceManager as it loads CCL message XML files per language through Msgsdk. It
 * also covers the static helpers that parse resource names and locale strings and pick the best
 * file for a locale. The fallback rules read the JVM default locale. Each test therefore runs with
 * that default set to US English and restores it afterwards, so the results do not depend on the
 * machine or on another test.
 */
package com.norbevia.ccl4j.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.Msgsdk;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.message.CCLMsgParam;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 1: localized messages from CCL message XML files, and the locale rules they rest on. */
public class CCLMessageFilesTest {

	/**
	 * Holds the default locale found before each test so that restoreDefaultLocale can put it
	 * back.
	 */
	private Locale _defaultLocale;

	@Before
	public void setDefaultLocale() {
		_defaultLocale = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@After
	public void restoreDefaultLocale() {
		Locale.setDefault(_defaultLocale);
	}

	@Test
	public void languagesPickTheirFileAndStringsAreResolved() {
		CCLResourceManager mgr = Msgsdk.manager();
		CCLMsgParam user = new CCLMsgParam("user", "Ada");

		// "fr", "fr-CA" and the Canada French locale all expect the same French greeting, so
		// language lookups and locale lookups agree.
		assertEquals("Bonjour Ada, bienvenue dans Carnet.", mgr.getResourceForLanguage("fr").get("greet", user));
		assertEquals("Bonjour Ada, bienvenue dans Carnet.", mgr.getResourceForLanguage("fr-CA").get("greet", user));
		assertEquals("Bonjour Ada, bienvenue dans Carnet.", mgr.getResourceForLocale(Locale.CANADA_FRENCH).get("greet", user));

		// The German lookup expects the English texts throughout these assertions.
		CCLResource de = mgr.getResourceForLanguage("de");
		assertEquals("Hello Ada, welcome to Notes.", de.get("greet", user));
		assertEquals("Caf\u00e9 or caf\u00e9", de.get("cafe"));
		assertEquals("a\tb\nc", de.get("escapes"));
		// A message string keeps its error-code prefix in the formatted result.
		assertEquals("CMM-APP-1201 File notes.txt not found.", de.get("file.missing", new CCLMsgParam("file", "notes.txt")));
		// An unknown id yields the missing-string prefix "BAD:" followed by the id, not an
		// exception.
		assertEquals("BAD:no.such.id", de.get("no.such.id"));
	}

	@Test
	public void loadedResourcesAreFoundUnderTheirNormalizedLanguage() {
		CCLResourceManager mgr = Msgsdk.manager();
		CCLResource frCA = mgr.getResourceForLanguage("fr-CA");
		CCLResource en = mgr.getResourceForLanguage("EN");

		assertSame(frCA, mgr.getResourceForLanguage_OnlyIfLoaded("fr-CA"));
		// "fr_ca" returns the same instance as "fr-CA", so case and separator are normalized
		// before the loaded-resource lookup.
		assertSame(frCA, mgr.getResourceForLanguage_OnlyIfLoaded("fr_ca"));
		assertSame(en, mgr.getResourceForLanguage_OnlyIfLoaded("EN"));
		assertSame(en, mgr.getResourceForLanguage("en"));
		// Loading "fr-CA" does not make the plain language "fr" count as loaded.
		assertNull(mgr.getResourceForLanguage_OnlyIfLoaded("fr"));
	}

	@Test
	public void aMissingFolderIsAnError() {
		// This manager has the one resource name "app" and null for its other arguments. Because
		// it points at a folder that does not exist, the first lookup must throw rather than hand
		// back an empty resource.
		CCLResourceManager mgr = new CCLResourceManager(new String[] {"app"}, null, null, null);
		mgr.setLoadFromMsgsdk(true, Msgsdk.dir() + "/no-such-folder");
		try {
			mgr.getResourceForLanguage("en");
			fail("loaded from a missing folder");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}

	@Test
	public void bestLocaleMatchFallsBackFromCountryToLanguageToDefaultToEnglish() {
		// The list is raw because bestLocaleMatch takes an untyped list. "other_de.xml" has
		// another base name, so it must never match "app".
		List items = Arrays.asList("app_en.xml", "app_fr.xml", "app_fr-ca.xml", "other_de.xml");

		// Fallback trace: fr-CA matches exactly. fr-FR has no fr-fr file and drops to the language
		// file app_fr.xml. fr-BE, given no app_fr.xml, takes app_fr-ca.xml, another country of the
		// same language. de-DE has no German file and the default is US, so it ends at English.
		assertEquals("app_fr-ca.xml", CCLResourceManager.bestLocaleMatch("app", Locale.CANADA_FRENCH, items));
		assertEquals("app_fr.xml", CCLResourceManager.bestLocaleMatch("app", Locale.FRANCE, items));
		assertEquals("app_fr-ca.xml",
			CCLResourceManager.bestLocaleMatch("app", new Locale("fr", "BE"), Arrays.asList("app_en.xml", "app_fr-ca.xml")));
		assertEquals("app_en.xml", CCLResourceManager.bestLocaleMatch("app", Locale.GERMANY, items));

		// With the default set to France, German falls back to the default locale's language
		// before English. restoreDefaultLocale undoes this after the test.
		Locale.setDefault(Locale.FRANCE);
		assertEquals("app_fr.xml", CCLResourceManager.bestLocaleMatch("app", Locale.GERMANY, items));

		// When nothing else fits, a lone file in another language or an unlocalized "app.xml" is
		// still chosen. A list with only a different base name gives null.
		assertEquals("app_ja.xml", CCLResourceManager.bestLocaleMatch("app", Locale.GERMANY, Arrays.asList("app_ja.xml")));
		assertEquals("app.xml", CCLResourceManager.bestLocaleMatch("app", Locale.GERMANY, Arrays.asList("app.xml")));
		assertNull(CCLResourceManager.bestLocaleMatch("app", Locale.GERMANY, Arrays.asList("other_de.xml")));
		// The single-locale variant, called with false, finds nothing for Germany in the same list
		// where the full search falls back to English.
		assertNull(CCLResourceManager.bestLocaleMatch_singleLocale("app", Locale.GERMANY, items, false));
	}

	@Test
	public void resourceNamesAndLocaleStringsAreParsed() {
		// The result pairs the base name with the locale suffix as written in the file name, and
		// the suffix is null when there is none.
		assertArrayEquals(new String[] {"app", "fr-ca"}, CCLResourceManager.parseLocalizedResourceName("app_fr-ca.xml"));
		assertArrayEquals(new String[] {"app", "en"}, CCLResourceManager.parseLocalizedResourceName("app_en.xml"));
		assertArrayEquals(new String[] {"app", null}, CCLResourceManager.parseLocalizedResourceName("app.xml"));

		assertArrayEquals(new String[] {"fr", "CA"}, CCLResourceManager.parseLocaleString("fr_CA"));
		assertArrayEquals(new String[] {"fr", null}, CCLResourceManager.parseLocaleString("fr"));
		try {
			// A three-letter language is rejected, and the exception message wraps a system text
			// message quoting the input.
			CCLResourceManager.parseLocaleString("fra");
			fail("parsed a 3-letter locale");
		}
		catch (CCLRuntimeException ex) {
			assertEquals("[CCLMsg: system text='attempting to parse invalid locale string 'fra'']", ex.getMessage());
		}

		// Normalizing gives a lowercase language, an underscore and an uppercase country, whatever
		// the input case or separator.
		assertEquals("ja_JP", CCLResourceManager.normalizeLanguage("JA-jp"));
		// A bare language gains a default country (fr gives FR), and "pt_br" becomes pt-BR.
		assertEquals(new Locale("fr", "FR"), CCLResourceManager.getLocale("fr"));
		assertEquals(new Locale("pt", "BR"), CCLResourceManager.getLocale("pt_br"));
	}
}
