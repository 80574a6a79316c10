package com.norbevia.ccl4j.bibus;

import com.norbevia.ccl4j.util.CCLWeb64;

import java.io.UnsupportedEncodingException;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.QName;

/**
 * <p>
 * Implementation of the {@link CAMCookie} interface. The cookie value is either a passport ID used as-is,
 * or a Web64-encoded, delimiter-separated list of fields (version, passport ID, logging flag, generation and
 * the 'can call logon' flag).
 * </p>
 * 
 */

public class CAMCookieImpl implements CAMCookie {

	/**
	 * The delimiter used in cookie strings.
	 */
	public static final String DELIMITER = ";";
	/**
	 * Flags are compared as exact text. Anything other than "1", including "0", "true" or " 1",
	 * reads as not set.
	 */
	protected static final String FLAG_SET = "1";
	protected static final String FLAG_NOT_SET = "0";

	/**
	 * A value of this length or shorter carries no fields. The constructor then keeps its defaults
	 * and the flag getters return false. The flags themselves sit at characters 0, 1 and 2.
	 */
	private static final int PID_HEADER_SIZE = 4;

	private static final int PID_HEADER_NAMESPACES_CONFIGURED_FLAG_START = 0;

	private static final int PID_HEADER_NAMESPACES_CONFIGURED_FLAG_END = 1;

	private static final int PID_HEADER_ANONYMOUS_CONFIGURED_FLAG_START = 1;

	private static final int PID_HEADER_ANONYMOUS_CONFIGURED_FLAG_END = 2;

	private static final int PID_HEADER_NAMED_USER_FLAG_START = 2;

	private static final int PID_HEADER_NAMED_USER_FLAG_END = 3;

	// Positions of the fields in the decoded cookie value
	private static final int COOKIE_VERSION_POSITION = 0;
	/**
	 * Fields after position 4 are still split off, but the switch default ignores them.
	 */
	private static final int COOKIE_PASSPORT_ID_POSITION = 1;
	private static final int COOKIE_LOGGING_ENABLED_POSITION = 2;
	private static final int COOKIE_PASSPORT_GENERATION_POSITION = 3;
	private static final int COOKIE_CAN_CALL_LOGON_POSITION = 4;

	// XML type names used in the XML form
	private static final String BUS_PASSPORT = "bus:CAMPassport";
	private static final String BUS_SETTINGS = "bus:CAMSettings";
	private static final String XSI_TYPE = "xsi:type";
	private static final String XSD_STRING = "xsd:string";
	private static final String XSD_BOOLEAN = "xsd:boolean";
	private static final String XSD_INT = "xsd:int";
	/**
	 * QName.get splits "bus:CAM" into a prefix and a local name, and binds the prefix to the
	 * namespace given here.
	 */
	private static final QName CAM = QName.get( //
		"bus:CAM", "http://developer.norbevia.com/schemas/bibus/3/");

	private static final String XSD = "xsd";
	private static final String XSI = "xsi";

	/**
	 * The unique identifier from the raw data.
	 */
	private String passportID;

	/**
	 * The version of the unserialized data at creation time.
	 */
	private int version;

	/**
	 * The last action that this CAM Cookie was used with.
	 */
	private String action;

	/**
	 * Boolean indicator of whether auditing is enabled for this CAM session.
	 */
	private boolean loggingEnabled;

	/**
	 * The generation of the passport.
	 */
	private int generation;

	/**
	 * Boolean indicating whether this user can call 'logon'
	 */
	private boolean canUserLogon;

	/**
	 * Zero-argument default constructor for derived classes.
	 */
	protected CAMCookieImpl() {
		// no-arg constructor for derived classes
	}

