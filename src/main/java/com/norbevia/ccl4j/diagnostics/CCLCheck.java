package com.norbevia.ccl4j.diagnostics;

import com.norbevia.ccl4j.exceptions.CCLIllegalArgumentException;
import com.norbevia.ccl4j.exceptions.CCLIllegalStateException;
import com.norbevia.ccl4j.exceptions.CCLIndexOutOfBoundsException;
import com.norbevia.ccl4j.exceptions.CCLNoSuchElementException;
import com.norbevia.ccl4j.exceptions.CCLNullArgumentException;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.exceptions.CCLUnsupportedOperationException;
import com.norbevia.ccl4j.util.CCLStringUtils;

/**
 * A common API to perform parameter checks by throwing unchecked exceptions as necessary. Uses CCL4J-specific
 * unchecked exceptions for environment-independent handling.
 */
public final class CCLCheck {

	/**
	 * Constant string <tt>com.norbevia.ccl4j.diagnostics.CCLCheck.debug</tt>
	 */
	public static final String DEBUG_PROPERTY = "com.norbevia.ccl4j.diagnostics.CCLCheck.debug";

	/**
	 * <tt>public static boolean debug</tt> is a "secret" property that allows the exception printing done by
	 * printAndThrow to be triggered. Its initial value is <tt>true</tt> only if the system property
	 * <em>"com.norbevia.ccl4j.diagnostics.CCLCheck.debug"</em> is set to <tt>"true"</tt>. The boolean value
	 * <tt>debug</tt> can also be changed directly in code. Setting debug to <tt>true</tt> dumps stack trace for
	 * thrown exceptions to <tt>System.err</tt>.
	 */
	public static boolean debug = Boolean.getBoolean(DEBUG_PROPERTY);

	/**
	 * The class has only static members and is never instantiated.
	 */
	private CCLCheck() {
	}

	/**
	 * Writes the exception to standard error if debug is enabled (debug is <tt>true</tt>). This method always
	 * throws the given exception.
	 * 
	 * @param except
	 *            exception to be thrown. If the debug flag is <tt>true</tt>, the stack trace is dumped to
	 *            <tt>System.err</tt> before the exception is thrown.
	 */
	private static void printAndThrow(CCLRuntimeException except) {
		// The debug field is read on every call, so changing it at runtime takes effect at once.
		// The system property is read only once, when the class is initialized.
		if (debug) {
			// The trace is printed before any caller sees the exception, so it appears even when
			// the exception is later caught and handled.
			System.err.println("Printing for informational purposes; exception may actually be handled.");
			System.err.println(except.getMessage());
			except.printStackTrace();
		}
		// Every throw helper ends here, so none of them returns normally. The compiler cannot see
		// that, so a caller that needs a value or definite assignment must still return or throw
		// after calling one.
		throw except;
	}

	/**
	 * Return true if the double is a bad value, false otherwise.
	 * 
	 * @see Double#isNaN(double)
	 * @see Double#isInfinite(double)
	 * @param value
	 *            the <tt>double</tt> argument to test for badness.
	 * @return <tt>true</tt> If the double value is NaN or infinite
	 */
	public static boolean isBadDouble(double value) {
		// Both positive and negative infinity count as bad, not only NaN.
		return (Double.isNaN(value) || Double.isInfinite(value));
	}

	/**
	 * Indicates whether a string is bad. A string is bad if it is <tt>null</tt> or zero-length (e.g. empty)
	 * 
	 * @see String#length()
	 * @param value
	 *            <tt>String</tt> to test for badness.
	 * @return <code>true</code> if the string is zero-length or <code>null</code> and <code>false</code>
	 *         otherwise.
	 */
	public static boolean isBadString(String value) {
		return ((value == null) || (value.length() == 0));
	}

	/**
	 * Indicates whether the first <tt>double</tt> argument is in inclusive <tt>double</tt> range,
	 * <code>lowInclusive</code> to <code>highInclusive</code>.
	 * 
	 * @param value
	 *            <tt>double</tt> value to test.
	 * @param lowInclusive
	 *            lower bound of interval to test.
	 * @param highInclusive
	 *            upper bound of interval to test.
	 * @return <code>true</code> if the first argument value is in the inclusive interval <code>[lowInclusive,
	 *         highInclusive]</code> and <code>false</code> otherwise.
	 */
	public static boolean isInRange(double value, double lowInclusive, double highInclusive) {
		// NaN fails both comparisons, so it is never in range. A low bound above the high bound
		// makes every value fail.
		return ((value >= lowInclusive) && (value <= highInclusive));
	}

