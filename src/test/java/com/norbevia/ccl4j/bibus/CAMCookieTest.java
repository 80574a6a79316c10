/*
 * Tests what CAMCookieFactory.createCAMCookie builds from three kinds of value: a Web64-encoded
 * cookie, a bare passport value whose header digits set flags, and values it cannot use, which
 * leave every field at its default. It also checks the XML form a cookie writes, both as a string
 * and as a dom4j element.
 */
package com.norbevia.ccl4j.bibus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: CAM cookies from their serialized value, their flags and XML form. */
public class CAMCookieTest {

	// Web64 of "2;101:user42;1;3;0;" (version, passport, logging, generation, can call logon), unpadded
	private static final String WEB64_COOKIE = "MjsxMDE6dXNlcjQyOzE7MzswOw";

	@Test
	public void web64CookieIsDecodedIntoItsFieldsAndXML() throws Exception {
		CAMCookie cookie = CAMCookieFactory.createCAMCookie(WEB64_COOKIE);
		// The action is set before serializing because it appears as the first child of CAM in the
		// expected XML.
		cookie.setAction("logon");

		assertEquals(2, cookie.getVersion());
		assertEquals("101:user42", cookie.getPassportID());
		assertTrue(cookie.isLoggingEnabled());
		assertEquals(3, cookie.getPassportGeneration());
		assertFalse(cookie.canCurrentUserCallLogon());
		assertEquals("<bus:CAM xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
			+ " xsi:type=\"bus:CAM\"><action>logon</action><CAMPassport xsi:type=\"bus:CAMPassport\">"
			+ "<canCallLogon xsi:type=\"xsd:boolean\">false</canCallLogon><generation xsi:type=\"xsd:int\">3</generation>"
			+ "<id xsi:type=\"xsd:string\">101:user42</id><logEnabled xsi:type=\"xsd:boolean\">true</logEnabled>"
			+ "<isAnonymous xsi:type=\"xsd:boolean\">false</isAnonymous></CAMPassport><settings xsi:type=\"bus:CAMSettings\">"
			+ "<anonymousAllowed xsi:type=\"xsd:boolean\">false</anonymousAllowed>"
			+ "<namespacesConfigured xsi:type=\"xsd:boolean\">true</namespacesConfigured></settings></bus:CAM>",
			cookie.asXMLString());

		// A null action removes the action element entirely rather than writing an empty one, and
		// the root element's name is CAM without a prefix.
		cookie.setAction(null);
		assertNull(cookie.asXML().element("action"));
		assertEquals("CAM", cookie.asXML().getName());
	}

	@Test
	public void passportValueIsUsedAsIsAndItsHeaderCarriesTheFlags() {
		CAMCookie named = CAMCookieFactory.createCAMCookie("101:abcdef");
		assertEquals("101:abcdef", named.getPassportID());
		// A bare passport value is used unchanged as the id and gets generation 1 and version 0.
		assertEquals(1, named.getPassportGeneration());
		assertEquals(0, named.getVersion());
		assertTrue(named.areCamNamespacesConfigured());
		assertFalse(named.isCamConfiguredForAnonymous());
		assertFalse(named.isCurrentUserAnonymous());

		// The digits before the colon set the flags: "101" means namespaces are configured and no
		// anonymous access, and "010" gives the reverse for all three flags.
		CAMCookie anonymous = CAMCookieFactory.createCAMCookie("010:abcdef");
		assertFalse(anonymous.areCamNamespacesConfigured());
		assertTrue(anonymous.isCamConfiguredForAnonymous());
		assertTrue(anonymous.isCurrentUserAnonymous());
	}

	@Test
	public void nullShortAndUndecodableValuesKeepTheDefaults() throws Exception {
		// A null value, a value the test calls too short, and text that is not Web64 must each
		// give the defaults: no id, version and generation 0, logging and logon allowed, and not
		// anonymous. The value is passed as each assertion's message so a failure shows which
		// input caused it.
		String[] values = {null, "1:ab", "not*web64!"};
		for (String value : values) {
			CAMCookie cookie = CAMCookieFactory.createCAMCookie(value);
			assertNull(value, cookie.getPassportID());
			assertEquals(value, 0, cookie.getVersion());
			assertEquals(value, 0, cookie.getPassportGeneration());
			assertTrue(value, cookie.isLoggingEnabled());
			assertTrue(value, cookie.canCurrentUserCallLogon());
			assertFalse(value, cookie.isCurrentUserAnonymous());
			assertNull(value, cookie.asXML().element("CAMPassport").element("id"));
		}
	}
}
