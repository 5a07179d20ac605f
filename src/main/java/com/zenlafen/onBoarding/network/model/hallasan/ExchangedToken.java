package com.zenlafen.onBoarding.network.model.hallasan;

import com.zenlafen.plume.model.Location;

import java.util.List;

/**
 * Result of exchanging an SA token for a cloud session. ttl holds lifetimes in seconds.
 */
public class ExchangedToken {
	private String sessionToken;
	private String customerId;
	private String accountId;
	private List<Location> locations;
	private List<Long> ttl;

	public String getSessionToken(){
		return sessionToken;
	}

	public String getCustomerId(){
		return customerId;
	}

	public String getAccountId(){
		return accountId;
	}

	public List<Location> getLocations(){
		return locations;
	}

	public List<Long> getTtl(){
		return ttl;
	}
}
