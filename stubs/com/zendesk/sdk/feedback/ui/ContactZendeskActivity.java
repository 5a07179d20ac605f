/*
 * Passes the contact configuration to the screen as a Serializable extra, copying any
 * implementation other than the plain wrapper into one. On send, blank text only marks the field
 * with an error; otherwise the request takes the trimmed text, the configured subject or a default
 * string, and the configured tags, and the form stays disabled behind a progress bar until the
 * request provider's callback finishes the screen or, on error, re-enables it and shows a toast.
 */
package com.zendesk.sdk.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.feedback.WrappedZendeskFeedbackConfiguration;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.ui.ToolbarSherlock;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

/**
 * Stand-in for the support-desk SDK's contact screen: the user writes a message and it is filed
 * as a support request (subject and tags from the configuration) as the current identity. The
 * screen closes with RESULT_OK once the support desk has the request.
 */
public class ContactZendeskActivity extends AppCompatActivity {

    public static final String EXTRA_CONTACT_CONFIGURATION = "extra_contact_configuration";
    private static final String LOG_TAG = "ContactZendeskActivity";

    private ZendeskFeedbackConfiguration configuration;
    private EditText descriptionView;
    private Button sendButton;
    private ProgressBar progressBar;

    public static void startActivity(Context context, ZendeskFeedbackConfiguration configuration) {
        if (context == null) {
            ZendeskLogger.e(LOG_TAG, "Context is null, cannot start the Activity.");
            return;
        }
        Intent intent = new Intent(context, ContactZendeskActivity.class);
        if (!(configuration == null || configuration instanceof WrappedZendeskFeedbackConfiguration)) {
            configuration = new WrappedZendeskFeedbackConfiguration(configuration);
        }
        intent.putExtra(EXTRA_CONTACT_CONFIGURATION, configuration);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_zendesk);
        ToolbarSherlock.installToolBar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent().getSerializableExtra(EXTRA_CONTACT_CONFIGURATION) instanceof ZendeskFeedbackConfiguration) {
            configuration = (ZendeskFeedbackConfiguration) getIntent().getSerializableExtra(EXTRA_CONTACT_CONFIGURATION);
        }
        descriptionView = (EditText) findViewById(R.id.contact_fragment_description);
        sendButton = (Button) findViewById(R.id.contact_fragment_send);
        progressBar = (ProgressBar) findViewById(R.id.contact_fragment_progress);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRequest();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendRequest() {
        String description = descriptionView.getText().toString().trim();
        if (StringUtils.isEmpty(description)) {
            descriptionView.setError(getString(R.string.zd_contact_required));
            return;
        }
        CreateRequest request = new CreateRequest();
        String subject = configuration == null ? null : configuration.getRequestSubject();
        request.setSubject(StringUtils.isEmpty(subject) ? getString(R.string.zd_request_default_subject) : subject);
        request.setDescription(description);
        if (configuration != null) {
            request.setTags(configuration.getTags());
        }
        showSending(true);
        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest created) {
                Toast.makeText(ContactZendeskActivity.this, R.string.zd_contact_sent, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ErrorResponse error) {
                ZendeskLogger.w(LOG_TAG, "Request not sent: %s", error.getReason());
                showSending(false);
                Toast.makeText(ContactZendeskActivity.this, R.string.zd_contact_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showSending(boolean sending) {
        sendButton.setEnabled(!sending);
        descriptionView.setEnabled(!sending);
        progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
    }
}