	/**
	 * Private constructor for the CAMCookie object. The users will use the createCookie() method to get an
	 * instance of a CAMCookie given its string representation.
	 * 
	 * @param theCookieValue
	 *            The raw serialized cookie data.
	 */
	private CAMCookieImpl(String theCookieValue) {

		/* Init this object based on cookie value. */

		version = OLD_COOKIE_VERSION;
		// The protected constructor leaves Java defaults (false, 0, null). This one instead starts
		// logging and canCallLogon at true and generation at 0.
		action = null;
		loggingEnabled = true; // 'true' is default
		generation = OLD_COOKIE_VERSION;
		canUserLogon = true; // 'true' is default
		passportID = null;

		/*
		 * NOTE: a null or short cookie string leaves the defaults in place.
		 */
		if ((theCookieValue == null)
			|| (theCookieValue.length() <= PID_HEADER_SIZE)) {
			return;
		}

		// The length check above guarantees at least five characters, so index 3 exists. A colon
		// there marks a raw passport ID. It is kept whole and generation becomes 1, while version,
		// logging and canCallLogon keep their defaults.
		if (theCookieValue.charAt(3) == ':') {

			/*
			 * The cookie value is used as the passport ID as-is.
			 */

			passportID = theCookieValue;
			generation = 1;
		}
		else {

			/*
			 * Try to decode the string as Web64.
			 */

			int startPos = 0; // index of start of current token
			String substring = null; // SubString.
			int elementNumber = 0; // Index of the current field

			String decodedCookieValue;
			try {
				// A decoding failure is not reported. The empty string makes the loop below skip,
				// so passportID stays null and all defaults remain.
				byte[] decodedCookieBytes = CCLWeb64.decode(theCookieValue);
				decodedCookieValue = new String(decodedCookieBytes, "UTF-8");
			}
			catch (CCLWeb64.InvalidWeb64Exception e) {
				decodedCookieValue = "";
			}
			catch (UnsupportedEncodingException e) {
				decodedCookieValue = "";
			}

			// This first search only decides whether the loop runs at all; each pass searches
			// again from startPos. A decoded value with no delimiter sets no field.
			int tokenLocation = decodedCookieValue.indexOf(DELIMITER, startPos);
			while ((tokenLocation != -1) && (startPos < decodedCookieValue.length())) {
				tokenLocation = decodedCookieValue.indexOf(DELIMITER, startPos);
				// Every field must end with the delimiter. Example: "2;1xy9;0;3;1;" gives version
				// 2, passport ID "1xy9", logging false, generation 3 and canCallLogon true, while
				// "2;1xy9" sets only the version.
				if (tokenLocation == -1) {
					// trailing text without a delimiter is ignored
					break;
				}
				substring = decodedCookieValue.substring(startPos, tokenLocation);
				// Moves past the delimiter so the next search starts at the next field. Two
				// adjacent delimiters yield an empty field.
				startPos = tokenLocation + DELIMITER.length();

				switch (elementNumber) {
				case COOKIE_VERSION_POSITION:
					try {
						// Integer.valueOf also throws for numbers outside the int range, so an
						// overflowing version keeps 0.
						version = Integer.valueOf(substring);
					}
					catch (NumberFormatException e) {
						// a version that is not a number keeps the default
					}
					break;

				case COOKIE_PASSPORT_ID_POSITION:
					passportID = substring;
					break;

				case COOKIE_LOGGING_ENABLED_POSITION:
					// Once this field is present, any value but "1" disables logging. The true
					// default applies only when the cookie ends before this field.
					loggingEnabled = substring.equals(FLAG_SET);
					break;

				case COOKIE_PASSPORT_GENERATION_POSITION:
					try {
						// As with the version, a non-numeric or out-of-range generation keeps the
						// default 0.
						generation = Integer.valueOf(substring);
					}
					catch (NumberFormatException e) {
						// a generation that is not a number keeps the default
					}
					break;

				case COOKIE_CAN_CALL_LOGON_POSITION:
					canUserLogon = substring.equals(FLAG_SET);
					break;

				default:
					// nothing...
					break;
				}

				++elementNumber;

			}

			action = null;
		}
	}

	public static CAMCookie createCookie(String theCookieValue) {
		return new CAMCookieImpl(theCookieValue);
	}

	/**
	 * Indicates whether CAM namespaces are configured, as read from the first flag character of the
	 * passport ID.
	 * 
	 * @return boolean value of true if CAM namespaces are configured.
	 */
	@Override
	public boolean areCamNamespacesConfigured() {
		boolean retval = false;
		// A flag is read only when the passport ID has at least five characters. A null or shorter
		// ID reports false.
		if ((getPassportID() != null) && (getPassportID().length() > PID_HEADER_SIZE)) {
			String flagBit = getPassportID().substring(PID_HEADER_NAMESPACES_CONFIGURED_FLAG_START,
				PID_HEADER_NAMESPACES_CONFIGURED_FLAG_END);
			if (flagBit.equals(FLAG_SET)) {
				retval = true;
			}
			else {
				retval = false;
			}
		}
		return retval;
	}