	/**
	 * Test for <tt>long</tt> range. If lowInclusive &lt;= value &lt;= highInclusive, this test passes.
	 * 
	 * @param value
	 *            first <tt>long</tt> argument to check (usually index value).
	 * @param lowInclusive
	 *            low end of the inclusive range.
	 * @param highInclusive
	 *            high end of the inclusive range.
	 * @return <tt>true</tt> if first argument is in range and <tt>false</tt> otherwise.
	 */
	public static boolean isInRange(long value, long lowInclusive, long highInclusive) {
		return ((value >= lowInclusive) && (value <= highInclusive));
	}

	/**
	 * Returns true if arg is not null, false otherwise.
	 * 
	 * @param arg
	 *            <tt>Object</tt> parameter to check against <tt>null</tt>.
	 * @return <tt>boolean</tt> <code>true</code> if the given parameter is not <code>null</code>; false
	 *         otherwise
	 */
	public static boolean isNotNull(Object arg) {
		return (arg != null);
	}

	/**
	 * Variant of isInRange, indicates if <tt>long</tt> value is not within inclusive range (out of range).
	 * 
	 * @param value
	 *            some <tt>long</tt> value to range-check.
	 * @param lowInclusive
	 *            <tt>long</tt> value representing lower end of inclusive range.
	 * @param highInclusive
	 *            <tt>long</tt> value representing high end of inclusive range.
	 * @return <tt>true</tt> if the value is outside the inclusive range.
	 * 
	 *         This method is the complement of isInRange, and avoids confusing double negatives.
	 * @see #isInRange(long, long, long)
	 */
	public static boolean isOutOfRange(long value, long lowInclusive, long highInclusive) {
		return ((value < lowInclusive) || (value > highInclusive));
	}

	/**
	 * Is out of inclusive range (low to high). This method is logically identical to the complement of
	 * isInRange( value, lowInclusive, highInclusive).
	 * 
	 * @param value
	 *            <tt>double</tt> value to check.
	 * @param lowInclusive
	 *            inclusive low end of range.
	 * @param highInclusive
	 *            inclusive high end of range.
	 * 
	 * @return <code>true</code> if value is not in the range specified by
	 *         <code>[ lowInclusive, highInclusive ]</code>. Returns false otherwise.
	 * @see #isInRange(double, double, double)
	 */
	public static boolean isOutOfRange(double value, double lowInclusive, double highInclusive) {
		// NaN fails both comparisons here as well. For NaN, this method and isInRange(double,
		// double, double) therefore both return false.
		return ((value < lowInclusive) || (value > highInclusive));
	}

	/**
	 * Returns true if a double is neither NaN nor infinite.
	 * 
	 * @return <tt>true</tt> proper mathematical values (not NaN or infinite) and <tt>false</tt> otherwise.
	 * @see Double#isInfinite
	 * @see Double#isNaN
	 * @param value
	 *            value to check.
	 */
	public static boolean isValidDouble(double value) {
		return !(Double.isNaN(value) || Double.isInfinite(value));
	}

	/**
	 * Tests for zero-based <em>long</em> index validation.
	 * 
	 * Return true if index is in range inclusively between 0 and max-1, false otherwise.
	 * 
	 * @param index
	 *            long index to check
	 * @param maxOneMoreThan
	 *            exclusive upper bound (usually the list size)
	 * @return <tt>true</tt> if the index value is in range and <tt>false</tt> otherwise.
	 * @see #indexInBounds(int, int)
	 */
	public static boolean isValidIndex(long index, long maxOneMoreThan) {
		// A maxOneMoreThan of 0 gives the empty range [0, -1], so every index is invalid.
		// Long.MIN_VALUE wraps when 1 is subtracted, giving [0, Long.MAX_VALUE].
		return isInRange(index, 0, maxOneMoreThan - 1);
	}

