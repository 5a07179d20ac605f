package com.zenlafen.onBoarding.network.response;

/**
 * Empty response - used for API calls that return an empty object.
 */
public class EmptyResponse {
}
