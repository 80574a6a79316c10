package com.norbevia.ccl4j.message;

import com.norbevia.ccl4j.exceptions.CCLRuntimeException;

import java.util.ArrayList;

/**
 * <p>
 * This class represents a single message.  The message
 * may be a system-message or a client message.
 * <br>
 * If a client message, the message would typically
 * be presented to the end-user in some fashion
 * as part of the request completion/response processing.
 * <br>
 * One parameter, "isPresentable" bridges between "user-presentable" 
 * and "client-visible" though both the description and implementing logic
 * is asymmetrical.
 *
 */
public class CCLMsg {
	

	/**
	 * A new message is a system, resource-keyed message and is not explicitly marked presentable.
	 * _sMsgCodeOrText holds either a code or literal text, depending on _bIsTextMessage.
	 */
	private boolean _bIsSystemMessage = true;
	private boolean _bIsTextMessage = false;
	private boolean _bIsPresentableMessage = false;
	private String  _sMsgCodeOrText = null;

	
	/**
	 * Message type constants: debug, info, warning, error.
	 */
	public static final int TYPE_DEBUG = 1;
	public static final int TYPE_INFO = 2;
	public static final int TYPE_WARNING = 3;
	public static final int TYPE_ERROR = 4;

	
	/**
	 * The type of message, defaults to TYPE_ERROR.
	 */
	private int _nType = TYPE_ERROR;

	

	
	/**
	 * Set whether message should be treated as a system message.
	 * 
	 * @param bIsSysMsg -- if TRUE, treats the message as a system message,
	 * if FALSE, treats the message as a client message
	 * 
	 * @return This message
	 */
	public CCLMsg setIsSystemMessage(boolean bIsSysMsg) {
		_bIsSystemMessage = bIsSysMsg;
		return this;
	}

	/**
	 * Convenience method, sets this message to be a system message.
	 * By default messages are system messages.
	 * 
	 * @return This message
	 */
	public CCLMsg beSystemMessage() {
		
		// call direct setter method
		return setIsSystemMessage(true);
		
	}

	/**
	 * Convenience method, sets this message to be a client message.
	 * 
	 * @return This message
	 */
	public CCLMsg beClientMessage() {
		
		// call direct setter method
		return setIsSystemMessage(false);
		
	}
	
	/**
	 * Convenience method, returns TRUE if is client message
	 * 
	 * @return TRUE if this message is a client message
	 * rather than a system message
	 */
	public boolean isClientMessage() {
		return !_bIsSystemMessage;
	}
	
	
	/**
	 * Get whether message is system message.
	 * 
	 * @return TRUE if message marked as system message
	 * rather than a client message
	 */
	public boolean isSystemMessage() {
		return _bIsSystemMessage;
	}
	
	
	/**
	 * Set whether the message is a literal text message
	 * or a resource-key.
	 * 
	 * @param bIsTextMessage
	 * 
	 * @return This message
	 */
	public CCLMsg setIsTextMessage(boolean bIsTextMessage) {
		
		// This only acts on a change. Setting the value it already has leaves the parameters
		// alone.
		if (bIsTextMessage != _bIsTextMessage) {
			// Switching to text mode drops the parameters for good. Switching back does not
			// restore them, and addParam is private, so they cannot be re-added.
			_bIsTextMessage = bIsTextMessage;
			
			// also clear message-parameters if setting as
			// a text-message
			if (_bIsTextMessage) _vParams = null;
		}
		
		return this;
		
	}
	
	
	/**
	 * Convenience method, sets this message to be a literal
	 * text message rather than a resource message
	 * 
	 * @return This message
	 */
	public CCLMsg beTextMessage() {
		
		// call direct setter method
		return setIsTextMessage(true);
		
	}

	
	/**
	 * Return whether this message should be taken 
	 * as-is without resourcing (formatting) at this layer.
	 * 
	 * @return TRUE if this message is literal / text
	 * rather than a resource-message
	 */
	public boolean isTextMessage() {
		return _bIsTextMessage;
	}
	
