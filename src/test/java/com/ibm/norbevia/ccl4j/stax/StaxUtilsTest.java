/*
 * Tests StaxUtils on readers and writers from XMLStreamFactory: moving to elements, reading text,
 * copying subtrees and writing qualified names. Every move only goes forward, so a test opens a
 * fresh reader over DOC whenever the next step must start again from the top. Most steps check
 * both the boolean or index a move returns and the element the reader is left on.
 */
package com.ibm.norbevia.ccl4j.stax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.norbevia.ccl4j.stax.stream.XMLStreamFactory;
import com.ibm.norbevia.ccl4j.stax.utils.StaxUtils;

import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.junit.Test;

/** Job 12: StAX reading and writing with StaxUtils over XMLStreamFactory's readers and writers. */
public class StaxUtilsTest {

	/**
	 * DOC is a root r that declares prefix p, with children a, b (holding c), p:d (holding an
	 * attribute p:y, plain text and a CDATA section) and e (holding an empty f).
	 */
	private static final String DOC = "<r xmlns:p=\"urn:p\"><a>A</a><b x=\"1\"><c>2</c></b>"
		+ "<p:d p:y=\"3\" kind=\"k\">t<![CDATA[<&>]]></p:d><e><f/></e></r>";

	private static XMLStreamReader reader(String sXml) throws XMLStreamException {
		return XMLStreamFactory.createXMLStreamReader(sXml);
	}

	/**
	 * Serializes the element the reader is on, including its whole subtree, into a string.
	 */
	private static String copy(XMLStreamReader reader) throws XMLStreamException {
		StringBuffer sb = new StringBuffer();
		StaxUtils.toString(reader, sb);
		return sb.toString();
	}

	@Test
	public void elementsAreFoundAndCopiedWithAttributesAndNamespaces() throws Exception {
		XMLStreamReader reader = reader(DOC);
		assertTrue(StaxUtils.moveToElement("b", reader));
		assertEquals("<b x=\"1\"><c>2</c></b>", copy(reader));
		assertTrue(StaxUtils.moveToElement("d", reader));
		// The copy of p:d repeats the xmlns:p declaration made on r, so the copied text stands
		// alone, and the CDATA section is kept as CDATA rather than escaped.
		assertEquals("<p:d xmlns:p=\"urn:p\" p:y=\"3\" kind=\"k\">t<![CDATA[<&>]]></p:d>", copy(reader));
		// After p:d has been copied, a search for an absent name runs to the end and returns
		// false.
		assertFalse(StaxUtils.moveToElement("zz", reader));

		reader = reader(DOC);
		// nextTag puts the reader on r, so copyChildren copies r's children into the open copy
		// element but not r itself.
		reader.nextTag();
		StringWriter out = new StringWriter();
		XMLStreamWriter writer = XMLStreamFactory.createXMLStreamWriter(out);
		writer.writeStartElement("copy");
		StaxUtils.copyChildren(reader, writer);
		writer.writeEndElement();
		writer.flush();
		assertEquals("<copy><a>A</a><b x=\"1\"><c>2</c></b><p:d xmlns:p=\"urn:p\" p:y=\"3\" kind=\"k\">t<![CDATA[<&>]]></p:d>"
			+ "<e><f/></e></copy>", out.toString());
	}

