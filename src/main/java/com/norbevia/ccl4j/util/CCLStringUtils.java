package com.norbevia.ccl4j.util;

import com.norbevia.ccl4j.diagnostics.CCLCheck;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.html.CCLHTMLEntities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 Utility string manipulation functions.
 <p><b>Really useful functions are:</b>
 <br>replace
 <br>getExtendedVariable
 <br>trim
 <br>split
 <br>String2UTF8ByteArray
 * @see CCLStringUtils#replaceAll(String,String,String)
 * @see CCLStringUtils#replaceFirst(String,String,String)
 * @see CCLStringUtils#replaceWithLimit(String,String,String,int)
 * @see CCLStringUtils#replace(String,Map)
 * @see CCLStringUtils#getExtendedVariable(String)
 * @see CCLStringUtils#trim(String,int)
 * @see CCLStringUtils#trimExtraWhiteSpace(String)
 * @see CCLStringUtils#split(String,String)
 * @see CCLStringUtils#String2UTF8ByteArray(String)
*/
public final class CCLStringUtils {
    // Message text for exception messages
    static final String MSG_NULL_PARAM = "null parameter";
    static final String MSG_UNABLE_TO_CONVERT = "Unable to convert string to UTF-8 byte array";
    static final String MSG_ZERO_SEARCH_STRING = "Cannot have a zero-length search string";
    static final String MSG_ZERO_REPLACE_STRING = "Cannot have a zero-length replacement string";
    /**
     * This is only the initial list capacity; split returns any number of pieces.
     */
    static final int SPLIT_DEFAULT_ARRAY_SIZE = 50;
    static final String MSG_NULL_MAIN_STRING = "<null> main string parameter";
    static final String MSG_NULL_DELIMITER_STRING = "<null> delimiter parameter";
    static final String MSG_ZERO_LENGTH_DELIMITER = "zero-length delimiter parameter";
    static final String MSG_NULL_REPLACEMENT_MAP = "<null> replacement map";
    static final String MSG_MISSING_END_DELIMITER = "missing end-delimiter";
    static final String MSG_VARIABLE_NOT_IN_MAP = "variable is not in map";
    public static final String DEFAULT_START_MARKER = "${";
    public static final String DEFAULT_END_MARKER = "}";
    /**
     * These are boolean aliases so call sites state their intent instead of a bare true or false.
     */
    public static final boolean STRICT_REPLACE = true;
    public static final boolean NOT_STRICT_REPLACE = false;
    public static final boolean SPLIT_TRIM = true;
    public static final boolean SPLIT_NO_TRIM = false;
    public static final boolean SPLIT_INCLUDE_EMPTY = true;
    public static final boolean SPLIT_EXCLUDE_EMPTY = false;
    
    /** For join functions, the separator string between each toString. */
    public static final String JOIN_DEFAULT_SEPARATOR = ", ";
    /** For join functions, indicates that NULL entries are to be ignored. */
    public static final boolean JOIN_IGNORE_NULLS = true;
    /** For join functions, indicates that NULL entries are to be included. */
    public static final boolean JOIN_DONT_IGNORE_NULLS = false;
    /** For join functions, indicates that NULL entries are to be included by default. */
    public static final boolean JOIN_DEFAULT_IGNORE_NULLS = false;
    
    /** For join functions, how NULL is represented. */
    public static final String JOIN_NULL_STRING = "[null]";
    
     /** Text added to a trimmed string to indicate that the string has been trimmed. */
     private static final String TRIM_TRAILER = "...";

    /** convert string to a UTF8 byte array. */
    public static byte[] String2UTF8ByteArray(String sStringToBeConverted) {
        byte[] baRet = null;

        try { 
            baRet = sStringToBeConverted.getBytes("UTF-8");
        } catch (Exception ex) {
            // getBytes declares a checked exception, hence the broad catch. A null argument fails
            // inside the try and is reported with the null-parameter message and no cause; other
            // failures keep their cause.
            if (sStringToBeConverted == null) {
                throw new CCLRuntimeException(MSG_NULL_PARAM);
            }

            throw new CCLRuntimeException(ex, MSG_UNABLE_TO_CONVERT);
        }

        return baRet;
    }
    