	/**
	 * Generate this CAM Cookie in XML form.
	 * 
	 * @return Element containing a serialization of this CAM Cookie.
	 */
	@Override
	public Element asXML() throws DocumentException {
		final Element camElement = DocumentHelper.createElement(CAM);
		// These are declared on the root so that the xsi:type attributes and xsd: type values on
		// all descendants resolve.
		camElement.addNamespace(XSI, "http://www.w3.org/2001/XMLSchema-instance");
		camElement.addNamespace(XSD, "http://www.w3.org/2001/XMLSchema");

		camElement.addAttribute(XSI_TYPE, CAM.getQualifiedName());

		// A null action omits the element entirely rather than writing an empty one.
		if (action != null) {
			final Element actionElement = camElement.addElement("action");
			actionElement.addText(action);
		}

		// Children are written in the order they are added, so moving a block changes the
		// serialized form.
		final Element camPassportElement = camElement.addElement("CAMPassport");
		camPassportElement.addAttribute(XSI_TYPE, BUS_PASSPORT);

		final Element canCallLogonElement = camPassportElement.addElement("canCallLogon");
		canCallLogonElement.addAttribute(XSI_TYPE, XSD_BOOLEAN);
		canCallLogonElement.addText(Boolean.toString(canCurrentUserCallLogon()));

		final Element generationElement = camPassportElement.addElement("generation");
		generationElement.addAttribute(XSI_TYPE, XSD_INT);
		generationElement.addText(Integer.toString(getPassportGeneration()));

		// Default and undecodable cookies have no passport ID, so their XML has no id element.
		if (passportID != null) {
			final Element idElement = camPassportElement.addElement("id");
			idElement.addAttribute(XSI_TYPE, XSD_STRING);
			idElement.addText(getPassportID());
		}

		final Element logEnabledElement = camPassportElement.addElement("logEnabled");
		logEnabledElement.addAttribute(XSI_TYPE, XSD_BOOLEAN);
		logEnabledElement.addText(Boolean.toString(isLoggingEnabled()));

		final Element isAnonymousElement = camPassportElement.addElement("isAnonymous");
		isAnonymousElement.addAttribute(XSI_TYPE, XSD_BOOLEAN);
		isAnonymousElement.addText(Boolean.toString(isCurrentUserAnonymous()));

		final Element camSettingsElement = camElement.addElement("settings");
		camSettingsElement.addAttribute(XSI_TYPE, BUS_SETTINGS);

		final Element anonymousAllowedElement = camSettingsElement.addElement("anonymousAllowed");
		anonymousAllowedElement.addAttribute(XSI_TYPE, XSD_BOOLEAN);
		anonymousAllowedElement.addText(Boolean.toString(isCamConfiguredForAnonymous()));

		final Element namespacesConfiguredElement = camSettingsElement.addElement(
			"namespacesConfigured");
		namespacesConfiguredElement.addAttribute(XSI_TYPE, XSD_BOOLEAN);
		namespacesConfiguredElement.addText(Boolean.toString(areCamNamespacesConfigured()));

		return camElement;
	}

	/**
	 * Returns this CAM Cookie in String form.
	 * 
	 * @return String containing the information for this CAM Cookie in String form.
	 */
	@Override
	public String asXMLString() throws DocumentException {
		// The element is rebuilt on every call, so a later setAction shows up in the next string.
		return asXML().asXML();
	}

	/**
	 * Return flag indicating whether this user is able to call the BiBus 'logon()' method.
	 * 
	 * @return Flag indicating whether this user is able to call the BiBus 'logon()' method.
	 */
	@Override
	public boolean canCurrentUserCallLogon() {
		return canUserLogon;
	}

	/**
	 * Get the last action that this CAM Cookie was associated with.
	 * 
	 * @return the last action that this CAM Cookie was associated with.
	 */
	protected String getAction() {
		return action;
	}

	/**
	 * Gets the value of the 'generation' associated with this session.
	 * 
	 * @return value of the 'generation' associated with this session
	 */
	@Override
	public int getPassportGeneration() {
		return generation;
	}

