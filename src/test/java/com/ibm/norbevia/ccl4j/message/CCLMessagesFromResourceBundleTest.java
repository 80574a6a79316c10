/*
 * Tests how CCLMessagesFromResourceBundle formats a caller's ICCLMessageTemplate from the resource
 * bundle for its locale. The nested Template looks its identifier up in that bundle and formats
 * the entry with MessageFormat and its arguments. The tests check how locale strings are parsed,
 * and that a missing key or a missing bundle produces an untranslated form rather than an error.
 */
package com.ibm.norbevia.ccl4j.message;

import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

/** Job 10: translated messages through a caller's templates (src/test/resources/bundles/greetings_*.properties). */
public class CCLMessagesFromResourceBundleTest {

	/** A caller's template: a bundle key formatted with MessageFormat. */
	static final class Template implements ICCLMessageTemplate {
		private final String _sId;
		private final Object[] _vArgs;

		/**
		 * The argument array is stored exactly as passed, so the null array built at 187 reaches
		 * getArguments unchanged.
		 */
		Template(String sId, Object... vArgs) {
			_sId = sId;
			_vArgs = vArgs;
		}

		@Override
		public Object[] getArguments() {
			return _vArgs;
		}

		@Override
		public String getIdentifier() {
			return _sId;
		}

		@Override
		public String apply(ResourceBundle bundle) {
			// ResourceBundle.getString throws for an absent key; the fallback test at 185 expects
			// untranslated text from getString, not that exception.
			return MessageFormat.format(bundle.getString(_sId), _vArgs);
		}
	}

	@Test
	public void templatesAreTranslatedFromTheBundleOfTheLocale() throws Exception {
		assertEquals("Bonjour Ada !", new CCLMessagesFromResourceBundle("bundles.greetings", Locale.FRENCH).getString(new Template("hello", "Ada")));
		assertEquals("Hello Ada!", new CCLMessagesFromResourceBundle("bundles.greetings", Locale.ENGLISH).getString(new Template("hello", "Ada")));

		// "fr-ca" is split into language and country, as the next assertion shows. The expected
		// text is the French one, so the fr_CA lookup is served by the French entries.
		CCLMessagesFromResourceBundle frCA = new CCLMessagesFromResourceBundle("bundles.greetings", "fr-ca");
		assertEquals(new Locale("fr", "ca"), frCA.getLocale());
		assertEquals("Bonjour Ada !", frCA.getString(new Template("hello", "Ada")));

		CCLMessagesFromResourceBundle fr = new CCLMessagesFromResourceBundle("bundles.greetings", Locale.FRENCH);
		// An English instance is built between creating fr and using it, to show that a second
		// instance leaves the locale and text of an earlier one alone.
		new CCLMessagesFromResourceBundle("bundles.greetings", "en");
		assertEquals(Locale.FRENCH, fr.getLocale());
		assertEquals("Bonjour Ada !", fr.getString(new Template("hello", "Ada")));
	}

	@Test
	public void localeStringsThatAreNotUnderstoodGiveTheDefaultLocale() throws Exception {
		assertEquals(new Locale("fr"), new CCLMessagesFromResourceBundle("bundles.greetings", "fr").getLocale());
		// "french" is not taken as a language code, so it gives the JVM default locale, as do an
		// empty string and the constructor with no locale argument.
		assertEquals(Locale.getDefault(), new CCLMessagesFromResourceBundle("bundles.greetings", "french").getLocale());
		assertEquals(Locale.getDefault(), new CCLMessagesFromResourceBundle("bundles.greetings", "").getLocale());
		assertEquals(Locale.getDefault(), new CCLMessagesFromResourceBundle("bundles.greetings").getLocale());
	}

	@Test
	public void missingKeysOrBundlesFallBackToUntranslatedMessages() {
		// The French bundle has no "bye" key. The untranslated form is the identifier followed by
		// each argument, each wrapped in '!' and separated by spaces, so the integer 3 shows as
		// "!3!".
		assertEquals("!bye! !Ada! !3!", new CCLMessagesFromResourceBundle("bundles.greetings", Locale.FRENCH).getString(new Template("bye", "Ada", 3)));
		assertEquals("!hello! !Ada!", new CCLMessagesFromResourceBundle("bundles.none", Locale.FRENCH).getString(new Template("hello", "Ada")));
		// A null argument array gives only the wrapped identifier, while a null element inside the
		// array (next line) gives "!null!".
		assertEquals("!hello!", new CCLUntranslatedMessages().getString(new Template("hello", (Object[]) null)));
		assertEquals("!bye! !Ada! !null!", new CCLMessagesFromResourceBundle("bundles.greetings", Locale.FRENCH).getString(new Template("bye", "Ada", null)));
	}
}
