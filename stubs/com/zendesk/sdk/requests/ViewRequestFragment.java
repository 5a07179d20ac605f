package com.zendesk.sdk.requests;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.model.request.Attachment;
import com.zendesk.sdk.model.request.CommentResponse;
import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.ModelListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support-desk SDK's conversation screen: one request's comments, each with its
 * author (agent or end user), through RequestCommentsListAdapter. An inline image opens in the
 * viewer that handles its URL.
 */
public class ViewRequestFragment extends ListFragment {

    static final String FRAGMENT_TAG = "view_request_fragment_tag";
    private static final String ARG_REQUEST_ID = "request_id";
    private static final String LOG_TAG = "ViewRequestFragment";

    public static ViewRequestFragment newInstance(String requestId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_REQUEST_ID, requestId);
        ViewRequestFragment fragment = new ViewRequestFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(getString(R.string.zd_comments_empty));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadComments();
    }

    private void loadComments() {
        String requestId = getArguments().getString(ARG_REQUEST_ID);
        ZendeskConfig.INSTANCE.provider().requestProvider().getComments(requestId, new ZendeskCallback<CommentsResponse>() {
            @Override
            public void onSuccess(CommentsResponse response) {
                if (!isAdded()) {
                    return;
                }
                List<CommentWithUser> rows = new ArrayList<>();
                for (CommentResponse comment : ModelListUtils.ensureList(response.getComments())) {
                    CommentWithUser row = CommentWithUser.build(comment, response.getUsers());
                    if (row != null) {
                        rows.add(row);
                    }
                }
                setListAdapter(new RequestCommentsListAdapter(getActivity(), R.layout.row_end_user_comment, rows,
                        new RequestCommentsListAdapter.AttachmentOnClickListener() {
                            @Override
                            public void onAttachmentClicked(View view, Attachment attachment) {
                                openAttachment(attachment);
                            }
                        }));
            }

            @Override
            public void onError(ErrorResponse error) {
                ZendeskLogger.w(LOG_TAG, "Comments not loaded: %s", error.getReason());
                if (isAdded()) {
                    setEmptyText(getString(R.string.zd_comments_error));
                }
            }
        });
    }

    private void openAttachment(Attachment attachment) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getContentUrl())));
        } catch (ActivityNotFoundException e) {
            ZendeskLogger.w(LOG_TAG, "No viewer for %s", attachment.getContentUrl());
        }
    }
}
