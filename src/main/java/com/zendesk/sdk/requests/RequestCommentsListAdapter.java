/*
 * Renders the comments of one request as list rows, choosing an agent or end-user layout from the
 * author's agent flag. Each row binds the name, body, date and avatar at once, then posts a task
 * that inflates an inline view for each image attachment and loads it through Picasso. The heights
 * of loaded images go into a static map keyed by comment id and then attachment id. A later bind
 * of the same comment uses that map to size its attachment container before the images arrive.
 * Taps on an attachment go to the listener given to the constructor.
 */
package com.zendesk.sdk.requests;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.zendesk.util.ModelListUtils;
import com.zendesk.sdk.R;
import com.zendesk.sdk.model.request.Attachment;
import com.zendesk.sdk.model.request.CommentResponse;
import com.zendesk.sdk.network.impl.ZendeskPicassoProvider;
import com.zendesk.sdk.ui.ListRowView;
import com.zendesk.sdk.ui.ZendeskPicassoTransformationFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class RequestCommentsListAdapter extends ArrayAdapter<CommentWithUser> {
    /**
     * getItemViewType returns one of the two type constants below, and each must stay below this
     * count.
     */
    private static final int VIEW_COUNT = 2;
    private static final int VIEW_TYPE_AGENT = 0;
    private static final int VIEW_TYPE_ENDUSER = 1;
    private final Context mContext;
    private AttachmentOnClickListener mAttachmentOnClickListener;

    interface AttachmentOnClickListener {
        void onAttachmentClicked(View view, Attachment attachment);
    }

    /**
     * Supplies the layout and child view ids for an agent row. EndUserRowIdHolder has the same
     * shape for the end-user layout, so CommentRow works with either.
     */
    private static class AgentRowIdHolder implements IdHolder {
        @Override
        public int getContainerId() {
            return R.layout.row_agent_comment;
        }

        @Override
        public int getAvatarId() {
            return R.id.view_request_agent_avatar_imageview;
        }

        @Override
        public int getNameId() {
            return R.id.view_request_agent_name_textview;
        }

        @Override
        public int getResponseId() {
            return R.id.view_request_agent_response_textview;
        }

        @Override
        public int getDateId() {
            return R.id.view_request_agent_comment_date;
        }

        @Override
        public int getAttachmentsContainerId() {
            return R.id.view_request_agent_response_attachment_container;
        }
    }

    private interface IdHolder {
        int getAttachmentsContainerId();

        int getAvatarId();

        int getContainerId();

        int getDateId();

        int getNameId();

        int getResponseId();
    }

    private static class EndUserRowIdHolder implements IdHolder {
        @Override
        public int getContainerId() {
            return R.layout.row_end_user_comment;
        }

        @Override
        public int getAvatarId() {
            return R.id.view_request_end_user_avatar_imageview;
        }

        @Override
        public int getNameId() {
            return R.id.view_request_end_user_name_textview;
        }

        @Override
        public int getResponseId() {
            return R.id.view_request_end_user_response_textview;
        }

        @Override
        public int getDateId() {
            return R.id.view_request_end_user_comment_date;
        }

        @Override
        public int getAttachmentsContainerId() {
            return R.id.view_request_end_user_response_attachment_container;
        }
    }

    @SuppressLint("ViewConstructor")
    private static class CommentRow extends RelativeLayout implements ListRowView<CommentWithUser> {
        /**
         * Pattern for the comment's creation date. It is formatted in the device's default locale.
         */
        private static final String CREATED_AT_DATE_FORMAT = "dd MMMM yyy";
        private ViewGroup mAttachmentsContainer;
        private ImageView mAvatarImageView;
        private final Context mContext;
        private TextView mCommentDateTextView;
        private final IdHolder mIdHolder;
        private AttachmentOnClickListener mLoadImageCallback;
        private TextView mNameTextView;
        private TextView mResponseTextView;

        public CommentRow(Context context, IdHolder idHolder, AttachmentOnClickListener attachmentOnClickListener) {
            super(context);
            this.mContext = context;
            this.mIdHolder = idHolder;
            this.mLoadImageCallback = attachmentOnClickListener;
            initialise();
        }

        /**
         * The layout is inflated into this row itself as root, so findViewById on the result finds
         * the children by the ids the holder gives.
         */
        private void initialise() {
            View inflate = LayoutInflater.from(this.mContext).inflate(this.mIdHolder.getContainerId(), this);
            this.mAvatarImageView = (ImageView) inflate.findViewById(this.mIdHolder.getAvatarId());
            this.mNameTextView = (TextView) inflate.findViewById(this.mIdHolder.getNameId());
            this.mResponseTextView = (TextView) inflate.findViewById(this.mIdHolder.getResponseId());
            this.mCommentDateTextView = (TextView) inflate.findViewById(this.mIdHolder.getDateId());
            this.mAttachmentsContainer = (ViewGroup) inflate.findViewById(this.mIdHolder.getAttachmentsContainerId());
        }

        @Override
        public void bind(final CommentWithUser commentWithUser) {
            this.mNameTextView.setText(commentWithUser.getAuthor().getName());
            this.mResponseTextView.setText(commentWithUser.getComment().getBody());
            this.mCommentDateTextView.setText(new SimpleDateFormat(CREATED_AT_DATE_FORMAT, Locale.getDefault()).format(commentWithUser.getComment().getCreatedAt()));
            // Size the attachment container from heights recorded when the images were loaded before
            Map<Long, Integer> map = CommentRowAttachmentHelper.heightMap.get(commentWithUser.getComment().getId());
            if (map != null) {
                // Sums every stored height. For example, two images with vertical margin 8 and
                // heights 200 and 100 store 8+0+200 and 8+8+100, so the container gets a height of
                // 324 pixels at full parent width (-1).
                int totalHeight = 0;
                for (Long attachmentId : map.keySet()) {
                    totalHeight += map.get(attachmentId).intValue();
                }
                this.mAttachmentsContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, totalHeight));
            }
            // Divides the pixel dimension by density. A 96px dimension at density 2 gives 48, and
            // 96 is then passed to the rounded transformation.
            int avatarSize = (int) (getResources().getDimension(R.dimen.view_request_comment_avatar_size) / getResources().getDisplayMetrics().density);
            // A photo URL gets the default avatar as both placeholder and error image. With no
            // photo, the default drawable itself is loaded so that it gets the same rounding.
            if (commentWithUser.getAuthor().getPhoto() != null) {
                ZendeskPicassoProvider.getInstance(this.mContext).load(commentWithUser.getAuthor().getPhoto().getContentUrl()).placeholder(R.drawable.zd_user_default_avatar).error(R.drawable.zd_user_default_avatar).transform(ZendeskPicassoTransformationFactory.INSTANCE.getRoundedTransformation(avatarSize * 2, 0)).into(this.mAvatarImageView);
            } else {
                ZendeskPicassoProvider.getInstance(this.mContext).load(R.drawable.zd_user_default_avatar).transform(ZendeskPicassoTransformationFactory.INSTANCE.getRoundedTransformation(avatarSize * 2, 0)).into(this.mAvatarImageView);
            }
            // Attachments are added in a later message on the current thread's looper rather than
            // during bind. By then the container may have been measured, and
            // attachPhotoToCommentRow uses that measurement for its width.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    new CommentRowAttachmentHelper().attachPhotoToCommentRow(CommentRow.this.mAttachmentsContainer, commentWithUser.getComment(), CommentRow.this.mContext, CommentRow.this.mLoadImageCallback);
                }
            });
        }

        @Override
        public View getView() {
            return this;
        }
    }

    private static class CommentRowAttachmentHelper {
        private static final String IMAGE_MIME_TYPE_START = "image/";
        /**
         * Shared by all rows and only ever added to here. It maps comment id to a map of
         * attachment id to height in pixels. Load callbacks write it and CommentRow.bind reads it.
         */
        public static Map<Long, Map<Long, Integer>> heightMap = new HashMap<>();

        private void attachPhotoToCommentRow(ViewGroup viewGroup, CommentResponse commentResponse, Context context, final AttachmentOnClickListener attachmentOnClickListener) {
            int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.attachments_horizontal_margin);
            final int verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.attachments_vertical_margin);
            // Before layout the measured width is 0, so the screen width is used instead. Both
            // margins are then removed; for example, 1080 with a 16px margin leaves 1048 for the
            // resize transformation.
            int maxWidth = viewGroup.getMeasuredWidth() == 0 ? context.getResources().getDisplayMetrics().widthPixels : viewGroup.getMeasuredWidth();
            maxWidth -= horizontalMargin * 2;
            List<Attachment> attachments = commentResponse.getAttachments();
            List<Attachment> arrayList = new ArrayList<>();
            if (ModelListUtils.isNotEmpty(attachments)) {
                for (Attachment attachment : attachments) {
                    // Only attachments whose content type starts with image/ are shown. Null
                    // entries and null types are skipped.
                    if (attachment != null && attachment.getContentType() != null && attachment.getContentType().startsWith(IMAGE_MIME_TYPE_START)) {
                        arrayList.add(attachment);
                    }
                }
            }
            // Each call puts a new, empty height map for this comment in place of any earlier one.
            // The map fills in as each image finishes loading.
            final Map<Long, Integer> hashMap = new HashMap<>();
            heightMap.put(commentResponse.getId(), hashMap);
            int index = 0;
            for (final Attachment attachment2 : arrayList) {
                final int bottomMargin;
                // Only the last image gets a bottom margin, so three images use bottom margins of
                // 0, 0 and verticalMargin.
                if (index != arrayList.size() - 1) {
                    bottomMargin = 0;
                } else {
                    bottomMargin = verticalMargin;
                }
                index++;
                LayoutInflater from = LayoutInflater.from(context);
                FrameLayout frameLayout = (FrameLayout) from.inflate(R.layout.view_attachment_inline_item, viewGroup, false);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, bottomMargin);
                frameLayout.setLayoutParams(layoutParams);
                // The image view both shows the loaded picture and receives the click handler
                // below.
                final ImageView imageView = (ImageView) frameLayout.findViewById(R.id.attachment_inline_image);
                final ProgressBar progressBar = (ProgressBar) frameLayout.findViewById(R.id.attachment_inline_progressbar);
                progressBar.setVisibility(View.VISIBLE);
                // The progress bar shows until Picasso reports success or error. On success, the
                // stored height is the top margin plus the bottom margin plus the drawable's
                // intrinsic height, matching the margins set above.
                ZendeskPicassoProvider.getInstance(context).load(attachment2.getContentUrl()).transform(ZendeskPicassoTransformationFactory.INSTANCE.getResizeTransformationWidth(maxWidth)).noFade().into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        hashMap.put(attachment2.getId(), Integer.valueOf(verticalMargin + bottomMargin + imageView.getDrawable().getIntrinsicHeight()));
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attachmentOnClickListener.onAttachmentClicked(view, attachment2);
                    }
                });
                viewGroup.addView(frameLayout);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int i) {
        return getItem(i).getAuthor().isAgent() ? VIEW_TYPE_AGENT : VIEW_TYPE_ENDUSER;
    }

    public RequestCommentsListAdapter(Context context, int resource, List<CommentWithUser> list, AttachmentOnClickListener attachmentOnClickListener) {
        super(context, resource, list);
        this.mContext = context;
        this.mAttachmentOnClickListener = attachmentOnClickListener;
    }

    /**
     * The layout is chosen by the same agent flag that getItemViewType uses. A new CommentRow is
     * built and bound on each call, and the passed-in view is not used.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListRowView<CommentWithUser> commentRow;
        CommentWithUser commentWithUser = getItem(i);
        if (commentWithUser.getAuthor().isAgent()) {
            commentRow = new CommentRow(this.mContext, new AgentRowIdHolder(), this.mAttachmentOnClickListener);
        } else {
            commentRow = new CommentRow(this.mContext, new EndUserRowIdHolder(), this.mAttachmentOnClickListener);
        }
        commentRow.bind(commentWithUser);
        return commentRow.getView();
    }
}
