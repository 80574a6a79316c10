/*
 * Builds maps from string IDs to CCLResource.ResourceString objects, from one of two sources. The
 * first source is a CCL message-definition XML stream, parsed into a DOM and walked as components,
 * then sections, then strings. The file-path overload opens the file, delegates to the stream
 * overload and closes the stream. Each string's text and parameter children are joined, escape
 * sequences are converted, and strings in 'Messages' sections get a component-section-errorCode
 * prefix. The second source is a ResourceBundle, whose entries are handed to
 * ResourceString.parseCCLMessage. Warnings go only to the optional debug log, the sole instance
 * state, which is set once in the constructor.
 */
package com.norbevia.ccl4j.resource;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.logging.ICCLDebugLogging;
import com.norbevia.ccl4j.logging.ICCLLoggingConstants;
import com.norbevia.ccl4j.logging.ICCLServiceAuditLogging;
import com.norbevia.ccl4j.util.CCLStringUtils;
import com.norbevia.ccl4j.util.CCLXMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

public class CCLResourceLoader
{


  /**
   * Private data members.
   */

  private static final char CHAR_TAB     = '\t';
  /**
   * These characters replace the \t, \n and \r escape sequences in normalizeString.
   */
  private static final char CHAR_NEWLINE = '\n';
  private static final char CHAR_RETURN  = '\r';

  /**
   * Constructor.
   *
   * @param   logService  Service-audit log; not used.
   * @param   logDebug    Debug log; may be null.
   */
  public CCLResourceLoader(
    ICCLServiceAuditLogging logService,
    ICCLDebugLogging        logDebug)
  {

    // The service-audit log is not kept. writeDebugMessage checks this field for null, so a null
    // log silently drops every warning.
    _logDebug_useWithMethodOnly   = logDebug;
  };



  /****************************************************************
   * Public member-methods.
   */

  /**
   * Loads strings from a file of strings in the CCL-message-definition-XML format.
   *
   * @param   sFilepath   Full filepath of the file containing the strings;
   *                      may <code>not</code> be null.
   *
   * @return  A map in which keys are string-IDs and
   *          values are instances of ResourceString; never null.
   */
  public HashMap loadResourceStringMapFromCCLMessageFile(String sFilepath)
  {

    HashMap       mRet  = null;
    FileInputStream fis = null;

    try
    {
      /* Throw an exception if the file doesn't exist. */
      File fileInput  = new File(sFilepath);
      // Checked up front so the failure names the path; the catch below wraps this like any other
      // error.
      if(!fileInput.exists())
        throw new FileNotFoundException("Cannot find file: " + sFilepath);

      fis = new FileInputStream(fileInput);
      mRet = loadResourceStringMapFromCCLMessageFile(fis);
    }
    catch(Exception ex)
    {
      // Any failure, including a CCLRuntimeException from the stream overload, is wrapped again
      // with the file path for context.
      throw new CCLRuntimeException(ex,
        "loading CCL Message File '" + sFilepath + "'");
    }
    finally
    {
      // Closing happens here because the stream overload leaves that to its caller. Under Java
      // rules, an exception thrown from this finally block replaces any exception already
      // propagating.
      if(fis != null)
        try {fis.close();}
        catch(IOException ioex)
        {
          throw new CCLRuntimeException(ioex, "closing input-stream on '" + sFilepath + "'");
        }
    }


    return mRet;

  }

