package com.zenlafen.onBoarding.network.model.hallasan;

/**
 * Body for the call that turns the account service's auth code into an SA token. appType has no
 * setter, so it always carries its fixed default.
 */
public class SaTokenRequest {
	private String appType = "androidPlume";
	private String saAuthCode;
	private String saUrl;
	private String codeVerifier;

	public String getSaAuthCode(){
		return saAuthCode;
	}

	public void setSaAuthCode(String saAuthCode){
		this.saAuthCode = saAuthCode;
	}

	public String getSaUrl(){
		return saUrl;
	}

	public void setSaUrl(String saUrl){
		this.saUrl = saUrl;
	}

	public String getCodeVerifier(){
		return codeVerifier;
	}

	public void setCodeVerifier(String codeVerifier){
		this.codeVerifier = codeVerifier;
	}

	public String getAppType(){
		return appType;
	}
}
