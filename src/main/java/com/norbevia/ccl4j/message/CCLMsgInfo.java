package com.norbevia.ccl4j.message;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>
 * This class is a container of messages (CCLMsg), with helpers
 * to select the client-visible and presentable ones.
 *
 */
public class CCLMsgInfo {
	
	
	/**
	 * This is the container for the messages
	 */
	private ArrayList _vMsgs = null;
	
	
	
	/**
	 * Add a message to the message-information object
	 * @param m
	 *  message to be added
	 * @return
	 *  the message that was added to the informaton object
	 */
	public CCLMsg addMessage(
		CCLMsg m
		) {

		// check for container -- add as required
		if (_vMsgs == null) {
			// The list is created on first add. Until then it is null, and getMessages() returns
			// null. A null m is stored as given.
			_vMsgs  = new ArrayList();
		}
		
		// add the message
		_vMsgs.add(m);
		
		// convenience return the message added to the object
		return m;
		
	}
	
	
	/**
	 * Get all the messages as an array-list
	 * 
	 * @return ArrayList of all messages -- or NULL if none exist
	 * 
	 * Messages in the caller should not be permanently
	 * contained or modified.
	 */
	public ArrayList getMessages() {
		// This returns the internal list, not a copy. It is null when nothing has been added.
		ArrayList vMsgs = _vMsgs;
		return vMsgs;
	}
	

	/**
	 * Return TRUE if there are user-presentable messages
	 * 
	 * @return TRUE if user-presentable messages exist, 
	 * FALSE if not
	 */
	public boolean hasPresentableMessages() {
		
		// predeclare
		boolean bRet = false;

		// check if container even exists
		if (_vMsgs != null) {
			
			// search for message that is presentable
			for (int i = 0; i < _vMsgs.size(); i++) {
				
				CCLMsg msg = (CCLMsg)_vMsgs.get(i);
				// Every non-text message counts as presentable, so any resource message makes this
				// true, whether it is a client or a system message.
				if (msg.isPresentableMessage()) {
					bRet = true;
					break;
				}
				
			}
			
			
		}

		// return answer
		return bRet;

		
	}
	

	/**
	 * Return TRUE if there are client messages
	 * 
	 * @return TRUE if client messages exist (visible), FALSE if not
	 */
	public boolean hasClientMessages() {
		
		// predeclare
		boolean bRet = false;

		// check if container even exists
		if (_vMsgs != null) {
			
			// search for message that is client-visible
			for (int i = 0; i < _vMsgs.size(); i++) {
				
				CCLMsg msg = (CCLMsg)_vMsgs.get(i);
				if (msg.isClientMessage()) {
					bRet = true;
					break;
				}
				
			}
			
			
		}

		// return answer
		return bRet;

		
	}
	
	