	/**
	 * Test for <tt>long</tt> index range. If lowInclusive &lt;= index &lt; highInclusive, this test passes.
	 * 
	 * @param index
	 *            first <tt>long</tt> argument to check (usually index value).
	 * @param lowInclusive
	 *            second <tt>long</tt> argument to check for range (usually low index value to be used).
	 * @param highInclusive
	 *            exclusive upper bound (usually list length).
	 * @return <tt>true</tt> if index is in range (valid) and <tt>false</tt> otherwise.
	 */
	public static boolean isValidIndex(long index, long lowInclusive, long highInclusive) {
		// The upper bound is exclusive despite the parameter name. Example: index 4 with low 1 and
		// high 4 tests [1, 3] and fails.
		return isInRange(index, lowInclusive, highInclusive - 1);
	}

	/**
	 * Test for <em>long</em> index validation. It is true (<em>"bad"</em>) if index is outside range
	 * inclusively between 0 and max-1 (high end exclusive).
	 * 
	 * @param index
	 *            long value to range check.
	 * @param maxOneMoreThan
	 *            exclusive upper bound (most often the value returned by list.size())
	 * @return <tt>true</tt> if the index value is outside the valid range and <tt>false</tt> otherwise.
	 * @see #indexInBounds(int, int)
	 * @see #isInRange(long, long, long)
	 */
	public static boolean isBadIndex(long index, long maxOneMoreThan) {
		return isBadIndex(index, 0, maxOneMoreThan);
	}

	/**
	 * Variation for <tt>long</tt> index validation. Returns true if index is outside range inclusively between
	 * lowInclusive and maxOneMoreThan - 1 (high end exclusive). This call is equivalent to isOutOfRange( index,
	 * lowInclusive, maxOneMoreThan-1 ). Passing 1 as lowInclusive supports one-based indexing.
	 * 
	 * @param index
	 *            value to validate.
	 * @param lowInclusive
	 *            the low bound inclusive of the range.
	 * @param maxOneMoreThan
	 *            the length of the list; one more than the max valid index.
	 * @return true if index is outside the valid range and false otherwise.
	 * @see #indexInBounds(int, int)
	 * @see #isOutOfRange( long, long, long )
	 */
	public static boolean isBadIndex(long index, long lowInclusive, long maxOneMoreThan) {
		// Example: index 0 with low 1 and length 5 checks [1, 4], so 0 is reported as bad, as
		// one-based indexing requires.
		return isOutOfRange(index, lowInclusive, maxOneMoreThan - 1);
	}

	/**
	 * Returns true if a string is valid. A string is not valid if it is null or zero length.
	 * 
	 * @param value
	 *            value to check for length.
	 * @return <tt>true</tt> if argument value is a valid string and <tt>false</tt> otherwise.
	 * @see #isBadString
	 * @see String#length()
	 * @see String#isEmpty()
	 */
	public static boolean isValidString(String value) {
		// This is the exact complement of isBadString; a whitespace-only string counts as valid.
		return (value != null && value.length() > 0);
	}

	/**
	 * Throws the given CCLRuntimeException. The stack is printed first depending on the state of the static
	 * boolean debug property of this class.
	 * 
	 * @param rx
	 *            exception (derived from CCLRuntimeException) to be thrown
	 * @see #printAndThrow(CCLRuntimeException)
	 */
	public static void throwCCLRuntimeException(CCLRuntimeException rx) {
		// The exception passed in is thrown as it is. A null rx ends in a NullPointerException
		// instead.
		printAndThrow(rx);
	}

	/*
	 * Common convenience methods for argument tests nonNull(): Checks arguments for null values
	 */

	/**
	 * Verifies argument not null, throws exception if value1 in null.
	 * 
	 * @param value1
	 *            first argument value to check
	 */
	public static void nonNull(Object value1) {
		// This variant reports no position; the multi-argument overloads name each null argument.
		if (value1 == null) {
			throwArgumentNull();
		}
	}

	/**
	 * Verifies arguments value1 and value2 are not null, throws exception if any of the two arguments are null
	 * (checks value1 first).
	 * 
	 * @param value1
	 *            first argument value to check
	 * @param value2
	 *            second argument value to check
	 */
	public static void nonNull(Object value1, Object value2) {
		// The || stops at the first null, but the whole array is passed on. The message therefore
		// names every null argument, not just the first.
		if ((value1 == null) || (value2 == null)) {
			throwArgumentNull(new Object[] { value1, value2 });
		}
	}

