/*
 * Binds one reply item into a RecyclerView row built from the reply_type1 layout: the profile
 * image, the author tag, the description and the relative posted time, plus edit, delete and
 * report buttons that depend on who wrote the reply. newInstance inflates the row and sets the
 * listener, and the constructor looks up the child views through initRecyclerViewHolder.
 * setBindViewHolder decides whether to redraw, setViewHolder fills the views and marks the holder
 * as bound, and onClick passes button taps to the listener with a numeric action code. The
 * signed-in user, the reply code table and the click throttle all come from mContext, which must
 * be the MainApplication instance.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeReplyData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Per-row state is the reply in holderItem and the isStaticViewHolder and isWorkSetViewHolder
 * flags inherited from GenericViewHolder; each redraw replaces holderItem.
 */
public class ReplyType1RecyclerViewHolder extends GenericViewHolder<DataItemTypeReplyData> implements View.OnClickListener {
    /**
     * Root row view, kept so setOptionButtons can swap its background on each bind.
     */
    private View holderView = null;
    private ImageView reply_type1_recycler_view_holder_imageView = null;
    private TextView reply_type1_recycler_view_holder_userview = null;
    private FrameLayout reply_type1_recycler_view_holder_writer_info = null;
    private TextView reply_type1_recycler_view_holder_descriptionview = null;
    private TextView reply_type1_recycler_view_holder_infoview = null;

    private FrameLayout reply_type1_recycler_view_holder_delete_button = null;
    private FrameLayout reply_type1_recycler_view_holder_edit_button = null;
    private FrameLayout reply_type1_recycler_view_holder_report_button = null;

    /**
     * Compared with the two reply view-holder constants in setOptionWriterInfo; any other value
     * leaves the writer-info frame as the layout defines it.
     */
    private int viewMode = 0;


    /**
     * initRecyclerViewHolder runs here after super, so every view field is set before the holder
     * can be bound.
     */
    public ReplyType1RecyclerViewHolder(View holderView, Context context, boolean isStaticHolder, int viewMode) {
        super(holderView, context, isStaticHolder);
        this.viewMode = viewMode;
        initRecyclerViewHolder(holderView);
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView adds the row itself.
     * The listener is assigned only after construction, so it is still null while
     * initRecyclerViewHolder runs; onClick checks it before use.
     */
    public static ReplyType1RecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticHolder, int viewMode, GenericViewHolderListener genericViewHolderListener) {
        View holderView  = LayoutInflater.from(context).inflate(R.layout.reply_type1_recycler_view_holder, parent, false);
        ReplyType1RecyclerViewHolder replyType1RecyclerViewHolder = new ReplyType1RecyclerViewHolder(holderView, context, isStaticHolder, viewMode);
        replyType1RecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return replyType1RecyclerViewHolder;
    }

    @Override
    protected void initRecyclerViewHolder(View holderView) {
        this.holderView = holderView;

        // These lookups assume the layout holds each id; a missing button id would make the
        // setOnClickListener calls below throw.
        reply_type1_recycler_view_holder_imageView = holderView.findViewById(R.id.reply_type1_recycler_view_holder_imageView);
        reply_type1_recycler_view_holder_userview = holderView.findViewById(R.id.reply_type1_recycler_view_holder_userview);
        reply_type1_recycler_view_holder_writer_info = holderView.findViewById(R.id.reply_type1_recycler_view_holder_writer_info);
        reply_type1_recycler_view_holder_descriptionview = holderView.findViewById(R.id.reply_type1_recycler_view_holder_descriptionview);
        reply_type1_recycler_view_holder_infoview = holderView.findViewById(R.id.reply_type1_recycler_view_holder_infoview);

        reply_type1_recycler_view_holder_delete_button = holderView.findViewById(R.id.reply_type1_recycler_view_holder_delete_button);
        // All three buttons route to this holder's onClick, which tells them apart by view tag.
        reply_type1_recycler_view_holder_delete_button.setOnClickListener(this);
        reply_type1_recycler_view_holder_edit_button = holderView.findViewById(R.id.reply_type1_recycler_view_holder_edit_button);
        reply_type1_recycler_view_holder_edit_button.setOnClickListener(this);
        reply_type1_recycler_view_holder_report_button = holderView.findViewById(R.id.reply_type1_recycler_view_holder_report_button);
        reply_type1_recycler_view_holder_report_button.setOnClickListener(this);
    }