	/**
	 * Create and return a collection of messages
	 * that are client-visible (actual client messages)
	 * or that are presentable
	 * 
	 * @return the messages collection -- NEVER NULL, but
	 * possibly empty.
	 */
	public ArrayList getClientAndPresentableMessages() {
		
		
		// build message collection
		ArrayList vMsgs = new ArrayList();
		
		
		// check if container even exists
		if (_vMsgs != null) {
			
			// search for message that is client-visible
			for (int i = 0; i < _vMsgs.size(); i++) {
				
				CCLMsg msg = (CCLMsg)_vMsgs.get(i);
				// Only system text messages not marked presentable are left out, and order is
				// kept. For example, [system resource, client text, system text] yields the first
				// two.
				if (msg.isClientMessage() || msg.isPresentableMessage()) {
					vMsgs.add(msg);
				}
				
			}
			
		}
		
		// return the messages list (even if it
		// has no messages, to avoid potential NULL
		// pointer references)
		return vMsgs;
		
		
	}
	
	
	/**
	 * Create and return message information 
	 * with messages that are client-visible messages
	 * or that are presentable
	 * <br>
	 * To get the messages as an ArrayList, have
	 * the caller call getMessages() on the output
	 * of this method.
	 * 
	 * @return the message information -- NEVER NULL, but
	 * possibly empty.
	 */
	public CCLMsgInfo getClientAndPresentableMsgInfo() {
		
		
		// build message information summary
		CCLMsgInfo miRet = new CCLMsgInfo();
		
		// This list is never null, so the loop needs no null check.
		ArrayList vMsgs = getClientAndPresentableMessages();
		
		Iterator iter = vMsgs.iterator();
		
		while (iter.hasNext()) {
			
			CCLMsg msg = (CCLMsg)iter.next();
			// The same message objects are shared, so changing a message shows in both this info
			// and the subset.
			miRet.addMessage(msg);
			
		}
		
		// return the subset message information object
		return miRet;
		
		
	}
	
	
	
	
	/**
	 * Utility routine to assist with the getting the primary client message
	 * as a single call.  Just a convenience procedure
	 * 
	 * @return
	 *  The first client message, if detected.  NULL if there are no
	 *  client-visible messages.
	 */
	public CCLMsg getTopClientMessage () {
		
		// predeclare return message
		CCLMsg msgRet = null;
		
		// check if container even exists
		if (_vMsgs != null) {
			
			// search for message that is client-visible
			for (int i = 0; i < _vMsgs.size(); i++) {
				
				CCLMsg msg = (CCLMsg)_vMsgs.get(i);
				// This takes the first client message in insertion order. Presentable system
				// messages are ignored here, unlike in the subset methods.
				if (msg.isClientMessage()) {
					msgRet = msg;
					break;
				}
				
			}
			
			
		}
		
		// return the top client message 
		return msgRet;
		
		
	}
	
	
	/** 
	 * Standard Object.toString method, output string
	 * 
	 * @return Human-readable trace line 
	 */
	public String toString() {
		
		// return the standard debug string
		return this.getDebugString();
	}
	

	/** 
	 * Utility routine, output string to String
	 * 
	 * @return human-readable debug string, built by calling debugStringToSB.
	 */
	public String getDebugString() {
		
		// string builder / string buffer with standard sizing
		StringBuffer sb = new StringBuffer(512);
		
		/// call standard route
		debugStringToSB(sb);
		
		// output contents to STring
		String sRet = sb.toString();
		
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
        	
    	// verify requires data
    	if (_vMsgs != null) {
        	
    		// invoke marker
    		sb.append("[CCLMsgInfo:");
        
    		// write each message
    		for (int i=0;i<_vMsgs.size(); i++) {
    		
    			// get next message
    			CCLMsg m = (CCLMsg)_vMsgs.get(i);
    			
    			// write marker
    			sb.append(' ').append(Integer.toString(i)).append(". [");
    			
    			// recurse-call
    			m.debugStringToSB(sb);

    			// write marker
    			sb.append(']');
    			
    		}
    		
    		// Each message appears in double brackets, e.g. [CCLMsgInfo: 0. [[CCLMsg: client
    		// code='X']]]. With no messages nothing is written, so toString() returns an empty
    		// string.
    		sb.append(']');
        	
    	}
    }

    
    /**
     * Build a CCLMsgInfo for the given message code,
     * marked as a client message
     * 
     * @param msgCode the message code of the client message
     * 
     * @return CCLMsgInfo containing this message (wrapped to a CCLMsg)
     */
    public static CCLMsgInfo buildClientMsgInfoForMessageCode(
    	String msgCode
    	) {
    	
    	// define info-structure as its own object
    	CCLMsgInfo msgInfo = new CCLMsgInfo();
    	
    	// This is a client resource message, so it counts for hasClientMessages,
    	// hasPresentableMessages and getTopClientMessage.
    	CCLMsg msg = new CCLMsg(msgCode).beClientMessage();
    	
    	msgInfo.addMessage(msg);
    	
    	return msgInfo;
    	
    }
	
	
}
