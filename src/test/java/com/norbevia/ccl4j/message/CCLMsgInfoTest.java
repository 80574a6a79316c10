/*
 * Checks that a CCLMsgInfo keeps its messages in the order they were added and selects the client
 * messages and the presentable messages, and that a CCLMsg guards its text form against its code
 * form. Each test builds a list through addMessage and keeps the returned references. It then
 * compares the selections by identity or by list equality.
 */
package com.norbevia.ccl4j.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.util.Arrays;

import org.junit.Test;

/** Job 9: message objects and the client, system and presentable selection. */
public class CCLMsgInfoTest {

	@Test
	public void clientAndPresentableMessagesAreSelected() {
		CCLMsgInfo mi = new CCLMsgInfo();
		// addMessage returns the message it was given, and the later assertSame and list
		// comparisons rely on that. This code message has a parameter and no flags, so it counts
		// as a system message, yet it still appears in the client-and-presentable selection.
		CCLMsg system = mi.addMessage(new CCLMsg("code.a", new CCLMsgParam("n", "1")));
		// This system text message is the only one of the four left out of both expected selection
		// lists.
		mi.addMessage(new CCLMsg("plain text").beTextMessage());
		CCLMsg clientText = mi.addMessage(new CCLMsg("hint").beTextMessage().beClientMessage());
		CCLMsg client = mi.addMessage(new CCLMsg("code.b").beClientMessage());

		// The expected top client message is the first client message added (the text hint), not
		// the last one.
		assertSame(clientText, mi.getTopClientMessage());
		assertTrue(mi.hasClientMessages());
		assertTrue(mi.hasPresentableMessages());
		assertEquals(Arrays.asList(system, clientText, client), mi.getClientAndPresentableMessages());
		assertEquals(Arrays.asList(system, clientText, client), mi.getClientAndPresentableMsgInfo().getMessages());

		// The expected string numbers the messages from 0 in insertion order and labels each one
		// as system or client and as text or code.
		assertEquals("[CCLMsgInfo: 0. [[CCLMsg: system code='code.a' params=[0:[name='n' value='1'] ]]]"
			+ " 1. [[CCLMsg: system text='plain text']] 2. [[CCLMsg: client text='hint']] 3. [[CCLMsg: client code='code.b']]]",
			mi.toString());

		CCLMsgInfo empty = new CCLMsgInfo();
		assertNull(empty.getTopClientMessage());
		assertFalse(empty.hasPresentableMessages());
		// An empty info yields an empty debug string, not null.
		assertEquals("", empty.getDebugString());
	}

	@Test
	public void clientMsgInfoIsBuiltForAMessageCode() {
		CCLMsgInfo mi = CCLMsgInfo.buildClientMsgInfoForMessageCode("file.missing");
		CCLMsg msg = mi.getTopClientMessage();
		assertEquals("file.missing", msg.getMsgCode());
		assertEquals(1, mi.getMessages().size());
	}

	@Test
	public void textAndCodeMessagesGuardTheirOtherForm() {
		CCLMsg msg = new CCLMsg("paint", new CCLMsgParam("color", "color.red").beResourceValue());
		assertTrue(msg.isPresentableMessage());
		assertEquals("CCLMsgParam:[name='color' resid='color.red']", msg.getParams().get(0).toString());
		assertEquals("CCLMsgParam:[name='x' value='<null>']", new CCLMsgParam("x", null).toString());
		try {
			msg.getText();
			fail("a code message gave text");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}

		msg.beTextMessage();
		assertNull(msg.getParams());
		assertFalse(msg.isPresentableMessage());
		assertEquals("paint", msg.getText());
		try {
			msg.getMsgCode();
			fail("a text message gave a code");
		}
		catch (CCLRuntimeException ex) {
			// expected
		}
	}
}
