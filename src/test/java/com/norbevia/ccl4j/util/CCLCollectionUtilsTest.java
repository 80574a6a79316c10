/*
 * Covers CCLCollectionUtils conversions: an iterator into an ArrayList or into a collection of a
 * requested class, and a collection into a sorted list without duplicates.
 */
package com.norbevia.ccl4j.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.TreeSet;

import org.junit.Test;

/** Job 18: collection utilities. */
public class CCLCollectionUtilsTest {

	@Test
	public void iteratorsBecomeCollectionsAndCollectionsSortedLists() {
		assertEquals(Arrays.asList("b", "a", "b"), CCLCollectionUtils.arrayListFromIterator(Arrays.asList("b", "a", "b").iterator()));
		// The requested class is instantiated, so a TreeSet sorts the values and drops the
		// duplicate "b".
		Collection coll = CCLCollectionUtils.collectionFromIterator(Arrays.asList("b", "a", "b").iterator(), TreeSet.class);
		assertTrue(coll instanceof TreeSet);
		assertEquals("[a, b]", coll.toString());
		// A null iterator gives an empty list.
		assertEquals(Collections.emptyList(), CCLCollectionUtils.collectionFromIterator(null));

		// getSortedList also drops the duplicate "a"; a null input gives an empty list.
		assertEquals(Arrays.asList("a", "b", "c"), CCLCollectionUtils.getSortedList(Arrays.asList("c", "a", "b", "a")));
		assertEquals(Collections.emptyList(), CCLCollectionUtils.getSortedList(null));
		try {
			// An interface cannot be instantiated, so this throws CCLRuntimeException even with a
			// null iterator.
			CCLCollectionUtils.collectionFromIterator(null, Collection.class);
			fail("instantiated an interface");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}
}
