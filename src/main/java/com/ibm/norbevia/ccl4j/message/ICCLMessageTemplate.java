/*
 * A message: its identifier, its arguments, and its text rendered from a bundle.
 */
package com.ibm.norbevia.ccl4j.message;

import java.util.ResourceBundle;

public interface ICCLMessageTemplate {
	
	Object[] getArguments();
	String getIdentifier();
	String apply(ResourceBundle bundle);

}
