/*
 * Tests CCLHTMLEntities: looking up entity names as a char or a String, iterating over every known
 * name, and the exception raised for a name it does not know.
 */
package com.norbevia.ccl4j.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;

/** Job 13: HTML entities. */
public class CCLHTMLEntitiesTest {

	@Test
	public void entityNamesMapToTheirCharacters() {
		assertEquals('\u00e9', CCLHTMLEntities.getCharForHTMLEntity("eacute"));
		assertEquals('&', CCLHTMLEntities.getCharForHTMLEntity("amp"));
		assertEquals("\u20ac", CCLHTMLEntities.getStringForHTMLEntity("euro"));
		assertEquals("\u00a0", CCLHTMLEntities.getStringForHTMLEntity("nbsp"));

		// Names go into a set so that 252 counts distinct names. For each name, the String form
		// must start with the char that getCharForHTMLEntity returns.
		Set<Object> names = new HashSet<>();
		for (Iterator iter = CCLHTMLEntities.entityIterator(); iter.hasNext();)
			names.add(iter.next());
		assertEquals(252, names.size());
		for (Object name : names)
			assertEquals(CCLHTMLEntities.getStringForHTMLEntity((String) name).charAt(0), CCLHTMLEntities.getCharForHTMLEntity((String) name));
	}

	@Test
	public void unknownNamesAreRejected() {
		try {
			CCLHTMLEntities.getCharForHTMLEntity("nosuch");
			fail("found an unknown entity");
		}
		catch (CCLHTMLEntities.UnrecognizedHTMLEntityException ex) {
			assertEquals("nosuch", ex.getHTMLEntity());
		}
		try {
			// Lookup is case-sensitive: "EACUTE" is rejected although "eacute" is known, and the
			// exception reports the name as it was given.
			CCLHTMLEntities.getStringForHTMLEntity("EACUTE");
			fail("found an unknown entity");
		}
		catch (CCLHTMLEntities.UnrecognizedHTMLEntityException ex) {
			assertEquals("EACUTE", ex.getHTMLEntity());
		}
	}
}
