package com.norbevia.ccl4j.resource;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * A "code-list" object.
 * <p>
 * An ordered list of code values - where a codevalue consists of a code-string, suitable
 * for passing in an API property-value, with a corresponding text-string, to be displayed
 * to the user.
 * <p>
 * The list can be retrieved as added, sorted by text, or sorted by the explicit "sort" attribute.
 */
public final class CCLCodeList
{

	/**
	 * The name of the codelist (used in error messages).
	 */
	private String _sCodeListName = null;

	/**
	 * The object that loaded this codelist.
	 */
	Object _loaded_by = null;

	/**
	 * A value-text value.
	 */
	public class CodeValue
	{

		private String _sCode = null;
		private String _sText = null;
		private String _sImage = null;
		private int _nSort = -1;

		public CodeValue(String sCode, String sText, String sImage, int nSort)
		{
			init(sCode, sText, sImage, nSort);
		}

		public CodeValue(String sCode, String sText)
		{
			// -1 marks a value with no sort attribute for SORT_EXPLICIT ordering.
			init(sCode, sText, null, -1);
		}

		private void init(String sCode, String sText, String sImage, int nSort)
		{
			_sCode = sCode;
			_sText = sText;
			_sImage = sImage;
			_nSort = nSort;
		}

		public String getCode()
		{
			return (_sCode);
		}

		public String getText()
		{
			return (_sText);
		}

		public String getImage()
		{
			return (_sImage);
		}

		public int getSort()
		{
			return (_nSort);
		}

	}

	/**
	 * An ArrayList of CodeValue objects (in the order that Code-Values were added).
	 */
	private ArrayList _vCodeValues = new ArrayList(20);
	private ArrayList _vCodeValues_byText = null;
	private ArrayList _vCodeValues_bySort = null;

	/**
	 * A map, keyed by _sCode, of CodeValue objects (for fast location of the values).
	 */
	private HashMap _mCodeValues = new HashMap(107);

	/**
	 * Sort by as-is (or the order in which values were added).
	 */
	public static final int SORT_AS_IS = 1;

	/**
	 * Sort by value-text (locale-sensitive string sorting, based on 'locale').
	 */
	public static final int SORT_BY_TEXT = 2;

	/**
	 * Sort by the "sort" attribute (given for each value).
	 */
	public static final int SORT_EXPLICIT = 3;

	/**
	 * The locale to be used for the SORT_BY_TEXT comparator.
	 */
	private Locale _locale;

	private CCLCodeList()
	{}

	public CCLCodeList(Object loaded_by, String sName, Locale locale)
	{
		_loaded_by = loaded_by;
		_locale = locale;
		_sCodeListName = sName;
	}

	/**
	 * An Iterator over all CodeValue objects in this CodeList.
	 * <p>
	 * Order will be undefined.
	 */
	public Iterator iterator()
	{
		// Iterates the map, so each code appears once even when it was added more than once.
		return (_mCodeValues.values().iterator());
	}

	/**
	 * Add a code/text-value pair (appended to the as-added order; sorted lists are rebuilt on demand).
	 */
	public void addCodeValue(String sCode, String sText, String sImage, int nSort)
	{
		CodeValue cv = new CodeValue(sCode, sText, sImage, nSort);
		addCodeValue(cv);
	}

	/**
	 * Add a code/text-value pair (appended to the as-added order; sorted lists are rebuilt on demand).
	 */
	public void addCodeValue(String sCode, String sText)
	{
		CodeValue cv = new CodeValue(sCode, sText);
		addCodeValue(cv);
	}

	private void addCodeValue(CodeValue cv)
	{

		String sCode = cv._sCode;

		_vCodeValues.add(cv);
		// Any add drops both cached sorted lists. getList rebuilds them from _vCodeValues on the
		// next request, so they always include every value added so far.
		_vCodeValues_byText = null;
		_vCodeValues_bySort = null;
		// A repeated code replaces the earlier map entry, so getText, getImage and iterator see
		// the latest value, while the ordered list keeps both entries.
		_mCodeValues.put(sCode, cv);

	}

	/**
	 * Test if this codelist has the given code-value.
	 */
	public boolean hasCode(String sCode)
	{
		boolean bRet = _mCodeValues.containsKey(sCode);
		return (bRet);
	}

