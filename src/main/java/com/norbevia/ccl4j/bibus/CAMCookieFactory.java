package com.norbevia.ccl4j.bibus;

/**
 * The class is a simple factory that constructs CAM Cookies from their serialized form.
 * 
 */
public final class CAMCookieFactory {

	private CAMCookieFactory() {
		// private no-arg constructor to prevent instantiation
	}

	/**
	 * Factory method that constructs a CAM cookie from its serialized string.
	 * 
	 * @param theCookieValue
	 *            A serialized CAM cookie.
	 * 
	 * @return A CAM cookie object for the serialized value.
	 */
	public static CAMCookie createCAMCookie(String theCookieValue) {
		// Never returns null. A null, short or undecodable value still yields a cookie that holds
		// only default values.
		return CAMCookieImpl.createCookie(theCookieValue);
	}
}