    // ---------------------------------------------------------------------------------
    /** Join the strings from the list using the default separator and not ignoring nulls.
        @param vObjects the list of toString objects
        @see #JOIN_DEFAULT_SEPARATOR
        @see #JOIN_DEFAULT_IGNORE_NULLS
    */
    public static String join(List vObjects) {
        return join(vObjects,JOIN_DEFAULT_SEPARATOR,JOIN_DEFAULT_IGNORE_NULLS);
    }
    /** Join the strings from the list using the specified separator and not ignoring nulls.
        @param vObjects the list of toString objects
        @param sSeparator the connector separating each toString.
    */
    public static String join(List vObjects, String sSeparator) {
        return join(vObjects,sSeparator,JOIN_DEFAULT_IGNORE_NULLS);
    }
    /** Join the strings from the list using the default separator and specified null flag.
        @param vObjects the list of toString objects
        @param bIgnoreNulls true/false indicating whether nulls are to be ignored
        @see #JOIN_DEFAULT_SEPARATOR
    */
    public static String join(List vObjects, boolean bIgnoreNulls) {
        return join(vObjects,JOIN_DEFAULT_SEPARATOR,bIgnoreNulls);
    }
    /** Join the strings from the list using the specified separator and specified null flag.
        @param vObjects the list of toString objects
        @param sSeparator the connector separating each toString.
        @param bIgnoreNulls true/false indicating whether nulls are to be ignored
    */
    public static String join(List vObjects, String sSeparator, boolean bIgnoreNulls) {
        // A null list throws NullPointerException here, not a CCLRuntimeException.
        Object[] v = vObjects.toArray();
        return join(v,sSeparator,bIgnoreNulls);
    }    
    /** Join the strings from the array using the default separator and not ignoring nulls.
        @param vObjects the list of toString objects
        @see #JOIN_DEFAULT_SEPARATOR
        @see #JOIN_DEFAULT_IGNORE_NULLS
    */
    public static String join(Object[] vObjects) {
        return join(vObjects,JOIN_DEFAULT_SEPARATOR,JOIN_DEFAULT_IGNORE_NULLS);          
    }
    /** Join the strings from the array using the specified separator and not ignoring nulls.
        @param vObjects the list of toString objects
        @param sSeparator the connector separating each toString.
    */
    public static String join(Object[] vObjects, String sSeparator) {
        return join(vObjects,sSeparator,JOIN_DEFAULT_IGNORE_NULLS);          
    }
    /** Join the strings from the array using the default separator and specified null flag.
        @param vObjects the list of toString objects
        @param bIgnoreNulls true/false indicating whether nulls are to be ignored
        @see #JOIN_DEFAULT_SEPARATOR
    */
    public static String join(Object[] vObjects, boolean bIgnoreNulls) {
        return join(vObjects,JOIN_DEFAULT_SEPARATOR,bIgnoreNulls);          
    }
    /** Join the strings from the array using the specified separator and specified null flag.
        @param vObjects the list of toString objects
        @param sSeparator the connector separating each toString.
        @param bIgnoreNulls true/false indicating whether nulls are to be ignored
    */
    public static String join(Object[] vObjects, String sSeparator, boolean bIgnoreNulls) {
        String sRet = null;
      
        // An empty array gives "". The 2000 is only the starting capacity.
        StringBuffer sb = new StringBuffer(2000);
        boolean bDidOne = false;
        for (int i=0; i<vObjects.length; i++) {
            Object objToWrite = vObjects[i];
            boolean bWriteIt = true;
            String sStr = null;
            if (objToWrite == null && bIgnoreNulls) {
                bWriteIt = false;
            }
            if (bWriteIt) {
                if (objToWrite == null) {
                    sStr = JOIN_NULL_STRING;
                }
                else {
                    sStr = objToWrite.toString();
                }
                // The separator goes only between emitted items, so skipped nulls leave no doubled
                // separators. "a", null, "b" gives "a, [null], b", or "a, b" when nulls are
                // ignored.
                if (bDidOne) {
                    // A null separator is appended as the text "null".
                    sb.append(sSeparator);
                }
                else {
                    bDidOne = true;
                }
                sb.append(sStr);
            }
        } // for i in elements
        
        sRet = sb.toString();
        
        return sRet;
    }
    
