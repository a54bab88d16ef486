/*
 * Base for the services here; it keeps the api client passed to the constructor for subclasses.
 */
package com.rallatix.domain.api.syncbak.auth0.api.services;

import com.rallatix.domain.api.syncbak.auth0.api.Auth0ApiClient;

abstract class ServiceBase {

	protected final Auth0ApiClient _api;

	public ServiceBase(Auth0ApiClient api) {
		_api = api;
	}
}
