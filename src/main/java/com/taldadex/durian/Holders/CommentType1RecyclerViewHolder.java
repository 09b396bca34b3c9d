/*
 * Shows one comment in a list row with an avatar, author tag, HTML-rendered text and date text,
 * and offers reply, delete, edit and report actions. newInstance inflates the layout and stores
 * the row listener, and the constructor keeps viewMode and wires the four action buttons to
 * onClick. setBindViewHolder decides whether setViewHolder repaints. A repaint fills the views
 * and, when the comment has an author, calls setOptionWriterInfo and setOptionButtons to set the
 * writer badge from viewMode and the buttons and background from authorship and the comment's
 * active state. onClick debounces through the MainApplication context and maps the clicked view's
 * tag to an event code from 0 to 4.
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
import com.taldadex.durian.DataModule.DataItemTypeCommentData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class CommentType1RecyclerViewHolder extends GenericViewHolder<DataItemTypeCommentData> implements View.OnClickListener {
    /*########################################################
     2. 변수 선언부
    ########################################################*/
    // UI변수
    private View       holderView;
    private ImageView comment_type1_recycler_view_holder_imageView;
    private FrameLayout comment_type1_recycler_view_holder_writer_info; //글쓴이만 사용자옵션
    private TextView comment_type1_recycler_view_holder_userview;
    private TextView comment_type1_recycler_view_holder_descriptionview;
    private TextView comment_type1_recycler_view_holder_infoview;
    private FrameLayout comment_type1_recycler_view_holder_edit_button;
    private FrameLayout comment_type1_recycler_view_holder_delete_button;
    private FrameLayout comment_type1_recycler_view_holder_report_button;
    /**
     * The reply button's visibility follows the comment's active state, whoever wrote it.
     */
    private FrameLayout comment_type1_recycler_view_holder_reply_button;

    // 동작변수
    private int viewMode = 0;

    /*########################################################
     3. 메인 public 로직영역
    ########################################################*/
    public CommentType1RecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder, int viewMode) {
        super(itemView, context, isStaticViewHolder);

        this.viewMode = viewMode;
        initRecyclerViewHolder(itemView);
    }

    public static CommentType1RecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, int viewMode, GenericViewHolderListener genericViewHolderListener)
    {
        // The view is inflated without attaching, because RecyclerView adds the item view to the
        // parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.comment_type1_recycler_view_holder, parent, false);
        CommentType1RecyclerViewHolder gh = new CommentType1RecyclerViewHolder(v, context, isStaticViewHolder, viewMode);
        gh.genericViewHolderListener = genericViewHolderListener;
        return gh;
    }

    /*########################################################
     4. 서브 비지니스 로직영역
    ########################################################*/
    @Override
    protected void initRecyclerViewHolder(View itemView) {
        // The root item view is kept so that setOptionButtons can change the row background to
        // match the author.
        holderView = itemView;
        comment_type1_recycler_view_holder_imageView      = itemView.findViewById(R.id.comment_type1_recycler_view_holder_imageView);
        comment_type1_recycler_view_holder_userview       = itemView.findViewById(R.id.comment_type1_recycler_view_holder_userview);
        comment_type1_recycler_view_holder_writer_info    = itemView.findViewById(R.id.comment_type1_recycler_view_holder_writer_info);
        comment_type1_recycler_view_holder_descriptionview= itemView.findViewById(R.id.comment_type1_recycler_view_holder_descriptionview);
        comment_type1_recycler_view_holder_infoview       = itemView.findViewById(R.id.comment_type1_recycler_view_holder_infoview);

        comment_type1_recycler_view_holder_reply_button  = itemView.findViewById(R.id.comment_type1_recycler_view_holder_reply_button);
        // All four action buttons share this holder as their listener, and onClick tells them
        // apart only by view tag.
        comment_type1_recycler_view_holder_reply_button.setOnClickListener(this);

        comment_type1_recycler_view_holder_delete_button  = itemView.findViewById(R.id.comment_type1_recycler_view_holder_delete_button);
        comment_type1_recycler_view_holder_delete_button.setOnClickListener(this);

        comment_type1_recycler_view_holder_edit_button    = itemView.findViewById(R.id.comment_type1_recycler_view_holder_edit_button);
        comment_type1_recycler_view_holder_edit_button.setOnClickListener(this);

        comment_type1_recycler_view_holder_report_button  = itemView.findViewById(R.id.comment_type1_recycler_view_holder_report_button);
        comment_type1_recycler_view_holder_report_button.setOnClickListener(this);
    }

    /**
     * A non-static holder repaints on every bind. A static holder repaints once, because after
     * setViewHolder sets isWorkSetViewHolder every further bind is ignored.
     */
    @Override
    public void setBindViewHolder(DataItemTypeCommentData holderItem, boolean useSelectedViewHolder) {
        if(!isStaticViewHolder){
            setViewHolder(holderItem, useSelectedViewHolder);
            return;
        }else{
            if(!isWorkSetViewHolder){
                setViewHolder(holderItem, useSelectedViewHolder);
                return;
            }
        }
    }

    /**
     * 해당 홀더 아이템을 세팅한다
     * @param holderItem
     * @param useSelectedViewHolder
     */
    @Override
    public void setViewHolder(DataItemTypeCommentData holderItem, boolean useSelectedViewHolder) {
        //모델정보 저장
        this.holderItem = holderItem;

        //사용자 정보셋
        Glide.with(mContext).clear(comment_type1_recycler_view_holder_imageView);
        // Clearing cancels any Glide load still pending on this recycled ImageView, so an earlier
        // row's avatar cannot land after this paint. The default image then stays whenever no
        // usable path follows.
        comment_type1_recycler_view_holder_imageView.setImageResource(R.drawable.defult_profile_image);
        // Only the path of the first image is read.
        if(holderItem.getUserId()!=null && holderItem.getUserId().getImages() != null && holderItem.getUserId().getImages().size() > 0 ){
            //이미지셋
            String filterUrl = holderItem.getUserId().getImages().get(0).getPath();

            // The avatar loads only for a non-blank path, resized to 56 dp square and
            // circle-cropped.
            if(filterUrl!=null && filterUrl.trim().equals("")==false) {
                Glide.with(mContext)
                        .load(filterUrl)
                        .override(DHUtil.convertDp(mContext,56), DHUtil.convertDp(mContext,56))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(comment_type1_recycler_view_holder_imageView);
            }
        }

        // The writer badge and buttons are updated only when the comment has an author. Without
        // one, they and the row background keep whatever the previous bind of this row set.
        if(holderItem.getUserId()!=null){
            //편집자정보
            setOptionWriterInfo();

            //편집기능
            setOptionButtons(holderItem.getUserId().getId(), holderItem.getPostState());
        }

        StringBuilder fillterUserTag = new StringBuilder();
        if(holderItem.getUserId()!=null){
            fillterUserTag.append(holderItem.getUserId().getUserTag());
        }

        //댓글정보셋
        StringBuilder filterDescription = new StringBuilder();
        String tmpFillterDescription = holderItem.getDescription();
        // Newlines become <br> because Html.fromHtml does not render plain line breaks as new
        // lines. For example, the text hi, a newline, then there becomes hi<br>there and still
        // shows on two lines.
        tmpFillterDescription = tmpFillterDescription.replaceAll("\n","<br>");
        filterDescription.append(tmpFillterDescription);

        StringBuilder filterInfo = new StringBuilder();

        //작성날짜
        String text1 = MMUtil.diffOfTodayToString(holderItem.getPostedDate(),mContext.getString(R.string.common_date_format_yymmdd),mContext.getString(R.string.common_date_format_hhmm),mContext.getString(R.string.common_date_diff_day));

        // The info line carries only the date text, built from the posted date and three format
        // strings taken from resources.
        filterInfo.append(text1);

        //action 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the flags overload with FROM_HTML_MODE_LEGACY is used, and older
            // releases fall back to the one-argument form. All three texts, the user tag included,
            // are parsed as HTML.
            comment_type1_recycler_view_holder_userview.setText(Html.fromHtml(
                    fillterUserTag.toString()
                    , Html.FROM_HTML_MODE_LEGACY));
            comment_type1_recycler_view_holder_descriptionview.setText(
                    Html.fromHtml(
                            filterDescription.toString()
                            , Html.FROM_HTML_MODE_LEGACY));
            comment_type1_recycler_view_holder_infoview.setText(
                    Html.fromHtml(
                            filterInfo.toString()
                            , Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            comment_type1_recycler_view_holder_userview.setText(Html.fromHtml(
                    fillterUserTag.toString()));
            comment_type1_recycler_view_holder_descriptionview.setText(
                    Html.fromHtml(
                            filterDescription.toString()));
            comment_type1_recycler_view_holder_infoview.setText(
                    Html.fromHtml(
                            filterInfo.toString()));
        }

        // This is set only after every view is filled, so a static holder counts as painted only
        // once a full paint has run.
        isWorkSetViewHolder = true;

        if(useSelectedViewHolder){
            onSelectedViewHolder();
        }

    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    /*########################################################
     6. Click & Other Event Control
    ########################################################*/
    private void setOptionWriterInfo() {
        // Only the two comment view modes change the badge. Any other viewMode leaves the badge at
        // its current visibility.
        switch (viewMode) {
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE:
                comment_type1_recycler_view_holder_writer_info.setVisibility(View.GONE);
                break;
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER:
                comment_type1_recycler_view_holder_writer_info.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Ownership is decided by comparing the author's id with the logged-in user's id, and liveness
     * by comparing postState with the ACTIVE code from the app's comment code table. On your own
     * active comment, delete, edit and reply are shown. On your own inactive comment, all three
     * are hidden, and report never appears on your own comments. On other people's comments,
     * report and reply follow the active state, and delete and edit are always hidden. Every
     * branch sets every button and the background, so a recycled row carries nothing over.
     */
    private void setOptionButtons(String userId, int postState) {
        //본인 댓글
        if(userId.equals(((MainApplication)mContext).getUserInfoData().getUserId())){
            //활성화 상태
            if(postState == ((MainApplication)mContext).getAppCodeData().getComment().getCode(ApplicationCommonData.COMMENT_STATE,"ACTIVE") ){

                comment_type1_recycler_view_holder_delete_button.setVisibility(View.VISIBLE);
                comment_type1_recycler_view_holder_edit_button.setVisibility(View.VISIBLE);

                comment_type1_recycler_view_holder_reply_button.setVisibility(View.VISIBLE);

            //비활성화 상태
            }else{
                comment_type1_recycler_view_holder_delete_button.setVisibility(View.GONE);
                comment_type1_recycler_view_holder_edit_button.setVisibility(View.GONE);

                comment_type1_recycler_view_holder_reply_button.setVisibility(View.GONE);
            }
            //신고버튼 숨김
            comment_type1_recycler_view_holder_report_button.setVisibility(View.GONE);
            //컬러변경
            holderView.setBackgroundResource(R.drawable.line_only_top_type_15_2);

        //다른사람 댓글
        }else{

            //활성화 상태
            if(postState == ((MainApplication)mContext).getAppCodeData().getComment().getCode(ApplicationCommonData.COMMENT_STATE,"ACTIVE") ){
                comment_type1_recycler_view_holder_report_button.setVisibility(View.VISIBLE);

                comment_type1_recycler_view_holder_reply_button.setVisibility(View.VISIBLE);

            //비활성화 상태
            }else{
                comment_type1_recycler_view_holder_report_button.setVisibility(View.GONE);

                comment_type1_recycler_view_holder_reply_button.setVisibility(View.GONE);
            }

            //삭제 및 수정버튼 숨김
            comment_type1_recycler_view_holder_delete_button.setVisibility(View.GONE);
            comment_type1_recycler_view_holder_edit_button.setVisibility(View.GONE);

            //컬러변경
            holderView.setBackgroundResource(R.drawable.line_only_top_type_1_2);
        }

    }

    /**
     * Any tap sooner than MIN_CLICK_INTERVAL after the last accepted one is ignored, using the
     * last-click time held on the MainApplication context, so mContext must be that object.
     * Ignored taps leave the timestamp unchanged.
     */
    @Override
    public void onClick(View v) {
        //이벤드 딜레이
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Tags map to fixed codes: HOLDER to 0, REPLY_BUTTON to 1, DELETE_BUTTON to 2, EDIT_BUTTON
        // to 3 and REPORT_BUTTON to 4. Any other tag sends nothing, and nothing is sent while the
        // listener is null.
        if (v.getTag().equals("HOLDER")) {
            if(genericViewHolderListener!=null){
                genericViewHolderListener.onClickRecyclerViewHolder(CommentType1RecyclerViewHolder.this, holderItem, 0);
            }
        }else if (v.getTag().equals("REPLY_BUTTON")) {
            if(genericViewHolderListener!=null){
                genericViewHolderListener.onClickRecyclerViewHolder(CommentType1RecyclerViewHolder.this, holderItem, 1);
            }
        }else if (v.getTag().equals("DELETE_BUTTON")) {
            if(genericViewHolderListener!=null){
                genericViewHolderListener.onClickRecyclerViewHolder(CommentType1RecyclerViewHolder.this, holderItem, 2);
            }
        }else if (v.getTag().equals("EDIT_BUTTON")) {
            if(genericViewHolderListener!=null){
                genericViewHolderListener.onClickRecyclerViewHolder(CommentType1RecyclerViewHolder.this, holderItem, 3);
            }
        }else if (v.getTag().equals("REPORT_BUTTON")) {
            if(genericViewHolderListener!=null){
                genericViewHolderListener.onClickRecyclerViewHolder(CommentType1RecyclerViewHolder.this, holderItem, 4);
            }
        }
    }
}
