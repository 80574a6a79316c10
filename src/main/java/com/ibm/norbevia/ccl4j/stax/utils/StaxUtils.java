/*
 * Static helpers that move a StAX reader forward to named start or end elements, copy element
 * subtrees from a reader to a writer, write text and QName content, and turn prefixed text into
 * QName values. Several of the methods that move the reader pass start elements to
 * detectReferences, which ends the whole traversal with an XMLStreamException when it meets an
 * unprefixed href attribute. The moves consume events with next(), so where the reader stands
 * matters: some track depth from the start position, and copyChildren relies on copyCurrentElement
 * consuming each child's whole subtree.
 */
package com.ibm.norbevia.ccl4j.stax.utils;

import com.ibm.norbevia.ccl4j.stax.stream.PathIterator;
import com.ibm.norbevia.ccl4j.stax.stream.XMLStreamFactory;

import java.io.StringWriter;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class StaxUtils {
  /**
   * Scans the rest of the document, not just the current subtree, and stops on the first start
   * element whose local name equals target. Each start element passed is checked for references
   * before the name test. Returns false with the reader on END_DOCUMENT.
   */
  public static boolean moveToElement(String target, XMLStreamReader reader) throws XMLStreamException {
    int event = reader.next();
    while (event != XMLStreamConstants.END_DOCUMENT) {
      if (event == XMLStreamConstants.START_ELEMENT) {
        detectReferences(reader);
    	
        String localName = reader.getLocalName();
        if (localName.equals(target))
          return true;
      }
      
      event = reader.next();
    }

    return false;
  }

  /**
   * Matches against several names and returns the index of the match in target. The loop returns
   * on the first hit, so a duplicated name gives its lower index. For example, target {"a","b"}
   * with element <b> gives 1, and -1 means the document ended.
   */
  public static int moveToAnyElement(String[] target, XMLStreamReader reader) throws XMLStreamException {
    int event = reader.next();
    while (event != XMLStreamConstants.END_DOCUMENT) {
      if (event == XMLStreamConstants.START_ELEMENT) {
        detectReferences(reader);

        String localName = reader.getLocalName();

        for (int i = 0; i < target.length ; i++){
        		if(localName.equals(target[i])){
        			return i;
        		}
        }
      }
      
      event = reader.next();
    }

    return -1;
  }

  /**
   * Searches the element that encloses the current position, with level counting start tags
   * entered. Traced from a parent start tag: <x> makes level 1 and </x> makes it 0. The parent's
   * own end tag then makes it -1, which returns false with the reader on that end tag.
   */
  public static boolean iterateChildrenElement(String target, XMLStreamReader reader) throws XMLStreamException {
    int level = 0;
    
    while (reader.hasNext()) {
      int event = reader.next();
      switch (event) {
        case XMLStreamConstants.START_ELEMENT:
          {
            detectReferences(reader);

            String localName = reader.getLocalName();
            if (localName.equals(target))
              return true;        
          
            level += 1;
          }
          break;
        case XMLStreamConstants.END_ELEMENT:
          level -= 1;
          if (level < 0) // went pass the parent
            return false;

          break;
      }
    }

    return false;
  }

  // <xsd:element namespace="" attribname="" value=""
  public static boolean iterateChildrenElement(String target, String attributeName, String attributeValue, String namespaceURI, XMLStreamReader reader) throws XMLStreamException {
    int level = 0;
    
    while (reader.hasNext()) {
      int event = reader.next();
      switch (event) {
        case XMLStreamConstants.START_ELEMENT:
          {
            detectReferences(reader);

            String localName = reader.getLocalName();

            if (target.equals(localName)) {
              String value = reader.getAttributeValue(namespaceURI, attributeName);
              if (attributeValue.equals(value))
                return true;
            }
          
            level += 1;
          }
          break;
        case XMLStreamConstants.END_ELEMENT:
          level -= 1;
          if (level < 0)
            return false;

          break;
      }
    }

    return false;
  }

  /**
   * Consumes events until an end tag with this local name at any depth, without checking
   * references. It returns false if the stream runs out first.
   */
  public static boolean moveToEndElement(String target, XMLStreamReader reader) throws XMLStreamException {
    while (reader.hasNext()) {
      if (XMLStreamConstants.END_ELEMENT == reader.next()) {
        if (target.equals(reader.getLocalName()))
          return true;
      }
    }
    return false;
  }

  /**
   * Nesting starts at 1, so the reader must sit on or inside an element; the method returns once
   * the end tag closing that element is consumed. Example from <a> holding <b/>: <b> makes 2, </b>
   * makes 1, and </a> makes 0. There is no false return: the loop ends only by returning or by an
   * exception.
   */
  public static boolean moveToNextSibling(XMLStreamReader reader) throws XMLStreamException {
    int nesting = 1;
    
    while (true) {
      int type = reader.next();
      
      detectReferences(reader);

      if (type == XMLStreamConstants.START_ELEMENT) {
        nesting ++;
      }
      else if (type == XMLStreamConstants.END_ELEMENT) {
        nesting --;
        if (nesting == 0)
          return true; // reach the end element
      }
    }
  }
  
  /**
   * A null text gives an empty element, while an empty string still writes a start tag and an end
   * tag.
   */
  public static void writeTextElement(XMLStreamWriter writer, String localName, String text) throws XMLStreamException {
    if (text != null) {
      writer.writeStartElement(localName);
      writer.writeCharacters (text);
      writer.writeEndElement();
    }
    else
      writer.writeEmptyElement(localName);
  }

  /**
   * Unless the writer repairs namespaces, namespaceURI must already be bound to a prefix on it.
   */
  public static void writeTextElement(XMLStreamWriter writer, String namespaceURI, String localName, String text) throws XMLStreamException {
    if (text != null) {
      writer.writeStartElement(namespaceURI, localName);
      writer.writeCharacters (text);
      writer.writeEndElement();
    }
    else
      writer.writeEmptyElement(namespaceURI, localName);
  }
  
  /**
   * Copies from the reader's current event, so starting on a START_ELEMENT copies that element and
   * its subtree. level counts open elements, and the method flushes and returns once the matching
   * end tag is written, leaving the reader there. Comments, processing instructions and other
   * event types are not copied.
   */
  public static void copyCurrentElement(XMLStreamReader reader, XMLStreamWriter writer) throws XMLStreamException {
    int level = 0;
    
    int event = reader.getEventType();
    
    while (true) {
      switch (event) {
        case XMLStreamConstants.START_ELEMENT: {
          String prefix = reader.getPrefix();
          String namespace = reader.getNamespaceURI();
          String localName = reader.getLocalName();
        
          if (prefix != null && namespace != null)
            writer.writeStartElement(prefix, localName, namespace);
          else
            writer.writeStartElement(localName);
          
          // need to copy the namespaces
          int namspaceCount = reader.getNamespaceCount();
          // setPrefix binds each declared namespace in the writer's context, so the lookups below
          // see it.
          for (int i = 0 ; i < namspaceCount ; i++) {
            String nsPrefix = reader.getNamespacePrefix(i);
            String nsURI = reader.getNamespaceURI(i);  
            if (nsPrefix != null){
              writer.setPrefix(nsPrefix, nsURI);
              writer.writeNamespace(nsPrefix, nsURI);
            }
            else
              writer.writeDefaultNamespace(nsURI);
          }        
        
          // sometimes the namespace is declared in the parent element, just write it, in case
          if (prefix != null && namespace != null && writer.getNamespaceContext().getNamespaceURI(prefix) == null) {
            // The binding added here lets a subtree copied without its ancestors still declare the
            // prefix its element name uses.
            writer.setPrefix(prefix, namespace);
            writer.writeNamespace(prefix, namespace);
          }
  
          // copy attributes
          int attrCount = reader.getAttributeCount();
          for (int i = 0 ; i < attrCount ; i++) {
            String attPrefix = reader.getAttributePrefix(i);
            String attNamespace = reader.getAttributeNamespace(i);
            
            // Attribute prefixes get the same treatment, except xml, which the namespaces rules
            // predeclare.
            if (attPrefix != null && writer.getNamespaceContext().getNamespaceURI(attPrefix)==null && !"xml".equals(attPrefix)) {
              writer.setPrefix(attPrefix, attNamespace);
              writer.writeNamespace(attPrefix, attNamespace);
            }
            
            String attributeLocalName = reader.getAttributeLocalName(i);
            String attributeValue = reader.getAttributeValue(i);
            
            writer.writeAttribute(attPrefix, attNamespace, attributeLocalName, attributeValue);
          }
        
          level ++;
        }
        break;
        
        case XMLStreamConstants.END_ELEMENT: {
          writer.writeEndElement();
          level --;
          if (level == 0) {
            writer.flush();
            return;
          }
        }
        break;
      
        // The writer escapes plain text, while CDATA sections keep their section form.
        case XMLStreamConstants.CHARACTERS:
          String characters = reader.getText();
          writer.writeCharacters(characters);
          break;

        case XMLStreamConstants.CDATA:
          String cdata = reader.getText();
          writer.writeCData(cdata);
          break;
      }

      // If the stream ends before the closing tag, the loop exits and the writer is still flushed.
      if (! reader.hasNext())
        break;

      event = reader.next();
    }

    writer.flush();
  }

  /**
   * Expects the reader on a parent's start tag, and the parent's own tags are not written.
   * copyCurrentElement consumes each child through its end tag, so the next END_ELEMENT seen here
   * is the parent's. Text lying directly between children is dropped.
   */
  public static void copyChildren(XMLStreamReader reader, XMLStreamWriter writer) throws XMLStreamException {
    while (reader.hasNext()) {
      int event = reader.next();
      switch (event) {
        case XMLStreamConstants.START_ELEMENT:
          copyCurrentElement(reader, writer);
          break;

        case XMLStreamConstants.END_ELEMENT:
          return;
      }
    }
  }
  
  public static boolean moveToNextElement(XMLStreamReader reader) throws XMLStreamException {
    while (reader.hasNext()) {
      int event = reader.next();
      if (event == XMLStreamReader.START_ELEMENT) {
        detectReferences(reader);
        return true;
      }
    }

    return false;
  }
 
  /** 
   * Move to the next start element within a parent entry.
   * Begin at current position in the reader.
   * 
   * Returns false when the end of the parent entry is reached.
   * @param parent local name of the parent element
   * @param reader the reader to advance
   * @return true if a start element was found within the parent
   * @throws XMLStreamException
   */
  public static boolean moveToNextElementWithinParent(String parent, XMLStreamReader reader) throws XMLStreamException {

    // The loop below only sees later events, so the current start tag is checked here.
    if (reader.isStartElement())
      detectReferences(reader);
    
    while (reader.hasNext()) {
      int event = reader.next();
      switch (event) {
        case XMLStreamConstants.START_ELEMENT:
          detectReferences(reader);
          return true;
         
        // The first end tag named parent ends the search, whatever its depth.
        case XMLStreamConstants.END_ELEMENT:
          String localName = reader.getLocalName();
          if (localName.equals(parent))
            return false;
      }   
    }
    return false;
  }

  public static boolean moveToElementWithPath(String path, XMLStreamReader reader) throws XMLStreamException {
    PathIterator it = new PathIterator(reader, new String[] {path});
    // -1 from moveToNextPath is the not-found result.
    return it.moveToNextPath() != -1;
  }

  public static int moveToElementWithPath(String[] pathArray, XMLStreamReader reader) throws XMLStreamException {
    PathIterator it = new PathIterator(reader, pathArray);
    return it.moveToNextPath();
  }

  /**
   * When the reader is on a start tag, it serializes that element into a StringWriter and appends
   * the text to buffer. This leaves the reader on the element's end tag.
   */
  public static void toString(XMLStreamReader reader, StringBuffer buffer) throws XMLStreamException {
    StringWriter writer = new StringWriter();
    XMLStreamWriter xsw = XMLStreamFactory.createXMLStreamWriter(writer);
    StaxUtils.copyCurrentElement(reader, xsw);
    buffer.append(writer.getBuffer());
  }

  public static void writeQNameText(XMLStreamWriter writer, QName value) throws XMLStreamException {
    String prefix = value.getPrefix();
    String text;
    // The namespace declaration goes onto the element most recently started, so this must run
    // before other content is written into it.
    if (null != prefix && !"".equals(prefix)) {
      String ns = patchLostNamespace(value.getNamespaceURI(),prefix);
      writer.writeNamespace(prefix, ns);
      text = prefix + ":" + value.getLocalPart();
    }
    else
      text = value.getLocalPart();
    writer.writeCharacters(text);
  }

  public static QName toQName(String text, NamespaceContext namespaceContext) {
    if (null == text)
      return null;
    
    // Splits at the first colon: "xsd:string" gives prefix xsd and local part string, while "name"
    // keeps the whole text as local part.
    int sep = text.indexOf(':');
    String prefix = (sep == -1 ? "" : text.substring(0,sep));
    String localPart = (sep == -1 ? text : text.substring(sep+1));

    // Only a non-empty URI keeps the prefix in the QName; otherwise the prefix is dropped. For
    // example, "xsd:string" with no binding in the context still resolves to the XML Schema
    // namespace.
    String ns = patchLostNamespace(namespaceContext.getNamespaceURI(prefix),prefix);
    if (null != ns && !"".equals(ns))
      return new QName( ns, localPart, prefix );
    else
      return new QName(localPart);
  }

  // Manage lost namespace by heuristic
  // Try wellknow prefix else same namespace URI else local no namespace
  private static String patchLostNamespace(String namespace, String prefix) {
    String ns = namespace;

    // A bound URI, or an empty prefix, passes through unchanged.
    if (!"".equals(prefix) && (null == ns || "".equals(ns))) {
      if ("xsd".equals(prefix) || "xs".equals(prefix))
        ns = "http://www.w3.org/2001/XMLSchema";  // Common definition
      else if ("fragext".equals(prefix))
        ns = "http://developer.norbevia.com/fragments/extensions/1/";
      else if ("cmobj".equals(prefix))
        ns = "http://developer.norbevia.com/fragments/extensions/cm/1/";
      else
        ns = "";                           // default to no namespace
    }
    return ns;
  }

  public static boolean moveToElementWithinParent(String target, String parent, XMLStreamReader reader)
    throws XMLStreamException
  {
    int event = reader.next();
    while (event != XMLStreamConstants.END_DOCUMENT) {
      // Only start elements named target stop the scan and get a reference check.
      if (event == XMLStreamConstants.START_ELEMENT && reader.getLocalName().equals(target)) {
        detectReferences(reader);
        return true;
      }
      if (event == XMLStreamConstants.END_ELEMENT && reader.getLocalName().equals(parent))
          return false; 

      event = reader.next();
    }

    return false;
  }

  /**
   * Gathers text and CDATA until the first end tag, and child start tags do not stop it. For
   * <a>x<b>y</b>z</a> read from <a>, the result is "xy" with the reader on </b>. Null means the
   * stream ended first.
   */
  public static String getElementText(XMLStreamReader reader) throws XMLStreamException {
    StringBuilder text = new StringBuilder();
    while (reader.hasNext()) {
      int type = reader.next();
      if (type == XMLStreamConstants.CHARACTERS || type == XMLStreamConstants.CDATA)
        text.append(reader.getText());
      else if (type == XMLStreamConstants.END_ELEMENT)
        return text.toString();
    }

    return null;
  }

  public static void detectReferences(XMLStreamReader reader) throws XMLStreamException {
    final String HREF_ATTRIBUTE = "href";//$NON-NLS-1$

    if (reader.isStartElement()) {
      for (int i = 0, attributeCount = reader.getAttributeCount(); i < attributeCount; i++) {
        QName attributeName = reader.getAttributeName(i);
        String attributeLocalName = attributeName.getLocalPart();
            
        // Any letter case counts as a match, while prefixed attributes such as xlink:href pass.
        // The exception has no message, and none of the callers shown catch it.
        if (attributeLocalName.equalsIgnoreCase(HREF_ATTRIBUTE) && attributeName.getPrefix().length() == 0 ) { // May be a ref =)
          XMLStreamException referenceException = new XMLStreamException();
          throw referenceException;
            }
          }
    }
  }
}