	/**
	 * Set whether message is explicitly marked as presentable.
	 * 
	 * @param bIsPresentable -- if TRUE, marks the message as presentable,
	 * if FALSE, clears the mark
	 * 
	 * @return This message
	 */
	public CCLMsg setIsPresentableMessage(boolean bIsPresentable) {
		_bIsPresentableMessage = bIsPresentable;
		return this;
	}

	
	/**
	 * Convenience method, marks this message as a "presentable" message.
	 * 
	 * @return This message
	 */
	public CCLMsg bePresentableMessage() {
		
		// call direct setter method
		return setIsPresentableMessage(true);
		
	}

	
	/**
	 * Determine whether message is presentable: either
	 * explicitly marked as presentable, or not a text
	 * message (i.e., a resource-message).
	 * 
	 * @return TRUE if the message is marked presentable or is not a text message
	 */
	public boolean isPresentableMessage() {
		// A resource message is always presentable, so the explicit mark only matters for text
		// messages. For example, a default message gives true, but after beTextMessage() it gives
		// false unless bePresentableMessage() was called.
		return _bIsPresentableMessage || !_bIsTextMessage;
	}

	/**
	 * Sets the type for the message
	 * 
	 * @param nType type of the message
	 * 
	 * @return This message
	 */
	public CCLMsg setType(int nType) {
		// Any int is stored unchecked, not only the TYPE_ constants.
		_nType = nType;
		return this;
	}
	
	
	/**
	 * Gets the CCLMsg constant type for this message
	 * 
	 * @return CCLMsg integer type identifier.
	 */
	public int getType() {
		return _nType;
	}


	/**
	 * Convenience method, sets this message to be a warning message.
	 * 
	 * @return This message
	 */
	public CCLMsg beWarning() {
		
		// call direct setter method
		return setType(TYPE_WARNING);
		
	}
	
	
	/**
	 * Convenience method, sets this message to be an info message.
	 * 
	 * @return This message
	 */
	public CCLMsg beInfo() {
		
		// call direct setter method
		return setType(TYPE_INFO);
		
	}
	

	/**
	 * Convenience method, sets this message to be a debug (traceable) message.
	 * 
	 * @return This message
	 */
	public CCLMsg beDebug() {
		
		// call direct setter method
		return setType(TYPE_DEBUG);
		
	}
	
	
	/** 
	 * Standard message constructor, private since a
	 * message code has to be a part of every message.
	 */
	private CCLMsg() {
	}
	
	
	/**
	 * Standard message constructor.
	 * 
	 * @param sMsgCode Resource id (message code) that contextualizes the message.
	 */
	public CCLMsg(String sMsgCode) {
		
		// call init
		_init(
			sMsgCode,
			null
			);
			
	}
	

	/**
	 * Standard message constructor, with a single parameter.
	 * 
	 * @param sMsgCode
	 *  Resource id (message code) that contextualizes the message.
	 *  
	 * @param p
	 *  Single resource parameter.  
	 */
	public CCLMsg(
		String sMsgCode,
		CCLMsgParam p
		) {
		
		// call init
		CCLMsgParam[] vP = new CCLMsgParam[1];
		// A null p stays in this array but is dropped by addParam. So new CCLMsg(code,
		// (CCLMsgParam) null) ends with no parameter list, and getParams() returns null.
		vP[0] = p;
		
		_init(
			sMsgCode,
			vP
			);
			
	}
	

