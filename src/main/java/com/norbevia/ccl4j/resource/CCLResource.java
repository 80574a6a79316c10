package com.norbevia.ccl4j.resource;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.html.CCLHTMLEntities;
import com.norbevia.ccl4j.logging.ICCLDebugLogging;
import com.norbevia.ccl4j.logging.ICCLLoggable;
import com.norbevia.ccl4j.logging.ICCLServiceAuditLogging;
import com.norbevia.ccl4j.message.CCLMsg;
import com.norbevia.ccl4j.message.CCLMsgInfo;
import com.norbevia.ccl4j.message.CCLMsgParam;
import com.norbevia.ccl4j.util.CCLCollectionUtils;
import com.norbevia.ccl4j.util.CCLStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Container for a set of language-specific resource strings.
 * <p>
 * A number of global debug modes can be set which mark every loaded resource string in configurable ways
 * (prefix marks, user-defined suffix marks, language-code prefixes, pseudo translation, resource-id suffixes).
 * </p>
 * <p>
 * During resource loading, any resource may refer to other resources of the same set by escaping the
 * resource id within "${" and "}". Referenced resources are resolved first; circular references are reported
 * as errors. "${uXXXX}" inserts the Unicode character with the given hex code and any other unknown id is
 * tried as an HTML character entity name.
 * </p>
 * <h4>Markup applied to HTML messages</h4>
 * <ul>
 * <li>'[' --&gt; '&lt;'</li>
 * <li>']' --&gt; '&gt;'</li>
 * <li>'\c' --&gt; 'c' for any character c</li>
 * </ul>
 */