    // ---------------------------------------------------------------------------------
    /** Returns a trimmed string of the original string.
     * @param sOriginal string to be trimmed
     * @param nMaxLen maximum length of the trimmmed string
     * @return trimmed string
    */
    private static final int TRIM_TRAILER_LEN = TRIM_TRAILER.length();
    public static String trim(String sOriginal, int nMaxLen) {
        String sRet = sOriginal;

        try {
            CCLCheck.nonNegative(nMaxLen);
            try {
                // A string that already fits is returned as the same instance. Lengths count
                // UTF-16 chars.
                if (sOriginal.length() > nMaxLen) {
                    StringBuffer sb = new StringBuffer(nMaxLen);
                    // When nMaxLen leaves room for the three-character trailer, the head plus
                    // "..." is exactly nMaxLen long: "abcdefghij" with 8 gives "abcde...".
                    int nNewLen = nMaxLen-TRIM_TRAILER_LEN;
                    if (nNewLen >= 0) {
                        sb.append(sOriginal.substring(0,nMaxLen-TRIM_TRAILER_LEN));
                        sb.append(TRIM_TRAILER);
                    }
                    else {
                        // Below three characters there is no room for the trailer, so the string
                        // is cut short: "abcdef" with 2 gives "ab".
                        sb.append(sOriginal.substring(0,nMaxLen));
                    }
                    sRet = sb.toString();
                    if (sRet.length() > nMaxLen) {
                        sRet = sRet.substring(0,nMaxLen);
                    }
                }
            } 
            catch (NullPointerException nex) {
                // The null-string exception is wrapped once more by the outer catch, so callers
                // always get the "trimming string" context.
                if (sOriginal == null) {
                    throw new CCLRuntimeException(MSG_NULL_MAIN_STRING);
                }
                else {
                    throw nex;
                }
            }
            catch (Exception ex) {
                throw ex;
            }
        } 
        catch (Exception ex) {
            throw new CCLRuntimeException(ex,"trimming string");
        }
        
        return sRet;
    }

    // ---------------------------------------------------------------------------------
    /** Tokenizes the input string and then creates a new string of the tokens separated by a single space.
        All duplicate and extra whitespaces are removed.
        @param strToTokenize the string to reformat
        @return new String with extra whitespace removed.
    */
    public static String trimExtraWhiteSpace(String strToTokenize){
    
      // A null argument throws NullPointerException directly, without wrapping.
      StringBuffer newStr = new StringBuffer(strToTokenize.length());
      // Only space, tab, newline and carriage return separate tokens; other whitespace such as
      // form feed stays inside a token. Leading and trailing runs vanish: "  a \t b\n" gives "a
      // b", and an all-blank string gives "".
      StringTokenizer toker = new StringTokenizer(strToTokenize, " \t\n\r");
      while(toker.hasMoreTokens()) {
        // Tokens are never empty, so a non-empty buffer means a token is already written and a
        // space must come before the next one.
        if ( newStr.length() > 0){
            newStr.append(" ");
        }
        newStr.append(toker.nextToken());
      }
      return newStr.toString();
    }
    
    // ---------------------------------------------------------------------------------
    /** Exception thrown because 'getExtendedVariable(String)' was unable to find an extended
        variable.
    */
    public static class UnrecognizedExtendedVariableException extends CCLRuntimeException {

        static final long serialVersionUID = 1739271510147388409L;
        private String _sVariable;
        
        /**
         * The constructor is package-private, so only this package raises the exception.
         */
        UnrecognizedExtendedVariableException(String sMsg, String sVariable) {
            super(sMsg);
            _sVariable = sVariable;
        }

        /** Returns the text of the variable. */
        public String getVariable() {
            return _sVariable;
        }
    }
    /**
     * Tries the name as an HTML entity first, then as a "u" code. It never returns null and throws
     * instead.
     */
    public static String getExtendedVariable(String sVar) 
                throws UnrecognizedExtendedVariableException {

        String sRet = null;

        try {
            sRet = CCLHTMLEntities.getStringForHTMLEntity(sVar);
        }
        catch (CCLHTMLEntities.UnrecognizedHTMLEntityException hex) {
            // An unknown-entity exception and a null result both lead on to the "u" check.
            sRet = null;
        }

        // Exactly five characters, "u" plus four hex digits, give one char: "u0041" gives "A".
        // Four hex digits are at most 0xFFFF, which fits in a char.
        if (sRet == null && sVar.length() == 5 && sVar.charAt(0) == 'u') {
            String sUniChar = sVar.substring(1);
            char[] vCh = new char[1];
            try {
                vCh[0] = (char) Integer.parseInt(sUniChar,16);
                sRet = new String(vCh);
            }
            catch (Exception ex) {
                // parse error - drop down to below
                sRet = null;
            }
        }
        
        if (sRet == null) {
            // The exception carries the name. In non-strict mode, replace() tells it apart from
            // other lookup failures by its type.
            throw new UnrecognizedExtendedVariableException("Unrecognized extended variable: '" + sVar + "'",sVar);
        }

        return sRet;
    }