    @Override
    public void setBindViewHolder(DataItemTypeReplyData holderItem, boolean isSelected) {
        // A non-static holder redraws on every bind. A static one draws only the first time,
        // because setViewHolder sets isWorkSetViewHolder to true and later binds keep the old
        // content.
        if (!isStaticViewHolder) {
            setViewHolder(holderItem, isSelected);
        } else if (!isWorkSetViewHolder) {
            setViewHolder(holderItem, isSelected);
        }

    }


    @Override
    public void setViewHolder(DataItemTypeReplyData holderItem, boolean isSelected) {
        this.holderItem = holderItem;

        // The user's first image, if there is one, supplies the avatar; a missing user, a null
        // list or an empty list falls back to the default drawable.
        if (holderItem.getUserId() != null && holderItem.getUserId().getImages() != null && holderItem.getUserId().getImages().size() > 0) {
            String imagePath = holderItem.getUserId().getImages().get(0).getPath();

            // A path of only whitespace, such as two spaces, trims to empty and also gets the
            // default image.
            if (imagePath != null && !imagePath.trim().equals("")) {
                // Loads a 28 dp square, converted to pixels by DHUtil.convertDp, cropped to fill
                // and then to a circle.
                Glide.with(mContext).load(imagePath).override(DHUtil.convertDp(mContext, 28), DHUtil.convertDp(mContext, 28)).centerCrop().apply(new RequestOptions().circleCrop()).into(reply_type1_recycler_view_holder_imageView);
            } else {
                Glide.with(mContext).load(R.drawable.defult_profile_image).override(DHUtil.convertDp(mContext, 28), DHUtil.convertDp(mContext, 28)).centerCrop().apply(new RequestOptions().circleCrop()).into(reply_type1_recycler_view_holder_imageView);
            }
        } else {
            Glide.with(mContext).load(R.drawable.defult_profile_image).override(DHUtil.convertDp(mContext, 28), DHUtil.convertDp(mContext, 28)).centerCrop().apply(new RequestOptions().circleCrop()).into(reply_type1_recycler_view_holder_imageView);
        }

        // Writer-info visibility depends only on viewMode, so it is reapplied on every bind.
        setOptionWriterInfo();
        // With no user, setOptionButtons is skipped, so the button visibility and row background
        // stay as the previous bind or the layout left them.
        if (holderItem.getUserId() != null) {
            setOptionButtons(holderItem.getUserId().getId(), holderItem.getPostState());
        }

        StringBuilder userSB = new StringBuilder();
        if (holderItem.getUserId() != null) {
            // StringBuilder.append writes the text "null" if getUserTag returns null.
            userSB.append(holderItem.getUserId().getUserTag());
        }

        StringBuilder descriptionSB = new StringBuilder();
        // getDescription must not be null. Html.fromHtml treats a newline as plain whitespace, so
        // each one becomes a br tag: "hi", newline, "there" becomes "hi<br>there" and shows on two
        // lines.
        descriptionSB.append(holderItem.getDescription().replaceAll("\n", "<br>"));

        StringBuilder infoSB = new StringBuilder();
        // The posted date is turned into display text by MMUtil.diffOfTodayToString, using the
        // date-format, time-format and day-difference string resources.
        infoSB.append(MMUtil.diffOfTodayToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));

