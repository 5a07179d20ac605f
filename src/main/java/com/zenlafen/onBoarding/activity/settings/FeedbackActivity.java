/*
 * Sends a single support-desk request through the Zendesk SDK's request provider and closes on
 * success. The start method passes the chosen Mode as its constant name, and onCreate turns that
 * back into the enum to set the toolbar title. onFormValid sends the Mode's subject string
 * together with the message text. The Otto subscribers and both callback paths refresh the Send
 * button from canSubmit.
 */
package com.zenlafen.onBoarding.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zenlafen.onBoarding.activity.common.ValidatedFormActivity;
import com.zenlafen.plume.kappa.R;
import com.zenlafen.plume.view.Validatable;
import com.zenlafen.plume.view.ValidateEditText;
import com.squareup.otto.Subscribe;

/**
 * Form that files a support-desk request as the signed-in identity: an issue report or feedback,
 * told apart by the subject of its Mode, with the user's text as the description.
 */
public class FeedbackActivity extends ValidatedFormActivity {

    /**
     * Each constant pairs a toolbar title resource with the subject resource that is sent with the
     * request.
     */
    public enum Mode {
        SUPPORT(R.string.report_an_issue, R.string.feedback_subject_support),
        FEEDBACK(R.string.send_feedback, R.string.feedback_subject_feedback);

        private final int titleResId;
        private final int subjectResId;

        Mode(@StringRes int titleResId, @StringRes int subjectResId) {
            this.titleResId = titleResId;
            this.subjectResId = subjectResId;
        }
    }

    /**
     * The mode travels as name(), so onCreate's Mode.valueOf needs this exact string. A missing
     * extra makes valueOf throw NullPointerException, and an unknown name makes it throw
     * IllegalArgumentException.
     */
    public static void start(Context context, Mode mode) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("EXTRA_MODE", mode.name());
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    private ValidateEditText messageEditText;
    private Button sendButton;
    private Mode mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mode = Mode.valueOf(getIntent().getStringExtra("EXTRA_MODE"));
        setToolbarTitle(mode.titleResId);

        messageEditText = (ValidateEditText) findViewById(R.id.ValidateEditText_message);
        // The message box is the form's only field, and it is registered as required. No
        // setValidatedFields call is made here, so only the required-field rule applies to it.
        setViewsToDisable(new View[]{messageEditText});
        setRequiredFields(new Validatable[]{messageEditText});

        sendButton = (Button) findViewById(R.id.Button_send);
        sendButton.setOnClickListener(v -> validateForm());
        updateSendButton();
    }

    @Override
    protected void onFormValid() {
        showProgress();
        updateSendButton();

        CreateRequest request = new CreateRequest();
        // The subject is resolved to its text in the current locale before sending. This is the
        // only value that tells an issue report apart from feedback.
        request.setSubject(getString(mode.subjectResId));
        request.setDescription(messageEditText.getString());

        // On success the user sees a confirmation, and the activity returns RESULT_OK and closes.
        // On error it stays open with the message intact, and the button is refreshed so the user
        // can send again.
        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest result) {
                hideProgress();
                Toast.makeText(FeedbackActivity.this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ErrorResponse error) {
                hideProgress();
                updateSendButton();
                Toast.makeText(FeedbackActivity.this, R.string.feedback_not_sent, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Enables Send only when canSubmit allows it. This is called at creation, at the start of a
     * send, on an error and on every text event.
     */
    private void updateSendButton() {
        sendButton.setEnabled(canSubmit());
    }

    @Subscribe
    public void onEditTextPopulated(ValidateEditText.TextInsertedEvent event) {
        updateSendButton();
    }

    @Subscribe
    public void onEditTextCleared(ValidateEditText.TextRemovedEvent event) {
        updateSendButton();
    }
}
