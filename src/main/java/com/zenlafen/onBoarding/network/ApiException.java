/*
 * Checked exception that carries a parsed ApiError; its own message stays null.
 */
package com.zenlafen.onBoarding.network;

public class ApiException extends Exception {
  private ApiError apiError;

  public ApiException(ApiError apiError) {
    this.apiError = apiError;
  }

  public ApiError getApiError() {
    return this.apiError;
  }
}
