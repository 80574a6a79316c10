/*
 * Checks CCLExceptionHelper with CCLException, which carries a message code and parameters, and
 * with plain throwables. The French resource is loaded once and localizes the CCL messages, while
 * plain exceptions keep their own text. Presentable messages and message info come only from CCL
 * throwables.
 */
package com.norbevia.ccl4j.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norbevia.ccl4j.Msgsdk;
import com.norbevia.ccl4j.exceptions.CCLException;
import com.norbevia.ccl4j.message.CCLMsgParam;
import com.norbevia.ccl4j.resource.CCLResource;
import com.norbevia.ccl4j.resource.CCLResourceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 8: exception helpers for plain and CCL throwables. */
public class CCLExceptionHelperTest {

	private static CCLResourceManager mgr;
	private static CCLResource fr;

	@BeforeClass
	public static void load() {
		mgr = Msgsdk.manager();
		fr = mgr.getResourceForLanguage("fr");
	}

	/**
	 * A new exception is built each time because localizing changes the exception's message.
	 */
	private static CCLException fileMissing() {
		return new CCLException("file.missing", new CCLMsgParam("file", "a.txt"));
	}

	@Test
	public void exceptionsAreLocalizedAndPrinted() {
		CCLException ex = fileMissing();
		// The same CCL exception comes back with its message set in French.
		assertSame(ex, CCLExceptionHelper.localizeException(ex, fr));
		assertEquals("CMM-APP-1201 Fichier a.txt introuvable.", ex.getMessage());

		// A non-CCL throwable, here an Error, comes back as an Exception whose message quotes the
		// original text.
		Exception wrapped = CCLExceptionHelper.localizeException(new Error("boom"), fr);
		assertEquals("'boom'", wrapped.getMessage());

		assertEquals("CMM-APP-1201 Fichier a.txt introuvable.", CCLExceptionHelper.getLocalizedMessage(fileMissing(), fr));
		assertEquals("disk full", CCLExceptionHelper.getLocalizedMessage(new IOException("disk full"), fr));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The language "fr" is resolved through the manager. The trace holds "\r\n", the French
		// message, then "\n\tat ".
		CCLExceptionHelper.printLocalizedStackTrace(fileMissing(), mgr, "fr", new PrintStream(out, true));
		assertTrue(new String(out.toByteArray(), StandardCharsets.UTF_8).contains("\r\nCMM-APP-1201 Fichier a.txt introuvable.\n\tat "));

		StringWriter writer = new StringWriter();
		// With no language given, the manager produces the English message.
		CCLExceptionHelper.printLocalizedStackTrace(fileMissing(), mgr, new PrintWriter(writer, true));
		assertTrue(writer.toString().contains("\r\nCMM-APP-1201 File a.txt not found.\n\tat "));

		writer = new StringWriter();
		CCLExceptionHelper.printLocalizedStackTrace(new IOException("disk full"), fr, new PrintWriter(writer, true));
		// A plain exception prints its usual class-and-message header.
		assertTrue(writer.toString().startsWith("java.io.IOException: disk full\n\tat "));
	}

	@Test
	public void presentableMessagesAndMsgInfoComeOnlyFromCCLThrowables() {
		CCLException ex = fileMissing();
		// The exception gives no presentable message until beClientProblem marks it.
		assertNull(CCLExceptionHelper.getPresentableMessage(ex, fr));
		ex.beClientProblem();
		assertEquals("CMM-APP-1201 Fichier a.txt introuvable.", CCLExceptionHelper.getPresentableMessage(ex, fr));
		assertNull(CCLExceptionHelper.getPresentableMessage(new IOException("disk full"), fr));

		assertSame(ex.getMsgInfo(), CCLExceptionHelper.getMsgInfoFromThrowable(ex));
		assertNull(CCLExceptionHelper.getMsgInfoFromThrowable(new IOException("disk full")));

		// prepareMessage also leaves the French text as the exception's message.
		CCLExceptionHelper.prepareMessage(ex, fr);
		assertEquals("CMM-APP-1201 Fichier a.txt introuvable.", ex.getMessage());
	}
}