	/**
	 * Verifies arguments value1, value2, and value3 are not null, throws exception if any of the arguments are
	 * null (checks value1 first).
	 * 
	 * @param value1
	 *            first argument value to check
	 * @param value2
	 *            second argument value to check
	 * @param value3
	 *            third argument value to check
	 */
	public static void nonNull(Object value1, Object value2, Object value3) {
		if ((value1 == null) || (value2 == null) || (value3 == null)) {
			throwArgumentNull(new Object[] { value1, value2, value3 });
		}
	}

	/**
	 * Verifies arguments value1, value2, value3, and value4 are not null, throws exception if any of the
	 * arguments are null (checks value1 first).
	 * 
	 * @param value1
	 *            first argument value to check
	 * @param value2
	 *            second argument value to check
	 * @param value3
	 *            third argument value to check
	 * @param value4
	 *            fourth argument value to check
	 */
	public static void nonNull(Object value1, Object value2, Object value3, Object value4) {
		if ((value1 == null) || (value2 == null) || (value3 == null) || (value4 == null)) {
			throwArgumentNull(new Object[] { value1, value2, value3, value4 });
		}
	}

	/**
	 * Verifies arguments value1, value2, value3, value4 and value5 are not null, throws exception if any of the
	 * arguments are null (checks value1 first).
	 * 
	 * @param value1
	 *            first argument value to check
	 * @param value2
	 *            second argument value to check
	 * @param value3
	 *            third argument value to check
	 * @param value4
	 *            fourth argument value to check
	 * @param value5
	 *            fifth argument value to check
	 */
	public static void nonNull(Object value1, Object value2, Object value3, Object value4, Object value5) {
		if ((value1 == null) || (value2 == null) || (value3 == null) || (value4 == null) || (value5 == null)) {
			throwArgumentNull(new Object[] { value1, value2, value3, value4, value5 });
		}
	}

	/**
	 * Verifies arguments value1, value2, value3, value4, value5 and value6 are not null, throws exception if
	 * any of the arguments are null (checks value1 first).
	 * 
	 * @param value1
	 *            first argument value to check
	 * @param value2
	 *            second argument value to check
	 * @param value3
	 *            third argument value to check
	 * @param value4
	 *            fourth argument value to check
	 * @param value5
	 *            fifth argument value to check
	 * @param value6
	 *            sixth argument value to check
	 */
	public static void nonNull(Object value1, Object value2, Object value3, Object value4, Object value5,
		Object value6) {
		if ((value1 == null) || (value2 == null) || (value3 == null) || (value4 == null) || (value5 == null)
			|| (value6 == null)) {
			throwArgumentNull(new Object[] { value1, value2, value3, value4, value5, value6 });
		}
	}

	/**
	 * Verifies arguments value1, value2, value3, value4, value5, value6 and value7 are not null, throws
	 * exception if any of the arguments are null (checks value1 first).
	 * 
	 * @param value1
	 *            first argument value to check
	 * @param value2
	 *            second argument value to check
	 * @param value3
	 *            third argument value to check
	 * @param value4
	 *            fourth argument value to check
	 * @param value5
	 *            fifth argument value to check
	 * @param value6
	 *            sixth argument value to check
	 * @param value7
	 *            seventh argument value to check
	 */
	public static void nonNull(Object value1, Object value2, Object value3, Object value4, Object value5,
		Object value6, Object value7) {
		if ((value1 == null) || (value2 == null) || (value3 == null) || (value4 == null) || (value5 == null)
			|| (value6 == null) || (value7 == null)) {
			throwArgumentNull(new Object[] { value1, value2, value3, value4, value5, value6, value7 });
		}
	}

	/**
	 * Builds the message for the throwArgumentNull(Object[]) method. For each null value in the array, the
	 * message contains 'value&lt;N&gt;', denoting a null value in the Nth position (1-based) of the array.
	 * 
	 * @param values
	 *            The array of Object arguments that have at least one null Object to generate the String
	 * @return The string message naming the arguments that are null.
	 */
	private static String buildNullObjectMessage(Object[] values) {

		// Non-null arguments leave a null entry at their position. Example: {a, null, c, null}
		// becomes {null, "value2", null, "value4"}. CCLStringUtils.join and its second argument
		// decide how those null entries appear.
		Object[] vMsgs = new Object[values.length];
		for (int i = 0; i < values.length; ++i) {
			if (values[i] == null) {
				vMsgs[i] = "value" + Integer.toString(i + 1);
			}
		}
		return CCLStringUtils.join( vMsgs, true );
	}

