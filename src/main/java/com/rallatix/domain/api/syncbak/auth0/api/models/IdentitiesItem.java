/*
 * Gson data model for one entry of an identities list: each field is filled from the JSON key
 * named in its SerializedName annotation, and toString prints the four values for logging.
 */
package com.rallatix.domain.api.syncbak.auth0.api.models;

import com.google.gson.annotations.SerializedName;

public class IdentitiesItem {

	@SerializedName("isSocial")
	private boolean isSocial;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("provider")
	private String provider;

	@SerializedName("connection")
	private String connection;

	public void setIsSocial(boolean isSocial) {
		this.isSocial = isSocial;
	}

	public boolean isIsSocial() {
		return isSocial;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getProvider() {
		return provider;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	public String getConnection() {
		return connection;
	}

	@Override 
 	public String toString(){
		return 
			"IdentitiesItem{" + 
			"isSocial = '" + isSocial + '\'' + 
			",user_id = '" + userId + '\'' + 
			",provider = '" + provider + '\'' + 
			",connection = '" + connection + '\'' + 
			"}";
		}
}
