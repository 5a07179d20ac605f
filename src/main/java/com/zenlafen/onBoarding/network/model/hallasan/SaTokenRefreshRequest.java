/*
 * Request body for a token refresh: the caller sets a URL and a refresh token, while the app type
 * keeps its initial value because it has no setter.
 */
package com.zenlafen.onBoarding.network.model.hallasan;

public class SaTokenRefreshRequest {
	private String appType = "androidPlume";
	private String saUrl;
	private String saRefreshToken;

	public String getSaUrl(){
		return saUrl;
	}

	public void setSaUrl(String saUrl){
		this.saUrl = saUrl;
	}

	public String getSaRefreshToken(){
		return saRefreshToken;
	}

	public void setSaRefreshToken(String saRefreshToken){
		this.saRefreshToken = saRefreshToken;
	}

	public String getAppType(){
		return appType;
	}
}