	/**
	 * Throw CCLNullArgumentException using a generic message.
	 * 
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException()
	 * @see #throwIllegalArgumentException(Object)
	 * @see #throwMustEqual(Object, Object)
	 * @see #throwMustNotEqual(Object, Object)
	 * @see #throwNoSuchElement()
	 * @see #throwUnsupported()
	 */
	public static void throwArgumentNull() {
		String msg = "Argument value is null";
		printAndThrow(new CCLNullArgumentException(msg));
	}

	/**
	 * Throw CCLNullArgumentException using vObjects, an array of Object arguments that have at least one null
	 * Object. The array must hold the arguments in the same order as in the argument list. The message names
	 * each null position as 'value&lt;N&gt;' (1-based).
	 * 
	 * @param vObjects
	 *            An array of Object arguments that have at least one null Object to generate the String.
	 * 
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException()
	 * @see #throwIllegalArgumentException(Object)
	 * @see #throwMustEqual(Object, Object)
	 * @see #throwMustNotEqual(Object, Object)
	 * @see #throwNoSuchElement()
	 * @see #throwUnsupported()
	 */
	public static void throwArgumentNull(Object[] vObjects) {

		// vObjects must not be null, or values.length raises NullPointerException instead of this
		// exception. An array with no null entries still throws.
		String sMsg = "Argument value is null: " + buildNullObjectMessage(vObjects);
		printAndThrow(new CCLNullArgumentException(sMsg));
	}

	/**
	 * Throw CCLNullArgumentException using sMsg as the message.
	 * 
	 * 
	 * @param sMsg
	 *            The message to wrap in the exception
	 */
	public static void throwArgumentNull(String sMsg) {
		printAndThrow(new CCLNullArgumentException(sMsg));
	}