public final class CCLResource implements ICCLResourceToLoad, ICCLLoggable
	{

	/**
	 * default language code ("en")
	 */
	public static final String DEFAULT_LANGUAGE = "en";

	/** default string separator used by {@link #get(CCLMsgInfo)} */
	public static final String DEFAULT_MSG_SEPARATOR = " -- ";

	////////////////////////////////////////////////////////////
	//
	//
	//  static constants
	//
	/////////////////////////////////////////////////////////////

	/**
	 * message should be returned as plain text
	 */
	public static final int TEXT_MESSAGE = 1;

	/**
	 * message should be returned as HTML
	 */
	public static final int HTML_MESSAGE = 2;

	//following are used as flags by getStrings to indicate
	//what messages string should be returned
	/** use in bit mask to return system messages */
	public static final int IS_SYSTEM = 1;
	/** use in bit mask to return client messages */
	public static final int IS_CLIENT = 2;

	////////////////////////////////////////////////////////////
	//
	//
	//  instance (non-static) variables
	//
	/////////////////////////////////////////////////////////////

	/** logging service */
	private ICCLServiceAuditLogging _logService = null;

	/** actual string resources */
	private HashMap _mResourceStrings_DontUseDirectly = new HashMap(1017);

	/** generic properties */
	private HashMap _mProperties = new HashMap(107);

	/** language code for this resource */
	private String _sLanguageCode = null;

	private ICCLResourceManager _resMgrLoadedBy = null;
	
	private Locale _locale = null;

	////////////////////////////////////////////////////////////
	//
	//
	//  nested classes
	//
	//
	////////////////////////////////////////////////////////////

	/**
	 * exception thrown when an attempt is made to give the resource a resource-Id which already exists within the resource
	 */
	public static class StringAlreadyPresentException extends CCLRuntimeException
		{
		static final long serialVersionUID = -7060263873633013110L;
		
		/**
		 * constructor
		 * @param sMsg error message
		 */
		StringAlreadyPresentException (String sMsg)
			{
			super (sMsg);
			}
		}
		
		/**
	 	 * information related to the most-recent attempt to load a given locale into a resource
	 	 */
		public static class LoadHandle
			{
			
			/** java locale at which we're targeted */
			protected Locale _locale = null;
			/** timestamp of the last successful load (0 if none) */
			protected long _nLastLoadedTimestamp = 0;
			
			/** development resource path recorded for this locale */
			protected boolean _bDevelopementResourceFilepathSet = false;
			/**
			 * The Set flags tell a path explicitly set to null apart from one never set, which the
			 * getters alone cannot.
			 */
			protected String _sDevelopmentResourceFilepath = null;
			/** install resource path recorded for this locale */
			protected boolean _bInstallResourceFilepathSet = false;
			protected String _sInstallResourceFilepath = null;

			/*************************************************************************
			 * Constructor
			 * @param loc java locale at which we're targeted
			 * @param nTimestamp last successful loaded timestamp
			 *************************************************************************/
			public LoadHandle (Locale loc, long nTimestamp)
				{
				_locale = loc;
				_nLastLoadedTimestamp = nTimestamp;
				}

			/*************************************************************************
			 * returns string representation suitable for debugging
			 *************************************************************************/
			public String toString()
				{
				StringBuffer sb = new StringBuffer (500);
				sb.append ("[LoadHandle:");
				
				if (_locale != null)
					sb.append (" locale=").append (_locale.getDisplayName());
				
				if (_nLastLoadedTimestamp != 0)
					sb.append (" last-loaded=").append (_nLastLoadedTimestamp);
				
				if (_sDevelopmentResourceFilepath != null)
					sb.append (" dev='").append (_sDevelopmentResourceFilepath).append ("'");

				if (_sInstallResourceFilepath != null)
					sb.append (" inst='").append (_sInstallResourceFilepath).append ("'");

				sb.append ("]");
				
				String sRet = sb.toString();
				
				return sRet;
				}

			/*************************************************************************
			 * return locale for this load-handle
			 *************************************************************************/
			public Locale getLocale()
				{
				return _locale;
				}

			public long getLastModified()
				{
				return _nLastLoadedTimestamp;
				}
				
			public void setLastModified (long nTimestamp)
				{
				_nLastLoadedTimestamp = nTimestamp;
				}
			
			public void setDevelopmentResourceFilepath (String s)
				{
				_sDevelopmentResourceFilepath = s;
				_bDevelopementResourceFilepathSet = true;
				}

			public String getDevelopmentResourceFilepath()
				{
				return _sDevelopmentResourceFilepath;
				}
				
			public boolean hasDeveloperResourceFilepathBeenSet()
				{
				return _bDevelopementResourceFilepathSet;
				}
				
			public void setInstallResourceFilepath (String s)
				{
				_sInstallResourceFilepath = s;
				_bInstallResourceFilepathSet = true;
				}
				
			public boolean hasInstallResourceFilepathBeenSet()
				{
				return _bInstallResourceFilepathSet;
				}

			public String getInstallResourceFilepath()
				{
				return _sInstallResourceFilepath;
				}
			
			}

		/**
		 * One handle per loader; setHandleForLoader replaces any earlier handle for that loader.
		 */
		private HashMap _mLoaderToHandle = new HashMap();

		LoadHandle getHandleForLoader (ICCLResourceLoader ldr)
			{
			LoadHandle hRet = (LoadHandle) _mLoaderToHandle.get (ldr);
			return hRet;
			}

		void setHandleForLoader (ICCLResourceLoader ldr, LoadHandle h)
			{
			_mLoaderToHandle.put (ldr, h);
			}

		/**
	* Resource map wrapper which looks keys up as resource strings, falling back to extended variables.
	*/
	final class CCLResourceAsMap extends CCLStringUtils.ExtendedVariablesReplacementMap
		{
		final CCLResource _res;
		final HashMap _map;

		/**
		* resource-based extended variable map defining the creation of the CCLResourceAsMap object
		* @param res previously created CCLResource for which we're acting as the map
		*/
		CCLResourceAsMap (CCLResource res)
			{
			super (res._mResourceStrings_DontUseDirectly);
			_res = res;
			_map = _res._mResourceStrings_DontUseDirectly;
			}

		/**
		* retrieves string for a given key
		*
		* the key is first looked up in the resource; if that yields null, the generic extended variable of that name is returned.
		* @param key string resource identifier
		* @return string associated with resource id
		*/
		@Override
		public Object get (Object key)
			{
			String sRet = null;
			String sKey = (String) key;

			// The id is checked first so that a missing id falls back to the extended variable
			// instead of returning the missing-string mark. Keys must be Strings.
			if (_map.containsKey (sKey))
				sRet = _res.get (sKey);

			if (sRet == null)
				sRet = CCLStringUtils.getExtendedVariable (sKey);
			return sRet;
			}
		}

		/**
	* class used to capture exceptions caused during variable substitution
	*/
	final class UnresolvedVariableException extends CCLRuntimeException
		{
		/**
		 * constructor
		 * @param sMsg error message
		 */
		UnresolvedVariableException (String sMsg)
			{
			super (sMsg);
			}
		}

		// global/static debug variables
	////////////////////////////////////////////////////////////
	//
	//
	//  user defined string marks
	//
	//
	////////////////////////////////////////////////////////////
	private static boolean _bUserDefinedMark = false;
	/**
	 * These settings are static and so apply to every CCLResource. They are read when strings are
	 * marked, and stripMessageCode and replaceMarker read the mark at call time.
	 */
	private static String _sUserDefinedMark = null;

	/*************************************************************************
	* sets a user-defined mark which is appended to every resource string
	*
	* uses following globals {@link #_bUserDefinedMark}, {@link #_sUserDefinedMark}.
	* @param bDoStringMarking mark every string with a user defined text
	* @param sUserDefinedMark user defined mark to apply to strings
	*************************************************************************/
	public static void setDebug_UserDefinedStringMark (boolean bDoStringMarking, String sUserDefinedMark)
		{
		_bUserDefinedMark = bDoStringMarking;
		_sUserDefinedMark = sUserDefinedMark;
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  mark strings with a prefix
	//
	//
	////////////////////////////////////////////////////////////
	private static boolean _bMarkStringResources = false;
	private static String _sStringResourceMark = null;

	/*************************************************************************
	* sets the prefix mark applied to resource strings.
	*
	* uses resource globals {@link #_bMarkStringResources} & {@link #_sStringResourceMark}.
	*
	* @param bDoStringMarking mark every string with given prefix
	* @param sStringPrefixMark prefix to apply to strings
	*************************************************************************/
	public static void setDebug_MarkStringResources (boolean bDoStringMarking, String sStringPrefixMark)
		{
		_bMarkStringResources = bDoStringMarking;
		_sStringResourceMark = sStringPrefixMark;
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  string key prefix for missing resources
	//
	//
	//
	//
	////////////////////////////////////////////////////////////
	/**
	 * default key-prefix for missing strings
	 */
	private static String _sMissingStringResourceMark = "BAD:";

	/**
	 * sets prefix used to mark missing string keys
	 *
	 * @param sMissingStringPrefix prefix to be applied to missing resource strings
	 */
	public static void setMissingStringPrefix (String sMissingStringPrefix)
		{
		_sMissingStringResourceMark = sMissingStringPrefix;
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  debug variables
	//
	//
	//
	//
	////////////////////////////////////////////////////////////
	private static boolean _bPrefixForeignResources = false;

	/*************************************************************************
	 *
	 * sets global controlling prefixing of foreign strings with their language code.
	 * @param bPrefixForeignResources indicates if non-en strings should be prefixed with their language-code.
	 *************************************************************************/
	public static void setDebug_LocalizationAssistance_PrefixForeignResources (boolean bPrefixForeignResources)
		{
		_bPrefixForeignResources = bPrefixForeignResources;
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  pseudo translations
	//
	//
	////////////////////////////////////////////////////////////

	private static boolean _bPseudoTranslate = false;
	private static int _nPseudoTranslateFlags = 0;
	private static boolean _bPseudoTranslate_DoLengthen = false;
	private static boolean _bPseudoTranslate_DoUmlauts = false;

	public static final int PSEUDO_LENGTHEN = (1 << 0); //1
	public static final int PSEUDO_UMLAUTS = (1 << 1); //2

	/*************************************************************************
	 *
	 * Sets pseudo translation debug-mode for all resources.
	 * <p>
	 * Once set, this mode will be in effect until reset or until Java exits.
	 * <p>
	 * Lengthening wraps each string in "(" + em-dash ... em-dash + a CJK character + ")" and pads it with em-dashes to about 1.4x its length.
	 * <p>
	 * Umlauts replaces the vowels outside of "{...}" with accented equivalents.
	 * <p>
	 * @param bTranslateDebugMode indicates if strings should be transformed prior to being returned from get methods.
	 * @param flags bit-mask of options to apply.
	 * @see #PSEUDO_LENGTHEN
	 * @see #PSEUDO_UMLAUTS
	 *************************************************************************/
	public static void setDebug_LocalizationAssistance_PseudoTranslateResources (boolean bTranslateDebugMode, int flags)
		{
		_bPseudoTranslate = bTranslateDebugMode;
		_nPseudoTranslateFlags = flags;
		// The flags are decoded into booleans once here, so later reads need no bit tests.
		_bPseudoTranslate_DoLengthen = ((_nPseudoTranslateFlags & PSEUDO_LENGTHEN) != 0);
		_bPseudoTranslate_DoUmlauts = ((_nPseudoTranslateFlags & PSEUDO_UMLAUTS) != 0);
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  debug variables
	//
	//
	//
	////////////////////////////////////////////////////////////
	private static boolean _bSuffixResourceId = false;

	/**
	 * indicates if resource id should be suffixed to returned strings.
	 * <p>
	 * This could be a useful debugging aid for developers trying to find
	 * missing strings or verifying that the correct strings are being returned
	 * for resourcesIds.
	 * </p>
	 * @param bSuffixStringsWIthResourceId true to append " -- " and the resource id to each string
	 */
	public static void setDebug_LocalizationAssistance_SuffixStringsWithResourceId (boolean bSuffixStringsWIthResourceId)
		{
		_bSuffixResourceId = bSuffixStringsWIthResourceId;
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  other static data
	//
	//
	//
	//
	////////////////////////////////////////////////////////////

	/**
	 * language codes which use CJK
	 */
	private static final String _sCJKLanguages = "/zh/ja/ko/";

	/**
	 * indicates if this language uses a CJK language
	 */
	public boolean isCJKLanguage()
		{
		boolean bRet = false;
		String sLang = _sLanguageCode.toLowerCase();

		// Only the part before the first '-' or '_' is compared, wrapped in slashes so only a
		// whole code matches. "zh_TW" and "ZH" give true, "z" gives false. The language code must
		// not be null.
		if (_sCJKLanguages.indexOf ("/" + sLang.split ("[-_]")[0] + "/") > -1)
			{
			bRet = true;
			}

		return (bRet);
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  inner classes
	//
	//
	////////////////////////////////////////////////////////////

	/**
	 * string resource storage and byte-array conversion container.
	 * <p>
	 * This container keeps both the string and its UTF-8 byte-array representation for the associated key.
	 * </p>
	 */
	public static final class ResourceString
		{
		/**
		 * flags true if this strings has yet to be localized.
		 */
		private boolean _bNotYetLocalized = false;

		/**
		 * resourceId which this string is associated with
		 */
		private String _sId;

		/**
		 * string after any replacements have been applied
		 */
		private String _sString;

		/**
		 * UTF-8 byte array representation of the string
		 */
		private byte[] _baString;

		/**
		 * string prior to any marking
		 */
		private String _sString_unmarked;

		/**
		 * unmarked bytearray for the string
		 */
		private byte[] _baString_unmarked;

		/**
		 * error code parsed from the message prefix.
		 * <p>
		 * Defaults to zero or not found.
		 * </p>
		 */
		private int _nErrorCode;

		/**
		 * message code, the first token of messages like "CMM-1201-0006 ...".
		 */
		private String _sCRNMessageCode;

		////////////////////////////////////////////////////////////
		//
		//
		//  resolution variables
		//
		//
		////////////////////////////////////////////////////////////

		/** resolution phases for any variables in the message string */
		static final int NOT_RESOLVED = 1;
		static final int BEING_RESOLVED = 2;
		static final int RESOLVED = 3;
		static final int RESOLVE_ERROR = 4;

		/** information on where we are in variable processing */
		int _nResolvedStatus = NOT_RESOLVED;

		/**
		 * sets the id and parses the message value into this resource string
		 */
		void parseCCLMessage (String sKey, String sValue)
			{
			_sId = sKey;
			parseCCLMessageIntoResourceString (sValue, this);
			}
			
		/**<h4>Throws:</h4>none*/
		static void parseCCLMessageIntoResourceString (String sMessageString, ResourceString rs)
			{
			boolean bMsgHasPrefix = false;
			String sMsgCode = null;
			String sMessage = null;
			int nErrorCode = 0;

			if (sMessageString != null)
				{
				int nIdx_space = sMessageString.indexOf (' ');
				int nIdx_dash_1 = -1;
				int nIdx_dash_2 = -1;
				String sFirstToken = null;

				// Only a space at index 5 or later makes the first token a candidate code, so a
				// short leading word is never taken as a code.
				if (nIdx_space > 4)
					{
					sFirstToken = sMessageString.substring (0, nIdx_space);
					nIdx_dash_1 = sFirstToken.indexOf ('-');
					nIdx_dash_2 = -1;

					if (nIdx_dash_1 > -1)
						nIdx_dash_2 = sFirstToken.indexOf ('-', (nIdx_dash_1 + 1));
					}

				// A code needs two dashes in the first token and an integer after the second. E.g.
				// "CMM-1201-0006 The runtime ..." gives message code "CMM-1201-0006" and error
				// code 6.
				if ( (nIdx_dash_1 > -1) && (nIdx_dash_2 > -1))
					{
					// we have a token, now we just need to check it
					// is a valid error code
					nErrorCode = -1;

					String sErrorCode = sFirstToken.substring (nIdx_dash_2 + 1);

					try
						{
						nErrorCode = Integer.parseInt (sErrorCode);

						// we have a valid error code
						// now we can get the message code
						sMsgCode = sFirstToken;
						// The code stays inside the message text; it is not removed here (see
						// stripMessageCode).
						sMessage = sMessageString;
						bMsgHasPrefix = true;
						} catch (NumberFormatException ex)
						{
						}
					}
				}

			if (bMsgHasPrefix)
				{
				rs._sCRNMessageCode = sMsgCode;
				rs._sString = sMessage;
				rs._nErrorCode = nErrorCode;
				} else
				{
				// Without a code only the text is set. Message code and error code keep whatever
				// values they had, and a non-numeric tail after the second dash lands here too.
				rs._sString = sMessageString;
				}
			}

		/**
		 * return the error code for an error message.
		 * @return The error code
		 */
		int getErrorCode()
			{
			return _nErrorCode;
			}

		/**
		 * set error code
		 */
		void setErrorCode (int errorCode)
			{
			_nErrorCode = errorCode;
			}

		/**
		 * return the CRN message code
		 * @return the CRN message code, e.g. the string
		 * <pre>
		 * CMM-1201-0006  The runtime environment could not be
		 * initialized before configuring the interface.
		 * </pre>
		 * will return a String value of <code>CMM-1201-0006</code>.
		 */
		public String getCRNMessageCode()
			{
			return _sCRNMessageCode;
			}

		/**
		 * set CRN message code
		 *
		 * @see #getCRNMessageCode
		 */
		void setCRNMessageCode (String messageCode)
			{
			_sCRNMessageCode = messageCode;
			}

		String getId()
			{
			return _sId;
			}

		/**
		 * sets Resource ID for the string instance
		 * @param id string resource identifier ("abc.def.ghi")
		 */
		public void setId (String id)
			{
			_sId = id;
			}

		/**
		 * get underlying string for the resource
		 * @return underlying string for the resource
		 */
		public String getString()
			{
			return _sString;
			}

		/**
		 * return byte-array representation of underlying string
		 *
		 * @return UTF-8 byte array representation of this message
		 */
		byte[] getStringBA()
			{
			return _baString;
			}

		/**
		 * return string representation of resource prior to transformations
		 * @return String representation of the string prior to transforms (may be null)
		 */
		public String getString_unmarked()
			{
			String sRet = _sString_unmarked;

			// Before marking there is no unmarked copy, so the current text is the unmarked text.
			if (sRet == null)
				sRet = _sString;

			return (sRet);
			}

		/*************************************************************************
		 * returns bytearray representation of the string prior to any transformations. Creates as necessary.
		 *<h4>Returns:</h4>
		 * byte array of the transformation
		 *<h4>Throws:</h4>
		 * nothing
		 *************************************************************************/
		byte[] getStringBA_unmarked()
			{
			// Built lazily from the unmarked text. Unlike getString_unmarked there is no fallback,
			// so this is null before marking has run.
			if ( (_baString_unmarked == null) && (_sString_unmarked != null))
				_baString_unmarked = CCLStringUtils.String2UTF8ByteArray (_sString_unmarked);

			byte[] baRet = _baString_unmarked;

			return (baRet);
			}

		/*************************************************************************
		* sets pass-through string associated with this resource instance
		*
		* if a null string is passed as a parameter the resource instance will have it's string_representation set to a empty string. The UTF-8 byte-array representation is updated as well.
		*
		* @param string resource string text prior to any transformations
		*<h4>Returns:</h4>
		* nothing
		*<h4>Throws:</h4>
		* nothing
		*************************************************************************/
		public void setString (String string)
			{
			// Text and bytes are updated together, and null is stored as "".
			if (string == null)
				_sString = "";
			else
				_sString = string;

			_baString = CCLStringUtils.String2UTF8ByteArray (_sString);
			}

		/**
		 * set flag indicating if resource is on the translation pipe
		 */
		void setNotYetLocalized (boolean b)
			{
			_bNotYetLocalized = b;
			}

		/**
		 * get flag indicating if resource is on the translation pipe
		 */
		boolean isNotYetLocalized()
			{
			return (_bNotYetLocalized);
			}
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  constructors
	//
	//////////////////////////////////////////////////////////////

	/*************************************************************************
	* creates empty resource container
	*
	* resource container created by this constructor are generally populated by resource loaders which the resource manager provides the container to.
	* @param sLanguageCode language code for this resource instance
	* @param locale java locale which this class instance is targetting
	* @param resMgr resource manager to which this instance is being attached
	*************************************************************************/
	public CCLResource (String sLanguageCode, Locale locale, ICCLResourceManager resMgr)
		{
		_sLanguageCode = sLanguageCode;
		_locale = locale;
		_resMgrLoadedBy = resMgr;
		}
		
	public Locale getLocale()
		{
		return _locale;
		}

	/*************************************************************************
	* return language code for the container
	*
	*<h4>Returns:</h4>
	* resource languagecode
	*<h4>Throws:</h4>
	* nothing
	*************************************************************************/
	public String getLanguageCode()
		{
		return _sLanguageCode;
		}

	public void setLoggers (ICCLServiceAuditLogging logService, ICCLDebugLogging logDebug)
		{
		_logService = logService;
		}

	/*************************************************************************
	* return reference to the resource manager which created this resource.
	*<h4>Returns:</h4>
	* resource manager which created this instance
	*<h4>Throws:</h4>
	* nothing
	*************************************************************************/
	public ICCLResourceManager getResourceManager()
		{
		return _resMgrLoadedBy;
		}
		
	////////////////////////////////////////////////////////////
	//
	//
	//  properties
	//
	//
	////////////////////////////////////////////////////////////

	/*************************************************************************
	 * set a generic CCLResource property.
	 * <p>
	 * Properties are stored separately from the string resources.
	 * </p>
	 * <h4>Parameters:</h4>
	 * @param sName Name of the property which is being set
	 * @param value Value for the property in question
	 * <h4>Returns:</h4>
	 * nothing
	 * <h4>Throws:</h4>
	 * nothing
	 *************************************************************************/
	public synchronized void setProperty (String sName, Object value)
		{
		_mProperties.put (sName, value);
		}

	/*************************************************************************
	 * return object associated with the given property
	 * returns null if no property is set.
	 *<h4>Parameters:</h4>
	 * @param sName name of the property
	 *<h4>Returns:</h4>
	 * property value
	 *<h4>Throws:</h4>
	 * nothing
	 *************************************************************************/
	public Object getProperty (String sName)
		{
		return (_mProperties.get (sName));
		}

	/*************************************************************************
	 * return a code-list stored within the resource.
	 * <p>
	 * code-lists associate text and image values with known codes.
	 * </p>
	 * <h4>Parameters:</h4>
	 * @param sName name of the property to return
	 * @return a CCLCodeList instance in the property asked for exists, otherwise null
	 *************************************************************************/
	public CCLCodeList getCodeList (String sName)
		{
		return ((CCLCodeList) getProperty (sName));
		}

	public String getCodeText (String sCodeListName, String sCode)
		{
		// The named property must hold a CCLCodeList. A missing list gives a NullPointerException
		// and another type a ClassCastException.
		CCLCodeList cl = getCodeList (sCodeListName);
		return (cl.getText (sCode));
		}

	public String getCodeImage (String sCodeListName, String sCode)
		{
		CCLCodeList cl = getCodeList (sCodeListName);
		return (cl.getImage (sCode));
		}

	/*************************************************************************
	 * returns properties as object-map
	 * <h4>Returns:</h4>
	 * resource properties
	 * <h4>Throws:</h4>
	 * nothing
	 *************************************************************************/
	HashMap getProperties()
		{
		return _mProperties;
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  resource string manipulation
	//
	//
	////////////////////////////////////////////////////////////

	/**
	 * return reference for the resource-id/resource-string map
	 * <h4>Returns:</h4>
	 * resource strings map
	 * <h4>Throws:</h4>
	 * nothing
	 */
	HashMap getResourceStrings()
		{
		return _mResourceStrings_DontUseDirectly;
		}

	/**
	 * adds resourceString instance to the resource.
	 * <p>
	 * The ResourceString keys are added using their resource/msg id's.
	 * </p>
	 *<h4>Parameters:</h4>
	 * @param rs string instance about to be added to the resource
	 *<h4>Throws:</h4>
	 * StringAlreadyPresentException if the key is already present
	 */
	public void addString (ResourceString rs) throws StringAlreadyPresentException
		{
		String sMsgId = rs._sId;

		// A duplicate id throws and leaves the existing entry in place; replaceString overwrites
		// instead.
		if (getResourceStrings().containsKey (sMsgId))
			throw new StringAlreadyPresentException ("key already in resource: '" + sMsgId + "'");

		getResourceStrings().put (sMsgId, rs);
		}

	/**
	 * replaces string with an existing instance in the resource
	 */
	public void replaceString (ResourceString rs)
		{
		String sMsgId = rs._sId;
		getResourceStrings().put (sMsgId, rs);
		}

	/*************************************************************************
	 * return an iterator through the list of resource ids known to this resource index
	 * <h4>Returns:</h4>
	 * Iterator through this resources resource-ids
	 * <h4>Throws:</h4>
	 * nothing
	 *************************************************************************/
	public Iterator getIterator()
		{
		Iterator iterRet = _mResourceStrings_DontUseDirectly.keySet().iterator();
		return (iterRet);
		}

	/**
	 * obtain resource string instance for a given resource identifier.
	 * <p>
	 * The most basic information related to a resource string is it's
	 * associated resource identifier, it's resource string text and it's
	 * byte array representation.
	 * </p>
	 * @param sMsgCode resource identifier of desired resource string object
	 * @return string descriptor for the desired resource (null if none found)
	 */
	public ResourceString getResourceString (String sMsgCode)
		{
		ResourceString rs = (ResourceString) _mResourceStrings_DontUseDirectly.get (sMsgCode);
		return (rs);
		}

	/**
	 * locates instance-level string descriptor
	 *
	 * @param sMsgCode resource identifier of desired resource string object
	 * @return string descriptor for the desired resource (null if none found)
	 */
	public ResourceString getString (String sMsgCode)
		{
		ResourceString rs = (ResourceString) _mResourceStrings_DontUseDirectly.get (sMsgCode);
		return (rs);
		}

	/**
	 * return the message code associated with the error message
	 * @param sMsgCode resourceId for whom you want the message code
	 * @return null if no message exists for the resourceId or if no message code is present
	 */
	public String getMessageNumber (String sMsgCode)
		{
		String sRet = null;
		ResourceString rs = getResourceString (sMsgCode);

		if (rs != null)
			sRet = rs.getCRNMessageCode();

		return (sRet);
		}

	/*************************************************************************
	 * Does the resource have a resource for the given ID ?
	 * @param sResId Resource ID for which you want to check the existence.
	 * @return true Yes, the resource has a resource with the ID
	 * false No, no such resource ID
	 *************************************************************************/
	public boolean hasResourceId (String sResId)
		{
		boolean bRet = _mResourceStrings_DontUseDirectly.containsKey (sResId);

		return bRet;
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  string retrieval
	//
	//
	////////////////////////////////////////////////////////////

	/**
	 * map resource key directly to UTF8 byte_array resource
	 * @param sMsgCode resource key to map to resource value
	 * @return byte array for the resource
	 */
	public byte[] getBA (String sMsgCode)
		{
		byte[] baRet = null;
		ResourceString rs = getResourceString (sMsgCode);

		if (rs == null)
			{
			// A missing id gives the bytes of prefix plus id, e.g. "BAD:a.b", never null.
			String sRet = _sMissingStringResourceMark + sMsgCode;
			baRet = CCLStringUtils.String2UTF8ByteArray (sRet);
			} else
			baRet = rs.getStringBA();

		return (baRet);
		}

	/**
	 * base calls to getting strings
	 * <h4>Parameters:</h4>
	 * @param sMsgCode string has resource identifier in it
	 * @return string-value representation of resource
	 */
	public String get (String sMsgCode)
		{
		String sValue = _getString (sMsgCode, null, TEXT_MESSAGE);
		return (sValue);
		}

	/**
	 * outputs string as type-specific string representaion of the resource.
	 * @param sMsgCode string has resource identifier in it
	 * @param nType specifies string type in question
	 * @return string-value representation of resource
	 * @see CCLResource#resolveHTMLMarkup
	 */
	public String get (String sMsgCode, int nType)
		{
		// No parameters are passed, so "{name}" placeholders are returned unchanged.
		List vParams = null;
		String sValue = _getString (sMsgCode, vParams, nType);

		return sValue;
		}

	/**
	 * call into base worker-method using an array of CCLMsgParam substitution entities
	 *
	 * convert parameter array to a vector of parameters
	 *
	 * @param sMsgCode resourceId identifying the resource string
	 * @param aParams array of name-value pair for substitution into the resource string
	 * @return string representation of the resource string with all substitutions resolved
	 */
	public String get (String sMsgCode, CCLMsgParam[] aParams)
		{
		String sRet = null;
		List vParams = null;

		if (aParams != null)
			vParams = Arrays.asList (aParams);

		sRet = _getString (sMsgCode, vParams, TEXT_MESSAGE);
		return (sRet);
		}

	/**
	 * call into base worker-method using a single substitution parameter
	 * @param sMsgCode resourceId identifying the resource string
	 * @param param1 single string replacement value for the resource identified by the resourceId
	 * @return string representation of the resource string with all substitutions resolved
	 */
	public String get (String sMsgCode, CCLMsgParam param1)
		{
		String sRet = null;
		// A null parameter leaves the list empty, so the raw text is returned with placeholders
		// intact.
		ArrayList vParams = new ArrayList();
		if (param1 != null)
			vParams.add (param1);

		sRet = _getString (sMsgCode, vParams, TEXT_MESSAGE);

		return (sRet);
		}

	public String get (String sMsgCode, CCLMsgParam param1, CCLMsgParam param2)
		{
		String sRet = null;
		ArrayList vParams = new ArrayList();
		if (param1 != null)
			vParams.add (param1);
		if (param2 != null)
			vParams.add (param2);

		sRet = _getString (sMsgCode, vParams, TEXT_MESSAGE);

		return (sRet);
		}

	/**
	 * get a resource string using the integer value as the resource-id
	 * @param errorCode resource-id
	 * @return error string prefixed with "CMM-XXXX:" where XXXX is the error code
	 */
	public String get (int errorCode)
		{
		// E.g. 42 gives "CMM-42: " plus the text of "error.42". With the default prefix, a missing
		// entry gives "CMM-42: BAD:error.42".
		return ("CMM-" + errorCode + ": " + get ("error." + errorCode));
		}

	/**
	 * return an array list of the string messages from a CCLMsgInfo object
	 * @see #getStrings(CCLMsgInfo,int)
	 * @param mi source Message-Info from which you want to return message strings
	 * @return array of resource-locale representations of the messages
	 */
	public ArrayList getStrings (CCLMsgInfo mi)
		{
		return (getStrings (mi, TEXT_MESSAGE));
		}

	/**
	 * return an array list of the client message strings from a CCLMsgInfo object using specified messaging type
	 * @param mi source Message-Info from which you want to return message strings
	 * @param nType return strings with specified message type
	 * @return array of resource-locale representations of the messages specified by the resourceIds
	 */
	public ArrayList getStrings (CCLMsgInfo mi, int nType)
		{
		return (getStrings (mi, nType, IS_CLIENT));
		}

	/**
	 * return an array list of the string messages from a CCLMsgInfo object using specified message type for specified client
	 *
	 * @param mi source Message-Info from which you want to return message strings
	 * @param nType return strings with specified message type
	 * @param typeSelectionFlags mark list with #IS_SYSTEM and #IS_CLIENT.
	 * @return array of resource-locale representations of the messages specified by the resourceIds
	 */
	public ArrayList getStrings (CCLMsgInfo mi, int nType, int typeSelectionFlags)
		{
		ArrayList vStrings = new ArrayList();

		if (mi != null)
			{
			// return the messages selected by the type-selection flags, last message first.
			ArrayList vMsgs = mi.getMessages();

			if (vMsgs != null)
				{
				// Messages are collected last first.
				for (int i = vMsgs.size() - 1; i >= 0; i--)
					{
					CCLMsg msg = (CCLMsg) vMsgs.get (i);

					// The client flag takes client messages that are non-text or presentable. The
					// system flag takes system messages and any text message. The clauses are
					// OR'ed, so a message matching several is still added once.
					if ( ( ((typeSelectionFlags & IS_CLIENT) != 0) &&
						(msg.isClientMessage()) &&
						( (!msg.isTextMessage()) || (msg.isPresentableMessage()))) ||
						( ((typeSelectionFlags & IS_SYSTEM) != 0) &&
						(msg.isSystemMessage())) ||
						( ((typeSelectionFlags & IS_SYSTEM) != 0) &&
						(msg.isTextMessage())))
						{
						String sText;

						// Text messages carry their own text and are not looked up as resource
						// ids.
						if (msg.isTextMessage())
							{
							sText = msg.getText();

							if (nType == HTML_MESSAGE)
								sText = resolveHTMLMarkup (sText);

							vStrings.add (sText);
							} else
							{
							sText = get (msg, nType);
							vStrings.add (sText);
							}
						}
					}
				}
			}

		return vStrings;
		}

	/**
	 * return one large string concatenating all of the messages
	 */
	public String get (CCLMsgInfo mi)
		{
		String sRet = get (mi, DEFAULT_MSG_SEPARATOR, TEXT_MESSAGE);
		return sRet;
		}

	/*************************************************************************
	 * return one large string concatenating all of the messages
	 *
	 * it's suggested that you use translatable text for the seperator
	 */
	public String get (CCLMsgInfo mi, String sSep)
		{
		return (get (mi, sSep, TEXT_MESSAGE));
		}

	/**
	 * return one large string concatenating all of the messages
	 * it's suggested that you use translatable text for the seperator
	 */
	public String get (CCLMsgInfo mi, String sSeparator_param, int nType)
		{
		String sRet = null;

		String sSeparator = sSeparator_param;

		if (sSeparator == null)
			sSeparator = DEFAULT_MSG_SEPARATOR;

		// get list of translated messages
		ArrayList vStrings = getStrings (mi, TEXT_MESSAGE);

		if ( (vStrings != null) && (vStrings.size() > 0))
			{
			StringBuffer sb = new StringBuffer (1024);

			// put together each of the messages in the list.
			int nLen = vStrings.size();

			for (int i = 0; i < nLen; i++)
				{
				String sMsg = (String) vStrings.get (i);
				sb.append (sMsg);

				if (i < (nLen - 1))
					sb.append (sSeparator);
				}

			sRet = sb.toString();
			}

		// With no selected messages sRet is still null, and the conversion passes null through.
		if (nType == HTML_MESSAGE)
			sRet = resolveHTMLMarkup (sRet);

		return sRet;
		}

	/**
	 * obtain text string for a CCLMsg instance.
	 * @param msg CCLMsg object instance having resourceId and possible parameter values
	 * @return string with its parameters injected among its standard string lookups
	 */
	public String get (CCLMsg msg)
		{
		return (get (msg, TEXT_MESSAGE));
		}

	/**
	 * obtain text/html string for a CCLMsg instance.
	 * @param msg CCLMsg object instance having resourceId and possible parameter values
	 * @return string with its parameters injected among its standard string lookups
	 */
	public String get (CCLMsg msg, int nType)
		{
		String sMsgCode = msg.getMsgCode();
		ArrayList vParams = msg.getParams();
		return (_getString (sMsgCode, vParams, nType));
		}

	/**
	 * return string of the resource identifier prior to any marking
	 *<h4>Returns:</h4>
	 * the unmarked string, or null if the resource identifier is unknown
	 *<h4>Throws:</h4>
	 * nothing
	 */
	public String getString_unmarked (String sMsgCode)
		{
		String sRet = null;
		ResourceString rs = getResourceString (sMsgCode);

		if (rs != null)
			sRet = rs.getString_unmarked();

		return (sRet);
		}

	/**
	 * get a string resource performing any requested parameter substitutions
	 *<h4>Returns:</h4>
	 * a java String object from conversion of the resource object (possibly marked as a hidden string)
	 *<h4>Throws:</h4>
	 * CCLRuntimeException wasn't able to load the string
	 */
	private String _getString (String sMsgCode, List vParams, int nMsgType)
		{
		String sRet = null;
		String sResString = null;

		try
			{
			if (sMsgCode == null)
				{
				// A null key gives this fixed text; the configurable missing-string prefix is not
				// used.
				sRet = "BAD:<null>-key";
				} else
				{
				// Attempt to obtain a string stored in the resource using it's resourceId key.
				// If it exists, construct output string.
				//
				// Otherwise, provide an obvious visual cue that we're
				// trying to use a resourceId which doesn't exist in the resource.

				ResourceString rs = getResourceString (sMsgCode);

				if (rs == null)
					{
					// Missing resource text, so provide both missing resource marker and the msgCode.
					sRet = _sMissingStringResourceMark + sMsgCode;
					} else
					{
					sResString = rs._sString;

					// Without parameters the stored text is returned as is, so any "{name}" stays
					// visible.
					if ( (vParams == null) || (vParams.size() == 0))
						{
						// no parameters, so the resource text is returned as is
						sRet = sResString;
						} else
						{
						//
						// mark up the resource string with parameter-text values
						//

						// build list of params we need to insert into our resource string
						int nMax = vParams.size();

						HashMap mParams = new HashMap (nMax * 2);

						for (int i = 0; i < nMax; i++)
							{
							CCLMsgParam p = (CCLMsgParam) vParams.get (i);

							String sName = p.getName();

							// If two parameters share a name, the later one in the list wins.
							mParams.put (sName, p);
							}

						//
						// read string, looking for variable markers
						//

						// used to capture parsed bits of the message string
						StringBuffer sbOutput = null;

						String sIn = sResString;

						sbOutput = new StringBuffer (512);

						int nInputLen = sIn.length();

						// Placeholders are "{name}" with no escape for a literal '{': every '{'
						// starts a name.
						for (int nInputIdxChar = 0; nInputIdxChar < nInputLen; nInputIdxChar++)
							{
							char chText = sIn.charAt (nInputIdxChar);

							// parse the input string looking for parameter insertion points
							if (chText == '{')
								{
								StringBuffer sbParamName = new StringBuffer (50);
								boolean bHaveAName = false;

								// read until we find the terminating char
								for (nInputIdxChar++; nInputIdxChar < nInputLen; nInputIdxChar++)
									{
									char chParamName = sIn.charAt (nInputIdxChar);

									if (chParamName == '}')
										{
										bHaveAName = true;
										break;
										}

									sbParamName.append (chParamName);
									}

								// An unclosed '{' ends processing: the '{' and everything after it
								// are dropped from the output.
								if (bHaveAName == false)
									break;

								String sParamName = sbParamName.toString();

								// get the param from our list, and append it to our buffer
								CCLMsgParam param = (CCLMsgParam) mParams.get (sParamName);

								if (param == null)
									{
									// An unknown name is replaced with a visible error marker, not
									// left as "{name}".
									sbOutput.append ("***ERROR: no resource '").append (sParamName).append ("'***");
									} else
									{
									String sParamValue = null;

									if (param.valueIsText())
										{
										sParamValue = param.getValueAsString (_locale);
										} else
										{

										// A non-text parameter holds a resource id. It is looked
										// up as plain text with no parameters of its own, and a
										// missing id yields the missing-string mark plus the id.
										sParamValue = get (param.getValueAsString (_locale));
										}

									if (sParamValue != null)
										{
										sbOutput.append (sParamValue);
										}
									}
								} else
								{
								sbOutput.append (chText);
								}
							}

						sRet = sbOutput.toString();
						}
					}
				}

			// HTML conversion runs after substitution, so '[' and ']' inside parameter values are
			// converted too.
			if (nMsgType == HTML_MESSAGE)
				sRet = resolveHTMLMarkup (sRet);

			return (sRet);
			} catch (Exception ex)
			{
			// Any failure, including one from a nested lookup, is rethrown with the key and raw
			// text. sResString is still null if the failure came before the lookup.
			throw new CCLRuntimeException (ex, "translating msg code=" + sMsgCode + " text='" + sResString + "'");
			}
		}

	////////////////////////////////////////////////////////////
	//
	//
	//  other apis
	//
	//
	//
	//
	////////////////////////////////////////////////////////////

	/**
	* removes the given message number (and the character following it) from the start of a message.
	* <p>
	* A string-resource mark prefixed to the message is kept.
	*</p>
	*<h4>Returns:</h4>
	* formatted string message without proceeding message number.
	*<h4>Throws:</h4>
	* nothing
	*/
	public static String stripMessageCode (String sMessageNumber, String sMessage)
		{
		if ( (sMessage == null) || (sMessageNumber == null))
			return (sMessage);

		String sMessageReturn = sMessage;

		// It is now possible that string could have a localization marker
		// prefixed to it.  Remove it, strip the message number and put it
		// back all in one goal.

		String sMessagePrefix = null;

		// The mark is the current global setting; text marked under a different mark is not
		// recognised.
		if (_bMarkStringResources)
			{
			if (sMessage.startsWith (_sStringResourceMark))
				{
				// the mark may be followed by a language-code prefix such as "fr:"
				if ((sMessage.length() > _sStringResourceMark.length() + 2) && (sMessage.charAt (_sStringResourceMark.length() + 2) == ':'))
					{
					// The language code is taken to be exactly two chars followed by ':'. With
					// mark "#", "#fr:CMM-1-2 Text" keeps "#fr:" and strips "CMM-1-2 " to give
					// "#fr:Text".
					sMessagePrefix = sMessage.substring (0, _sStringResourceMark.length() + 3);
					sMessage = sMessage.substring (_sStringResourceMark.length() + 3);
					} else
					{
					sMessagePrefix = _sStringResourceMark;
					sMessage = sMessage.substring (_sStringResourceMark.length());
					}
				}
			}

		if ( (sMessage != null) && (sMessage.startsWith (sMessageNumber)))
			{
			// One char after the number, normally the separating space, is removed too. Math.min
			// gives "" when the message is exactly the number.
			sMessageReturn = sMessage.substring (Math.min (sMessageNumber.length() + 1, sMessage.length()));

			// The prefix is put back only when the number matched. Otherwise the original message,
			// prefix included, is returned, since sMessageReturn was taken before the prefix was
			// split off.
			if (sMessagePrefix != null)
				sMessageReturn = sMessagePrefix + sMessageReturn;
			}

		return (sMessageReturn);
		}


	////////////////////////////////////////////////////////////
	//
	//
	//  variable resolution
	//
	//
	//
	//
	////////////////////////////////////////////////////////////

	/**
	 * perform variable/entity resolution across the strings in this resource
	 * @exception CCLRuntimeException
	 */
	public void resolveVariables()
		{
		try
			{
			//
			//  resolve internal variables
			//
			HashMap mProps = getResourceStrings();

			// reset the resolution status of every string
			Set setEntries = mProps.entrySet();
			Iterator iterEntries = setEntries.iterator();

			while (iterEntries.hasNext())
				{
				Map.Entry entry = (Map.Entry) iterEntries.next();
				ResourceString rs = (ResourceString) entry.getValue();
				// Statuses are reset first, so a second call re-resolves every string instead of
				// skipping those left RESOLVED or RESOLVE_ERROR by an earlier run.
				rs._nResolvedStatus = ResourceString.NOT_RESOLVED;
				}

			// prepare the ordered list of entries to be resolved
			Set setKeys = mProps.keySet();
			// Keys are resolved in sorted order, so which string of a cycle is entered first, and
			// the order of logged errors, are repeatable.
			ArrayList vKeys = CCLCollectionUtils.getSortedList (setKeys);

			// resolve each entry
			Iterator iterKeys = vKeys.iterator();

			while (iterKeys.hasNext())
				{
				String sKey = (String) iterKeys.next();
				String sValue = null;
				String sValueWithReplacements = null;

				// A failure is confined to one string: it is logged and the loop carries on with
				// the next key.
				try
					{
					ResourceString resString = (ResourceString) mProps.get (sKey);
					// Every key is passed through here even when it was already resolved as a
					// dependency of an earlier key. Text with no "${" left comes back unchanged.
					resolveResString (resString);
					} catch (Exception ex)
					{
					// log and continue with the next string
					if (_logService != null)
						_logService.errorText ("problem when resolving load-time variables", ex);
					else
						reportLoadtimeError ("problem when resolving load-time variables: " + ex);
					}
				}
			} catch (Exception ex)
			{
			throw new CCLRuntimeException (ex, "resolving loadtime variables");
			}
		}

	/**
	 * attempt to resolve any variables in a given resource
	 */
	private void resolveResString (ResourceString resString)
		{
		String sValue = resString.getString();
		String sValueWithReplacements = replaceVariables (sValue);
		resString.setString (sValueWithReplacements);
		}

	/**
	 * applies the enabled debug marks to the given string.
	 * @param sIn base string to mark up
	 * @param sMarker text marker to which marking of the string is requested
	 * @param bPendingChange indicates whether resource is pending change by localization
	 * @param sMsgCode resource identifier being marked up
	 */
	private String markString (String sIn, String sMarker, boolean bPendingChange, String sMsgCode)
		{
		// Order matters. Language code first, then '*', then the mark, so the mark ends up in
		// front, e.g. "#*fr:Text". Pseudo translation runs over all of these, so lengthening puts
		// "(" before the mark. The user mark and the resource-id suffix are added after it and are
		// not transformed. stripMessageCode and replaceMarker only find the mark when nothing
		// precedes it.
		String sOut = sIn;

		if (sMarker == null)
			sMarker = _sStringResourceMark;

		// mark foreign resources
		if ( (_bPrefixForeignResources != false) &&
				( !_sLanguageCode.equalsIgnoreCase (DEFAULT_LANGUAGE)))
			{
			sOut = _sLanguageCode + ":" + sOut;
		}

		// allow for indicating for a given string that it's translation is yet
		// to be completed.
		if (bPendingChange)
			sOut = "*" + sOut;
		
		if (_bMarkStringResources)
			sOut = sMarker + sOut;

		// pseudo translate processing
		if (_bPseudoTranslate)
			sOut = pseudoTranslate (sOut);

		if (_bUserDefinedMark)
			sOut = sOut + _sUserDefinedMark;

		// suffix a string with its associated resource id.  Used in cases
		// where you want to make it easier to associate resource strings back
		// to their originating resource id

		if (_bSuffixResourceId)
			{
			sOut = sOut + " -- ";
			sOut = sOut + sMsgCode;
			}

		return (sOut);
		}

	/**
	 * replaces the string-resource mark at the start of a string with the given marker
	 * <h4>Returns:</h4>
	 * the string parameter if no string-resource mark is set or the string doesn't start with it
	 *<h4>Throws:</h4>
	 * nothing
	 */
	static String replaceMarker (String sIn, String sMarker)
		{
		// Only a mark at the very start is replaced. With mark "#" and marker "@", "#Text" becomes
		// "@Text"; a "(" from lengthening in front keeps it from matching.
		String sRet = sIn;

		// only bother replacing things if:
		//    - we have a string-resource mark
		//    - our string isn't null or empty
		//    - the mark actually appears at the start of the string
		if (
				(_sStringResourceMark != null) &&
				(sIn != null) &&
				(sIn.length() > 0) &&
				(sIn.startsWith (_sStringResourceMark))
				)
			{
			// at this point, a replacement is guaranteed
			sRet = sMarker + sIn.substring (_sStringResourceMark.length());
			}

		return (sRet);
		}

	/**
	 * applies the debug marks to a resource string, keeping the unmarked text
	 */
	private void markString (ResourceString resStr)
		{
		String sMsgCode = resStr.getId();
		String sString = resStr._sString;
		// The unmarked text is saved before marking, and the cached unmarked bytes are cleared so
		// getStringBA_unmarked rebuilds them from it. A second call would save already-marked text
		// as unmarked, so marking must run once per load.
		resStr._sString_unmarked = sString;
		resStr._baString_unmarked = null;

		if (sString != null)
			{
			sString = markString (sString, _sStringResourceMark, resStr._bNotYetLocalized, sMsgCode);
			resStr.setString (sString);
			}
		}

	/**
	 * The static debug settings take effect when this runs; changing them later does not alter
	 * strings already marked.
	 */
	void markStrings()
		{
		Iterator iter = getIterator();

		while (iter.hasNext())
			{
			String sId = (String) iter.next();
			ResourceString resStr = getResourceString (sId);
			markString (resStr);
			}
		}

	/**
	* API for replacement of variables in a property.
	*<h4>Parameters:</h4>
	* @param sIn string in which variables are to be replaced
	*<h4>Returns:</h4>
	* converted input string
	*<h4>Throws:</h4>
	* nothing
	*/
	public String replaceVariables (String sIn)
		{
		String sRet = replaceVariablesOrReturnNull (sIn);

		// Null from the worker means no variables, so the input is returned unchanged.
		if (sRet == null)
			sRet = sIn;

		return (sRet);
		}

	/**
	* API for replacement of variables in a property given that we may want to both substitute variables and have those strings after variable substitution quoted for MessageFormat
	*<h4>Parameters:</h4>
	* @param sIn string in which variables are to be replaced
	* @param bDoubleAnySingleQuotes indicates if any single quotes should be doubleQuoted to satisfy MessageFormat conventions
	* @param sMarker marker replacing the string-resource mark at the start of substituted values
	*<h4>Returns:</h4>
	* converted input string
	*<h4>Throws:</h4>
	* nothing
	*/
	public String replaceVariables (String sIn, boolean bDoubleAnySingleQuotes, String sMarker)
		{
		String sRet = replaceVariablesOrReturnNull (sIn, bDoubleAnySingleQuotes, sMarker);

		if (sRet == null)
			sRet = sIn;

		return (sRet);
		}

	/**
	* API for replacement of variables in a property.
	*<h4>Parameters:</h4>
	* @param sIn string in which variables are to be replaced
	*<h4>Returns:</h4>
	* null if there are not variables to resolve or a string with the variables replaced if there are variables
	*<h4>Throws:</h4>
	* nothing
	*/
	public String replaceVariablesOrReturnNull (String sIn)
		{
		return replaceVariablesOrReturnNull (sIn, false, null);
		}

	/**
	* API for replacement of variables in a property given that we may want to both substitute variables and have those strings after variable substitution quoted for MessageFormat
	* @param sIn string which you want to have variables resolved within
	* @param bDoubleAnySingleQuotes convert any single quote in the substituted values to two quotes (needed in single quoted strings to avoid having the output being treated as a substitution parameter
	* @param sMarker marker replacing the string-resource mark at the start of substituted values
	* @exception CCLRuntimeException
	*<h4>Returns:</h4>
	* null if there are not variables to resolve or a string with the variables replaced if there are variables
	*/
	public String replaceVariablesOrReturnNull (String sIn, boolean bDoubleAnySingleQuotes, String sMarker)
		{
		String sOut = null;

		// Null and empty input both return null.
		if (sIn != null)
			{
			if (sIn.length() > 0)
				{
				try
					{
					int nVariableStart = -1; // for error reporting
					int nIdx_start = 0;
					int nIdx_param_start = -1;

					// If the text holds no "${", sOut stays null; callers use null to tell
					// "nothing to replace" from a replaced result.
					nIdx_param_start = sIn.indexOf ("${", nIdx_start);

					if (nIdx_param_start > -1)
						{
						// use a string buffer to hold intermediate strings
						StringBuffer sb = new StringBuffer (sIn.length() * 2);

						while (true)
							{
							if (nIdx_param_start == -1)
								{
								sb.append (sIn.substring (nIdx_start));
								break;
								}

							// The first '}' after "${" closes the reference, so a key can never
							// contain '}'. "${a${b}}" looks up the key "a${b" and leaves a
							// trailing "}" in the output.
							int nIdx_param_end = sIn.indexOf ('}', nIdx_param_start);

							// With no closing brace, the error is reported and the rest of the
							// text from the previous reference onward is copied unchanged, "${"
							// included.
							if (nIdx_param_end == -1)
								{
								reportLoadtimeError ("Missing closing } in string='" + sIn);
								sb.append (sIn.substring (nIdx_start));
								break;
								}

							// get the text in between the parameters, and append it to our buffer
							String sPrefix = sIn.substring (nIdx_start, nIdx_param_start);

							sb.append (sPrefix);

							nVariableStart = nIdx_param_start;
							nIdx_start = nIdx_param_end + 1;

							// lookup the given parameter
							String sParamKey = sIn.substring (nIdx_param_start + 2, nIdx_param_end);

							///////////////////////////////
							// check if we have a Unicode character, else
							// treat as performing a parameter substitution
							try
								{
								// Exactly four hex digits must follow 'u'. "${u00e9}" inserts the
								// single char 0x00E9, while "${u0e9}" or "${u00e9a}" fall through
								// to the resource lookup.
								if (sParamKey.matches ("u[0-9a-fA-F]{4}"))
									{
									String sUniChar = sParamKey.substring (1);
									char ch = (char) Integer.parseInt (sUniChar, 16);
									sb.append (ch);
									} else
									{
									//
									// this is a normal variable-based replacement
									//
									ResourceString resString = getResourceString (sParamKey);

									if (resString != null)
										{
										// ensure resource string has fully resolved itself
										if ( (resString._nResolvedStatus == ResourceString.RESOLVED) ||
												(resString._nResolvedStatus == ResourceString.RESOLVE_ERROR))
											{
											// already processed: a string which failed to resolve is
											// substituted with its unresolved text.
											} else if (resString._nResolvedStatus == ResourceString.BEING_RESOLVED)
											{
											throw new UnresolvedVariableException ("variable '" + sParamKey + "' has a " + "circular reference to other variables");
											} else if (resString._nResolvedStatus == ResourceString.NOT_RESOLVED)
											{
											// we've never seen the string before, so resolve it
											try
												{
												// Mark the string as in progress before recursing,
												// so a chain of references that leads back to it
												// reaches the BEING_RESOLVED branch instead of
												// recursing forever. Strings started from
												// resolveVariables are not marked this way. For a
												// cycle a -> b -> a started at a, a is entered once
												// more as a dependency, and the throw fires on the
												// second visit to b. Every string on the cycle ends
												// as RESOLVE_ERROR.
												resString._nResolvedStatus = ResourceString.BEING_RESOLVED;
												resolveResString (resString);
												} catch (Exception ex)
												{
												resString._nResolvedStatus = ResourceString.RESOLVE_ERROR;
												throw ex;
												} finally
												{
												// The finally runs after the catch, so a failed
												// string keeps RESOLVE_ERROR and every other outcome
												// ends as RESOLVED.
												if (resString._nResolvedStatus != ResourceString.RESOLVE_ERROR)
													resString._nResolvedStatus = ResourceString.RESOLVED;
												}
											} else
											{
											throw new CCLRuntimeException ("invalid resolve-status='" + resString._nResolvedStatus);
											}

										// The referenced value is trimmed, so its leading and
										// trailing whitespace never reaches the including string.
										// Marker replacement then quote doubling follow, e.g.
										// "it's" becomes "it''s" so that MessageFormat prints one
										// quote.
										String sNewValue = resString.getString();
										sNewValue = sNewValue.trim();

										if (sMarker != null)
											sNewValue = replaceMarker (sNewValue, sMarker);

										if (bDoubleAnySingleQuotes)
											sNewValue = CCLStringUtils.replaceAll (sNewValue, "'", "''");

										if (sNewValue != null)
											sb.append (sNewValue);
										} else
										{
										//
										// not a resource id: try it as an HTML character
										// entity name, otherwise report it.
										//
										char ch = 0;
										// When the entity lookup throws, ch remains 0, nothing is
										// appended, and the name is reported below.
										try
											{
											ch = CCLHTMLEntities.getCharForHTMLEntity (sParamKey);
											sb.append (ch);
											} catch (Exception ex)
											{
											}
											
										if (ch == 0)
											reportLoadtimeError ( "Did not find value for resource id='" + sParamKey + "' substituted into string='"
																+ sIn
																+ "'" + " for language code='" + _sLanguageCode + "'");
										}
									}
								} catch (Exception ex)
								{
								throw new CCLRuntimeException (ex, "substituting variable '" + sParamKey + "' at char " + nVariableStart + " value='" + sIn + "'");
								}

							nIdx_param_start = sIn.indexOf ("${", nIdx_start);
							}

						sOut = sb.toString();
						}
					} catch (Exception ex)
					{
					throw new CCLRuntimeException (ex, "replacing variables in string=" + sIn);
					}
				}
			}

		return (sOut);
		}

	/**
	 * converts '[' to '&lt;' and ']' to '&gt;'; a backslash outputs the following character as is.
	 *<h4>Returns:</h4>
	 * input string if it is null or empty, otherwise the converted string
	 */
	public static String resolveHTMLMarkup (String sIn)
		{
		String sRet = sIn;
		int nLen = 0;

		if (sIn != null)
			{
			nLen = sIn.length();

			if (sIn.length() > 0)
				{
				char chThis = 0;
				char chNext = 0;
				int nLenMinusOne = nLen - 1;

				StringBuffer sb = new StringBuffer (nLen);

				for (int i = 0; i < nLen; i++)
					{
					chThis = sIn.charAt (i);

					if (i < (nLenMinusOne))
						chNext = sIn.charAt (i + 1);
					else
						chNext = 0;

					// A backslash copies the next char literally and skips it, so "\[b\]" gives
					// "[b]" while "[b]" gives "<b>". A trailing lone backslash is dropped. Running
					// this twice would turn escaped brackets into tags.
					if (chThis == '\\')
						{
						// we've got escaped character, for now we just blithly
						// put out the escaped character as a regular character.
						//
						// \[ \] \\
						//
						if (i < nLenMinusOne)
							sb.append (chNext);
						i++; // read ahead extra step
						} else if (chThis == '[')
						{
						sb.append ('<');
						} else
							if (chThis == ']')
							{
							sb.append ('>');
							} else
							{
							sb.append (chThis);
							}
					}

				sRet = sb.toString();
				}
			}

		return (sRet);
		}

	/**
	 * applies the enabled pseudo translation options (lengthening, umlauts) to a string.
	 */
	private String pseudoTranslate (String sIn)
		{
		String sOut = sIn;

		if (sIn != null)
			{
			char chEmDash = (char) 0x2014;
			char chComplicatedChinese = (char) 0x9F66;
			char chOpen = '(';
			char chClose = ')';
			char chPad = chEmDash;

			int nOrigLen = sIn.length();
			int nNewLen = nOrigLen;

			// nNewLen is the truncated 1.4x length, e.g. 10 chars give 14.
			if (_bPseudoTranslate_DoLengthen)
				nNewLen = (int) ((double) nOrigLen * 1.4);

			StringBuffer sb = new StringBuffer (nNewLen * 2);

			if (_bPseudoTranslate_DoLengthen)
				{
				sb.append (chOpen);
				sb.append (chPad);
				}

			boolean bFlushing = false;
			int nLen = sIn.length();

			for (int nIdx = 0; nIdx < nLen; nIdx++)
				{
				char ch = sIn.charAt (nIdx);

				// translate vowels into umlauts.
				//
				// Text between "{" and "}" (parameter markup) is
				// left unchanged.

				if (_bPseudoTranslate_DoUmlauts)
					{
					// Braces only switch skipping on and off with no nesting count. In "{a{b}e}"
					// the first '}' ends skipping, so the 'e' is converted. Braces themselves are
					// never changed.
					if (ch == '{') // we're starting a variable escape
						bFlushing = true;
					else
						if ( (bFlushing) && (ch == '}'))
							bFlushing = false;

					if (!bFlushing)
						{
						switch (ch)
							{
							case 'a':
								ch = 0xe4;
								break;
							case 'e':
								ch = 0xeb;
								break;
							case 'i':
								ch = 0xef;
								break;
							case 'o':
								ch = 0xf6;
								break;
							case 'u':
								ch = 0xfc;
								break;
							case 'A':
								ch = 0xc5;
								break;
							case 'E':
								ch = 0xcb;
								break;
							case 'I':
								ch = 0xcf;
								break;
							case 'O':
								ch = 0xd6;
								break;
							case 'U':
								ch = 0xdc;
								break;
							default:
								break;
							}
						}
					}

				sb.append (ch);
				}

			// Padding stops at nNewLen - 1 counting the two opening chars, then three closing
			// chars follow. The output length is max(nNewLen - 1, length + 2) + 3: 10 chars become
			// 16, 5 chars become 10.
			if (_bPseudoTranslate_DoLengthen)
				{
				// pad up to the new length, then close it off
				while (sb.length() < (nNewLen - 1))
					sb.append (chPad);

				// closeit off with an informative string
				sb.append (chEmDash);
				sb.append (chComplicatedChinese);
				sb.append (')');
				}

			sOut = sb.toString();
			}

		return (sOut);
		}

	/**
	 * writes message to the log-service if one is set, otherwise to the console
	 */
	private void reportLoadtimeError (String sMsg)
		{
		if (_logService != null)
			{
			_logService.errorText ("Resource loader: ERROR: " + sMsg);
			} else
			{
			// Without a log service the error goes to stderr framed by banner lines so it stands
			// out in console output.
			String sMarkerLine =  "=======================================================";
			System.err.println (sMarkerLine);
			System.err.println (sMarkerLine);
			System.err.println (sMarkerLine);
			System.err.println ("Resource loader: ERROR: " + sMsg);
			System.err.println (sMarkerLine);
			System.err.println (sMarkerLine);
			System.err.println (sMarkerLine);
			}
		}

	}