	/**
	 * Get the 'ID' of this CAM cookie. Its leading characters carry the flags read by
	 * areCamNamespacesConfigured(), isCamConfiguredForAnonymous() and isCurrentUserAnonymous().
	 * 
	 * @return 'ID' of this CAM cookie
	 */
	@Override
	public String getPassportID() {
		return passportID;
	}

	/**
	 * Gets the version of this CAM Cookie; 0 unless a version was read from the cookie value.
	 * 
	 * @return version of the deserialized data.
	 */
	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * Returns a boolean value indicating whether the CAM service is configured for anonymous access, as read
	 * from the second flag character of the passport ID.
	 * 
	 * @return boolean value of true if CAM is configured for anonymous access.
	 */
	@Override
	public boolean isCamConfiguredForAnonymous() {
		boolean retval = false;
		if ((getPassportID() != null) && (getPassportID().length() > PID_HEADER_SIZE)) {
			String flagBit = getPassportID().substring(PID_HEADER_ANONYMOUS_CONFIGURED_FLAG_START,
				PID_HEADER_ANONYMOUS_CONFIGURED_FLAG_END);
			if (flagBit.equals(FLAG_SET)) {
				retval = true;
			}
			else {
				retval = false;
			}
		}
		return retval;
	}

	/**
	 * Indicates if the current user is anonymous, i.e. the named-user flag in the passport ID is not set.
	 * 
	 * @return <code>true</code> if the current user is anonymous, <code>false</code> if not.
	 */
	@Override
	public boolean isCurrentUserAnonymous() {
		// With no usable passport ID this returns false. Such a cookie is therefore reported as
		// neither anonymous nor configured for anonymous access.
		boolean retval = false;
		if ((getPassportID() != null) && (getPassportID().length() > PID_HEADER_SIZE)) {
			String flagBit = getPassportID().substring(PID_HEADER_NAMED_USER_FLAG_START,
				PID_HEADER_NAMED_USER_FLAG_END);
			// The flag marks a named user, so the result is inverted: "1" means not anonymous.
			if (flagBit.equals(FLAG_SET)) {
				retval = false;
			}
			else {
				retval = true;
			}
		}
		return retval;
	}

	/**
	 * Getter for the value of the flag that indicates whether auditing/logging is enabled or not.
	 * 
	 * @return flag to indicate whether auditing/logging is enabled or not.
	 */
	@Override
	public boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	/**
	 * Sets the action that this CAM Cookie was associated with. Setting this value changes the action that is
	 * returned by getAction(). Passing the null value here will ensure that the action element not returned
	 * from methods such as <code>asXML()</code> and <code>asXMLString()</code>.
	 * 
	 * @param actionName
	 *            the last action from which this CAMCookie was created, or the null value if not applicable.
	 */
	@Override
	public void setAction(String actionName) {
		action = actionName;
	}

	/**
	 * Sets the flag indicating whether this user can call the BiBus 'logon' method.
	 * 
	 * @param canLogon
	 *            flag indicating whether this user can call the BiBus 'logon()' method
	 */
	protected void setCanCurrentUserCallLogon(boolean canLogon) {
		canUserLogon = canLogon;
	}

	/**
	 * Sets the flag indicating whether auditing is enabled for this CAM session.
	 * 
	 * @param flag
	 *            flag indicating whether auditing is enabled for this CAM session
	 */
	protected void setLoggingEnabled(boolean flag) {
		loggingEnabled = flag;
	}

	/**
	 * Set the generation value into the CAM Cookie.
	 * 
	 * @param genNumber
	 *            the new value of the 'generation' flag of the CAM session
	 */
	protected void setPassportGeneration(int genNumber) {
		generation = genNumber;
	}

	/**
	 * Sets the value of the 'Passport ID' of the CAM Cookie.
	 * 
	 * @param passport
	 *            new value of the 'Passport ID' of the CAM Cookie
	 */
	protected void setPassportID(String passport) {
		passportID = passport;
	}

	/**
	 * Setter for the CAM cookie version.
	 * 
	 * @param versionNo
	 *            the new version to use for this CAM Cookie
	 */
	protected void setVersion(int versionNo) {
		version = versionNo;
	}
}
