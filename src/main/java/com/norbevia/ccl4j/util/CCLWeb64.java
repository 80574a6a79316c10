package com.norbevia.ccl4j.util;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.util.Base64;

/**
 * Web64 is base64 for the web: the URL-safe alphabet ('-' and '_' instead of '+' and '/'),
 * with optional padding.
 *
 */
public final class CCLWeb64
{
	/**
	 * No constructor for utility class
	 */
	private CCLWeb64()
	{
	}

	/**
	 * Thrown when a string is not Web64.
	 */
	public static class InvalidWeb64Exception extends CCLRuntimeException
	{
		static final long serialVersionUID = 4102913586237415329L;

		InvalidWeb64Exception(Throwable th, String sMsg)
		{
			super(th, sMsg);
		}
	}

	/**
	 * Decodes a Web64 string.
	 *
	 * @param sWeb64 the Web64 text
	 * @return the decoded bytes
	 * @throws InvalidWeb64Exception if the text is not Web64
	 */
	public static byte[] decode(String sWeb64) throws InvalidWeb64Exception
	{
		try
		{
			return Base64.getUrlDecoder().decode(sWeb64);
		}
		catch (IllegalArgumentException ex)
		{
			throw new InvalidWeb64Exception(ex, "not a Web64 string: '" + sWeb64 + "'");
		}
	}
}