	/**
	 * Standard message constructor, with two parameters 
	 * (for resource message substitution as applicable).
	 * 
	 * @param sMsgCode
	 *  Resource id (message code) that contextualizes the message.
	 *  
	 * @param p1
	 *  Primary resource parameter (parameter 0 if applicable).  
	 *  Unused if NULL.
	 *  
	 * @param p2
	 *  Secondary resource parameter (parameter 1 if applicable).  
	 */
	public CCLMsg(
		String sMsgCode,
		CCLMsgParam p1,
		CCLMsgParam p2
		) {
		
		// call init
		CCLMsgParam[] vP = new CCLMsgParam[2];
		// Null entries are skipped rather than kept as placeholders. So (null, x) yields the
		// one-element list [x], and x moves to position 0.
		vP[0] = p1;
		vP[1] = p2;
		
		_init(
			sMsgCode,
			vP
			);
			
	}
	
	
	/**
	 * Standard message constructor.
	 * 
	 * @param sMsgCode
	 *  Resource id (message code) that contextualizes the message.
	 *  
	 * @param vParams
	 *  Resource parameters which will be used to fill in
	 *  resourceized/localized message strings.
	 */
	public CCLMsg(
		String sMsgCode,
		CCLMsgParam[] vParams
		) {
		
		// call init
		_init(
			sMsgCode,
			vParams
			);
			
	}
	

	
	/**
	 * Shared initializer for message constructors
	 * 
	 * @param sMsgCode
	 *  Resource id (message code) that contextualizes the message.
	 *  
	 * @param vParams
	 *  Resource parameters which will be used to fill in
	 *  resourceized/localized message strings.
	 */
	private void _init(
		String sMsgCode, 
		CCLMsgParam[] vParams
		) {
		
		// store message identifier
		_sMsgCodeOrText = sMsgCode;
		
		// store parameters
		if (vParams != null) {
			// The elements are copied into a separate list, so later changes to the caller's array
			// do not reach the message. An empty array leaves _vParams null.
			for (int i = 0; i < vParams.length; i++) {
				
				CCLMsgParam p = vParams[i];
				addParam(p);
				 
			}
		}
		
	}
	

	/**
	 * Private method to add a parameter to an existing message.
	 * Creates the param list as required; NULL parameters are ignored.
	 * 
	 * @param p
	 *  The message parameter
	 */
	private void addParam(
		CCLMsgParam p 
		) {
		
		// parameters NULL check
		if (p != null) {
			
			// param list on demand
			if (_vParams == null) _vParams = new ArrayList<CCLMsgParam>();
			
			// add to param list
			_vParams.add(p);
			
		}
		
	}

	
	
	
	
	/**
	 * Get parameters (if any) associated with messsage
	 * @return all parameters as a list (or null if no parameters)
	 */
	public ArrayList getParams() {
		// This returns the internal list itself, so caller changes alter the message. It is null
		// when no non-null parameter was given or the message was switched to text.
		return _vParams;
		
	}
	
	
	/**
	 * The list of parameters for resourcing this message
	 */
	private ArrayList _vParams = null;
	
	
	/**
	 * Get the message-code.  Not valid for text messages.
	 * 
	 * @return
	 * Message code pattern (enables locale-specific
	 * message rendering / addl formatting against pattern
	 */
	public String getMsgCode() {

		// Check if it is a text message -- this is not
		// a valid operation in this case
		if (isTextMessage()) 
			throw new CCLRuntimeException("cannot access msg code on text message");
		
		// This throws for text messages, so check isTextMessage() first.
		return _sMsgCodeOrText;
	}

	
	/**
	 * Get literal message-text (literals are generally
	 * user-defined and non-localized).  Only valid for text messages.
	 * 
	 * @return
	 * the literal message text
	 */
	public String getText() {
		
		// Check if it is not a text message -- this is not
		// a valid operation in this case
		if (!isTextMessage()) 
			throw new CCLRuntimeException("cannot access text from resource-string message");
		
		// This throws for resource messages, which is the default. It only works after
		// setIsTextMessage(true).
		return _sMsgCodeOrText;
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
        	
		// Example output: [CCLMsg: system code='X' params=[0:[name='a' value='b'] ]]
		sb.append("[CCLMsg: ");

		sb.append(_bIsSystemMessage ? "system " : "client ");
			
        // Text messages print no parameters, since text mode has already cleared them.
        if (isTextMessage()) {
        	
        	// manifest as text
        	sb.append("text='").append(_sMsgCodeOrText).append('\'');
        	
        } else {
        	
        	// manifest as code
        	if (_sMsgCodeOrText!=null)
        		sb.append("code='").append(_sMsgCodeOrText).append('\'');
        	
        	if (_vParams != null) {
        		
        		sb.append(" params=[");
        		
        		for (int i = 0; i < _vParams.size(); i++) {
        			
        			// Only CCLMsgParam objects are ever added, through addParam.
        			CCLMsgParam p = (CCLMsgParam)_vParams.get(i);

        			sb.append(Integer.toString(i)).append(':');
        		
        			// Entries are never null, because addParam skips nulls.
        			p.debugStringToSB(sb);
        			
        			sb.append(' ');

        		}
	
        		sb.append(']');
        		
        	}
        	
        }
        
		sb.append(']');
		
    }
	
    
}
