/*
 * Formats a message without translation, in the default locale, wrapping the identifier and each
 * argument in exclamation marks.
 */
package com.ibm.norbevia.ccl4j.message;

import java.util.Locale;

public class CCLUntranslatedMessages implements ICCLTranslatedMessages {

	@Override
	public Locale getLocale() {
		return Locale.getDefault();
	}

	@Override
	public String getString(ICCLMessageTemplate messageTemplate) {
        Object[] arguments = messageTemplate.getArguments();
		StringBuilder results = new StringBuilder();
		
		results.append('!');
		results.append(messageTemplate.getIdentifier());
		results.append('!');
		
		// For identifier ID and arguments 5 and x the result is !ID! !5! !x!; a null argument
		// array yields just !ID!.
		if (arguments != null)
			for (Object argument : arguments) {
				results.append(" !");
				results.append(argument);
				results.append('!');
			}
		
		return results.toString();
    }

}
