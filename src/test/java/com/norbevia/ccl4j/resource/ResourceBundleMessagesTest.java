/*
 * Checks that CCLResourceManager and CCLResourceLoader read Java resource-bundle properties under
 * the base name "bundles.shop" and keep a message string's leading message code. A missing bundle
 * is an error unless it is allowed.
 */
package com.norbevia.ccl4j.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.message.CCLMsgParam;

import java.util.HashMap;
import java.util.Locale;

import org.junit.Test;

/** Job 2: localized messages from Java resource bundles (src/test/resources/bundles/shop_*.properties). */
public class ResourceBundleMessagesTest {

	@Test
	public void bundlesAreLoadedPerLanguageAndKeepTheirMessageCodes() {
		// The resource name here is a bundle base name resolved per language.
		CCLResourceManager mgr = new CCLResourceManager(new String[] {"bundles.shop"}, null, null, null);
		CCLResource fr = mgr.getResourceForLanguage("fr");
		CCLResource en = mgr.getResourceForLanguage("en");

		assertEquals("Votre panier est vide.", fr.get("cart.empty"));
		// Parameters are substituted, and the leading code "SHP-ORD-2001" stays in the text.
		assertEquals("SHP-ORD-2001 La commande 7 a \u00e9chou\u00e9.", fr.get("order.failed", new CCLMsgParam("order", "7")));
		assertEquals("SHP-ORD-2001", fr.getMessageNumber("order.failed"));
		assertEquals("Your cart is empty.", en.get("cart.empty"));
		assertNull(en.getMessageNumber("cart.empty"));
		// Text that begins like a code but holds a letter where a digit would be gives no message
		// number and keeps its text as written.
		assertNull(en.getMessageNumber("not.a.code"));
		assertEquals("SHP-ORD-20x1 is not a code.", en.get("not.a.code"));
	}

	@Test
	public void allowMissingFileDecidesWhetherAMissingBundleIsAnError() {
		// No resource names are given; the loader is added separately.
		CCLResourceManager mgr = new CCLResourceManager(null, null, null, null);
		CCLMessageFile missing = new CCLMessageFile("bundles.none");
		mgr.addResourceLoader(missing);
		try {
			mgr.getResourceForLanguage("en");
			fail("a missing bundle was loaded");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}

		missing.setAllowMissingFile(true);
		// After allowing a missing file, a new lookup succeeds even though the earlier one failed.
		// The id is then reported with the default missing prefix.
		assertEquals("BAD:cart.empty", mgr.getResourceForLanguage("en").get("cart.empty"));
	}

	@Test
	public void loaderReadsABundleIntoAStringMap() {
		CCLResourceLoader ldr = new CCLResourceLoader(null, null);
		// The third argument decides whether a missing bundle returns null (true) or throws
		// (false).
		HashMap map = ldr.loadResourceStringMapFromResourceBundle("bundles.shop", Locale.FRENCH, false);

		CCLResource.ResourceString rs = (CCLResource.ResourceString) map.get("order.failed");
		assertEquals("SHP-ORD-2001 La commande {order} a \u00e9chou\u00e9.", rs.getString());
		assertEquals("SHP-ORD-2001", rs.getCRNMessageCode());
		assertEquals("Votre panier est vide.", ((CCLResource.ResourceString) map.get("cart.empty")).getString());

		assertNull(ldr.loadResourceStringMapFromResourceBundle("bundles.none", Locale.FRENCH, true));
		try {
			ldr.loadResourceStringMapFromResourceBundle("bundles.none", Locale.FRENCH, false);
			fail("a missing bundle was loaded");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}
}
