/*
 * Asks the server whether an email is registered and shows the result as an error message on a
 * ValidateEditText, worded for the current Mode. validate clears the field's error, starts a
 * CustomerApiClient.emailExists call and keeps it in pendingCall so that cancel can stop it. The
 * callbacks then report back through handleApiResult, where a null text means no error.
 */
package com.zenlafen.onBoarding.validation;

import android.content.Context;

import com.zenlafen.onBoarding.network.ApiError;
import com.zenlafen.onBoarding.network.CustomerApiClient;
import com.zenlafen.onBoarding.network.NetworkCallback;
import com.zenlafen.onBoarding.network.response.EmailExistsResponse;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.ServerSideValidator;
import com.zenlafen.plume.view.ValidateEditText;

import retrofit2.Call;

public class EmailExistsChecker implements ServerSideValidator {

    public enum Mode {SIGN_IN, SIGN_UP}
    private final ValidateEditText editText;
    private final Context context;
    private final Mode mode;
    /**
     * Holds only the latest request; each validate overwrites it, so cancel stops just the newest
     * call.
     */
    private Call<EmailExistsResponse> pendingCall;

    public EmailExistsChecker(ValidateEditText editText, Mode mode) {
        this.editText = editText;
        this.context = editText.getContext();
        this.mode = mode;
    }

    @Override
    public void cancel() {
        if (pendingCall != null) pendingCall.cancel();
    }

    @Override
    public void validate(String email) {
        // The argument is replaced by the field's current text, so the check always uses what is
        // on screen.
        email = editText.getEditText().getText().toString();

        // Clears any earlier server error before the new request starts.
        editText.handleApiResult(null, null);
        pendingCall = CustomerApiClient.emailExists(email, new NetworkCallback<EmailExistsResponse>() {
            @Override
            public void success(EmailExistsResponse response) {
                onEmailExists(response);
            }

            void onEmailExists(EmailExistsResponse response) {
                // A success reply means the address exists: that is an error when signing up and
                // fine when signing in.
                if (mode == Mode.SIGN_UP) {
                    String text = context.getString(R.string.email_exists_sign_in);
                    editText.handleApiResult(text, null);
                } else {
                    editText.handleApiResult(null, null);
                }
            }

            @Override
            public void apiError(ApiError apiError) {
                // An API error is treated as the address not existing: fine when signing up and an
                // error when signing in.
                if (mode == Mode.SIGN_UP) {
                    editText.handleApiResult(null, null);
                } else {
                    String text = context.getString(R.string.email_doesnt_exist_sign_up);
                    editText.handleApiResult(text, null);
                }
            }

            @Override
            public void failure(Throwable throwable) {
                // Network failures show the no-internet message in both modes.
                String message = context.getString(R.string.no_internet);
                editText.handleApiResult(message, null);
            }
        }, context);
    }

}
