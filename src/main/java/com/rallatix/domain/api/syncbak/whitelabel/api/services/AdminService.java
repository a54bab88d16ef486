/*
 * Wraps the login and logout endpoints and an authentication check. Each public method adapts a
 * lower-level callback to the caller's Callback<Boolean>: a success result is turned into a
 * Boolean, while failure and complete are forwarded unchanged. Login and logout go through a
 * Retrofit proxy built once per instance. The authentication check reuses the channel list call of
 * the client's whitelabel service.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api.services;

import com.rallatix.domain.api.syncbak.whitelabel.api.ApiException;
import com.rallatix.domain.api.syncbak.whitelabel.api.Callback;
import com.rallatix.domain.api.syncbak.whitelabel.api.Result;
import com.rallatix.domain.api.syncbak.whitelabel.api.WhitelabelApiClient;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.ChannelsResponse;
import com.rallatix.domain.api.syncbak.whitelabel.api.models.User;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdminService extends ServiceBase {
    private final InternalAdminService service;

    /**
     * Constructs a new AdminService
     * @param client  The parent API client instance
     */
    public AdminService(WhitelabelApiClient client) {
        super(client);
        // The base URL is read from Shared when this constructor runs, so a later
        // Shared.setEnvironment call does not redirect this instance. The proxy shares the parent
        // client's HTTP client.
        service = new Retrofit.Builder()
                .baseUrl(Shared.getEnvironment().serviceEndpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.getClient())
                .build().create(InternalAdminService.class);
    }

    public void isUserAuthenticated(final Callback<Boolean> cb) {
        Callback callback = new Callback<ChannelsResponse>() {
            @Override
            public void success(Result<ChannelsResponse> result) {
                // No dedicated endpoint is called: the flag comes from the channel list response,
                // and the response slot of the new Result is left null.
                cb.success(new Result<>(result.data.isAuthenticated(), null));
            }

            @Override
            public void failure(ApiException error) {
                cb.failure(error);
            }

            @Override
            public void complete() {
                cb.complete();
            }
        };

        _api.getWhitelabelService().getChannels(callback);
    }

    /**
     * Logs a user into the service
     * @param username    The username to log in as
     * @param password    That user's password
     * @param cb          A callback to receive the login result
     */
    public void login(String username, String password, final Callback<Boolean> cb) {
        User user = new User(username, password);
        Callback callback = new Callback<String>() {
            @Override
            public void success(Result<String> result) {
                // The server answer is compared as text, ignoring case, so "true" or "TRUE" gives
                // true, while null, "false" or any other body gives false.
                Boolean authenticated = (result.data != null) && result.data.equalsIgnoreCase("true");
                // Carries the original response through alongside the Boolean.
                Result boolResult = new Result<>(authenticated, result.response);
                cb.success(boolResult);
            }

            @Override
            public void failure(ApiException error) {
                cb.failure(error);
            }

            @Override
            public void complete() {
                cb.complete();
            }
        };
        service.login(user).enqueue(callback);
    }

    /**
     * Logs the current user out
     * @param cb A callback to receive the logout result
     */
    public void logout(final Callback<Boolean> cb) {
        Callback callback = new Callback<String>() {
            @Override
            public void success(Result<String> result) {
                // Same text check as login, so true here means the server answered "true" to the
                // logout request.
                Boolean authenticated = (result.data != null) && result.data.equalsIgnoreCase("true");
                Result boolResult = new Result<>(authenticated, result.response);
                cb.success(boolResult);
            }

            @Override
            public void failure(ApiException error) {
                cb.failure(error);
            }

            @Override
            public void complete() {
                cb.complete();
            }
        };
        service.logout().enqueue(callback);
    }
}