	/**
	 * Get the value (exception if not present).
	 */
	private CodeValue getValue(String sCode)
	{
		// The map never holds a null value, so null here always means the code was never added.
		CodeValue retVal = (CodeValue) _mCodeValues.get(sCode);
		if (retVal == null)
			throw new CCLRuntimeException("fetching code '" + sCode + "' from codelist '" + _sCodeListName + "'");
		return (retVal);
	}

	/**
	 * Get the text corresponding to the code-value.
	 */
	public String getText(String sCode)
	{
		String sRet = null;
		CodeValue cv = getValue(sCode);
		sRet = cv._sText;
		return (sRet);
	}

	/**
	 * Get the image-name corresponding to the code-value.
	 */
	public String getImage(String sCode)
	{
		String sRet = null;
		CodeValue cv = getValue(sCode);
		sRet = cv._sImage;
		return (sRet);
	}

	/**
	 * Get an ordered list of the CodeValue objects.
	 * <p>
	 * Order is by insertion point in the codelist.
	 */
	public ArrayList getList()
	{
		return (getList(SORT_AS_IS));
	}

	public ArrayList getList(int nSortBy)
	{
		ArrayList vRet = null;
		if (nSortBy == SORT_AS_IS)
		{
			//order is as added
			vRet = _vCodeValues;
		}
		else if (nSortBy == SORT_BY_TEXT)
		{
			//sort by text
			if (_vCodeValues_byText == null)
			{
				// A new comparator, and so a new collator, is built only when the by-text list has
				// been dropped, always using the locale given at construction.
				CodeValueTextComparator comp = new CodeValueTextComparator(_locale);
				_vCodeValues_byText = sortValuesUsingComparator(comp);
			}
			vRet = _vCodeValues_byText;
		}
		else if (nSortBy == SORT_EXPLICIT)
		{
			//sort by given value
			if (_vCodeValues_bySort == null)
			{
				CodeValueSortComparator comp = new CodeValueSortComparator();
				_vCodeValues_bySort = sortValuesUsingComparator(comp);
			}
			vRet = _vCodeValues_bySort;
		}
		else
		{
			// Any value other than the three SORT_ constants is rejected rather than falling back
			// to insertion order.
			throw new CCLRuntimeException("invalid sort order=" + nSortBy);
		}
		return (vRet);
	}

	/**
	 * A locale-sensitive comparator of CodeValue texts.
	 */
	private final class CodeValueTextComparator implements Comparator
	{

		Locale _comparator_locale = null;
		Collator _comparator_collator = null;

		CodeValueTextComparator(Locale locale)
		{
			_comparator_locale = locale;
			_comparator_collator = Collator.getInstance(_comparator_locale);
		}

		public int compare(Object obj1, Object obj2)
		{
			CodeValue cv1 = (CodeValue) obj1;
			CodeValue cv2 = (CodeValue) obj2;
			String s1 = cv1._sText;
			String s2 = cv2._sText;
			return (_comparator_collator.compare(s1, s2));
		}

		public boolean equals(Object obj)
		{
			return (_comparator_collator.equals(obj));
		}

	}

	/**
	 * Compare CodeValue objects via the sort field (in ascending order).
	 */
	private final class CodeValueSortComparator implements Comparator
	{

		CodeValueSortComparator()
		{}

		public int compare(Object obj1, Object obj2)
		{
			CodeValue v1 = (CodeValue) obj1;
			CodeValue v2 = (CodeValue) obj2;
			int nSort1 = v1.getSort();
			int nSort2 = v2.getSort();
			// Compares explicitly rather than returning nSort1 - nSort2, which could overflow for
			// values of opposite sign near the int limits. Values added without a sort attribute
			// carry -1, so they come before any non-negative sort value.
			if (nSort1 == nSort2)
				return (0);
			if (nSort1 > nSort2)
				return (1);
			return (-1);
		}

		public boolean equals(Object obj)
		{
			return (this == obj);
		}

	}

	/**
	 * Get an ArrayList of the codevalue objects, sorted via the given comparator
	 * (values that compare equal keep their insertion order).
	 */
	private ArrayList sortValuesUsingComparator(Comparator comp)
	{

		// Sorts a copy, so _vCodeValues keeps insertion order for SORT_AS_IS.
		ArrayList vSorted = new ArrayList(_vCodeValues);
		Collections.sort(vSorted, comp);

		return (vSorted);
	}

}
