package com.norbevia.ccl4j.resource;

import com.norbevia.ccl4j.diagnostics.CCLCheck;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.logging.CCLNullDebugLogger;
import com.norbevia.ccl4j.logging.CCLNullServiceAuditLogger;
import com.norbevia.ccl4j.logging.ICCLDebugLogging;
import com.norbevia.ccl4j.logging.ICCLLoggable;
import com.norbevia.ccl4j.logging.ICCLServiceAuditLogging;
import com.norbevia.ccl4j.util.CCLExceptionHelper;
import com.norbevia.ccl4j.util.CCLFileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the resource loaders in the order they were added and caches one CCLResource per
 * normalized language key. A cached resource is rebuilt only when dynamic reloading is on and a
 * loader asks for it.
 */
public class CCLResourceManager 
  implements ICCLResourceManager
{
  /**
   * Keyed by the output of normalizeLanguage, such as "ja_JP" or "de"; read and written only
   * inside synchronized methods.
   */
  HashMap                               _mResources;

  ICCLServiceAuditLogging               _logService  = null;
  ICCLDebugLogging                      _logDebug    = null;
  
  // Settings for dynamic reloading of resources while developing messages.
  private boolean _bDoDynamicResourceRefresh_dontUseDirectly = false;
  /**
   * When set, getDynamicResourceReloading returns false whatever setDynamicResourceReloading
   * stored.
   */
  private boolean _bForceNoDynamicResourceRefresh = false;
  private String _sDeveloperMsgsdkDirpath = null;
  @Override
  public String getDeveloperMsgsdkDirpath()
  { return _sDeveloperMsgsdkDirpath; }
  
  
  private String _sInstallMsgsdkDirpath = null;
  @Override
  public String getInstallMsgsdkDirpath()
  { return _sInstallMsgsdkDirpath; }

      
  /**
   * Every resource is filled by these loaders in list order.
   */
  private ArrayList _vResourceLoaders = new ArrayList();
  
  private boolean _bLoadFromMsgsdk = false;
  
  /**
   * just noting if we should load from msgsdk.
   */
  public void setLoadFromMsgsdk(boolean b, String sInstallMsgsdkDirpath) 
  { _bLoadFromMsgsdk = b; _sInstallMsgsdkDirpath = sInstallMsgsdkDirpath; }
  @Override
  public boolean shouldLoadFromMsgsdk()
  { return _bLoadFromMsgsdk; }
  
  
  
  /**
   * A null filename array adds no loaders. Null loggers are replaced by the null loggers, so
   * neither logger field is null after construction.
   */
  public CCLResourceManager(
      String[] vResourceFilenames, 
      String sInstallMsgsdkDirpath, 
      ICCLServiceAuditLogging logService, 
      ICCLDebugLogging logDebug)
  {
    // set the loggers first, so we can use them...
    _logService = logService;
    // Must come before addResourceLoader below, which hands these loggers to each loader.
    if (_logService == null) _logService = CCLNullServiceAuditLogger.getNullLogger();
    
    _logDebug = logDebug;
    if (_logDebug == null) _logDebug = CCLNullDebugLogger.getNullLogger();
    
    
    // prepare the resource loaders in order (could still change later)
    if (vResourceFilenames != null)
    {
      // One CCLMessageFile per filename, prepared and added in array order; a failing prepare
      // throws out of the constructor.
      for (int i=0; i < vResourceFilenames.length; ++i)
      {
        String sFilename = vResourceFilenames[i];
        CCLMessageFile rfi = new CCLMessageFile(sFilename);
        addResourceLoader(rfi);
      }
    }      
    
    if (sInstallMsgsdkDirpath != null)
      _sInstallMsgsdkDirpath = CCLFileUtils.getNicePath(sInstallMsgsdkDirpath);
    
    _mResources = new HashMap(57);
  }
  
  
  
  /**
   * A non-null directory is stored in the form CCLFileUtils.getNicePath returns, as the install
   * directory is in the constructor.
   */
  public void setDynamicResourceReloading(boolean bDoDynamicResourceRefresh, String sResourceSourceDir)
  { 
    _bDoDynamicResourceRefresh_dontUseDirectly = bDoDynamicResourceRefresh; 
    _sDeveloperMsgsdkDirpath = sResourceSourceDir;
    if (_sDeveloperMsgsdkDirpath != null) 
      _sDeveloperMsgsdkDirpath = CCLFileUtils.getNicePath(_sDeveloperMsgsdkDirpath);
  }
  
  
  /**
   * The force flag wins: while it is set, this always returns false.
   */
  @Override
  public boolean getDynamicResourceReloading()
  { 
    boolean bRet = false;
    if (!_bForceNoDynamicResourceRefresh)
      bRet = _bDoDynamicResourceRefresh_dontUseDirectly; 
    return bRet;
  }
  
  
  public void setForceNoDynamicResourceReloads(boolean b)
  {
    _bForceNoDynamicResourceRefresh = b;
  }
  
  

  
  
  /**
   * convenience method
   */
  public static Locale getLocale( 
      String sLanguageCode )
  {
    // Splits at the first '_', or failing that the first '-': "pt-br" gives language "pt" and
    // country "BR". A bare code is lower-cased, and each listed language gets a default country
    // ("en" gives en_US); any other bare code gets an empty country. Never returns null for a
    // non-null code; a null code throws NullPointerException.
    Locale loc = null;
    String sLanguage = null,
           sCountry = "";
    
    
    // handle the strings with countries specified
    int nIdx_underscore = sLanguageCode.indexOf('_');
    if (nIdx_underscore == -1) nIdx_underscore = sLanguageCode.indexOf('-');
    if (nIdx_underscore > -1)
    {
      sLanguage = sLanguageCode.substring(0, nIdx_underscore);
      sCountry = sLanguageCode.substring(nIdx_underscore+1);
    }
    
    if (nIdx_underscore == -1)
    {
      // Only the bare form is lower-cased here; with a country, the language part is passed on as
      // written.
      sLanguage = sLanguageCode.toLowerCase();
      if (sLanguage.equals("de"))
        sCountry = "DE";
      else if (sLanguage.equals("en"))
        sCountry = "US";
      else if (sLanguage.equals("es"))
        sCountry = "ES";
      else if (sLanguage.equals("fi"))
        sCountry = "FI";
      else if (sLanguage.equals("fr"))
        sCountry = "FR";
      else if (sLanguage.equals("it"))
        sCountry = "IT";
      else if (sLanguage.equals("ja"))
        sCountry = "JP";
      else if (sLanguage.equals("nl"))
        sCountry = "NL";
      else if (sLanguage.equals("pt"))
        sCountry = "PT";
      else if (sLanguage.equals("sv"))
        sCountry = "SE";
    }
    
    if (sLanguage != null)
    {
      sCountry = sCountry.toUpperCase();
      loc = new Locale(sLanguage, sCountry);
    }
    return loc;
  }
  
  
  
  /**
   * @return a List of String objects
   */
  public static List getAvailableLocaleStrings(
      String sInstallMsgsdkDirpath, 
      String sResourceFilenamePrefix_param)
  {
    // Returns the locale part of each .xml file in the directory whose name is the prefix plus 7
    // or 10 characters. With prefix "msgs", "msgs_en.xml" gives "en" and "msgs_es-es.xml" gives
    // "es-es". The separator after the prefix is not checked. A directory that does not exist
    // gives an empty list.
    ArrayList vRet = new ArrayList();
    
    // The anonymous filter below can capture only a final local.
    final String sResourceFilenamePrefix = sResourceFilenamePrefix_param;
    
    File fMsgsdkDir = new File(sInstallMsgsdkDirpath);
    if (fMsgsdkDir.exists())
    {
      FilenameFilter fnf = new FilenameFilter() {
        @Override public boolean accept(File f, String s) {
          boolean bRet = false;
          if (s.startsWith(sResourceFilenamePrefix)) 
          {
            if
            (s.endsWith(".xml"))
            {
              final int nLen = s.length();
              final int nPrefixLen = sResourceFilenamePrefix.length();
              if     (nLen == nPrefixLen+7)
              { bRet = true; }   // two-letter codes like _en.xml
              else if(nLen == nPrefixLen+10)
              { bRet = true; }   // five-letter codes like _es-es.xml
            }
          }
          return bRet;
        }
      };
    
      String[] vFilenames;
      {
        final int nPrefixLen = sResourceFilenamePrefix.length();
        vFilenames = fMsgsdkDir.list(fnf);
        for (int i=0; i < vFilenames.length; ++i) {
          // Cuts the one separator after the prefix and the 4-character ".xml".
          String sFilename = vFilenames[i];
          // locale strings are up to 5 chars (following the prefix-filename and an underbar)
          String sLocaleString = sFilename.substring(nPrefixLen+1, sFilename.length()-4);
          vRet.add(sLocaleString);
        }
      }
    }
    return vRet;
  }
  
  

  
  /**
   * Tries the given locale, then the default locale, then English.
   * 
   * @param sId            The resource-ID alone, without the ".xml"
   * @param vItems         List of full names of available resources, such as "bancerdt_en_US"
   * @return A "best" match following CCL's fallback & precedence rules, or NULL if no good enough match.
   */
  public static String bestLocaleMatch(String sId, Locale loc, List vItems)
  {
    // Only the last, English pass may fall back to a resource whose language did not match. The
    // requested and default locales must match at least by language.
    String sRet = null;

    sRet = bestLocaleMatch_singleLocale(sId, loc, vItems, false);
    if (sRet == null)
      sRet = bestLocaleMatch_singleLocale(sId, Locale.getDefault(), vItems, false);
    if (sRet == null)
      sRet = bestLocaleMatch_singleLocale(sId, Locale.ENGLISH, vItems, true);

    return sRet;
  }
  
  
  /**
   * 
   * @param sId            The resource-ID alone, without the ".xml"
   * @param vItems         List of full names of available resources, such as "bancerdt_en_US"
   * @param bReturnDefault If a match for locale fails and this param is true, the first
   *                        resource with the given ID whose language did not match
   *                        (or that has no locale) is returned.
   * @return A "best" match following CCL's fallback & precedence rules, or NULL if no good enough match.
   */
  public static String bestLocaleMatch_singleLocale(String sId, Locale loc, List vItems, boolean bReturnDefault)
  {
    CCLCheck.validString(sId);
    CCLCheck.nonNull(vItems);
    
    // Precedence: exact language and country (case-insensitive, ends the scan), then a
    // language-only resource, then the first one with the same language and another country. Only
    // with bReturnDefault does the first one of this ID with no locale or another language come
    // last. Wanting fr_CA from bancerdt_fr_FR and bancerdt_fr gives bancerdt_fr; with only
    // bancerdt_fr_FR present it gives bancerdt_fr_FR.
    String sRet = null;
    String sNoLangMatch = null,          // bancerdt_sv-FI.xml, fr_FR, ne_NL ==> sv-FI
           sNoCountryMatch = null,       // bancerdt_fr.xml,    fr_FR,    US ==> fr
           sFirstCountryMatch = null;    // bancerdt_fr_FR.xml, fr_CA,    US ==> fr_FR
    
    // translate loc into language/country parts, or leave at null if loc was null
    String sLangToMatch = null, sCountryToMatch = null;
    // A null loc leaves both null, so no item matches by language and only the bReturnDefault
    // fallback can give a result.
    if (loc != null) {
      sLangToMatch = loc.getLanguage();
      // getCountry gives "" for a language-only locale, and "" equals no country part, so such a
      // locale is served by a language-only or another-country resource.
      sCountryToMatch = loc.getCountry();
    }
    
    for (Iterator iter = vItems.iterator(); iter.hasNext();) {
      String sItem = (String) iter.next();
      
      // "bancerdt_en_US" splits into "bancerdt" and "en_US"; items with another ID are skipped.
      String vResource[] = parseLocalizedResourceName(sItem);
      if ( ! sId.equals(vResource[0]) )
      { 
        continue;
      }
      
      // we have a match for the ID, so closely examine the locale
      boolean bMatch = true;
      if (vResource[1] == null)
      {
        if (sNoLangMatch == null) sNoLangMatch = sItem;
        // a resource with no given locale is only used as the default
        continue;
      }
      
      // the language has to match before the country is examined
      String vLocale[] = parseLocaleString(vResource[1]);
      // The locale part from parseLocalizedResourceName is always 2 or 5 characters long, so
      // parseLocaleString does not throw here.
      if ( sLangToMatch == null || vLocale[0] == null || !vLocale[0].equals(sLangToMatch) )
      {
        bMatch = false;
        
        if (sNoLangMatch == null) sNoLangMatch = sItem;
        
        // skip this fails-to-match item
        continue;    
      }
      
      // more general fallback
      if (vLocale[1] == null) {
        // Among language-only matches a longer name replaces a shorter one; at equal length the
        // first one stays.
        if (bMatch && (sRet == null || (sRet != null && sItem.length() > sRet.length()))){
          // hurray, a languages-only resource with an equal language will still match
          sRet = sItem;
        }
        continue;
      }

      // aah, we found a fully-matching one
      if (sCountryToMatch != null && vLocale[1] != null && vLocale[1].equalsIgnoreCase(sCountryToMatch))
      { 
        sRet = sItem;
        break;
      }
      // Past this point the item has the wanted language but another country.
      bMatch = false;
      
      // but note some fallback-matches along the way
      if (sNoCountryMatch == null && vLocale[1] == null)
      {
        sNoCountryMatch = sItem;
      }
      if (sFirstCountryMatch == null && vLocale[1] != null) 
      {
        sFirstCountryMatch = sItem;
      }
    }

    if (sRet == null && sNoCountryMatch != null)
    {
      sRet = sNoCountryMatch;
    }
    
    // A language-only match already in sRet stays ahead of a resource for another country.
    if (sRet == null && sFirstCountryMatch != null)
    {
      sRet = sFirstCountryMatch;
    }
    
    if (sRet == null && sNoLangMatch != null && bReturnDefault)
    { 
      sRet = sNoLangMatch;
    }
    
    return sRet;
  }
  
  
  /**
   * 
   * @param sFullName  May end with a ".txt" or ".xml", but at least for now we don't care.
   * @return           The Id first, and the Locale second, or the Locale will be NULL if not present
   */
  public static String[] parseLocalizedResourceName(String sFullName)
  {
    // Drops everything from the last '.', then splits off a trailing 2-character locale after '_'
    // or '-'. It takes 5 characters instead when a second separator sits 6 from the end.
    // "bancerdt_en_US.xml" gives {"bancerdt","en_US"}, "bancerdt_fr.xml" {"bancerdt","fr"},
    // "bancerdt.xml" {"bancerdt",null}. Any name ending in a separator and 2 characters, such as
    // "my_ab", is split the same way.
    String vRet[] = new String[2];
    CCLCheck.validString(sFullName);
    
    // skip a filename extension, if present
    int n = sFullName.lastIndexOf('.');
    if (n > -1) {
      sFullName = sFullName.substring(0, n);
    }
    
    n = -1;
    // At least one character must come before the separator, so "_fr" stays whole.
    if (sFullName.length() >= 4) {
      int nDashIdx = sFullName.length() - 3;
      char ch = sFullName.charAt(nDashIdx);
      if (ch == '_' || ch == '-') {
        n = nDashIdx;  // assumes TWO-letter language codes
        if (sFullName.length() >= 7) { 
          nDashIdx = sFullName.length() - 6;
          ch = sFullName.charAt(nDashIdx);
          if (ch == '_' || ch == '-')  
            n = nDashIdx;  // assumes TWO-letter language codes
        }
      }
    }
    
    String sName = sFullName, sLocale = null;
    if (n > -1) {
      sName = sFullName.substring(0, n);
      sLocale = sFullName.substring(n+1);
    }
    
    vRet[0] = sName;
    vRet[1] = sLocale;
    return vRet;
  }
  
  
  /**
   * Just extracts the language and country parts; throws if the string is
   * neither 2 nor 5 characters long.
   */
  public static String[] parseLocaleString(String sLocale)
  {
    // A 5-character string without '-' or '_' at index 2 comes back whole as the language with a
    // null country: "abcde" gives {"abcde",null}.
    CCLCheck.validString(sLocale);
    
    if(sLocale.length() != 2 && sLocale.length() != 5)
      throw new CCLRuntimeException("attempting to parse invalid locale string '"+sLocale+"'");
    
    String vRet[] = new String[2];
    String sLang = sLocale, sCountry = null;
    if (sLocale.length() == 5) 
    {
      if ( sLocale.charAt(2) == '-' || sLocale.charAt(2) == '_' )
      {
        sLang = sLocale.substring(0, 2);
        sCountry = sLocale.substring(3);
      }
    }
    vRet[0] = sLang;
    vRet[1] = sCountry;
    return vRet;
  }
  

  
  /**
   * Objects that are not ICCLLoggable are left untouched.
   */
  private void propagateLoggers(Object obj)
  {
    if (obj instanceof ICCLLoggable)
    {
      ICCLLoggable loggable = (ICCLLoggable) obj;
      loggable.setLoggers(_logService, _logDebug);
    }
  }
  
  
  
  /**
   * Note that this method does some processing of the resource-loading
   * stuff (like setting loggers).
   */
  public final void addResourceLoader( 
      ICCLResourceLoader cll )
  {
    // prepare runs before the loggers are set. A loader whose prepare throws is wrapped in
    // CCLRuntimeException and never added. Being final, this cannot be overridden by a subclass
    // whose fields are still unset when the constructor calls it.
    try {
      cll.prepare(this);
      propagateLoggers(cll);
    }
    catch (Exception ex) {
      throw new CCLRuntimeException(ex, "preparing resource loader: '"+cll.toString()+"'");
    }      
    _vResourceLoaders.add(cll);
  }
  
  
  public Iterator loaderIterator()
  { return _vResourceLoaders.iterator(); }
  
  
  
  public synchronized CCLResource getResourceForLanguage_OnlyIfLoaded(final String sLanguage)
  {
    // Never loads; gives null when nothing is cached for this language.
    CCLResource res = (CCLResource) _mResources.get(normalizeLanguage(sLanguage));
    return res;
  }

  
  
  /**
   * convenience method
   */
  public CCLResource getResourceForLocale(Locale locale)
  {
    // Builds "ja_JP", or just "ja" when the locale has no country, and passes it to
    // getResourceForLanguage.
    CCLResource res = null;
    
    try
    {
      String sLang = locale.getLanguage();
      String sCountry = locale.getCountry();

      StringBuffer sb = new StringBuffer(20);
      sb.append( sLang );
      if (sCountry != null && sCountry.length() > 0)
      {
        sb.append('_');
        sb.append(sCountry);
      }
      String sLocale = sb.toString();
      
      res = getResourceForLanguage(sLocale);
      
    }
    catch (Exception ex) {
      throw new CCLRuntimeException(ex, "getting resource for locale '"+locale.toString()+"'");
    }
     
    return res;
  }
  
  
  
  /**
   * Lower-cases the language and, if a country follows a '_' or '-',
   * joins it upper-cased with an underscore, so that for instance
   * "ja-jp" and "ja_JP" refer to the same {@link CCLResource}.
   */                                                         
  public static String normalizeLanguage(final String sLang) 
  {
    // Takes the first two characters as the language: "pt-br" and "PT_br" both give "pt_BR", "de"
    // gives "de". Everything after the separator is upper-cased, so "zh-Hant-TW" gives
    // "zh_HANT-TW". A separated input shorter than 4 characters, such as "e-", throws
    // StringIndexOutOfBoundsException.
    String sLang_out = sLang.toLowerCase();
    if (   sLang_out.indexOf('_') > -1 
        || sLang_out.indexOf('-') > -1 
      ) {
      sLang_out = sLang_out.substring(0,2) 
                + "_" + sLang_out.substring(3).toUpperCase();
    }
    return sLang_out;
  }
  
  
  /**
   * Returns the cached resource unless dynamic reloading is on and a loader reports it needs a
   * reload. In that case, or when nothing is cached, every loader fills a new resource. The map
   * entry is replaced only after a complete build, so a failing load leaves the previous entry in
   * place.
   */
  @Override
  public synchronized CCLResource getResourceForLanguage(final String sLanguage_in)
  {
    CCLResource res = null;
    final String sLanguage = normalizeLanguage(sLanguage_in);
    
    try
    {
      Locale locale = getLocale(sLanguage);
      
      res = (CCLResource) _mResources.get(sLanguage);
      // Kept so each loader still receives its previous handle after res is dropped below.
      CCLResource resPrevious = res;
      
      if (res != null && getDynamicResourceReloading())
      {
        Iterator iterLoaders = _vResourceLoaders.iterator();
        boolean bStop = false;
        // The first loader needing a reload ends this check; the rebuild then runs every loader.
        while (iterLoaders.hasNext() && !bStop)
        {
          ICCLResourceLoader ldr = (ICCLResourceLoader) iterLoaders.next();
          CCLResource.LoadHandle hLoad = getLoadHandleForLoader(resPrevious, ldr);  
          if (ldr.needsReload(res, hLoad))
          {
            if (_logDebug.debug3_enabled())
            {
              // get the load handle's string first, if one is available
              String sHandleString = "";
              if (hLoad != null) sHandleString = " based on handle "+hLoad.toString();
              
              _logDebug.debug3("Resource-loader needs reload: "+ldr.toString()+sHandleString);
            }
            res = null;
            
            bStop = true;
          }
        }
      }
      
      if (res == null) 
      {
        // must load resource (or resources)...
        synchronized (this) {
          // Built as a new instance; the old one is consulted only for its load handles.
          res = new CCLResource(sLanguage, locale, this); 
          propagateLoggers(res);

          // divide to loaders
          Iterator iterLoaders = _vResourceLoaders.iterator();
          while (iterLoaders.hasNext())
          {
            ICCLResourceLoader ldr = (ICCLResourceLoader) iterLoaders.next();
            
            CCLResource.LoadHandle hLoad = getLoadHandleForLoader(resPrevious, ldr);  
            if (_logDebug.debug3_enabled())
            {
              // get the load handle's string first, if one is available
              String sHandleString = "";
              if (hLoad != null) sHandleString = " based on handle "+hLoad.toString();
  
              _logDebug.debug3("Reloading resource-loader: "+ldr.toString()+sHandleString);
            }
            // The previous handle, or null on a first load, tells the loader what it loaded
            // before. The returned handle is stored on the new resource for the next needsReload
            // check.
            hLoad = ldr.loadIntoResource(res, hLoad);
            if (_logDebug.debug4_enabled() && hLoad != null)
              _logDebug.debug4("New resource-loader handle: "+hLoad.toString());
            
            // aah, the resource can have load-handles to remember the state
            //  of each loader.
            res.setHandleForLoader(ldr, hLoad);
          }
  
          // assign patterns
          res.markStrings();
          
          // resolve resource-variable-pointers
          res.resolveVariables();
          
          // store resource, for later lookups
          _mResources.put(sLanguage, res);
          
          if (_logDebug.debug2_enabled()) 
            _logDebug.debug2("Replaced language '"+sLanguage+"' in resource manager.");
        }
      }
      
    }
    catch (Exception ex) {
      // Both stack traces are printed here before the wrapped exception is rethrown.
      CCLRuntimeException cclrex = new CCLRuntimeException(ex, "getting resource for language '"+sLanguage+"'");
      CCLExceptionHelper.printLocalizedStackTrace(ex, (CCLResource)null);
      ex.printStackTrace();
      throw cclrex;
    }
     
    return res;
  }
  
  
  /**
   * Null without a previous resource, so loaders receive a null handle on a first load.
   */
  private CCLResource.LoadHandle getLoadHandleForLoader(CCLResource res, ICCLResourceLoader ldr)
  {
    CCLResource.LoadHandle hRet = null;
    if (res != null) hRet = res.getHandleForLoader(ldr);
    return hRet;
  }
}