    // ---------------------------------------------------------------------------------
    /** Replace occurrences of the first string by the second (for all occurrences).
     * @param sMainString string to modify
     * @param sSearchFor substring to replace in main string
     * @param sReplacement replace the search substring with this
     * @return new string with occurrences replaced
     * @see #replaceFirst(String, String, String)
     * @see #replaceWithLimit(String, String, String, int)
    */
    public static String replaceAll(String sMainString, String sSearchFor, String sReplacement) {
        return replaceWithLimit(sMainString, sSearchFor, sReplacement, -1);
    }
    /** Replace the first occurrence of the first string by the second (only the first occurrence is replaced).
     * @param sMainString string to modify
     * @param sSearchFor substring to replace in main string
     * @param sReplacement replace the search substring with this
     * @return new string with first occurrence replaced
     * @see #replaceAll(String, String, String)
     * @see #replaceWithLimit(String, String, String, int)
    */
    public static String replaceFirst(String sMainString, String sSearchFor, String sReplacement) {
        return replaceWithLimit(sMainString, sSearchFor, sReplacement, 1);
    }
    /** Replace occurrences of the first string by the second (until maximum is achieved).
     * @param sMainString string to modify
     * @param sSearchFor substring to replace in main string
     * @param sReplacement replace the search substring with this
     * @param nMax maximum number of occurrences to replace. Use a value of -1 to indicate all.
     * @return new string with first occurrence replaced
     * @see #replaceAll(String, String, String)
     * @see #replaceFirst(String, String, String)
    */
    public static String replaceWithLimit(String sMainString, String sSearchFor, String sReplacement, int nMax) {
        
        if (sSearchFor == null || sMainString == null) {
            throw new CCLRuntimeException(MSG_NULL_PARAM);
        }
        // An empty search string would be found at the same index forever, because the scan
        // position advances by the search length. Rejecting it keeps the loop finite.
        if (sSearchFor.length() == 0) {
            throw new CCLRuntimeException(MSG_ZERO_SEARCH_STRING);
        }
        // Only null is rejected here. An empty replacement is allowed and deletes each match.
        if (sReplacement == null) {
            throw new CCLRuntimeException(MSG_ZERO_REPLACE_STRING);
        }
        if (nMax == 0) {
            // 0 substitutions => return original string
            return sMainString;
        }
        
        int nReplacedCount = 0;
        StringBuffer sb = null;
        try {
            int nMainLen = sMainString.length();
            // Twice the input length is only a starting capacity. For inputs longer than
            // Integer.MAX_VALUE/2 chars the product overflows to a negative value, the constructor
            // throws, and the catch below reports it.
            sb = new StringBuffer(nMainLen*2);
            int nSearchForLen = sSearchFor.length();
            int nIdxStart = 0;
            for (;;) {
                // Matches are taken left to right without overlap. Scanning resumes in the
                // original after each match, so inserted text is never scanned again: "a" to "aa"
                // in "a" gives "aa", and "aa" to "b" in "aaaa" gives "bb".
                int nIdxFound = sMainString.indexOf(sSearchFor,nIdxStart);
                if (nIdxFound == -1) {
                    sb.append(sMainString.substring(nIdxStart));
                    break;
                }
                sb.append(sMainString.substring(nIdxStart,nIdxFound));
                sb.append(sReplacement);
                nIdxStart = nIdxFound + nSearchForLen;
                // Only a positive limit is counted, so any negative nMax, not just -1, replaces
                // every occurrence. A limit of 2 on "a-b-c-d", replacing "-" with "+", gives
                // "a+b+c-d".
                if (nMax > 0) {
                    ++nReplacedCount;
                    if (nReplacedCount == nMax) {
                        sb.append(sMainString.substring(nIdxStart));
                        break;
                    }
                }
            } // for variables in main string
        }
        catch (Exception ex) {
            throw new CCLRuntimeException(ex,"replacing '" + sSearchFor + "' with '" + sReplacement + "' in '" + sMainString + "'");
        }

        String sRet = sb.toString();

        return sRet;
        
    }

