/*
 * Request body carrying a token and a URL for an exchange call, plus an app type fixed at
 * construction that callers can read but cannot set.
 */
package com.zenlafen.onBoarding.network.model.hallasan;

public class ExchangeTokenRequest {
	private String appType = "androidPlume";
	private String saToken;
	private String saUrl;

	public String getSaToken(){
		return saToken;
	}

	public void setSaToken(String saToken){
		this.saToken = saToken;
	}

	public String getSaUrl(){
		return saUrl;
	}

	public void setSaUrl(String saUrl){
		this.saUrl = saUrl;
	}

	public String getAppType(){
		return appType;
	}
}