	/**
	 * Throws CCLIllegalArgumentException with a message.
	 * 
	 * @param msg
	 *            message to wrap in the exception
	 */
	public static void throwIllegalArgumentExceptionMessage(String msg) {
		// msg is used as given, with no default for null or empty text.
		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * Throw a CCLIllegalArgumentException with a generic message.
	 * 
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException(Object)
	 * @see #validString(String)
	 * @see #throwNoSuchElement()
	 * @see #throwArgumentNull()
	 * @see #throwMustEqual(Object,Object)
	 * @see #throwMustNotEqual(Object,Object)
	 */
	public static void throwIllegalArgumentException() {
		String msg = "Argument is not a legal value";
		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * Throw a CCLIllegalArgumentException with a generic message indicating that the argument object passed in
	 * was "illegal"; for boundary-checking exceptions, see indexInBounds.
	 * 
	 * @param arg
	 *            argument value that is not legal.
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException()
	 * @see #throwMustEqual(Object,Object)
	 * @see #throwMustNotEqual(Object,Object)
	 * @see #throwNoSuchElement()
	 * @see #throwArgumentNull()
	 */
	public static void throwIllegalArgumentException(Object arg) {

		// getTrimmedObjectString turns null into "[null]", so a message is built even for a null
		// argument.
		String sArg = getTrimmedObjectString(arg);
		String msg = "Argument value '" + sArg + "' is not legal";
		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * throw a CCLIllegalArgumentException with a generic message about the argument type.
	 * 
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException()
	 * @see #throwMustEqual(Object,Object)
	 * @see #throwMustNotEqual(Object,Object)
	 * @see #throwNoSuchElement()
	 * @see #throwArgumentNull()
	 */
	public static void throwIllegalArgumentExceptionType() {
		String msg = "Argument is not the right type";
		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * Verifies long argument is greater than or equal to 0

	 * @param arg
	 *            <tt>long</tt> value to verify is non-negative.
	 * @see #nonNegative(double)
	 * @see #inRange(long,long,long)
	 * @see #inRange(double,double,double)
	 * @see #validDouble(double)
	 * @see #validString(String)
	 * @see #indexInBounds(int,int)
	 */
	public static void nonNegative(long arg) {

		// Zero passes; every negative value, down to Long.MIN_VALUE, fails.
		if (arg >= 0) {
			return;
		}

		String msg = "Argument value " + arg + " is not >= 0";
		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * Verifies double argument is greater than or equal to 0
	 * 
	 * @see #nonNegative(long)
	 * @see #inRange(long,long,long)
	 * @see #inRange(double,double,double)
	 * @see #validDouble(double)
	 * @see #validString(String)
	 * @see #indexInBounds(int,int)
	 */
	public static void nonNegative(double arg) {

		// -0.0 passes because it compares equal to 0. NaN fails and is reported as "Argument value
		// NaN is not >= 0". Positive infinity passes, so use validDouble to reject it.
		if (arg >= 0) {
			return;
		}
		String msg = "Argument value " + arg + " is not >= 0";
		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * Verifies long argument is between min and max values (inclusive).
	 * 
	 * @param value
	 *            <tt>long</tt> value to range-check.
	 * @param minInclusive
	 *            low end of range to check (inclusive).
	 * @param maxInclusive
	 *            high end of range to check (inclusive).
	 * @throws CCLIllegalArgumentException
	 *             if <tt>value</tt> is out of the range specified by <code>minInclusive</code> and
	 *             <code>maxInclusive</code> (inclusive).
	 * @see #nonNegative(double)
	 * @see #nonNegative(long)
	 * @see #inRange(double,double,double)
	 * @see #validDouble(double)
	 * @see #validString(String)
	 * @see #indexInBounds(int,int)
	 */
	public static void inRange(long value, long minInclusive, long maxInclusive) {

		// Both ends are inclusive: inRange(5, 0, 5) passes and inRange(6, 0, 5) throws.
		if (isInRange(value, minInclusive, maxInclusive)) {
			return;
		}

		String msg = "Argument value " + value + " is outside range '" + minInclusive + " <= " + value + " >= "
			+ maxInclusive + "'";
		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * Verifies double argument is between min and max values (inclusive).
	 * 
	 * @param value
	 *            <tt>double</tt> value to range-check.
	 * @param minInclusive
	 *            low end of range to check (inclusive).
	 * @param maxInclusive
	 *            high end of range to check (inclusive).
	 * @throws CCLIllegalArgumentException
	 *             if <tt>value</tt> is out of the range specified by <code>minInclusive</code> and
	 *             <code>maxInclusive</code> (inclusive)
	 * @see #nonNegative(double)
	 * @see #nonNegative(long)
	 * @see #inRange(long,long,long)
	 * @see java.lang.Double#isInfinite()
	 * @see java.lang.Double#isNaN()
	 * @see #validString(String)
	 * @see #indexInBounds(int,int)
	 */
	public static void inRange(double value, double minInclusive, double maxInclusive) {

		// NaN is never in range, so it always throws here, with NaN printed in the message.
		if (isInRange(value, minInclusive, maxInclusive)) {
			return;
		}

		String msg = "Argument value " + value + " is outside range '" + minInclusive + " <= " + value + " >= "
			+ maxInclusive + "'";
		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * Verifies index is valid (within range 0 to <code>maxExclusive-1</code>), throws
	 * CCLIndexOutOfBoundsException if index is invalid.
	 * 
	 * @param index
	 *            value to range-check.
	 * @param maxExclusive
	 *            upper bound of possible index ranges from 0 to maxExclusive-1 (high end exclusive).
	 * @see #indexInBounds(int,int,int)
	 * @see #nonNegative(double)
	 * @see #nonNegative(long)
	 * @see #inRange(long,long,long)
	 * @see #inRange(double,double,double)
	 * @see #validDouble(double)
	 * @see #validString(String)
	 */
	public static void indexInBounds(int index, int maxExclusive) {

		// This is the fast path for a valid index. Otherwise the three-argument form builds the
		// message and throws, with 0 as the low bound. The int arguments are widened to long, so
		// maxExclusive - 1 cannot wrap.
		if (isValidIndex(index, maxExclusive)) {
			return;
		}

		indexInBounds(index, 0, maxExclusive);
	}

	/**
	 * Verifies index is valid (within range minInclusive to <code>maxExclusive-1</code>), throws
	 * CCLIndexOutOfBoundsException if index is invalid.
	 * 
	 * @param index
	 *            value to range-check.
	 * @param minInclusive
	 *            low bound of the index range (inclusive).
	 * @param maxExclusive
	 *            upper bound of possible index ranges (high end exclusive).
	 * @throws CCLIndexOutOfBoundsException
	 *             if the given index number is not within the given range.
	 * @see #nonNegative(double)
	 * @see #nonNegative(long)
	 * @see #inRange(long,long,long)
	 * @see #inRange(double,double,double)
	 * @see #validDouble(double)
	 * @see #validString(String)
	 * @see #isValidIndex( long, long, long )
	 * @see #indexInBounds(int, int)
	 */
	public static void indexInBounds(int index, int minInclusive, int maxExclusive) {

		if (isValidIndex(index, minInclusive, maxExclusive)) {
			return;
		}

		// Example: index 5 with maxExclusive 5 gives "Index value 5 is outside range (0, 5)"; the
		// second number is exclusive.
		String msg = "Index value " + index + " is outside range (" + minInclusive + ", " + maxExclusive + ")";
		printAndThrow(new CCLIndexOutOfBoundsException(msg));
	}

	/**
	 * Throw CCLNoSuchElementException using a generic message.
	 * 
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException()
	 * @see #throwIllegalArgumentException(Object)
	 * @see #throwMustEqual(Object, Object)
	 * @see #throwMustNotEqual(Object, Object)
	 * @see #throwArgumentNull()
	 * @see #throwUnsupported()
	 */
	public static void throwNoSuchElement() {
		String msg = "There is no such element";
		printAndThrow(new CCLNoSuchElementException(msg));
	}

	/**
	 * Throw a CCLNoSuchElementException with a message naming the element number that does not exist.
	 * 
	 * @param value
	 *            element number that does not exist.
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException()
	 * @see #throwIllegalArgumentException(Object)
	 * @see #throwMustEqual(Object,Object)
	 * @see #throwMustNotEqual(Object,Object)
	 * @see #throwArgumentNull()
	 */
	public static void throwNoSuchElement(int value) {
		// value only goes into the message and is not checked.
		String msg = "No such element number " + value;
		printAndThrow(new CCLNoSuchElementException(msg));
	}

	/**
	 * Throw CCLIllegalArgumentException using 'must equal' style message with a test argument value and an
	 * additional argument value.
	 * 
	 * @param arg
	 *            argument to be tested, typcially the invalid value.
	 * @param other
	 *            the other object that the argument does not equal.
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException()
	 * @see #throwIllegalArgumentException(Object)
	 * @see #throwNoSuchElement()
	 * @see #throwArgumentNull()
	 * @see #throwMustNotEqual(Object,Object)
	 */
	public static void throwMustEqual(Object arg, Object other) {

		// Both sides get the same null handling and length limit, and a null on either side shows
		// as "[null]".
		String sArg = getTrimmedObjectString(arg);
		String sOther = getTrimmedObjectString(other);
		String msg = "Object argument '" + sArg + "' must equal '" + sOther + "'";
		printAndThrow(new CCLIllegalArgumentException(msg)); // IllegalArgument
	}

	/**
	 * Throw CCLIllegalArgumentException using 'must not equal' style message. This method passes its string
	 * values to CCLStringUtils's trim() to make sure the resulting string thrown does not end up unreasonably
	 * long.
	 * 
	 * @param arg
	 *            argument to be tested, typcially the invalid value.
	 * @param other
	 *            the other object that we must not be equal to.
	 * @see #throwIllegalState(Object)
	 * @see #throwIllegalArgumentException()
	 * @see #throwIllegalArgumentException(Object)
	 * @see #throwMustEqual(Object,Object)
	 * @see #throwNoSuchElement()
	 * @see #throwArgumentNull()
	 */
	public static void throwMustNotEqual(Object arg, Object other) {

		String sArg = getTrimmedObjectString(arg);
		String sOther = getTrimmedObjectString(other);
		String msg = "Object argument '" + sArg + "' must not equal '" + sOther + "'";
		printAndThrow(new CCLIllegalArgumentException(msg)); // IllegalArgument
	}

	/**
	 * Checks for numeric validity of double value. This is really a valid return value check: if the method
	 * generated an invalid double value, something went wrong; if a method argument was invalid, then the
	 * message is somewhat misleading.
	 * 
	 * @param value
	 *            double value to check for NaN or infinite values.
	 * @see #nonNegative(double)
	 * @see #nonNegative(long)
	 * @see #inRange(long,long,long)
	 * @see #inRange(double,double,double)
	 * @see #validString(String)
	 * @see #indexInBounds(int,int)
	 */
	public static void validDouble(double value) {

		if (isValidDouble(value)) {
			return;
		}

		String msg = "";

		// NaN is tested first because it is not infinite. Any other invalid value is positive or
		// negative infinity.
		if (Double.isNaN(value)) {
			msg = "Argument value of type double is NaN (not a number)";
		}
		else {
			msg = "Argument value of type double is infinite";
		}

		printAndThrow(new CCLIllegalArgumentException(msg));
	}

	/**
	 * Check a string for validity and throw CCLIllegalArgumentException for invalid strings.
	 * 
	 * @param string
	 *            the string to check
	 * @see #nonNegative(double)
	 * @see #nonNegative(long)
	 * @see #inRange(long,long,long)
	 * @see #inRange(double,double,double)
	 * @see #validDouble(double)
	 * @see #indexInBounds(int,int)
	 */
	public static void validString(String string) {

		if (isValidString(string)) {
			return;
		}

		// The zero-length message is the default and is replaced only for null.
		String msg = "String argument value is zero-length string";

		if (string == null) {
			msg = "String argument is null";
		}

		printAndThrow(new CCLIllegalArgumentException(msg)); // IllegalArgument
	}

	/**
	 * Indicate unsupported operations.
	 * 
	 * @see #throwUnsupported(String)
	 */
	public static void throwUnsupported() {
		String msg = "Operation is not supported";
		printAndThrow(new CCLUnsupportedOperationException(msg));
	}

	/**
	 * Throws a CCLUnsupportedOperationException, naming the operation in the message if the caller has
	 * provided a name.
	 * 
	 * @see #throwUnsupported()
	 */
	public static void throwUnsupported(String sOperation) {

		String msg = "Operation is not supported";

		// A null or empty operation name falls back to the generic message.
		if (isValidString(sOperation)) {
			msg = "Operation '" + sOperation + "' is not supported";
		}

		printAndThrow(new CCLUnsupportedOperationException(msg));
	}

	/**
	 * Throws a CCLIllegalStateException naming the offending object.
	 * 
	 * @param arg
	 *            object argument that contains the illegal state.
	 * @see #throwIllegalState(Object, String)
	 */
	public static void throwIllegalState(Object arg) {

		String sArg = getTrimmedObjectString(arg);
		String msg = "Object '" + sArg + "' is in an illegal state.";
		printAndThrow(new CCLIllegalStateException(msg));
	}

	/**
	 * Throws a CCLIllegalStateException with a non-trivial message; the offending object may prove useful here
	 * if it has some identifying properties.
	 * 
	 * @param arg
	 *            the object that was in an illegal state.
	 * @param msg
	 *            to augment the message in the exception.
	 */
	public static void throwIllegalState(Object arg, String msg) {

		// String concatenation writes a null msg as the text "null"; it is not replaced by
		// "[null]".
		String msgSuffix = "; Message is '" + msg + "'";
		String sArg = getTrimmedObjectString(arg);
		String combined = "Object '" + sArg + "' is in an illegal state" + msgSuffix;
		printAndThrow(new CCLIllegalStateException(combined));
	}

	/**
	 * Returns the string form of the object, trimmed to a limited length, or "[null]" for null.
	 * 
	 * @param arg
	 *            object argument to describe.
	 * @return valid string for the argument value for use in an exception.
	 */
	private static String getTrimmedObjectString(Object arg) {

		String sArg = "[null]";

		if (arg != null) {
			// toString() runs on the argument, so any exception it throws replaces the intended
			// one. The limit of 100 passed to CCLStringUtils.trim keeps messages from growing with
			// large objects.
			sArg = CCLStringUtils.trim(arg.toString(), 100);
		}
		return sArg;
	}
}
