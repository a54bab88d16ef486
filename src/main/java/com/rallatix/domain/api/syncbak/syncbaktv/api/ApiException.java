/*
 * Unchecked exception for API failures, built with a message and an optional cause.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api;

public class ApiException extends RuntimeException {

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApiException(String message) {
		super(message);
	}

}