  /**
   * Loads strings from a file of strings in the CCL-Message-definition-XML format.
   *
   * @param   is  An actual java.io.InputStream.  NOT the string that names or
   *              describes the InputStream, but the InputStream itself.  The caller
   *              must close the stream in which these strings are defined (which may only be
   *              known by name as a file or some other entity.
   *
   * @return  A map in which keys are string-IDs and
   *          values are instances of ResourceString; never null.
   */
  public synchronized HashMap loadResourceStringMapFromCCLMessageFile(InputStream is)
  {

    // Keys are string IDs, so a later string with the same ID overwrites an earlier one.
    HashMap   mRet  = new HashMap(300);

    try
    {
      /* Parse the XML stream into a DOM document. */
      Document     doc           = CCLXMLUtils.buildDOM(is);
      Element      elemStringTable  = doc.getRootElement();
      // The root's element children are treated as components, their children as sections, and
      // theirs as strings; element names are never checked at any level.
      List         vComps           = elemStringTable.elements();
      Iterator     iterComps         = vComps.iterator();
      Element      elemComponent;
      List         vSections;
      Iterator     iterSections;
      Element      elemSection;
      List         vStrings;
      Iterator     iterStrings;
      Element      elemString;

      while(iterComps.hasNext())
      {
        elemComponent = (Element)iterComps.next();
        String sComponentName;
        sComponentName = elemComponent.attributeValue(XML_ATTR_NAME);
        vSections       = elemComponent.elements();
        iterSections    = vSections.iterator();
        while(iterSections.hasNext())
        {
          elemSection = (Element)iterSections.next();
          String sSectionName;
          String sSectionType;
          sSectionName    = elemSection.attributeValue(XML_ATTR_NAME);
          sSectionType    = elemSection.attributeValue(XML_ATTR_TYPE);

          vStrings        = elemSection.elements();
          iterStrings     = vStrings.iterator();
          while(iterStrings.hasNext())
          {
            elemString = (Element)iterStrings.next();

            String      sValue;
            int         nIdxSegment;
            Node        ndSegment;
            String      sSegment;
            Element     elemParam;
            String      sParamName;
            StringBuffer sb;
            String sKey;
            String sTranslate;
            boolean     bNotYetLocalized;

            /* Get the string's NLS status. */
            bNotYetLocalized = false;
            // Only translate="new" or "changed" marks a string as not yet localized; a missing or
            // other value leaves it false.
            sTranslate = elemString.attributeValue(XML_ATTR_TRANSLATE);
            if(sTranslate != null)
              if(sTranslate.equals(XML_VALUE_TRANS_NEW)
              || sTranslate.equals(XML_VALUE_TRANS_CHANGED))
                bNotYetLocalized = true;

            /* Get the string's ID. */
            sKey = elemString.attributeValue(XML_ATTR_ID);

            /* Validate the errorCode attribute of strings in 'Messages' sections;
             * it is ignored in other sections.
             */
            String sErrorCode = null;
            int nErrorCode = -1;
            // The constant is the receiver, so a section without a type attribute simply skips
            // this block.
            if(XML_VALUE_TYPE_MESSAGES.equals(sSectionType))
            {
              sErrorCode = elemString.attributeValue(XML_ATTR_ERRORCODE);
              boolean bErrorCodeOK = true;
              if(sErrorCode != null)
              {
                // Only four-character codes are parsed. "12a4" fails to parse and leaves
                // nErrorCode at -1, while "0999" parses to 999 and is caught by the range check
                // below.
                if(sErrorCode.length() == 4)
                {
                  try
                  {
                    nErrorCode = Integer.parseInt(sErrorCode);
                  }
                  catch(Exception ex)
                  {
                    printWarningMessage(sKey, "has non-numeric errorCode attribute: '" + sErrorCode + "'");
                    bErrorCodeOK = false;
                  }
                  // The > -1 guard skips the range check after a parse failure, so only one
                  // specific warning is logged per cause; valid codes are 1000 through 5999.
                  if(nErrorCode > -1 && (nErrorCode < 1000 || nErrorCode >= 6000))
                  {
                    printWarningMessage(sKey, "is in a 'Message' string section but has "
                        + "a non-conventional errorCode: '" + sErrorCode + "' (should be between 1000 and 5999)");
                    bErrorCodeOK = false;
                  }
                }
                else
                {
                  printWarningMessage(sKey, "has invalid errorCode attribute: '" + sErrorCode + "'");
                  bErrorCodeOK = false;
                }
              }
              else
              {
                printWarningMessage(sKey, "is in a 'Message' string section but "
                        + "has no errorCode attribute");
                bErrorCodeOK = false;
              }


              /* If the error code is not valid, warn about the rule;
               * the string is still loaded.
               */
              if(!bErrorCodeOK)
              {
                // The string is still loaded after this general warning; uniqueness of error codes
                // is not checked anywhere in this method.
                printWarningMessage(sKey,
                  ": Strings in the 'Messages' type sections "
                    + "must have 'errorCode' attributes with unique 4-digit numbers.");
              }
            }

            /* Traverse the string's segments. */
            sValue = null;
            sb = new StringBuffer(512);
            // Text and entity-reference nodes supply literal text, and element nodes supply
            // parameter placeholders; any other node type, such as a comment, adds nothing.
            for(nIdxSegment=0; nIdxSegment<elemString.nodeCount(); nIdxSegment++)
            {
              ndSegment = elemString.node(nIdxSegment);

              if(ndSegment.getNodeType() == Node.TEXT_NODE
              || ndSegment.getNodeType() == Node.ENTITY_REFERENCE_NODE)
              {
                sSegment = ndSegment.getText();
                sb.append(sSegment);
              }
              else if(ndSegment.getNodeType() == Node.ELEMENT_NODE)
              {
                /*
                 * This type of node must be a parameter element.
                 */
                elemParam   = (Element)ndSegment;
                // A parameter element becomes a brace placeholder: name="file" yields "{file}",
                // while a missing or empty name yields "{}" plus a warning.
                sParamName = elemParam.attributeValue(XML_ATTR_NAME);
                sb.append('{');
                if(sParamName != null && sParamName.length() > 0)
                  sb.append(sParamName);
                else
                  printWarningMessage(sKey, "has unnamed parameter");
                sb.append('}');
              }
            }
            // A string with no id, or an empty one, is dropped without any warning, although its
            // text was already assembled.
            if(sKey != null && sKey.length() > 0)
            {
              sValue    = sb.toString();
              // Escapes are converted after joining, so they also apply inside parameter names and
              // entity text.
              sValue    = normalizeString(sValue);
              CCLResource.ResourceString rs;
              rs = new CCLResource.ResourceString();
              rs.setId(sKey);
              if(XML_VALUE_TYPE_MESSAGES.equals(sSectionType))
              {
                // nErrorCode stays -1 when the code was missing, not four characters long, or not
                // numeric.
                rs.setErrorCode(nErrorCode);
                // For example, component "CM", section "CFG" and errorCode "1234" give
                // "CM-CFG-1234", and the text "Disk full" is stored as "CM-CFG-1234 Disk full".
                String sCRNMessageCode = sComponentName + "-" + sSectionName + "-" + sErrorCode;
                rs.setCRNMessageCode(sCRNMessageCode);
                sValue = sCRNMessageCode + " " + sValue;
              }
              rs.setString(sValue);

              rs.setNotYetLocalized(bNotYetLocalized);

              mRet.put(sKey, rs);
            }
          } /* endwhile(): Traversal of strings. */

        } /* endwhile(): Traversal of string sections. */

      } /* endwhile(): Traversal of components. */

    } /* endtry. */
    catch(Exception ex)
    {
      // Any failure, including a DOM parse error, discards the partial map and is reported with a
      // generic stream message.
      throw new CCLRuntimeException(ex,
        MSG_FAILED_LOADING_INPUT_STREAM);
    }

    return mRet;

  }