	@Test
	public void movesStayWithinTheirParentOrPath() throws Exception {
		XMLStreamReader reader = reader(DOC);
		// The returned index is the position in the array of the first listed name met in document
		// order. a comes before b, so the result is 2, not 1.
		assertEquals(2, StaxUtils.moveToAnyElement(new String[] {"zz", "b", "a"}, reader));
		assertEquals("a", reader.getLocalName());
		assertEquals("A", StaxUtils.getElementText(reader));
		reader = reader("<r><e/><t>x<![CDATA[<y>]]>z</t></r>");
		StaxUtils.moveToElement("e", reader);
		// An empty element gives an empty string, and text and CDATA pieces are joined in order
		// ("x", "<y>", "z").
		assertEquals("", StaxUtils.getElementText(reader));
		StaxUtils.moveToElement("t", reader);
		assertEquals("x<y>z", StaxUtils.getElementText(reader));

		reader = reader(DOC);
		StaxUtils.moveToElement("b", reader);
		// The search covers only b's children: c is found, but a, which is b's sibling, is not.
		assertTrue(StaxUtils.iterateChildrenElement("c", reader));
		assertFalse(StaxUtils.iterateChildrenElement("a", reader));
		reader = reader(DOC);
		reader.nextTag();
		// This overload also requires attribute y in namespace urn:p with value "3", so "4" fails.
		// A fresh reader is used because the first search has already gone through r's children.
		assertTrue(StaxUtils.iterateChildrenElement("d", "y", "3", "urn:p", reader));
		reader = reader(DOC);
		reader.nextTag();
		assertFalse(StaxUtils.iterateChildrenElement("d", "y", "4", "urn:p", reader));

		reader = reader(DOC);
		StaxUtils.moveToElement("b", reader);
		assertTrue(StaxUtils.moveToNextSibling(reader));
		// The reader still reports local name b, and the next start element it reaches is d, not
		// b's child c.
		assertEquals("b", reader.getLocalName());
		assertTrue(StaxUtils.moveToNextElement(reader));
		assertEquals("d", reader.getLocalName());
		assertTrue(StaxUtils.moveToEndElement("d", reader));
		// a lies before the reader's position, so the search within parent r fails.
		assertFalse(StaxUtils.moveToElementWithinParent("a", "r", reader));

		reader = reader(DOC);
		StaxUtils.moveToElement("e", reader);
		// Inside e the next element is f; a second call finds nothing more in e and returns false.
		assertTrue(StaxUtils.moveToNextElementWithinParent("e", reader));
		assertEquals("f", reader.getLocalName());
		assertFalse(StaxUtils.moveToNextElementWithinParent("e", reader));

		reader = reader(DOC);
		reader.nextTag();
		// A path names every element starting from the root, and the reader must already be on r;
		// it ends on c, whose text is "2".
		assertTrue(StaxUtils.moveToElementWithPath("/r/b/c", reader));
		assertEquals("2", reader.getElementText());
		reader = reader(DOC);
		reader.nextTag();
		// The result is the index of the path that matched: /r/x does not exist and /r/e/f does,
		// so the result is 1.
		assertEquals(1, StaxUtils.moveToElementWithPath(new String[] {"/r/x", "/r/e/f"}, reader));
	}

	@Test
	public void qualifiedNamesAndTextElementsAreWritten() throws Exception {
		StringWriter out = new StringWriter();
		XMLStreamWriter writer = XMLStreamFactory.createXMLStreamWriter(out);
		writer.writeStartElement("t");
		// The output is "xsd:string", and xsd is declared with the XML Schema URI on the open
		// element t. A null text value writes an empty element.
		StaxUtils.writeQNameText(writer, new QName("", "string", "xsd"));
		StaxUtils.writeTextElement(writer, "name", "Ada");
		StaxUtils.writeTextElement(writer, "none", null);
		writer.writeEndElement();
		writer.flush();
		assertEquals("<t xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">xsd:string<name>Ada</name><none/></t>", out.toString());

		XMLStreamReader reader = reader("<r xmlns:p=\"urn:p\"/>");
		reader.nextTag();
		// Prefix p resolves through the reader's namespace context. "xs" maps to the XML Schema
		// namespace even though r does not declare it, an unknown prefix q gives a QName with only
		// a local part, and null gives null.
		assertEquals(new QName("urn:p", "x", "p"), StaxUtils.toQName("p:x", reader.getNamespaceContext()));
		assertEquals(new QName("http://www.w3.org/2001/XMLSchema", "int", "xs"), StaxUtils.toQName("xs:int", reader.getNamespaceContext()));
		assertEquals(new QName("x"), StaxUtils.toQName("q:x", reader.getNamespaceContext()));
		assertNull(StaxUtils.toQName(null, reader.getNamespaceContext()));
	}

	@Test
	public void unprefixedHrefIsReportedAsAReference() throws Exception {
		// The prefixed href on a is accepted. The unprefixed href on b makes moveToElement throw,
		// and the reader is left on b.
		XMLStreamReader reader = reader("<r><a p:href=\"#1\" xmlns:p=\"urn:p\"/><b href=\"#2\"/></r>");
		assertTrue(StaxUtils.moveToElement("a", reader));
		try {
			StaxUtils.moveToElement("b", reader);
			fail("an href reference was not detected");
		}
		catch (XMLStreamException ex) {
			assertEquals("b", reader.getLocalName());
		}
	}
}
