/*
 * Callback hooks around handling a Request and its Response: before the call, after it, on a
 * thrown cause, and on a CallException.
 */
package com.belvalin.cmc;

import com.belvalin.cmc.exception.CallException;

public interface BusinessEvent
{
	void beforeCall(Request req, Response resp);

	void afterCall(Request req, Response resp);

	void throwCause(Request req, Response resp, Throwable cause);
	
	
	void afterCallError(Request req, Response resp,CallException cause);
}
