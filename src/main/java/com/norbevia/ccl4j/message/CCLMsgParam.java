package com.norbevia.ccl4j.message;

import java.util.Locale;

/**
 * <p>
 * This class represents a single (named) message parameter that is to be substituted
 * in a localized message process.
 * <br>
 * The parameter is either a resource ID which will undergo an additional
 * resourcing transform (resources-within-resources) or it is a value that will be
 * substituted as direct rather than resourcized text.
 *
 */
public final class CCLMsgParam {
	
	
	/**
	 * The name is not checked. A null name prints as name=null.
	 */
	private String 		_sName;

	private String		_sValue = null;
	private boolean		_bValueIsResourceId = false;
	private Object		_objValue = null;
	
	
	/** 
	 * Standard message parameter constructor.  Warning:  Value is assumed NOT to
	 * be a resource id.
	 * 
	 * @param sName
	 *  name of the parameter.
	 *  
	 * @param sValue
	 *  The value, or a lookup id for resource-id substitutions.
	 * 
	 */
	public CCLMsgParam(
		String sName, 
		String sValue
		) {
		
		_sName = sName;
		_sValue = sValue;
		_bValueIsResourceId = false;
		_objValue = sValue;
		
	}
	


	/** 
	 * Mark this parameter's value as a resource id.
	 * 
	 * @return this parameter
	 */
	public CCLMsgParam beResourceValue() {
		// Only the flag changes. getValue, getValueAsString and getValueAsResourceId all return
		// the same stored string either way.
		_bValueIsResourceId = true;
		return this;
	}
	
	
	/** 
	 * Mark this parameter's value as literal text.
	 * 
	 * @return this parameter
	 */
	public CCLMsgParam beTextValue() {
		_bValueIsResourceId = false;
		return this;
	}
	
	
	/**
	 * Return name of message parameter.
	 * @return parameter name.
	 */
	public String getName() {
		return _sName;
	}
	
	
	/**
	 * Return TRUE if value is planned to be produced as-is
	 * rather than as a resourcized / resource-id value.
	 * 
	 * @return TRUE if value is (literal) text.
	 */
	public boolean  valueIsText() {
		return !_bValueIsResourceId;
	}
	

	/**
	 * Return TRUE if value is planned to be produced as a resource-id
	 * rather than as direct text/string literal value.
	 * 
	 * @return TRUE if value is a resource-ID to be processed.
	 */
	public boolean valueIsResourceId() {
		return _bValueIsResourceId;
	}
	
	
	/**
	 * Return the value of the parameter as a string.
	 * The locale is currently not used.
	 * 
	 * @param loc
	 *  the locale in which the message should be returned
	 * 
	 * @return the parameter value as a string
	 */
	public String getValueAsString(Locale loc) {
		// The locale is ignored, and a resource-id value is returned raw without any lookup.
		String sValue = _sValue;
		return sValue;
		
	}

	
	/**
	 * Return the value of the parameter.
	 * <br>
	 * To get the id of the resource (from an overall API perspective) use
	 * getValueAsResourceId() instead of this method.
	 * 
	 * @return the parameter value
	 */
	public String getValue() {
		return _sValue;
	}

	
	/**
	 * Return the text-id of the parameter NOT the localized message.
	 * 
	 * @return the RESOURCE-ID (not value) for the parameter value
	 */
	public String getValueAsResourceId() {
		// This is the same string as getValue(). The resource-id meaning comes only from the flag.
		return _sValue;
	}

	
	/** 
	 * This routine is provided primarily for improved
	 * debugging.
	 * 
	 * @return a debug string describing the parameter.
	 */
	public String toString() {
		
		String sRet = null;
		
		// string builder / string buffer with standard sizing
		StringBuffer sb = new StringBuffer(512);
			
		// construct string using conventional methods
		sb.append("CCLMsgParam:");
		debugStringToSB(sb);

		// output contents to String
		sRet = sb.toString();

		// return built strings
		return sRet;
		
		
	}

	
	/** 
	 * Debug routine, output string to StringBuffer
	 * 
	 * @param sb
	 *  string buffer
	 */
	public void debugStringToSB(
		StringBuffer sb
		) {
		
		sb.append('[');

		// name
		printValueToSB(sb,"name",_sName);

		// value 
		if (_sValue != null) {
			// The label shows the kind. For name "a" and value "k", a resource id prints [name='a'
			// resid='k'] and text prints [name='a' value='k'].
			printValueToSB(sb,_bValueIsResourceId ? " resid" : " value",_sValue);
			
		} else if (_objValue != null) {
			printValueToSB(sb," value",_objValue.toString());
			
		} else {
			// A null value prints quoted, as value='<null>', whereas a null name prints unquoted
			// as name=null.
			printValueToSB(sb," value","<null>");
		}
	
		sb.append(']');
		
	}
	

	private void  printValueToSB(
		StringBuffer sb,
		String sName,
		String sValue
		) {

		sb.append(sName).append('=');
		
		// Non-null values are quoted. A null value is written as a bare null.
		if (sValue != null) 
			sb.append('\'').append(sValue).append('\'');
		else {
			sb.append("null");
		}
		
	}
	
	
	
	
}
