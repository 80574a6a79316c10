package com.norbevia.ccl4j.util;

import com.norbevia.ccl4j.diagnostics.CCLCheck;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.logging.ICCLDebugLogging;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Subclass of java.util.Properties that adds:
 * 1) Restricted table access: values(), entrySet(), equals() and propertyNames() are not
 *    supported on this object.  One has to go to the non-java-interface,
 *    "getProperties()", if plain table access is needed.
 * 
 * 2) Chaining: You can chain Properties so the keys are searched hierarchically.
 * 
 * 3) Typed helper methods (int, boolean, indexed values) on top of the string lookups.
 */
public class CCLProperties extends Properties implements com.norbevia.ccl4j.logging.ICCLLoggable,
								java.util.Map<Object,Object>
	{
	
	/**
	 * Proxy object giving plain, un-chained access to the underlying CCLProperties table.
	 */
	public static class PropertiesProxy extends Properties
		{
		/**
		 * Every method goes through a super_ hook on the wrapped object, so it sees only that
		 * object's own table: no chained lookup and no CCLStringUtils.replace step. Writes land in
		 * the same table the head reads first.
		 */
		private CCLProperties _realProps = null;
		
		public PropertiesProxy(CCLProperties r)
			{
			_realProps = r;
			}
		
			public int size() {
				return _realProps.super_size();
			}
			
			public boolean isEmpty() {
				return _realProps.super_isEmpty();
			}
			
			public boolean containsKey(Object key) {
				return _realProps.super_containsKey(key);
			}
			
			public boolean containsValue(Object value) {
				return _realProps.super_containsValue(value);
			}
			
			public Object get(Object key) {
				return _realProps.super_get(key);
			}
			
			public Object put(Object key, Object value) {
				return _realProps.super_put(key, value);
			}
			
			public Object remove(Object key) {
				return _realProps.super_remove(key);
			}
			
			public void putAll(Map map) {
				_realProps.super_putAll(map);
			}
			
			public void clear() {
				_realProps.super_clear();
			}
			
			public Set keySet() {
				return _realProps.super_keySet();
			}
			
			public Collection values() {
				return _realProps.super_values();
			}
			
			public Set entrySet() {
				return _realProps.super_entrySet();
			}
			
			public boolean equals(Object obj) {
				return _realProps.super_equals(obj);
			}
			
			public int hashCode() {
				// Calls the public hashCode, which is the own-table hash, so the proxy and its
				// object agree.
				return _realProps.hashCode();
			}

			public synchronized Object setProperty(String sKey, String sValue) {
				return _realProps.super_setProperty(sKey, sValue);
			}
			
			public synchronized void load(java.io.InputStream inputStream) throws java.io.IOException {
				// Refused because the table is filled through the owning CCLProperties, for
				// example its load(String).
				throw new com.norbevia.ccl4j.exceptions.CCLNotImplementedException("This properties object is loaded internally");
			}
			
			public synchronized void store(java.io.OutputStream outputStream, String sComments)
						throws java.io.IOException
						{
						throw new com.norbevia.ccl4j.exceptions.CCLNotImplementedException("not implemented");
						}

			public String getProperty(String sKey) {
				return _realProps.super_getProperty(sKey);
			}

			public String getProperty(String sKey, String sDefault) {
				return _realProps.super_getProperty(sKey, sDefault);
			}

			public Enumeration propertyNames() {
				return _realProps.super_propertyNames();
			}
			
			public void list(java.io.PrintStream out) {
				_realProps.super_list(out);
			}
			
			public void list(java.io.PrintWriter out) {
				_realProps.super_list(out);
			}
			
			
		};//PropertiesProxy
	
	private PropertiesProxy _ourPropsProxy = null;
	
	/** If non-null, the next properties object searched in the chain */
	private java.util.Properties _chainedProps = null;
	
	String _sLoadedFromFilepath = null;
	
	/*INTERNAL*/ private String _sDescr = null;
	
	/** The debug log. */
	private ICCLDebugLogging _logDebug = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//Accessors
	public java.util.Properties getProperties()
		{
		// Created on the first call and reused afterwards.
		if (_ourPropsProxy == null)
			_ourPropsProxy = new PropertiesProxy(this);
		return _ourPropsProxy;
		}
	
	
	/**
	 * Loads up the filepath, as though it were a properties file.
	 * @param sFilepath the path of the properties file to load.
	 */
	public void load(String sFilepath)
		{
		java.io.FileInputStream fis = null;
		try
			{
			com.norbevia.ccl4j.diagnostics.CCLCheck.validString(sFilepath);
			java.io.File f = new java.io.File(sFilepath);
			if (f.exists() == false)
				throw new com.norbevia.ccl4j.exceptions.CCLRuntimeException("file not found");
			// Recorded before the stream is opened, so the path stays set even if the read below
			// fails.
			_sLoadedFromFilepath = sFilepath;
			fis = new java.io.FileInputStream(sFilepath);
			this.load(fis);
			}
		catch (Exception ex)
			{
			// Every failure, including the file-not-found check above, is rethrown wrapped with
			// the path.
			throw new com.norbevia.ccl4j.exceptions.CCLRuntimeException(ex, 
				"loading from '" + com.norbevia.ccl4j.util.CCLFileUtils.getNicePath(sFilepath) + "'");				
			}
		finally
			{
			if (fis != null)
				{
				// A failure while closing is dropped so it cannot replace the exception from the
				// load.
				try {fis.close();} catch (java.io.IOException ioex) {}
				}
			}
		}//load

	
	/**
	 * Returns the passed-in properties, head, but if the filePath exists
	 * a new set of loaded properties put as the new head - chained to the
	 * passed-in "oldProps", that will be searched if the keys, etc are
	 * not found in the new properties.
	 */
	public static CCLProperties loadAndChain(CCLProperties oldProps, String sFilepath)
		{
		CCLCheck.validString(sFilepath);
		// When the file is missing, oldProps itself is returned, not a copy; the result is never
		// null.
		CCLProperties propsNewHeadOfChain = oldProps;
		if (CCLFileUtils.exists(sFilepath) == true)
			{
			CCLProperties props = new CCLProperties();
			props.load(sFilepath);
			// The new object has no chain yet, so oldProps becomes its direct link: new ->
			// oldProps -> ...
			props.chainToProperties(propsNewHeadOfChain);
			propsNewHeadOfChain = props;
			}
		if (propsNewHeadOfChain == null)  //might be null if sFilepath does not exist and "oldProps" is null
			propsNewHeadOfChain = new CCLProperties();

		return propsNewHeadOfChain;
		}
	
	
	/**
	 * Loads the properties from the (non-null) input stream and puts them
	 * as the new head of the chain - chained to the passed-in "oldProps",
	 * that will be searched if the keys are not found in the new ones.
	 */
	public static CCLProperties loadAndChain(CCLProperties oldProps, InputStream is)
		{
		CCLCheck.nonNull(is);
		CCLProperties propsNewHeadOfChain = oldProps;
		try
			{
			CCLProperties props = new CCLProperties();
			// This is the InputStream overload inherited from Properties, so getLoadedFromFilepath
			// stays null and the stream is left open for the caller to close.
			props.load(is);
			props.chainToProperties(propsNewHeadOfChain);
			propsNewHeadOfChain = props;
			}
		catch (Exception ex)
			{
			// The new object is dropped before being linked, so oldProps is left as it was.
			throw new CCLRuntimeException(ex, "Loading properties from stream.");
			}
		return propsNewHeadOfChain;
		}
	
	
	/**
	 * returns the filepath from which the properties were loaded, or null if they were not loaded.
	 */
	public String getLoadedFromFilepath()
		{
		return _sLoadedFromFilepath;
		}
	
	/**
	 * Sets a string description, for use when debug/viewing the properties.
	 * Has no other value.
	 */
	public void setDescription(String sDescr)
		{
		_sDescr = sDescr;
		}
	
	
	/**
	 * Returns the description, or null if none has set.
	 */
	public String getDescription()
		{
		return _sDescr;
		}
	
	
	
	/**
	 * Sets the auditLog and debugLoggers. Only the debugLogger has value for this object.
	 * The auditLogger has no effect.
	 */
	public void setLoggers(com.norbevia.ccl4j.logging.ICCLServiceAuditLogging logService, 
								  		 com.norbevia.ccl4j.logging.ICCLDebugLogging  logDebug)
		{
		_logDebug = logDebug;
		}
	
	
	/**
	 * Chains one properties object to this one, such that getting property values will start
	 * out of this object's table, and then if not found, out of another properties' table.
	 * Multiple levels of chains are fine: the new properties object is appended at the end
	 * of the existing chain. Every link before the end must be a CCLProperties.
	 */
	public void chainToProperties(Properties chainedProperties)
		{
		CCLProperties propsToChainTo = this;
		// Walks to the last link so the new object is appended, not inserted: chaining C onto A->B
		// gives A->B->C. The passed object must not already be in this chain, or lookups would
		// never reach an end.
		while (propsToChainTo._chainedProps != null)
			{
			if (propsToChainTo._chainedProps instanceof CCLProperties)
				{
				propsToChainTo = (CCLProperties)propsToChainTo._chainedProps;
				}
			else
				{
				// A plain Properties can only be the last link, since it has no slot for a further
				// one.
				throw new com.norbevia.ccl4j.exceptions.CCLRuntimeException(
								   "Cannot chain to java.util.Properties object, only CCLProperties");
				}
			}
		// Passing null leaves the chain as it was.
		propsToChainTo._chainedProps = chainedProperties;
		}

	/**
	 * Returns the value of the variable with the given key, or the default if not found.
	 * Note: if the key is not found and 'sDefault' is null, null is returned.
	 * @param sKey the key to search in the table.
	 * @param sDefault the "defaulted" value if sKey is not found in the table.
	 * @return The string value found or, if not found, the 'sDefault' string.
	 */
	public String getProperty(String sKey, String sDefault)
		{
		String sRet = getProperty(sKey);
		if (sRet == null && sDefault != null)  
			sRet = sDefault;
		return sRet;
		}
	
	
	/**
	 * Returns the value of the variable with the given key, or null if not found.
	 * @param sKey the key to search in the table.
	 */
	public String getProperty(String sKey)
		{
		// This looks only at this object's own table (and any java.util.Properties defaults),
		// never at the chain.
		String sRet = super.getProperty(sKey);
		// A chained CCLProperties runs its own getProperty, so the search walks the whole chain
		// and the first link holding the key wins.
		if (sRet == null && this._chainedProps != null)  //then try the chained one
			{
			sRet = _chainedProps.getProperty(sKey);			
			}
		if (sRet != null)
			{
			// The head (this) is handed to CCLStringUtils.replace even for values found further
			// down the chain, and every CCLProperties link the lookup passed through runs this
			// step again with itself.
			sRet = CCLStringUtils.replace(sRet, this, false);
			}
		return sRet;
		}//getProperty



	/**
	 * Returns the int value of the variable with the given key, or defaulted if not found,
	 * or an exception if the found value does not represent a valid int.
	 * @param sKey the key to search in the table.
	 * @param nDefault the "defaulted" value if sKey is not found in the table.
	 * @return The int value found or, if not found, the defaulted value.
	 */
	public int getIntProperty(String sKey, int nDefault) throws NumberFormatException
		{
		int nRet = nDefault;
		String sValue = this.getProperty(sKey);
		if (sValue != null)
			nRet = Integer.parseInt(sValue);
		return nRet;
		}
	
	
	/**
	 * Returns the boolean value of the variable with the given key, or default if not found.
	 * Note: the strings true,1,t,yes,y return true, all other values of the string return false.
	 * @param sKey the key to search in the table.
	 * @param bDefault the "defaulted" value if sKey is not found in the table.
	 * @return The boolean value found or, if not found, the defaulted value.
	 */
	public /*propssheet*/ boolean getBoolProperty(String sKey, boolean bDefault)
		{
		boolean bRet = bDefault;
		String sValue = this.getProperty(sKey);
		if (sValue != null)
			{
			// Any value outside the recognised words gives false even when bDefault is true:
			// "maybe" with bDefault=true returns false. bDefault applies only when the key is
			// missing.
			bRet = parseBoolean(sValue);
			}
		return bRet;
		}
	
	
	/**
	 * Returns the corresponding boolean value of a string, or defaulted to false if 
	 * no corresponding value is found.
	 */
	private boolean parseBoolean(String strValue)
		{
		if (strValue != null)
			{
			// Matching ignores case but not whitespace: "YES" is true, " yes" is false.
			if (	strValue.equalsIgnoreCase("1") == true
					||
					strValue.equalsIgnoreCase("true") == true
					||
					strValue.equalsIgnoreCase("t") == true  
					||
					strValue.equalsIgnoreCase("yes") == true
					||
					strValue.equalsIgnoreCase("y") == true
					)
				return true;
			else
				if (strValue.equalsIgnoreCase("0") == true
						||
						strValue.equalsIgnoreCase("false") == true
						||
						strValue.equalsIgnoreCase("f") == true  // support for false
						||
						strValue.equalsIgnoreCase("no") == true
						||
						strValue.equalsIgnoreCase("n") == true
						)
					return false;
			}
		//we represent non string data as 'false'
		return false;
		}
	
	
	/**
	 * Returns the string value found, or null, if not found.
	 * Uses the standard convention of "." then consecutive integers (starting from 0)
	 *                                                              ^^^^^^^^^^^^^^^^^^^
	 * For example, a key called "storage", and nIndex=0, would find a key in the properties
	 * file called "storage.0"
	 * @param sKey the key to search for - for example "storage"
	 * @param nIndex the "slave" index - for example 0, for storage.0
	 * @return the string value of the variable found in the properites file - for example "c:\\temp"
	 */
	public String getIndexedProperty(String sKey, int nIndex)
		{
		String sRet = null;
		String sInt = Integer.toString(nIndex);
		// For example "storage" with nIndex 2 looks up "storage.2" through the chained
		// getProperty.
		String sFullKey = sKey + "." + sInt;
		sRet = getProperty(sFullKey);
		return sRet;
		}
	
	
	/**
	 * This method allows us to retrieve a key/value pair from a
	 * property file, indexed by a particular integer, using the 
	 * convention of:
	 * 		key.INT
	 * such that:
	 * 		key.0=val0
	 * 		key.1=val1
	 * 
	 * For example:
	 * 	   credentialid.0=miwePopulator
	 * 	   credentialid.1=miwePopulatorUserCredID2
	 * 	   credentialid.2=miwePopulatorUserCredID3
	 * 	   credentialid.4=miwePopulatorUserCredID5
	 * 
	 * So, getIndexedProperties(credentialid) would return all values
	 * found in key.INT indexed convention, until it encounters
	 * a non-existent integer key. In the example above "credentialid.4"
	 * would NOT be included, because of the gap at credentialid.3.
	 * (ie: the first non-found value after index 0 terminates INT key searching;
	 * a missing index 0 is skipped)
	 */
	public List getIndexedProperties(String sKey)
		{
		ArrayList vRet = new ArrayList();
		int i = 0;
		// Stops at the first missing index after 0. With only key.1 and key.2 present it returns
		// [v1, v2]; with neither key.0 nor key.1 it returns an empty list.
		for (;;)
			{
			String sValue = getIndexedProperty(sKey, i);
			if (sValue != null)
				vRet.add(sValue);
			else
				if (i > 0)  // a missing index 0 does not end the search
					return vRet;
			i++;
			}		
		}
	
	
	
	/**
	 * Similar to getIndexedProperties, this method returns a list
	 * of string values found in sequence, but looking for keys found
	 * using the convention:
	 * 		key.INT
	 * such that, for e.g.  
	 * 		key.0=val0
	 * 		key.1=val1
	 * A call signature of for e.g., getIndexedProperties(key, 5)
	 * would look at all entries going up to 'key.5', skipping missing ones,
	 * so that key.0, key.1, key.4, key.5 would give the list:
	 * val0, val1, val4, val5
	 */
	public List getIndexedProperties(String sKey, int nMaxIndex)
		{
		ArrayList vRet = new ArrayList();
		// nMaxIndex is inclusive; a negative value gives an empty list.
		for (int i = 0; i <= nMaxIndex; i++)
			{
			String sValue = getIndexedProperty(sKey, i);
			if (sValue != null)
				vRet.add(sValue);
			}
		return vRet;
		}



	/**
	 * Returns a string representation of the contained Properties object.
	 */
	public String toString()
		{
		String sRet = null;
		sRet = super.toString();
		return sRet;
		}
	
		
	/**Writes out the contained properties to the given print stream - through all
	 * chained properties (if any)
	 * @param out An open PrintStream used for output - for e.g., System.out
	 * note: we output through all chained properties, not only our own.
	 */
	public void list(java.io.PrintStream out)
		{
		// Each link is printed in turn under its own header line, so a key shadowed by an earlier
		// link still appears under its own table. A plain Properties link ends the walk.
		Properties propsCurrent = this;
		while (propsCurrent != null)
			{
			ArrayList vLines = getListLines(propsCurrent);
			Iterator iterLines = vLines.iterator();
			while (iterLines.hasNext())
				{
				String sLine = (String)iterLines.next();
				out.println(sLine);
				}
			Properties propsChained = null;
			if (propsCurrent instanceof CCLProperties)
				{
				CCLProperties cclProps = (CCLProperties)propsCurrent;
				propsChained = cclProps._chainedProps;
				}
			propsCurrent = propsChained;
			}
		}
	
	/**Writes out the contained properties to the given print stream.
	 * @param out An open PrintWriter used for output - for e.g., wrapping System.out.
	 * note: we output through all chained properties, not only our own.
	 */
	public void list(java.io.PrintWriter out)
		{
		
		Properties propsCurrent = this;
		while (propsCurrent != null)
			{
			ArrayList vLines = getListLines(propsCurrent);
			Iterator iterLines = vLines.iterator();
			while (iterLines.hasNext())
				{
				String sLine = (String)iterLines.next();
				out.println(sLine);
				}
			Properties propsChained = null;
			if (propsCurrent instanceof CCLProperties)
				{
				CCLProperties cclProps = (CCLProperties)propsCurrent;
				propsChained = cclProps._chainedProps;
				}
			propsCurrent = propsChained;
			}
		}
	
	
	private static ArrayList getListLines(Properties props)
		{
		ArrayList vLines = new ArrayList();

		String sDescr = getPropDescr(props);
		if (CCLCheck.isValidString(sDescr) == true)
			vLines.add(sDescr);

		// keys() lists only this link's own table. Each key is cast to String, so a non-String key
		// added through put() throws ClassCastException here.
		java.util.Enumeration enumKeys = props.keys();
		while (enumKeys.hasMoreElements())
			{
			String sKey = (String)enumKeys.nextElement();
			// For a CCLProperties link this is the chained lookup. A stored value that is not a
			// String gives null (unless a later link has the key) and prints as <null>.
			String sValue = props.getProperty(sKey);
			if (sValue != null)
				{
				vLines.add("    " + sKey + "='" + sValue + "'");
				}
			else
				{
				vLines.add("    " + sKey + "=<null>");
				}
			}
		return vLines;
		}
	
	
	private static String getPropDescr(Properties props)
		{
		String sRet = "";
		StringBuffer sb = new StringBuffer(1024);
		if (props instanceof CCLProperties)
			{
			CCLProperties cclprops = (CCLProperties)props;
			sb.append("CCLProperties: ");
			// Gives for example "CCLProperties: main (file: 'a.properties')", or "CCLProperties:
			// file: 'a.properties'" with no description; a plain Properties gives its class name
			// followed by ": ".
			if (cclprops._sDescr != null)
				sb.append(cclprops._sDescr);
			if (cclprops._sLoadedFromFilepath != null)
				{
				if (cclprops._sDescr != null)
					sb.append(" (");
				sb.append("file: '");
				sb.append(cclprops._sLoadedFromFilepath);
				sb.append("'");
				if (cclprops._sDescr != null)
					sb.append(")");
				}
			}
		else
			{
			//Properties or other Map instance
			sb.append(props.getClass().getName());
			sb.append(": ");
			}
		sRet = sb.toString();		
		return sRet;
		}

	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//Exceptions to basic table functionality
	
	
	/*INHERIT*/ public int size()
		{
		int nRet = super.size();
		// With a chain, each key counts once across all links: head {a,b} chained to {b,c} gives
		// 3, not 4. Each call builds the merged key set.
		if (_chainedProps != null)
			{
			//we need to get the set that spans both, so as not to count
			//any duplicates, of course
			Set keySet = keySet();
			nRet = keySet.size();
			}
		return nRet;
		}
	
	
	public boolean isEmpty()
		{
		boolean bRet = true;
		if (super.isEmpty() == false)
			{
			bRet = false;
			}
		else
			{
			if (_chainedProps != null)
				bRet = _chainedProps.isEmpty();
			}
		return bRet;
		}
	
	
	public boolean containsKey(Object key)
		{
		boolean bRet = super.containsKey(key);
		if (bRet == false)
			{
			if (_chainedProps != null)
				{
				bRet = _chainedProps.containsKey(key);
				}
			}
		return bRet;
		}
	
	
	public boolean containsValue(Object obj)
		{
		boolean bRet = super.containsValue(obj);
		if (bRet == false)
			{
			if (_chainedProps != null)
				{
				bRet = _chainedProps.containsValue(obj);
				}
			}
		return bRet;
		}
	
	
	/**
	 * Searches the primary (outer-most) hashtable first, then the chained ones.
	 */
	public Object get(Object key)
		{
		// A key present in the head shadows the chain; only a missing key (null) falls through.
		Object objRet = super.get(key);
		if (objRet == null)
			{
			if (_chainedProps != null)
				{
				objRet = _chainedProps.get(key);
				}
			}
		return objRet;
		}
	
	
	public Object put(Object key, Object value)
		{
		// Only the head table changes. A key that lives only further down the chain keeps its
		// value there and is now shadowed, and the return is null because the head held nothing
		// for it.
		Object objRet = super.put(key, value);
		return objRet;
		
		// all values go into the outermost hashtable in the chain - and we return what
		// was in there - even if it is changing a value in some other table .. because
		// that is the LOGICAL design of chained hashtables.
		} 
	
	
	/**
	 * Removes the key from ALL hashtables we might be chained to.
	 * ie: LOGICALLY removes the key from 'this' hashtable.
	 */
	public Object remove(Object key)
		{
		// Chained objects are linked, not copied (loadAndChain links oldProps itself), so removing
		// a key here also removes it from those objects for anyone else still holding them.
		Object objRet = super.remove(key);
		if (_chainedProps != null)
			{
			//we search the chained HashTables as well, and return the first such thing we find
			//(and we still delete from the chained one as well, since logically, the chained
			//hashtable values overlap those in the outer hashtables.
			Object oChained = _chainedProps.remove(key);
			if (objRet == null)
				objRet = oChained;
			}
		return objRet;
		}
	
	
	/**
	 * Puts the keys in the outermost hashtable
	 * (consistent root hashtable for chained HashTables).
	 */
	public void putAll(Map map)
		{
		super.putAll(map);
		}
	
	
	
	public void clear()
		{
		super.clear();
		// Empties every link, including chained objects that other holders may still be using.
		if (_chainedProps != null)
			_chainedProps.clear();
		}
	
	
	/**
	 * overloads the return value - so the value represents both logical sides of the data.
	 */
	public Set keySet()
		{
		// Returns a new HashSet snapshot, not a live view: changing it touches no table, and later
		// table changes do not show in it.
		Set setRet = new HashSet();
		Set setKeys = super.keySet();
		setRet.addAll(setKeys);
		
		if (_chainedProps != null)
			{
			Set setChainedKeys = _chainedProps.keySet();
			setRet.addAll(setChainedKeys);
			}
		return setRet;
		}


	public java.util.Enumeration propertyNames() {
		throw new com.norbevia.ccl4j.exceptions.CCLNotImplementedException("propertyNames");
		}


	public Collection values() {
		throw new com.norbevia.ccl4j.exceptions.CCLNotImplementedException("CCLProperties.values()");
	}

	public Set entrySet() {
		throw new com.norbevia.ccl4j.exceptions.CCLNotImplementedException("CCLProperties.entrySet()");
	}


	/*INHERIT (shallow)*/ public boolean equals(Object obj)
		{
		//comparison of chained properties is not supported
		throw new com.norbevia.ccl4j.exceptions.CCLNotImplementedException("CCLProperties.equals()");
		}
	
	
	//inherit
	public int hashCode() {
		// Hash of this object's own table only; chained links do not contribute.
		return super.hashCode();
	}

	
	
	//Special hooks that allow the PropertiesProxy object to get all the right info out
	//of the local (real) class, through special private-private entry points.
	
	private int super_size() {
				return super.size();
				}


	private boolean super_isEmpty() {
				return super.isEmpty();
				}


	private boolean super_containsKey(Object key) {
				return super.containsKey(key);
				}


	private boolean super_containsValue(Object value) {
				return super.containsValue(value);
				}


	private Object super_get(Object key) {
				return super.get(key);
				}


	private Object super_put(Object key, Object value) {
				return super.put(key, value);
				}


	private Object super_remove(Object key) {
				return super.remove(key);
				}


	private void super_putAll(Map map) {
				super.putAll(map);
				}


	private void super_clear() {
				super.clear();
				}


	private Set super_keySet() {
				return super.keySet();
				}


	private Collection super_values() {
				return super.values();
				}


	private Set super_entrySet() {
				return super.entrySet();
				}


	private boolean super_equals(Object obj) {
				return super.equals(obj);
				}


	private Object super_setProperty(String sKey, String sValue) {
				return super.setProperty(sKey, sValue);
				}


	private String super_getProperty(String sKey) {
				return super.getProperty(sKey);
				}


	private String super_getProperty(String sKey, String sDefault) {
				return super.getProperty(sKey, sDefault);
				}

	
	private java.util.Enumeration super_propertyNames() {
				return super.propertyNames();
				}


	private void super_list(java.io.PrintStream out) {
				super.list(out);
				}


	private void super_list(java.io.PrintWriter out) {
				super.list(out);
				}
	///////////////////////////////////////////////////////////////////////////

	



	//---------------------------------------------------------------
	/**
	* Converts command-line arguments of the form -asServer to properties
	* of the form: [asServer,EMPTY], and -asServer SOMETHING  to [asServer,SOMETHING]
	* It is somewhat VERY loose, ie: if the "next" key is prefixed with
	* a minus ("-") sign, or if there is no next key, then the current key
	* is set to the empty string.
	* @param vArgs  The String[] of command-line arguments passed in
	*/
	public static CCLProperties getCommandArgsAsProperties(String[] vArgs)
		{
		// Example: {"-a", "x", "-b"} gives a="x", b=""; {"x", "y"} gives x="y". A repeated key
		// keeps its last value.
		CCLProperties props = new CCLProperties();
		if (vArgs != null && vArgs.length > 0)
			{
			for (int i = 0; i < vArgs.length; i++)
				{
				String sArg = vArgs[i];
				// Only one leading dash is removed, so "--x" becomes the key "-x"; an argument
				// without a dash is a key too.
				if (sArg.startsWith("-"))
					{
					//then remove the leading "-"
					sArg = sArg.substring(1);
					}
				String sValue = null;
				if (i+1 < vArgs.length)
					{
					sValue = vArgs[i+1];
					// Any dash-prefixed word is taken as the next key, so {"-n", "-5"} gives n=""
					// and 5="", not n="-5".
					if (sValue.startsWith("-"))
						sValue = null;	//don't consume the next slot
					else
						i++;  //chain the next key as the value
					}
				if (sValue == null)
					sValue = "";
				props.put(sArg, sValue);
				}
			}
		return props;
		}//getCommandArgsAsProperties
	
	
	
	
	

}//CCLProperties
