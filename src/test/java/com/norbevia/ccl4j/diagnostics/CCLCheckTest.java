/*
 * Tests CCLCheck. Its predicates return booleans for strings, doubles, ranges and indices. Its
 * checks and throw helpers raise a specific CCLRuntimeException subclass carrying a fixed system
 * text when a value fails. Each throwing case goes through assertThrows, which requires both the
 * exact class and the exact text.
 */
package com.norbevia.ccl4j.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.exceptions.CCLIllegalArgumentException;
import com.norbevia.ccl4j.exceptions.CCLIllegalStateException;
import com.norbevia.ccl4j.exceptions.CCLIndexOutOfBoundsException;
import com.norbevia.ccl4j.exceptions.CCLNoSuchElementException;
import com.norbevia.ccl4j.exceptions.CCLNullArgumentException;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.exceptions.CCLUnsupportedOperationException;

import org.junit.Test;

/** Job 14: argument checks. */
public class CCLCheckTest {

	/**
	 * The exception class must match exactly, not just as a subclass. getMessage without a
	 * resource gives the "[CCLMsg: system text='...']" form, and a check that returns normally
	 * fails the test.
	 */
	private static void assertThrows(Class<? extends CCLRuntimeException> type, String sText, Runnable check) {
		try {
			check.run();
			fail("no " + type.getSimpleName() + " for " + sText);
		}
		catch (CCLRuntimeException ex) {
			assertEquals(type, ex.getClass());
			assertEquals("[CCLMsg: system text='" + sText + "']", ex.getMessage());
		}
	}

	@Test
	public void predicatesTellGoodValuesFromBad() {
		assertTrue(CCLCheck.isBadString(""));
		assertTrue(CCLCheck.isBadString(null));
		assertTrue(CCLCheck.isValidString("x"));
		assertTrue(CCLCheck.isBadDouble(Double.NaN));
		assertTrue(CCLCheck.isValidDouble(1.5));
		// Ranges include both bounds: 5 is inside 1..5, and 6.0 is outside 1.0..5.0.
		assertTrue(CCLCheck.isInRange(5, 1, 5));
		assertTrue(CCLCheck.isOutOfRange(6.0, 1.0, 5.0));
		// For size 5 the valid indices are 0 to 4. With bounds 1 and 5, index 0 counts as bad.
		assertTrue(CCLCheck.isValidIndex(4, 5));
		assertFalse(CCLCheck.isValidIndex(5, 5));
		assertTrue(CCLCheck.isBadIndex(0, 1, 5));
		// The empty string is not null, even though isBadString treats it as bad.
		assertTrue(CCLCheck.isNotNull(""));
	}

	@Test
	public void eachThrowingCheckRaisesItsExceptionType() {
		// These calls must return normally: 3 is at the inclusive upper bound and 2 is the last
		// valid index for size 3.
		CCLCheck.nonNull("a", "b", "c");
		CCLCheck.validString("x");
		CCLCheck.inRange(3, 1, 3);
		CCLCheck.indexInBounds(2, 3);

		// Null arguments are named by their 1-based position, so the second and fourth give value2
		// and value4. With a single null argument the text carries no names.
		assertThrows(CCLNullArgumentException.class, "Argument value is null: value2, value4",
			() -> CCLCheck.nonNull("a", null, "c", null));
		assertThrows(CCLNullArgumentException.class, "Argument value is null", () -> CCLCheck.nonNull(null));
		assertThrows(CCLIllegalArgumentException.class, "String argument is null", () -> CCLCheck.validString(null));
		assertThrows(CCLIllegalArgumentException.class, "String argument value is zero-length string", () -> CCLCheck.validString(""));
		assertThrows(CCLIllegalArgumentException.class, "Argument value -1 is not >= 0", () -> CCLCheck.nonNegative(-1));
		assertThrows(CCLIllegalArgumentException.class, "Argument value 4 is outside range '1 <= 4 >= 3'", () -> CCLCheck.inRange(4, 1, 3));
		assertThrows(CCLIllegalArgumentException.class, "Argument value of type double is NaN (not a number)",
			() -> CCLCheck.validDouble(Double.NaN));
		assertThrows(CCLIllegalArgumentException.class, "Object argument 'a' must equal 'b'", () -> CCLCheck.throwMustEqual("a", "b"));
		// An index equal to the size is out of bounds, and the text shows the range as (0, 3).
		assertThrows(CCLIndexOutOfBoundsException.class, "Index value 3 is outside range (0, 3)", () -> CCLCheck.indexInBounds(3, 3));
		assertThrows(CCLNoSuchElementException.class, "No such element number 7", () -> CCLCheck.throwNoSuchElement(7));
		assertThrows(CCLUnsupportedOperationException.class, "Operation 'fly' is not supported", () -> CCLCheck.throwUnsupported("fly"));
		// A null object is shown as '[null]' in the text.
		assertThrows(CCLIllegalStateException.class, "Object '[null]' is in an illegal state; Message is 'closed'",
			() -> CCLCheck.throwIllegalState(null, "closed"));
	}
}
