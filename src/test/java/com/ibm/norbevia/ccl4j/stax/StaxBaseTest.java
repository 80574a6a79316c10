/*
 * Tests StaxBase through Person, a small subclass that reads three child elements into fields and
 * writes them back with StaxBase's typed element writers. It also tests parseArraySize on
 * SOAP-encoded array attributes. readerAt moves a fresh reader to the named element before parse
 * or parseArraySize is called, so both work on the element the reader is currently on.
 */
package com.ibm.norbevia.ccl4j.stax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.norbevia.ccl4j.stax.stream.XMLStreamFactory;
import com.ibm.norbevia.ccl4j.stax.utils.StaxBase;
import com.ibm.norbevia.ccl4j.stax.utils.StaxUtils;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.junit.Test;

/** Job 12: a small StaxBase subclass parsing and writing itself. */
public class StaxBaseTest {

	/** A caller's element: a person with a name, an age and an admin flag. */
	static final class Person extends StaxBase {
		/**
		 * The fields stay null until their element is read; isPresent looks only at name.
		 */
		String name;
		Integer age;
		Boolean admin;

		@Override
		public boolean isPresent() {
			return name != null;
		}

		@Override
		public boolean canParse(String sElement) {
			return "person".equals(sElement);
		}

		/**
		 * parse calls this for each child of person by its local name; a name not listed here is
		 * skipped without error.
		 */
		@Override
		protected void parseElement(XMLStreamReader xsr, String localname) throws XMLStreamException {
			if ("name".equals(localname))
				name = xsr.getElementText();
			else if ("age".equals(localname))
				age = parseInteger(xsr);
			else if ("admin".equals(localname))
				admin = parseBoolean(xsr);
		}

		@Override
		public void writeXML(XMLStreamWriter xsw, boolean writeNamespace) throws XMLStreamException {
			// The expected XML at 262 shows that this call writes the schema namespace
			// declarations and xsi:type="bus:Person". With age null, writeIntElement writes no age
			// element at all.
			writeStartBusElement("person", "Person", writeNamespace, xsw);
			writeStringElement("name", name, xsw);
			writeIntElement("age", age, xsw);
			writeBooleanElement("admin", admin, xsw);
			xsw.writeEndElement();
		}
	}

	private static XMLStreamReader readerAt(String sXml, String sElement) throws XMLStreamException {
		XMLStreamReader reader = XMLStreamFactory.createXMLStreamReader(sXml);
		StaxUtils.moveToElement(sElement, reader);
		return reader;
	}

	@Test
	public void subclassParsesSkippingNilElementsAndWritesItself() throws Exception {
		Person person = new Person();
		// The age element has xsi:nil="true", so age stays null even though it holds 0, while
		// admin with nil="false" is read. The trailing name Bob lies outside person, and name
		// stays "Ada", so parsing stops at person's end tag.
		person.parse(readerAt("<people xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><person><name>Ada</name>"
			+ "<age xsi:nil=\"true\">0</age><admin xsi:nil=\"false\">true</admin></person><name>Bob</name></people>", "person"), "person");

		assertEquals("Ada", person.name);
		assertNull(person.age);
		assertEquals(Boolean.TRUE, person.admin);
		assertEquals("<person xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xsi:type=\"bus:Person\">"
			+ "<name xsi:type=\"xsd:string\">Ada</name><admin xsi:type=\"xsd:boolean\">true</admin></person>", person.asXML());
		// A Person with nothing parsed counts as empty.
		assertTrue(new Person().isEmpty());
	}

	@Test
	public void arraySizeIsReadFromTheSoapArrayType() throws Exception {
		String sXml = "<r xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\">"
			+ "<sized SOAP-ENC:arrayType=\"bus:item[3]\"/><unsized SOAP-ENC:arrayType=\"xsd:string[]\"/><plain/></r>";
		// "bus:item[3]" gives 3 and empty brackets give DEFAULT_ARRAY_SIZE. An element with no
		// arrayType attribute gives 0, and the String overload on a type with no brackets also
		// gives DEFAULT_ARRAY_SIZE.
		assertEquals(3, StaxBase.parseArraySize(readerAt(sXml, "sized")));
		assertEquals(StaxBase.DEFAULT_ARRAY_SIZE, StaxBase.parseArraySize(readerAt(sXml, "unsized")));
		assertEquals(0, StaxBase.parseArraySize(readerAt(sXml, "plain")));
		assertEquals(StaxBase.DEFAULT_ARRAY_SIZE, StaxBase.parseArraySize("bus:item"));
	}
}
