/*
 * Supplies message text for templates in the locale reported by getLocale.
 */
package com.ibm.norbevia.ccl4j.message;

import java.util.Locale;

public interface ICCLTranslatedMessages {
    Locale getLocale();
    String getString(ICCLMessageTemplate messageTemplate);
}