  /**
   * Converts backslash escapes in one left-to-right pass and returns null for null input. \t, \r
   * and \n become control characters; any other escaped character is kept with its backslash
   * dropped. For example, "50\%" becomes "50%" and "a\\b" becomes "a\b".
   */
  private String normalizeString(String sIn)
  {
    String sRet = null;
    if(sIn != null)
    {
      StringBuffer  sb  = new StringBuffer(sIn.length() + 20);
      char          ch;
      char          chNext;
      int           nIdx;
      int           nIdxNext;
      int           nIdxMax;

      /* Loop thru the input-string. */
      nIdx    = 0;
      nIdxMax = sIn.length();
      while(nIdx < nIdxMax)
      {
        ch = sIn.charAt(nIdx);
        if(ch == '\\')
        {
          /* Convert certain escape sequences to characters. */
          nIdxNext = nIdx + 1;
          // A lone trailing backslash ends the loop and is discarded.
          if(nIdxNext >= nIdxMax)
            break;
          chNext = sIn.charAt(nIdxNext);
          switch(chNext)
          {
            case 't':
              sb.append(CHAR_TAB);
              break;
            case 'r':
              sb.append(CHAR_RETURN);
              break;
            case 'n':
              sb.append(CHAR_NEWLINE);
              break;
            default:
              sb.append(chNext);
              break;
          }
          // Skips both the backslash and the character it escapes, so an escaped backslash cannot
          // start a new escape.
          nIdx += 2;
        }
        else
        {
          /* Copy other characters unchanged. */
          sb.append(ch);
          nIdx++;
        }
      }

      sRet = sb.toString();
    }


    return sRet;
  }