        // From API 24 the two-argument fromHtml with legacy mode is used; older releases only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            reply_type1_recycler_view_holder_userview.setText(Html.fromHtml(userSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            reply_type1_recycler_view_holder_descriptionview.setText(Html.fromHtml(descriptionSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            reply_type1_recycler_view_holder_infoview.setText(Html.fromHtml(infoSB.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            reply_type1_recycler_view_holder_userview.setText(Html.fromHtml(userSB.toString()));
            reply_type1_recycler_view_holder_descriptionview.setText(Html.fromHtml(descriptionSB.toString()));
            reply_type1_recycler_view_holder_infoview.setText(Html.fromHtml(infoSB.toString()));
        }

        // Set only after every view is filled, so a static holder that throws part way through is
        // drawn again on its next bind.
        isWorkSetViewHolder = true;

        // onSelectedViewHolder has an empty body, so selection changes nothing in this row.
        if (isSelected) {
            onSelectedViewHolder();
        }
    }


    @Override
    public void onSelectedViewHolder() {

    }


    @Override
    public void onDeselectedViewHolder() {

    }


    /**
     * Hides writer info in the plain reply mode and shows it in the writer mode.
     */
    private void setOptionWriterInfo() {
        if (viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE) {
            reply_type1_recycler_view_holder_writer_info.setVisibility(View.GONE);
        } else if (viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER) {
            reply_type1_recycler_view_holder_writer_info.setVisibility(View.VISIBLE);
        }
    }


    /**
     * userId must be non-null because equals is called on it. The author sees edit and delete
     * while the reply is ACTIVE and never sees report. The author's rows use the 15_2 top-line
     * background and other rows use 1_2.
     */
    private void setOptionButtons(String userId, int postState) {
        // mContext must be the MainApplication instance, or this cast throws ClassCastException.
        if (userId.equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
            // The ACTIVE code is looked up in the app's reply code table on each bind and compared
            // with the int postState.
            if (postState == ((MainApplication) mContext).getAppCodeData().getReply().getCode(ApplicationCommonData.REPLY_STATE, "ACTIVE")) {
                reply_type1_recycler_view_holder_delete_button.setVisibility(View.VISIBLE);
                reply_type1_recycler_view_holder_edit_button.setVisibility(View.VISIBLE);
            } else {
                reply_type1_recycler_view_holder_delete_button.setVisibility(View.GONE);
                reply_type1_recycler_view_holder_edit_button.setVisibility(View.GONE);
            }

            reply_type1_recycler_view_holder_report_button.setVisibility(View.GONE);

            holderView.setBackgroundResource(R.drawable.line_only_top_type_15_2);
        } else {
            // Anyone else sees only the report button, and only while postState equals the reply
            // code for "ACTIVE".
            if (postState == ((MainApplication) mContext).getAppCodeData().getReply().getCode(ApplicationCommonData.REPLY_STATE, "ACTIVE")) {
                reply_type1_recycler_view_holder_report_button.setVisibility(View.VISIBLE);
            } else {
                reply_type1_recycler_view_holder_report_button.setVisibility(View.GONE);
            }

            reply_type1_recycler_view_holder_delete_button.setVisibility(View.GONE);
            reply_type1_recycler_view_holder_edit_button.setVisibility(View.GONE);

            holderView.setBackgroundResource(R.drawable.line_only_top_type_1_2);
        }
    }


    /**
     * The last-click time lives in MainApplication, so every holder shares one throttle: a tap
     * within MIN_CLICK_INTERVAL of a tap on any other row is dropped.
     */
    @Override
    public void onClick(View view) {
        // Ignore clicks that come within 600 ms of the previous one
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // view.getTag() must be non-null. Each tag maps to an action code for
        // onClickRecyclerViewHolder: HOLDER gives 0, DELETE_BUTTON 2, EDIT_BUTTON 3 and
        // REPORT_BUTTON 4; code 1 is never sent here.
        if (view.getTag().equals("HOLDER")) {
            if (genericViewHolderListener != null) {
                // With a null listener a tap does nothing except update the click time.
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
            }
        } else if (view.getTag().equals("DELETE_BUTTON")) {
            if (genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 2);
            }
        } else if (view.getTag().equals("EDIT_BUTTON")) {
            if (genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 3);
            }
        } else if (view.getTag().equals("REPORT_BUTTON")) {
            if (genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 4);
            }
        }
    }

}