    // ---------------------------------------------------------------------------------
    /** Split a string into sub-strings based on a delimiter (does not trim substrings and does not omit
        empty substrings).
        @param sMainString string to be split into substrings. 
        @param sDelimiter string used to delimit each substring.
        @return array of split substrings (does not omit any empty strings)
        @see #split(String,String,boolean,boolean)
    */
    public static String[] split(String sMainString, String sDelimiter) {
        return split(sMainString,sDelimiter,SPLIT_NO_TRIM,SPLIT_INCLUDE_EMPTY);
    }
    /** Split a string into sub-strings based on a delimiter.
        @param sMainString string to be split into substrings. 
        @param sDelimiter string used to delimit each substring.
        @param bTrim whether or not to trim each string (SPLIT_TRIM or SPLIT_NO_TRIM). 
        @param bIncludeEmpty whether or not to include substrings that are empty (SPLIT_INCLUDE_EMPTY or SPLIT_EXCLUDE_EMPTY). 
        @see #split(String,String)
    */
    public static String[] split(String sMainString, String sDelimiter, boolean bTrim, boolean bIncludeEmpty) {
        String[] vRet = null;
        
        try {        
            try {
    
                // An empty delimiter would match at the same index forever. Its exception, like
                // every failure here, is wrapped again with the split context by the outer catch.
                if (sDelimiter.length() == 0) {
                    throw new CCLRuntimeException(MSG_ZERO_LENGTH_DELIMITER);
                }

                ArrayList v = new ArrayList(SPLIT_DEFAULT_ARRAY_SIZE);

                int nSeparatorLen = sDelimiter.length();
                int nIdxStart = 0;
                int nIdxFound = sMainString.indexOf(sDelimiter,nIdxStart);

                // Without any delimiter the whole string is the single piece. So "" gives one
                // empty piece, or none when empty pieces are excluded.
                if (nIdxFound > -1) {                

                    // Each pass emits the piece before the next delimiter, and the piece after the
                    // last delimiter is always emitted. So n delimiters give n+1 pieces before
                    // filtering: "a,,b," split on "," gives "a", "", "b", "".
                    for (;;) {
                        if (nIdxFound == -1) {
                            addToSplitList(v,sMainString.substring(nIdxStart),bTrim,bIncludeEmpty);
                            break;
                        }
                        addToSplitList(v,sMainString.substring(nIdxStart,nIdxFound),bTrim,bIncludeEmpty);
                        nIdxStart = nIdxFound + nSeparatorLen;
                        nIdxFound = sMainString.indexOf(sDelimiter,nIdxStart);
                    } // for variables in main string
                }
                else {
                    // only a single string to split
                    addToSplitList(v,sMainString,bTrim,bIncludeEmpty);
                }

                vRet = new String[v.size()];
                v.toArray(vRet);
            } 
            catch (NullPointerException ex) {
                // A null main string is reported first, even though the delimiter is dereferenced
                // first.
                if (sMainString == null) {
                    throw new CCLRuntimeException(MSG_NULL_MAIN_STRING);
                }
                if (sDelimiter == null) {
                    throw new CCLRuntimeException(MSG_NULL_DELIMITER_STRING);
                }
                throw ex;
            }
            catch (Exception ex) {
                throw ex;
            }
        } 
        catch (Exception ex) {
            throw new CCLRuntimeException(ex,"splitting by '" + sDelimiter + "' in '" + sMainString + "'");
        }

        return vRet;
    }
    private static void addToSplitList(ArrayList v, String sToken, boolean bTrim, boolean bIncludeEmpty) {
        String s = sToken;
        // Trimming runs before the empty test, so with SPLIT_TRIM and SPLIT_EXCLUDE_EMPTY,
        // whitespace-only pieces are dropped: " a , ,b" gives "a" and "b".
        if (bTrim) {
            s = s.trim();
        }
        if (!bIncludeEmpty && s.length() == 0) {
            s = null;
        }
        if (s != null) {
            v.add(s);
        }
    }
    
