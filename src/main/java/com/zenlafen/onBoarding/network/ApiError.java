/*
 * Parses the JSON error body of a failed Retrofit response into a nested ErrorMsg with Gson. It
 * then reports status, message and code, falling back to defaults when parsing yields nothing.
 */
package com.zenlafen.onBoarding.network;

import android.util.Log;

import com.google.gson.Gson;
import com.zenlafen.plume.PlumeApplication;
import com.zenlafen.plume.kappa.R;

import retrofit2.Response;

public class ApiError {
  public static final int CONFLICT = 409;
  public static final int NOT_FOUND_CODE = 404;
  private static final String TAG = ApiError.class.getName();
  public static final int UNAUTHORIZED = 401;
  public static final int UNKNOWN_CODE = 502;
  public static final int UNPROCESSABLE_CODE = 422;
  private ErrorMsg error;

  class ErrorMsg {
    private String code;
    private String message;
    private String name;
    private String stack;
    private int status;
    private int statusCode;
  }

  public static <T>  ApiError newInstance(Response<T> response) {
    try {
      // An empty body makes Gson return null, and a null errorBody or malformed JSON throws; both
      // paths end in an ApiError whose error is null.
      ApiError apiError = new Gson().fromJson(response.errorBody().string(), ApiError.class);
      return apiError != null ? apiError : new ApiError();
    } catch (Exception e) {
      Log.e(TAG, String.valueOf(e.getMessage()));
      return new ApiError();
    }
  }

  public int getErrorId() {
    // Reads statusCode, not status, and falls back to UNKNOWN_CODE when nothing was parsed.
    return this.error != null ? this.error.statusCode : UNKNOWN_CODE;
  }

  public String getMessage() {
    return (this.error == null || this.error.message == null) ? getString(R.string.error_unable_to_parse_error_message) : this.error.message;
  }

  public String getCode() {
    // Unlike getMessage, a parsed error with no code returns null here.
    return this.error != null ? this.error.code : getString(R.string.error_unable_to_parse_error_code);
  }

  public String getString(int resId) {
    return PlumeApplication.getInstance().getString(resId);
  }
}
