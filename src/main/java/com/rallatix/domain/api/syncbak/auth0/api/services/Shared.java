/*
 * Holds the environment, starting at Prod, in a static field read by the services of this package.
 * setEnvironment ignores null, so getEnvironment never returns null.
 */
package com.rallatix.domain.api.syncbak.auth0.api.services;

import com.rallatix.domain.api.syncbak.auth0.api.Environment;

public final class Shared {

	private static Environment executingEnvironment = Environment.Prod;


	private Shared() {}

	public static Environment getEnvironment() {
		return executingEnvironment;
	}

	public static void setEnvironment(Environment env) {
		if (env != null)
			executingEnvironment = env;
	}

}