    // ---------------------------------------------------------------------------------
    /** Can be used as the given Map for replace() where the map retrieves the extended variable
        (i.e. &atomp;) when you call the get method of the map. 
        @see #getExtendedVariable(String)
        @see #replace(String,Map,String,String,boolean)
        @see #replace(String,Map)
        @see #replace(String,Map,boolean)
        @see #replace(String,Map)
        @see #replace(String,Map,String,String)
        @see #replace(String,Map,String)
    */
    public static abstract class ReplacementMapAdapter implements Map {

        /**
         * Only get() is meant to be used. replace() calls no other Map method, and every other
         * operation here throws UnsupportedOperationException.
         */
        public int size() {
            throw new UnsupportedOperationException();
        }
        public boolean isEmpty() {
            throw new UnsupportedOperationException();
        }
        public boolean containsKey(Object key) {
            throw new UnsupportedOperationException();
        }
        public boolean containsValue(Object value) {
            throw new UnsupportedOperationException();
        }
        public abstract Object get(Object key);
        public Object put(Object key, Object value) {
            throw new UnsupportedOperationException();
        }
        public Object remove(Object key) {
            throw new UnsupportedOperationException();
        }
        public void putAll(Map t) {
            throw new UnsupportedOperationException();
        }
        public void clear() {
            throw new UnsupportedOperationException();
        }
        public Set keySet() {
            throw new UnsupportedOperationException();
        }
        public Collection values() {
            throw new UnsupportedOperationException();
        }
        public Set entrySet() {
            throw new UnsupportedOperationException();
        }
        /**
         * hashCode throws too, so an instance cannot go into a hash-based collection.
         */
        public int hashCode() {
            throw new UnsupportedOperationException();
        }
    }

    public static class ExtendedVariablesReplacementMap extends ReplacementMapAdapter {

        Map _mMainMap = null;

        public ExtendedVariablesReplacementMap(Map mMainMap) {
            // The given map is kept by reference, so later changes to it affect lookups.
            _mMainMap = mMainMap;
        }

        public Object get(Object objKey) {
            // The main map wins. A key that is absent or mapped to null falls back to
            // getExtendedVariable, which throws for unknown names. Keys and values must be Strings
            // or the casts fail.
            String sRet = (String)_mMainMap.get(objKey);
            if (sRet == null) {
                String sKey = (String)objKey;
                sRet = getExtendedVariable(sKey);
            }
            return sRet;
        }
    }

    // ---------------------------------------------------------------------------------
    /** Replace all variables in the given string with components from a map based on the variable content.
        Enclosed variables are enclosed by '${' and '}'.<br> ex: file path <b>${INST}${FILE}</b> transformed to <b>/opt/norbevia 8/demo/databases/samples.xml</b>
        @param sOriginal string to modify
        @param mVars map filled with keys and values. The map can be an ExtendedVariablesReplacementMap if you wish to replace the extended variables (i.e. &atomp;).
        @return new string with all variables replaces
        @see ReplacementMapAdapter
        @see ExtendedVariablesReplacementMap
        @see #replace(String,Map,String,String,boolean)
        @see #replace(String,Map)
        @see #replace(String,Map,boolean)
        @see #replace(String,Map)
        @see #replace(String,Map,String,String)
        @see #replace(String,Map,String)
    */
    public static String replace(String sOriginal, Map mVars) {
        return replace(sOriginal, mVars, DEFAULT_START_MARKER, DEFAULT_END_MARKER, STRICT_REPLACE);
    }
    /** Replace all variables in the given string with components from a map based on the variable content.
        Enclosed variables are enclosed by '${' and '}'.<br> ex: file path <b>${INST}${FILE}</b> transformed to <b>/opt/norbevia 8/demo/databases/samples.xml</b>
        @param sOriginal string to modify
        @param mVars map filled with keys and values. The map can be an ExtendedVariablesReplacementMap if you wish to replace the extended variables (i.e. &atomp;).
        @return new string with all variables replaces
        @see ReplacementMapAdapter
        @see ExtendedVariablesReplacementMap
        @see #replace(String,Map,String,String,boolean)
        @see #replace(String,Map,boolean)
        @see #replace(String,Map)
        @see #replace(String,Map,String,String)
        @see #replace(String,Map,String)
    */
    public static String replace(String sOriginal, Map mVars, boolean bStrict) {
        return replace(sOriginal, mVars, DEFAULT_START_MARKER, DEFAULT_END_MARKER, bStrict);
    }

