/*
 * Tests two readers that keep an XMLStreamReader inside the subtree of the element it is on.
 * PathIterator looks for paths relative to that element, and IsolatedXMLStreamReader presents that
 * element as a whole document. readerAt positions a fresh reader on the starting element before
 * either one wraps it.
 */
package com.ibm.norbevia.ccl4j.stax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.norbevia.ccl4j.stax.stream.IsolatedXMLStreamReader;
import com.ibm.norbevia.ccl4j.stax.stream.PathIterator;
import com.ibm.norbevia.ccl4j.stax.stream.XMLStreamFactory;
import com.ibm.norbevia.ccl4j.stax.utils.StaxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.junit.Test;

/** Job 12: PathIterator and IsolatedXMLStreamReader stay inside the subtree they start in. */
public class StreamReadersTest {

	private static XMLStreamReader readerAt(String sXml, String sElement) throws XMLStreamException {
		XMLStreamReader reader = XMLStreamFactory.createXMLStreamReader(sXml);
		StaxUtils.moveToElement(sElement, reader);
		return reader;
	}

	/**
	 * Turns each event into a readable label so event sequences can be compared as lists; any
	 * other event shows as its numeric code.
	 */
	private static String event(XMLStreamReader reader, int nEvent) {
		switch (nEvent) {
			case XMLStreamConstants.START_ELEMENT:
				return "START(" + reader.getLocalName() + ")";
			case XMLStreamConstants.END_ELEMENT:
				return "END(" + reader.getLocalName() + ")";
			case XMLStreamConstants.END_DOCUMENT:
				return "END_DOCUMENT";
			default:
				return "EVENT" + nEvent;
		}
	}

	@Test
	public void pathIteratorFindsPathsOnlyWithinItsSubtree() throws Exception {
		String sXml = "<root><a>A<x/></a><b>B</b></root>";
		// Starting from a, "/a/x" is found at index 0. "/b" lies outside a's subtree, so the next
		// call returns -1 instead of reaching the sibling b.
		PathIterator it = new PathIterator(readerAt(sXml, "a"), new String[] {"/a/x", "/b"});
		assertEquals(0, it.moveToNextPath());
		assertEquals(-1, it.moveToNextPath());

		it = new PathIterator(readerAt("<root><a>A</a><b>B</b></root>", "a"), new String[] {"/a", "/b"});
		// getElementText reads a's own text and leaves the iterator at the end of its subtree, so
		// no further path is found and hasNext is false.
		assertEquals("A", it.getElementText());
		assertEquals(-1, it.moveToNextPath());
		assertFalse(it.hasNext());

		// With no path array, moveToNextPath takes one path and returns a boolean.
		it = new PathIterator(readerAt(sXml, "root"));
		assertEquals(true, it.moveToNextPath("/b"));
		assertEquals("B", it.getElementText());
	}

	@Test
	public void isolatedReaderEndsWithTheIsolatedElement() throws Exception {
		String sXml = "<root><a/><b><c/><d/></b><e/></root>";
		IsolatedXMLStreamReader reader = new IsolatedXMLStreamReader(readerAt(sXml, "b"));
		List<String> events = new ArrayList<>();
		// Events run from b's start to its end and then END_DOCUMENT; root, a and e never appear.
		while (reader.hasNext())
			events.add(event(reader, reader.nextTag()));
		assertEquals(Arrays.asList("START(b)", "START(c)", "END(c)", "START(d)", "END(d)", "END(b)", "END_DOCUMENT"), events);

		reader = new IsolatedXMLStreamReader(readerAt(sXml, "b"));
		// The isolated reader starts at START_DOCUMENT even though the wrapped reader is already
		// on b. The document has no text, so next gives the same sequence that nextTag gave.
		assertEquals(XMLStreamConstants.START_DOCUMENT, reader.getEventType());
		events.clear();
		while (reader.hasNext())
			events.add(event(reader, reader.next()));
		assertEquals(Arrays.asList("START(b)", "START(c)", "END(c)", "START(d)", "END(d)", "END(b)", "END_DOCUMENT"), events);

		reader = new IsolatedXMLStreamReader(readerAt("<r><t>hello</t><u/></r>", "t"));
		reader.next();
		// getElementText reads up to t's end tag. The next event is END_DOCUMENT rather than the
		// sibling u, and hasNext then turns false.
		assertEquals("hello", reader.getElementText());
		assertEquals(XMLStreamConstants.END_ELEMENT, reader.getEventType());
		assertEquals(XMLStreamConstants.END_DOCUMENT, reader.next());
		assertFalse(reader.hasNext());
	}
}
