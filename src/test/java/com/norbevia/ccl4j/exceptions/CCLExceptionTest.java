/*
 * Tests CCLException and CCLRuntimeException. These hold message codes with parameters and render
 * them in the language of the CCLResource passed at render time. English and French resources are
 * loaded once from the test message files through Msgsdk.manager. The tests cover per-language
 * rendering, chaining to a root exception, extra messages joined with WHILE, the client and
 * recoverable flags, and properties.
 */
package com.norbevia.ccl4j.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.Msgsdk;
import com.norbevia.ccl4j.message.CCLMsg;
import com.norbevia.ccl4j.message.CCLMsgInfo;
import com.norbevia.ccl4j.message.CCLMsgParam;
import com.norbevia.ccl4j.resource.CCLResource;
import com.norbevia.ccl4j.resource.CCLResourceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 7: exceptions that carry localizable messages. */
public class CCLExceptionTest {

	private static CCLResource en;
	private static CCLResource fr;

	@BeforeClass
	public static void load() {
		CCLResourceManager mgr = Msgsdk.manager();
		en = mgr.getResourceForLanguage("en");
		fr = mgr.getResourceForLanguage("fr");
	}

	/**
	 * Each call builds a new exception so that prepareMessage, flag changes and properties in one
	 * test cannot affect another.
	 */
	private static CCLException fileMissing() {
		return new CCLException("file.missing", new CCLMsgParam("file", "a.txt"));
	}

	@Test
	public void messageCodeIsLocalizedPerLanguage() {
		CCLException ex = fileMissing();
		assertEquals("CMM-APP-1201 File a.txt not found.", ex.getMessage(en));
		assertEquals("CMM-APP-1201 Fichier a.txt introuvable.", ex.getLocalizedMessage(fr));
		// Without a resource, getMessage gives the raw form: the code plus its parameters by
		// index, name and value.
		assertEquals("[CCLMsg: system code='file.missing' params=[0:[name='file' value='a.txt'] ]]", ex.getMessage());

		// After prepareMessage(fr), the plain getMessage() renders in French.
		ex.prepareMessage(fr);
		assertEquals("CMM-APP-1201 Fichier a.txt introuvable.", ex.getMessage());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// With a resource, the trace starts with the class and its root (here itself), then CRLF
		// and the rendered message. Only the part before the first "\tat " stack line is compared.
		fileMissing().printStackTrace(new PrintStream(out, true), en);
		String sTrace = new String(out.toByteArray(), StandardCharsets.UTF_8);
		assertEquals("com.norbevia.ccl4j.exceptions.CCLException (root com.norbevia.ccl4j.exceptions.CCLException): "
			+ "\r\nCMM-APP-1201 File a.txt not found.", sTrace.substring(0, sTrace.indexOf("\tat ")).trim());
	}

	@Test
	public void chainedExceptionsKeepTheirRootAndAccumulateMessages() {
		IOException io = new IOException("disk full");
		CCLException ex = new CCLException(io, "file.missing", new CCLMsgParam("file", "a.txt"));
		assertSame(io, ex.getRootException());
		// The root cause's message comes first in quotes; each enclosing message follows after
		// "\r\n WHILE ", from innermost to outermost.
		assertEquals("'disk full'\r\n WHILE CMM-APP-1201 Fichier a.txt introuvable.", ex.getMessage(fr));

		CCLRuntimeException outer = new CCLRuntimeException(ex, "saving notes");
		assertSame(io, outer.getRootException());
		// Rendering outer in English also renders the wrapped CCLException in English, so one
		// resource applies to the whole chain.
		assertEquals("'disk full'\r\n WHILE CMM-APP-1201 File a.txt not found.\r\n WHILE saving notes", outer.getMessage(en));

		// The InvocationTargetException is skipped: the root is io, and the wrapper contributes no
		// line of its own.
		CCLRuntimeException invoked = new CCLRuntimeException(new InvocationTargetException(io), "calling");
		assertSame(io, invoked.getRootException());
		assertEquals("'disk full'\r\n WHILE calling", invoked.getMessage(en));

		CCLException wrapped = new CCLException(new IllegalStateException());
		// A cause without a message is shown by its class name in quotes.
		assertEquals("'java.lang.IllegalStateException'", wrapped.getMessage(en));
	}

	@Test
	public void addedMessagesFollowWithWhileAndAnEmptyInfoAddsNothing() {
		CCLException ex = fileMissing();
		// An empty CCLMsgInfo adds no WHILE line.
		ex.addMessages(new CCLMsgInfo());
		assertEquals("CMM-APP-1201 File a.txt not found.", ex.getMessage(en));

		CCLMsgInfo mi = new CCLMsgInfo();
		// "app.name" is a message code, rendered as "Notes" in English, while beTextMessage makes
		// "retry later" appear as literal text.
		mi.addMessage(new CCLMsg("app.name"));
		ex.addMessages(mi);
		ex.addMessage(new CCLMsg("retry later").beTextMessage());
		assertEquals("CMM-APP-1201 File a.txt not found.\r\n WHILE Notes\r\n WHILE retry later", ex.getMessage(en));
	}

	@Test
	public void clientSystemAndRecoverableFlags() {
		CCLException ex = fileMissing();
		assertFalse(ex.isClientProblem());
		assertFalse(ex.isRecoverableProblem());

		// beClientProblem marks both the exception and its first message as client ones. A client
		// problem also counts as recoverable, and a wrapper reports both flags from the exception
		// it wraps.
		ex.beClientProblem();
		assertTrue(ex.isClientProblem());
		assertTrue(ex.isRecoverableProblem());
		assertTrue(((CCLMsg) ex.getMsgInfo().getMessages().get(0)).isClientMessage());
		CCLRuntimeException wrapper = new CCLRuntimeException(ex, "saving notes");
		assertTrue(wrapper.isClientProblem());
		assertTrue(wrapper.isRecoverableProblem());

		// This clears the client flag and keeps the exception recoverable.
		ex.beRecoverableSystemProblem();
		assertFalse(ex.isClientProblem());
		assertTrue(ex.isRecoverableProblem());

		CCLRuntimeException rex = new CCLRuntimeException("oops");
		// Unlike beClientProblem, setIsClientProblem(true) does not make the exception
		// recoverable.
		rex.setIsClientProblem(true);
		assertTrue(rex.isClientProblem());
		assertFalse(rex.isRecoverableProblem());
	}

	@Test
	public void propertiesAreKeptOnTheException() {
		CCLException ex = fileMissing();
		assertNull(ex.getProperty("attempt"));
		// setProperty returns the exception itself, and a null value is rejected with
		// CCLNullArgumentException.
		assertSame(ex, ex.setProperty("attempt", 2));
		assertEquals(2, ex.getProperty("attempt"));
		assertEquals(1, ex.getProperties().size());
		try {
			ex.setProperty("attempt", null);
			fail("accepted a null property value");
		}
		catch (CCLNullArgumentException nex) {
			// expected
		}
	}
}
