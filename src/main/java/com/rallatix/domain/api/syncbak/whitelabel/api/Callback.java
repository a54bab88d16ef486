package com.rallatix.domain.api.syncbak.whitelabel.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Turns Retrofit callbacks into success, failure and complete calls. complete() runs after either
 * outcome.
 */
public abstract class Callback<T> implements retrofit2.Callback<T> {
    protected static final Gson gson = new Gson();

    /**
     * Invoked for a received HTTP response.
     * <p>
     * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
     * Call {@link Response#isSuccessful()} to determine if the response indicates success.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(new Result<T>(response.body(), response.raw()));
        } else {
            String msg = null;
            // Uses the "error" string from a JSON error body when there is one. Any parse problem
            // falls through to the fallback below.
            try{msg = gson.fromJson(response.errorBody().string(), JsonObject.class).get("error").getAsString();} catch(Exception ex){/** do nothing **/}
            if (msg == null || msg.isEmpty()){
                // Fallback message such as "404 - Not Found", or just "500" when there is no
                // reason phrase.
                msg = response.code() + "";
                if (response.message() != null && !response.message().isEmpty()){
                    msg += " - " + response.message();
                }
            }
            failure(new ApiException(msg, null));
        }

        complete();
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(new ApiException(null, t));
        complete();
    }

    /**
     * No-op by default. Override to run code once the call has finished either way.
     */
    public void complete(){

    }

    /**
     * No-op by default, so failures are dropped unless a subclass overrides this.
     */
    public void failure(ApiException ex){

    }

    public abstract void success(Result<T> result);
}
