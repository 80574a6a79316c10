package com.norbevia.ccl4j.resource;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.logging.CCLNullDebugLogger;
import com.norbevia.ccl4j.logging.CCLNullServiceAuditLogger;
import com.norbevia.ccl4j.logging.ICCLDebugLogging;
import com.norbevia.ccl4j.logging.ICCLLoggable;
import com.norbevia.ccl4j.logging.ICCLServiceAuditLogging;
import com.norbevia.ccl4j.util.CCLFileUtils;
import com.norbevia.ccl4j.util.CCLShellUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class for loading the strings from a message file (or a resource bundle).
 * <p>
 * Message files generally follow the following naming convention:
 * <br><i>&lt;name&gt;</i>.xml<br>
 * <i>&lt;name&gt;</i>_<i>&lt;ll&gt;</i>.xml<br>
 * <i>&lt;name&gt;</i>_<i>&lt;ll&gt;</i>_<i>&lt;RR&gt;</i>.xml<br>
 * 
 */
public class CCLMessageFile
	implements ICCLResourceLoader2, ICCLLoggable
{

	public static final int LOAD_FROM_DEFAULT = 1;
	public static final int LOAD_FROM_BUNDLE = 2;
	public static final int LOAD_FROM_MSGSDK = 3;

	private int _nLoadFrom = LOAD_FROM_DEFAULT;

	/**
	 * A reference to the resource manager, set up in prepare().
	 */
	protected ICCLResourceManager _resmgr = null;

	/**
	 * The current object to which debug-level log messages are sent.
	 * <p> 
	 * Set to null to turn off debug-level logging.
	 */
	protected ICCLDebugLogging _logDebug = CCLNullDebugLogger.getNullLogger();

	/**
	 * The current object to which operations-level log messages are sent.
	 * <p> 
	 * Set to null to turn off operations-level logging.
	 */
	protected ICCLServiceAuditLogging _logService = CCLNullServiceAuditLogger.getNullLogger();

	protected String _sResourceFilename = null;
	String _sResourceFilenamePrefix = null;
	String _sResourceDirpath = null;

	public boolean _bAllowMissingFile = false;

	private boolean _bAllowStringMarking = true;

	/**
	 * Create a CCLMessageFile using the given filename.
	 */
	public CCLMessageFile(String sResourceFilename)
	{
		setResourceFilename(sResourceFilename);
	}

	/**
	 * Create a CCLMessageFile using the given filename (with optional directory path).
	 */
	public CCLMessageFile(String sResourceFilename, String sResourceDirpath)
	{
		this(sResourceFilename);
		_sResourceDirpath = sResourceDirpath;
	}

	/**
	 * Return a display-ready form of this object.
	 * 
	 * @return		the form.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(1000);
		sb.append("[CCLMessageFile: ");
		// LOAD_FROM_DEFAULT and LOAD_FROM_MSGSDK both show the filename, whichever source a load
		// actually used.
		if (_nLoadFrom == LOAD_FROM_BUNDLE)
			sb.append("load from bundle");
		else
			sb.append("file='").append(_sResourceFilename).append("'");
		sb.append("]");
		String sRet = sb.toString();
		return(sRet);
	}

	/**
	 * Set the base filename for the message-file (no path, no extension).
	 */
	protected void setResourceFilename(String sResourceFilename)
	{
		_sResourceFilename = sResourceFilename;
		// For 'msgs' the prefix is 'msgs_'.
		_sResourceFilenamePrefix = sResourceFilename + "_";
	}

	protected String getResourceDirpath()
	{
		return(_sResourceDirpath);
	}

	/**
	 * Assign the loggers receiving debug and error messages (null selects a null logger).
	 * 
	 * @param logService		the operations/exception logger.
	 * @param logDebug			the object for writing debug messages.
	 */
	public void setLoggers(ICCLServiceAuditLogging logService, ICCLDebugLogging logDebug)
	{
		_logDebug = logDebug;
		// Null is replaced by a null logger, so both logging fields are never null after this
		// call.
		if (_logDebug == null)
			_logDebug = CCLNullDebugLogger.getNullLogger();
		_logService = logService;
		if (_logService == null)
			_logService = CCLNullServiceAuditLogger.getNullLogger();
	}

	/**
	 * Set the flag to indicate that it is OK to not have a message file.
	 * <p>
	 * By default, this class assumes that the message file exists.
	 * 
	 * @param b		true if it is OK to be missing the file.
	 */
	public void setAllowMissingFile(boolean b)
	{
		_bAllowMissingFile = b;
	}

	/**
	 * Set whether to enable (or disable) string-marking (enabled by default).
	 * 
	 * @param bAllow		true to allow string-marking.
	 */
	public void allowStringMarking(boolean bAllow)
	{
		_bAllowStringMarking = bAllow;
	}

	/**
	 * Return whether string-marking is allowed.
	 * 
	 * @return	whether string-marking is allowed.
	 */
	public boolean allowsStringMarking()
	{
		return(_bAllowStringMarking);
	}

	/**
	 * Assign this CCLMessageFile to the given resource manager.
	 * 
	 * @param resmgr		the manager.
	 */
	public void prepare(ICCLResourceManager resmgr)
	{
		_resmgr = resmgr; 
	}

	/**
	 * Get what this CCLMessageFile loads from.
	 * 
	 * @return			one of LOAD_FROM_DEFAULT, LOAD_FROM_BUNDLE, LOAD_FROM_MSGSDK.
	 */
	public int getLoadFrom()
	{
		return(_nLoadFrom);
	}

	/**
	 * Set what this CCLMessageFile loads from.
	 * 
	 * @param nLoadFrom			one of LOAD_FROM_DEFAULT, LOAD_FROM_BUNDLE, LOAD_FROM_MSGSDK.
	 */
	public void setLoadFrom(int nLoadFrom)
	{
		// Rejects anything but the three LOAD_FROM_ constants, so _nLoadFrom always holds one of
		// them.
		switch (nLoadFrom)
		{
			case LOAD_FROM_DEFAULT:
			case LOAD_FROM_BUNDLE:
			case LOAD_FROM_MSGSDK:
				_nLoadFrom = nLoadFrom;
				break;
			default:
				throw(new CCLRuntimeException("Invalid setting to load-from: " + nLoadFrom));
		}
	}

	/**
	 * Test if this file is in need of re-loading (since the xml file has been modified
	 * since it was loaded).
	 */
	public synchronized boolean needsReload(ICCLResourceToLoad res, CCLResource.LoadHandle hPreviousLoad)
	{
		boolean bRet = false;
		String sMsgsdkFilepath = hPreviousLoad.getDevelopmentResourceFilepath();
		// Checks the developer file first and falls back to the install file, the same preference
		// loadIntoResource uses.
		if (sMsgsdkFilepath == null)
			sMsgsdkFilepath = hPreviousLoad.getInstallResourceFilepath();
		if (sMsgsdkFilepath != null)
		{
			File f = new File(sMsgsdkFilepath);
			// File.lastModified returns 0 for a file that does not exist, so a vanished file never
			// triggers a reload.
			long nThisLastModified = f.lastModified();
			long nPrevLastModified = hPreviousLoad.getLastModified();
			if (nThisLastModified > nPrevLastModified)
			{
				bRet = true;
			}
		}
		return(bRet);
	}

	protected String getDeveloperMsgFilepath(ICCLResourceToLoad res)
	{
		String sDeveloperMsgsdkFilepath = null;
		if (_sResourceDirpath == null)
		{
			String sDeveloperMsgsdkDirpath = _resmgr.getDeveloperMsgsdkDirpath();
			sDeveloperMsgsdkFilepath = getMessageFilepath(res.getLocale(), sDeveloperMsgsdkDirpath);
		}
		return(sDeveloperMsgsdkFilepath);
	}

	protected String getInstallMsgFilepath(ICCLResourceToLoad res)
	{
		String sInstallMsgsdkFilepath = null;
		String sInstallMsgsdkDirpath = _sResourceDirpath;
		if (sInstallMsgsdkDirpath == null)
		{
			sInstallMsgsdkDirpath = _resmgr.getInstallMsgsdkDirpath();
		}
		sInstallMsgsdkFilepath = getMessageFilepath(res.getLocale(), sInstallMsgsdkDirpath);
		return(sInstallMsgsdkFilepath);
	}

	/**
	 * Synchronized together with needsReload, so a reload check never runs on this instance while
	 * a load is in progress.
	 */
	public synchronized CCLResource.LoadHandle loadIntoResource(ICCLResourceToLoad res, CCLResource.LoadHandle hPreviousLoad)
	{

		CCLResource.LoadHandle hRet = hPreviousLoad;
		if (null == hRet)
			hRet = new CCLResource.LoadHandle(res.getLocale(), 0L);

		//determine if we are loading from bundle

		boolean bLoadFromBundle = true;
		if (_nLoadFrom == LOAD_FROM_MSGSDK)
			bLoadFromBundle = false;
		else if (_nLoadFrom == LOAD_FROM_DEFAULT)
		{
			// LOAD_FROM_DEFAULT reads the bundle unless the manager asks for dynamic reloading or
			// for msgsdk loading. LOAD_FROM_MSGSDK always reads a file, and LOAD_FROM_BUNDLE
			// always reads the bundle.
			if (_resmgr.getDynamicResourceReloading() || _resmgr.shouldLoadFromMsgsdk())
			{
				bLoadFromBundle = false;
			}
		}

		if (bLoadFromBundle)
		{
			loadFromBundle(res, hRet);
		}
		else
		{

			//determine the path and the file-to-load from
	
			boolean bCopyToInstall = false;
			String sDeveloperMsgsdkDirpath = null;
			String sDeveloperMsgsdkFilepath = null;
			// A developer copy is only looked for when no explicit directory was given. With a
			// directory, only that directory is searched.
			if (_sResourceDirpath == null)
			{
				sDeveloperMsgsdkDirpath = _resmgr.getDeveloperMsgsdkDirpath();
				sDeveloperMsgsdkFilepath = getDeveloperMsgFilepath(res);
			}
	
			String sInstallMsgsdkDirpath = _sResourceDirpath;
			if (sInstallMsgsdkDirpath == null)
			{
				sInstallMsgsdkDirpath = _resmgr.getInstallMsgsdkDirpath();
			}
			String sInstallMsgsdkFilepath = getInstallMsgFilepath(res);

			hRet.setDevelopmentResourceFilepath(sDeveloperMsgsdkFilepath);
			hRet.setInstallResourceFilepath(sInstallMsgsdkFilepath);
	
			// Copying is only scheduled when a developer file was found and there is an install
			// directory to copy into.
			if (sDeveloperMsgsdkFilepath != null && sInstallMsgsdkDirpath != null)
			{
				bCopyToInstall = true;
			} 
		
			if (sInstallMsgsdkDirpath == null && sDeveloperMsgsdkDirpath == null)
				throw(new CCLRuntimeException("There is no msgsdk directory to load from"));
	
			String sMsgsdkFilepath = null;
			// The developer file takes priority over the install file. needsReload uses the same
			// order, so it watches the file that was actually loaded.
			if (sDeveloperMsgsdkFilepath != null)
				sMsgsdkFilepath = sDeveloperMsgsdkFilepath;
			else if (sInstallMsgsdkFilepath != null)
				sMsgsdkFilepath = sInstallMsgsdkFilepath;
	
			if (sMsgsdkFilepath == null)
			{
				// With missing files allowed, the handle is returned with its paths set but its
				// last-modified time not updated.
				if (_bAllowMissingFile)
					;
				else
				{
					throw(new CCLRuntimeException("There is no msgsdk file to load from"));
				}
			}
			else
			{
				//if there is a devlopment-msgsdk filepath then load it from there
				//and copy it to the install filepath
	
				loadFromMessageFile(sMsgsdkFilepath, res, hRet);
	
				File f = new File(sMsgsdkFilepath);
				long nLastModified = f.lastModified();
				// Stores the modification time of the file just loaded, which needsReload compares
				// against.
				hRet.setLastModified(nLastModified);
	
				if (bCopyToInstall)
				{
					File fDev = new File(sDeveloperMsgsdkFilepath);
					String sFilename = fDev.getName();
					// The copy keeps the developer file's name, which is built from the install
					// directory and need not equal the install match found earlier.
					sInstallMsgsdkFilepath = sInstallMsgsdkDirpath + File.separator + sFilename;
					CCLShellUtils.copyFile(sDeveloperMsgsdkFilepath, sInstallMsgsdkFilepath);
				}
	
			}
		}

		return (hRet);
	}


	/**
	 * Normalize a 5-character (ll-RR) language-code to a format appropriate for
	 * a resource-bundle filename (ll_RR).
	 * 
	 * @param sLang_in		the incoming language-string (may be ll, ll-RR, ll_RR).
	 * @return			the normalized language-string.
	 */
	public static String normalizeLanguageForResourceBundle(String sLang_in)
	{
		String sLang_out = sLang_in;
		if (sLang_out.indexOf('_') > -1 || sLang_out.indexOf('-') > -1)
		{
			// Expects a two-letter language, one separator at index 2, then the region: 'en-us'
			// becomes 'en_US', and 'en_US' stays 'en_US'. A string without '_' or '-' is returned
			// unchanged. sLang_in must not be null.
			sLang_out = sLang_out.substring(0,2) + "_" + sLang_out.substring(3).toUpperCase();
		}
		return(sLang_out);
	}

	/**
	 * Normalize a 5-character (ll-RR) language-code to a format appropriate for
	 * a message-filename.
	 * 
	 * @param sLang_in		the incoming language-string (may be ll, ll-RR, ll_RR).
	 * @return			the normalized language-string.
	 */
	public static String normalizeLanguageForXMLFile(String sLang_in)
	{
		String sLang_out = sLang_in;
		if (sLang_out.indexOf('_') > -1 || sLang_out.indexOf('-') > -1)
		{
			// Same layout as the bundle form, but with '-' and a lowercase region: 'en_US' becomes
			// 'en-us'.
			sLang_out = sLang_out.substring(0,2) + "-" + sLang_out.substring(3).toLowerCase();
		}
		return(sLang_out);
	}

	/**
	 * Get the path to the message-file for the given locale.
	 * 
	 * @param loc			The locale of the string-set to get.
	 * @param sDirpath		the directory to search (may be null).
	 * 
	 * @return				the path to the message-file (or null).
	 * @exception CCLRuntimeException	if the directory does not exist.
	 */
	protected String getMessageFilepath(Locale loc, String sDirpath)
	{
		String sRet = null;
	
		if (sDirpath != null)
		{
			File fDir = new File(sDirpath);
			// A null directory yields null, but a named directory that does not exist is an error
			// rather than a missing file.
			if (!fDir.exists())
				throw(new CCLRuntimeException("trying to load message file from non-existent directory '" + sDirpath + "'"));
	
			String[] vFilenames = fDir.list();
	
			List vItems = Arrays.asList(vFilenames);
			String sMatch = CCLResourceManager.bestLocaleMatch(_sResourceFilename, loc, vItems);
	
			if (sMatch != null)
				sRet = CCLFileUtils.join(sDirpath, sMatch);
		}
	
		return (sRet);
	
	}

	/**
	 * Load strings from the given message-file (strings already present are left as-is).
	 */
	protected void loadFromMessageFile(String sMessageFilepath, ICCLResourceToLoad res, CCLResource.LoadHandle hLoad)
	{
		try
		{
			HashMap mStrings = loadMessageFileStringMap(sMessageFilepath);
			loadFromMap(res, mStrings);
		}
		catch (Exception ex)
		{
			throw(new CCLRuntimeException(ex, "loading strings from file: '" + sMessageFilepath + "'"));
		}
	}

	/**
	 * Load strings from a message-file in an InputStream.
	 */
	protected void loadFromInputStream(InputStream is, ICCLResourceToLoad res, CCLResource.LoadHandle hLoad)
	{
		try
		{
			HashMap mStrings = loadMessageFileStringMap(is);
			loadFromMap(res, mStrings);
		}
		catch (Exception ex)
		{
			throw(new CCLRuntimeException(ex, "loading strings from input stream"));
		}
	}

	/**
	 * Load strings from a map of ResourceString objects.
	 */
	protected void loadFromMap(ICCLResourceToLoad res, Map mStrings)
	{
		Iterator iter = mStrings.values().iterator();
		while (iter.hasNext())
		{
			CCLResource.ResourceString rs = (CCLResource.ResourceString)iter.next();
			try
			{
				// A StringAlreadyPresentException leaves the earlier string in place, so when
				// several sources load into the same resource the first one loaded wins. Any other
				// failure aborts the load.
				res.addString(rs);
			}
			catch (CCLResource.StringAlreadyPresentException sapex)
			{
				//ignore, leave already-present string as-is
			}
			catch (Exception ex)
			{
				throw(new CCLRuntimeException(ex, "loading strings from map"));
			}
		}
	}

	/**
	 * Load strings from the resource bundle (strings already present are left as-is).
	 */
	private void loadFromBundle(ICCLResourceToLoad res, CCLResource.LoadHandle hLoad)
	{
		ResourceBundle bundle = null;
		Locale loc = res.getLocale();
		try
		{
			try
			{
				if (loc != null)
					bundle = ResourceBundle.getBundle(_sResourceFilename, loc);
				else
					bundle = ResourceBundle.getBundle(_sResourceFilename);
			}
			catch (MissingResourceException ex)
			{
				// When missing bundles are allowed, bundle stays null and nothing is added.
				if (_bAllowMissingFile)
					;	//ok to be missing
				else
					throw(new CCLRuntimeException(ex, "loading resource bundle '" + _sResourceFilename + "'"));
			}
			if (res != null)
			{
				if (bundle != null)
				{
					Enumeration enumKeys = bundle.getKeys();
					while (enumKeys.hasMoreElements())
					{
						String sKey = (String)enumKeys.nextElement();
						String sValue = bundle.getString(sKey);
						CCLResource.ResourceString rs = new CCLResource.ResourceString();
						rs.parseCCLMessage(sKey, sValue);
						try
						{
							res.addString(rs);
						}
						catch (CCLResource.StringAlreadyPresentException sapex)
						{
							//ignore, leave already-present string as-is
						}
						catch (Exception ex)
						{
							throw(new CCLRuntimeException(ex, "loading strings from resource bundles"));
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			// Failures from the inner blocks, including a disallowed missing bundle, are wrapped
			// again here with the bundle name.
			throw new CCLRuntimeException(ex, "loading message strings from bundle '" + _sResourceFilename + "'");
		}
	}

	/**
	 * Given the base-filename (w/o ".xml"), return the (here in order) alternate full
	 * filenames to look for (that may exist as XML-message files).
	 * <p>
	 * For example, given "foo" and the locale en_US, the method returns the following 3
	 * filenames:<br>
	 * foo_en_us.xml<br>
	 * foo_en.xml<br>
	 * foo.xml
	 * <p>
	 * This method is overridable in subclasses (if a different pattern is to be sought
	 * amongst the files).
	 * 
	 * @param loc			the locale being searched for.
	 * @param sFilename		the base-filename (no extension).
	 * 
	 * @return				the ArrayList of filenames to search for (in order).
	 */
	protected ArrayList getLookupFilenames(Locale loc, String sFilename)
	{
		ArrayList vRet = new ArrayList();
		String sPath = null;
	
		String sLanguage = loc.getLanguage().toLowerCase();
		String sRegion = loc.getCountry().toLowerCase();
	
		// Locales without a country skip the region entry. A locale with an empty language still
		// produces 'foo_.xml' as the second entry.
		if (sRegion.length() > 0)
		{
			sPath = sFilename + "_" + sLanguage + "_" + sRegion + ".xml";
			vRet.add(sPath);
		}
		sPath = sFilename + "_" + sLanguage + ".xml";
		vRet.add(sPath);
		sPath = sFilename + ".xml";
		vRet.add(sPath);
	
		return (vRet);
	}

	/**
	 * Normalize a message-filename.
	 * 
	 * @param sName		the mixed-case filename (no extension).
	 * @return			the lowercase version, with '-' replaced by '_'.
	 */
	protected static String normalizeMessageFilename(String sName)
	{
		String sRet = sName.toLowerCase();
		// For example, 'Msgs_EN-us' becomes 'msgs_en_us'.
		sRet = sRet.replace('-', '_');
		return(sRet);
	}

	protected HashMap loadMessageFileStringMap(String sFilepath)
	{
		HashMap mStrings = null;	//keyed by string-id
		// A new loader per call picks up whichever loggers are currently set.
		CCLResourceLoader ldr = new CCLResourceLoader(_logService, _logDebug);
		mStrings = ldr.loadResourceStringMapFromCCLMessageFile(sFilepath);
		return(mStrings);
	}

	protected HashMap loadMessageFileStringMap(InputStream is)
	{
		HashMap mStrings = null;	//keyed by string-id
		CCLResourceLoader ldr = new CCLResourceLoader(_logService, _logDebug);
		mStrings = ldr.loadResourceStringMapFromCCLMessageFile(is);
		return(mStrings);
	}

}
