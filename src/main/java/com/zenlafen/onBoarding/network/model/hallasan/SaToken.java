package com.zenlafen.onBoarding.network.model.hallasan;

/**
 * The account service's token pair, as returned by the saToken and refreshToken calls.
 */
public class SaToken {
	private String accessToken;
	private String refreshToken;

	public String getAccessToken(){
		return accessToken;
	}

	public String getRefreshToken(){
		return refreshToken;
	}
}
