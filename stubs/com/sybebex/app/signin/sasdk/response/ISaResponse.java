package com.sybebex.app.signin.sasdk.response;

import android.os.Bundle;

/**
 * Stand-in for the account sign-in SDK's internal step callback: one Bundle per finished step,
 * with "RESULT" "success" or "failed".
 */
public interface ISaResponse {

    void handleResponse(Bundle bundle);
}