    /** Replace all variables in the given string with components from a map based on the variable content.
        Enclosed variables are enclosed by the given markers.<br> ex: file path <b>${INST}${FILE}</b> transformed to <b>/opt/norbevia 8/demo/databases/samples.xml</b>
        @param sOriginal string to modify
        @param mVars map filled with keys and values. The map can be an ExtendedVariablesReplacementMap if you wish to replace the extended variables (i.e. &atomp;).
        @param sStartMarker a string of tokens that marks the start of the variable names.
        @param sEndMarker a string of tokens that mark the end of the variable names.
        @return new string with all variables replaces
        @see ReplacementMapAdapter
        @see ExtendedVariablesReplacementMap
        @see #replace(String,Map,String,String,boolean)
        @see #replace(String,Map,boolean)
        @see #replace(String,Map)
        @see #replace(String,Map)
        @see #replace(String,Map,String,String)
        @see #replace(String,Map,String)
    */
    public static String replace(String sOriginal, Map mVars, String sStartMarker, String sEndMarker) {
        // Strict mode means an unterminated or unresolved reference throws.
        return replace(sOriginal, mVars, sStartMarker, sEndMarker, true);
    }
    /** Replace all variables in the given string with components from a map based on the variable content.
        All enclosed variables are enclosed by the given starting marker (another equal to the
        starting marker is used as the ending marker).
        <br> ex: If sStartMarker is "$", then "<b>#download about##SL#separate file for 3D demos $encoding$#EL#</b>" transforms into 
        "<b>#download about##SL#separate file for 3D demos unicode/utf-8#EL#</b>".
        @param sOriginal string to modify
        @param mVars map filled with keys and values. The map can be an ExtendedVariablesReplacementMap if you wish to replace the extended variables (i.e. &atomp;).
        @param sStartMarker a string of tokens that mark both the start and the end of the variable names.
        @return new string with all variables replaces
        @see ReplacementMapAdapter
        @see ExtendedVariablesReplacementMap
        @see #replace(String,Map,String,String,boolean)
        @see #replace(String,Map,boolean)
        @see #replace(String,Map)
        @see #replace(String,Map)
        @see #replace(String,Map,String,String)
        @see #replace(String,Map,String)
    */
    public static String replace(String sOriginal, Map mVars, String sStartMarker) {
        // The single marker is passed as both start and end, and strict mode applies.
        return replace(sOriginal, mVars, sStartMarker, sStartMarker);
    }

