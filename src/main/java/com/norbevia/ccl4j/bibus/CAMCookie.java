package com.norbevia.ccl4j.bibus;

import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * This interface documents the public API for the CAM cookie that come with BI services. The SDK developer
 * likely never needs to create an instance of a CAMCookie; instances are built from the serialized cookie
 * value by {@link CAMCookieFactory}.
 * 
 */
public interface CAMCookie {

	/**
	 * Serialized Cookie Version Constants
	 */
	public static final int OLD_COOKIE_VERSION = 0;

	/**
	 * Indicates whether CAM namespaces are configured.
	 * 
	 * @return boolean value indicating if CAM namespaces were configured.
	 */
	public boolean areCamNamespacesConfigured();

	/**
	 * Returns the decoded CAM cookie as an XML element.
	 * 
	 * @return The XML element representation of this CAM cookie.
	 */
	public Element asXML() throws DocumentException;

	/**
	 * Returns the decoded CAM cookie as an XML string.
	 * 
	 * @return The raw string representation of this CAM cookie.
	 */
	public String asXMLString() throws DocumentException;

	/**
	 * Indicates if the current user is able to logon.
	 * 
	 * @return boolean value of true if the current user may logon.
	 */
	public boolean canCurrentUserCallLogon();

	/**
	 * Returns the generation of the passport.
	 * 
	 * @return The passport generation.
	 */
	public int getPassportGeneration();

	/**
	 * Returns the passport string (if any) stored in this CAM cookie.
	 * 
	 * @return The passport string.
	 */
	public String getPassportID();

	/**
	 * Returns the deserialized version of this CAM cookie.
	 * 
	 * @return Version number of the deserialized CAM Cookie.
	 */
	public int getVersion();

	/**
	 * Returns a boolean value indicating whether the CAM service is configured for anonymous access.
	 * 
	 * @return boolean value of true if CAM is configured for anonymous access.
	 */
	public boolean isCamConfiguredForAnonymous();

	/**
	 * Indicates if the current user is anonymous.
	 * 
	 * @return boolean value of true if the current user is anonymous.
	 */
	public boolean isCurrentUserAnonymous();

	/**
	 * Indicates whether auditing is enabled for this CAM session.
	 * 
	 * @return Whether auditing is enabled for this session.
	 */
	public boolean isLoggingEnabled();

	/**
	 * Sets the last action that this CAM Cookie was associated with. Passing the null value here will ensure
	 * that the action element not returned from methods such as <code>asXML()</code> and
	 * <code>asXMLString()</code>.
	 * 
	 * @param actionName
	 *            the last action from which this CAMCookie was created, or null if not applicable.
	 */
	public void setAction(String actionName);

}
