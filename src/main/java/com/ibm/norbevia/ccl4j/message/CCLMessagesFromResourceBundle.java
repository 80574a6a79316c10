package com.ibm.norbevia.ccl4j.message;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// This class is used to get translations for messages stored in resource bundles
public class CCLMessagesFromResourceBundle implements ICCLTranslatedMessages {

	private final String messageBundleName;
	private Locale msgLocale;
	private ResourceBundle bundle = null;

	/**
	 * This constructor keeps the Locale exactly as given. A null here is not replaced by the
	 * default; getBundle then goes straight to the base bundle.
	 */
	public CCLMessagesFromResourceBundle(String bundleName, Locale locale) {
		msgLocale = locale;
		messageBundleName = bundleName;
	}

	public CCLMessagesFromResourceBundle(String bundleName, String locale) throws Exception {
		setLocale(locale);
		messageBundleName = bundleName;
	}

	public CCLMessagesFromResourceBundle(String bundleName) {
		setLocale(null);
		messageBundleName = bundleName;
	}

	// Take any Norbevia-style locale string and set the msgLocale attribute
	public void setLocale(String strLocale) {
		msgLocale = null;
		// The cached bundle belongs to the old locale. It is dropped so the next getBundle loads
		// one for the new locale.
		bundle = null;

		String sLanguage = null;
		String sCountry = null;

		if (strLocale == null || strLocale.length() == 0) {
			msgLocale = Locale.getDefault();
			return;
		}

		// A longer string must have '-' at index 2 or later. "en-us" gives language "en" and
		// country "us". Both "english" (no '-') and "e-us" fall back to the default locale.
		if (strLocale.length() > 2) {
			int langSep = strLocale.indexOf("-");
			// strLocale should be like en or en-us
			if (langSep < 2) {
				// We can't use the strLocale if we don't understand it
				msgLocale = Locale.getDefault();
				return;
			}

			// set the country and language
			sCountry = strLocale.substring(langSep + 1);
			sLanguage = strLocale.substring(0, langSep);
		} else {
			sLanguage = strLocale;
		}

		// A trailing '-' such as "en-" leaves an empty country, so only the language is used.
		if (sCountry != null && sCountry.length() != 0) {
			msgLocale = new Locale(sLanguage, sCountry);
		} else {
			msgLocale = new Locale(sLanguage);
		}

		return;
	}

	@Override
	public Locale getLocale() {
		return msgLocale;
	}

	@Override
	public String getString(ICCLMessageTemplate messageTemplate) {
        try {
			// The translations are provided by resource bundles
        	return messageTemplate.apply(getBundle());
        }
        catch(Exception ex) {
            // but if a translation is missing, then fallback to untranslated messages
        	CCLUntranslatedMessages messageSource = new CCLUntranslatedMessages();
        	return messageSource.getString(messageTemplate);
        }
	}

	/**
	 * The bundle is loaded lazily under the lock. If both lookups fail, it stays null, the load is
	 * retried on every call, and apply receives null.
	 */
	private synchronized ResourceBundle getBundle() {
		if (bundle == null) {
			if (msgLocale != null) {
				try {
					bundle = ResourceBundle.getBundle(messageBundleName, msgLocale);
				} catch (MissingResourceException ex) {
					// ignore
				}
			}
	
			//Cannot find desired locale bundle, fall back to system default
			if (bundle == null) {
				try {
					bundle = ResourceBundle.getBundle(messageBundleName);
				} 
				catch (Exception ex)
				{
					//ignore
				}
			}
		}
		return bundle;
	}
}