  /**
   * A null locale uses ResourceBundle's default-locale lookup. Returns null, not an empty map,
   * when the bundle is absent and bAllowAbsent is true.
   */
  public synchronized HashMap loadResourceStringMapFromResourceBundle(String sResName, Locale loc, boolean bAllowAbsent)
  {

    HashMap   mRet  = null;

    try
    {
      ResourceBundle res = null;
      try
      {
        if(loc != null)
          res = ResourceBundle.getBundle(sResName, loc);
        else
          res = ResourceBundle.getBundle(sResName);
      }
      catch(MissingResourceException ex)
      {
        // When absence is allowed, res stays null and the method falls through to return null.
        if(!bAllowAbsent)
          throw new CCLRuntimeException(ex, "loading resource bundle '" + sResName + "'");
      }

      /* If a resource-file was loaded, get its message strings. */
      if(res != null)
      {
        // ResourceBundle.getKeys also enumerates keys inherited from parent bundles, so those keys
        // are loaded too.
        mRet  = new HashMap(3007);

        String              sKey;
        String              sValue;
        Enumeration         enumKeys;
        CCLResource.ResourceString rs;

        /* Get, create, and populate a ResourceString instance
         * for each key of the resource bundle.
         */
        enumKeys = res.getKeys();
        while(enumKeys.hasMoreElements())
        {
          sKey    = (String)enumKeys.nextElement();
          // getString fails on a non-String value, and the outer catch wraps that failure.
          sValue  = res.getString(sKey);
          rs      = new CCLResource.ResourceString();
          rs.parseCCLMessage(sKey, sValue);
          mRet.put(sKey, rs);
        }
      }

    }
    catch(Exception ex)
    {
      // This also re-wraps the CCLRuntimeException thrown for a missing bundle, so that error
      // arrives nested twice.
      throw new CCLRuntimeException(ex,
        "loading message strings from bundle '" + sResName + "'");
    }

    return mRet;

  }



  /**
   * All variable resolution is done by CCLResource itself; the loader adds nothing.
   */
  public void resolveLoadtimeParameters(CCLResource res)
  {
    res.resolveVariables();
  }

  /**
   * Mutates the map's ResourceString values in place, turning each doubled single quote into one.
   * For example, "don''t" becomes "don't". Every key must be a String and every value a
   * ResourceString, or the cast failure is wrapped and rethrown.
   */
  public void removeDoubledQuotes(HashMap mProps)
  {
    if(mProps == null)
      throw new CCLRuntimeException("<null> map.");

    try
    {
      String              sKey;
      Iterator            iterKeys;
      CCLResource.ResourceString res;
      String              sValue;
      String              sNewValue;


      iterKeys = mProps.keySet().iterator();
      while(iterKeys.hasNext())
      {
        sKey    = (String)iterKeys.next();
        res     = (CCLResource.ResourceString)mProps.get(sKey);
        sValue  = res.getString();
        sNewValue = CCLStringUtils.replaceAll(sValue, "''", "'");
        res.setString(sNewValue);
      }
    }
    catch(Exception ex)
    {
      throw new CCLRuntimeException(ex, "removing doubled quotes");
    }


  }



  /****************************************************************
   * Private member-methods.
   */
  private void printWarningMessage(String sKey, String sMsg)
  {
    // For example, the key "E1" and "has unnamed parameter" give "Resource Loader:  WARNING String
    // 'E1' has unnamed parameter.".
    String  sMsgToSend = "Resource Loader:  WARNING String '" + sKey + "' "
      + sMsg + ".";
    // All loader warnings use the same level-2 debug setting.
    writeDebugMessage(ICCLLoggingConstants.IPF_LEVEL2, sMsgToSend);
  }

  private void writeDebugMessage(int nIPFLevel, String sMsg)
  {
    if(_logDebug_useWithMethodOnly != null)
      _logDebug_useWithMethodOnly.debug(nIPFLevel, sMsg);
  }

  /**
   * Private data members.
   */
  private ICCLDebugLogging     _logDebug_useWithMethodOnly   = null;


  /**
   * Attribute names read from the message-definition XML; lookups are case-sensitive.
   */
  private static final String XML_ATTR_ID   = "id";
  private static final String XML_ATTR_NAME   = "name";
  private static final String XML_ATTR_TYPE   = "type";
  private static final String XML_ATTR_ERRORCODE   = "errorCode";
  private static final String XML_ATTR_TRANSLATE  = "translate";

  /**
   * Translate values that mark a string as not yet localized.
   */
  private static final String XML_VALUE_TRANS_NEW     = "new";
  private static final String XML_VALUE_TRANS_CHANGED = "changed";

  /**
   * Only a section whose type attribute exactly matches this value gets error-code validation and
   * the code prefix.
   */
  private static final String XML_VALUE_TYPE_MESSAGES = "Messages";


  /**
   * Constants: Messages.
   */
  static final String MSG_FAILED_LOADING_INPUT_STREAM   = "loading string properties from input-stream";


}