    public static String replace(String sOriginal, Map mVars, String sStartMarker, String sEndMarker, boolean bStrict) {
        String sRet = null;

        try {
            try {
                int nLen = sOriginal.length();
                int nLongerLen = nLen + nLen;
                StringBuffer sb = new StringBuffer(nLongerLen);

                int nStartMarkerLen = sStartMarker.length();
                int nEndMarkerLen = sEndMarker.length();
                // A zero-length marker would match at every position, so both markers need at
                // least one character.
                if (nStartMarkerLen == 0 || nEndMarkerLen == 0) {
                    throw new CCLRuntimeException(MSG_ZERO_LENGTH_DELIMITER);
                }

                int nIdx_OldStart = 0;
                for (;;) {
                    int nIdx_Start = sOriginal.indexOf(sStartMarker,nIdx_OldStart);
                    int nIdx_MarkerStart = nIdx_Start;
                    if (nIdx_Start == -1) {
                        if (nIdx_OldStart < nLen) {                
                            // need to add the last segment of the original string 
                            // (from the end of the last variable to the end of the main string)
                            sb.append(sOriginal.substring(nIdx_OldStart));
                        }
                        break;
                    }

                    // the following check is needed because of the odd-ball case when you have 
                    // two or more start-markers side-by-side (because the indexOf method 
                    // doesn't distinguish overlapping substrings, so you need to fill in the 
                    // missing ones too)
                    if (nIdx_Start > nIdx_OldStart) {
                        sb.append(sOriginal.substring(nIdx_OldStart,nIdx_Start));
                    }

                    nIdx_Start += nStartMarkerLen;
                    // The end marker is searched for after the start marker, so the first end
                    // marker wins and references do not nest: "${a${b}}" looks up "a${b". An empty
                    // name, as in "${}", is looked up as "".
                    int nIdx_End = sOriginal.indexOf(sEndMarker,nIdx_Start);
                    if (nIdx_End == -1) {
                        if (bStrict) {
                            String sMsg = MSG_MISSING_END_DELIMITER + " '" + sEndMarker + "' for variable starting at " + nIdx_Start;
                            throw new CCLRuntimeException(sMsg);
                        }
                        else {
                            // no end-variable 
                            // => forget about this variable, and add the start marker char to the stringbuffer
                            // (remember that the start marker can be more than one character - so add first character only)
                            sb.append(sStartMarker.charAt(0));
                            // Scanning resumes one character after the start of the marker, so the
                            // rest of the marker and the name are copied as plain text on later
                            // passes. An unterminated "${abc" therefore comes out unchanged, and a
                            // later marker inside that text can still match.
                            nIdx_OldStart = nIdx_MarkerStart + 1;
                            continue;
                        }
                    }
                    String sVar = sOriginal.substring(nIdx_Start,nIdx_End);

                    String sValue = null;
                    try {
                        sValue = (String)mVars.get(sVar);
                    }
                    catch (NullPointerException nex) {
                        // NullPointerException passes through untouched so the outer handler can
                        // report a null map by name. An NPE raised inside get while all arguments
                        // are present ends up wrapped without a specific message.
                        throw nex;
                    }
                    catch (Exception ex) {
                        // not strict: an unrecognized extended variable is left in place like any missing one
                        if (bStrict || !(ex instanceof UnrecognizedExtendedVariableException)) {
                            // In strict mode every failure from get is fatal, including a
                            // ClassCastException from a non-String value.
                            throw new CCLRuntimeException(ex,"getting variable '" + sVar + "' from map");
                        }
                    }
                    // A null from the map counts as missing, whether the key is absent or mapped
                    // to null.
                    if (sValue == null) {
                        if (bStrict) {
                            String sMsg = MSG_VARIABLE_NOT_IN_MAP + ": variable '" + sVar + "' starting at " + nIdx_Start + " and ending at " + nIdx_End;
                            throw new CCLRuntimeException(sMsg);
                        }
                        else {
                            // forget about this variable, and add the start marker char to the stringbuffer
                            // (remember that the start marker can be more than one character - so add first character only)
                            sb.append(sStartMarker.charAt(0));
                            // As above, the unknown reference is kept as written: with no entry
                            // for Q, "${Q}" stays "${Q}".
                            nIdx_OldStart = nIdx_MarkerStart + 1;
                            continue;
                        }
                    }
                    // The value is appended as it is and never scanned again, so a value
                    // containing "${X}" stays literal.
                    sb.append(sValue);

                    nIdx_OldStart = nIdx_End + nEndMarkerLen;

                } // for variables in main string
                sRet = sb.toString();
                
            }
            catch (NullPointerException nex) {
                // Nulls are reported in parameter order, so a null original is reported even when
                // other arguments are null too.
                if (sOriginal == null) {
                    throw new CCLRuntimeException(MSG_NULL_MAIN_STRING);
                }
                else if (mVars == null) {
                    throw new CCLRuntimeException(MSG_NULL_REPLACEMENT_MAP);
                }
                else if (sStartMarker == null || sEndMarker == null) {
                    throw new CCLRuntimeException(MSG_NULL_DELIMITER_STRING);
                }
                else {
                    throw nex;
                }
            }
            catch (Exception ex) {
                // Both branches rethrow the same exception, and the outer handler adds the
                // context.
                if (sStartMarker.length() == 0 || sEndMarker.length() == 0) {
                    throw (CCLRuntimeException)ex;
                }
                else {
                    throw ex;
                }
            }
        }
        catch (Exception tex) {
            // String.valueOf turns a null original into "null", so trim never receives null here.
            // The message shows at most 50 characters: the first 47 plus "..." for longer text.
            // Every failure of this method reaches the caller wrapped at this point.
            throw new CCLRuntimeException(tex,"replacing variables in '" + trim(String.valueOf(sOriginal),50) + "'");
        }

        return sRet;
    }
}
