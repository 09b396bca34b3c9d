package com.taldadex.durian.Fragments;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dh.util.DHFileUtil;
import com.dh.util.DHUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.taldadex.durian.Activities.IntentData.TransactionPurchaseIntentData;
import com.taldadex.durian.Activities.TransactionPurchaseActivity;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeVtrImageData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen for one vtr room: it cycles info strings in an animated banner, lets the user pick and
 * upload an image, and opens the purchase screen only for a certified user when the room has a
 * transaction id.
 */
public class VtrViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, UserShopFragment.UserShopFragmentListener, InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener, AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable {

    private Activity getActivity;

    private DataItemTypeVtrRoomDetailData receiveVtrRoomData;

    private FrameLayout fragment_vtr_view_vtr_info_area_animation_contents_view;
    private TextView fragment_vtr_view_vtr_info_area_animation_contents_textview;
    private List<?> vtrInfoItems;
    private int position = 0;

    private Animation fadeInAnimationObject, fadeOutAnimationObject;
    private Animation textDisplayAnimationObject, delayBetweenAnimations;

    /**
     * The four animations form an endless chain. Each one's onAnimationEnd starts the next: fade
     * in 0.5 s, hold 10 s, fade out 0.5 s, gap 0.5 s, then fade in again. One item is on screen
     * for 11.5 s per cycle, and none of the animations repeats itself.
     */
    private void initializeAnimation(){
        // 페이드 인 애니메이션(문자열이 서서히 나타내는 용도)
        fadeInAnimationObject = new AlphaAnimation(0, 1);
        fadeInAnimationObject.setDuration(500); // 로딩시간 0.5초

        // 텍스트 디스플레이 애니메이션(문자열이 FadeIn 후 다음 FadeOut 이전까지 화면에 정지해 있는 용도)
        textDisplayAnimationObject = new AlphaAnimation(1, 1);
        textDisplayAnimationObject.setDuration(10000); // 화면에 디스플레이 되는 시간 10초

        // 다음 애니메이션 전까지 딜레이 시간(현재는 FadeOut이 끝나고 0.5초 후 다음 Fade In을 실행시키기 위한 용도)
        delayBetweenAnimations = new AlphaAnimation(0, 0);
        delayBetweenAnimations.setDuration(500); // 0.5초

        // 페이드 아웃 애니메이션(문자열이 서서히 사라지는 용도)
        fadeOutAnimationObject = new AlphaAnimation(1, 0);
        fadeOutAnimationObject.setDuration(500); // 로딩시간 0.5초

        // FadeIn 애니메이션 리스너
        fadeInAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // The index advances at the start of every fade-in, before the text is set.
                // Starting from 0, the first cycle shows index 1. With 3 items the order is 1, 2,
                // 0, 1 and so on. vtrInfoItems must hold at least one item, and every item must be
                // a String, because of the cast below.
                position++;
                if (position >= vtrInfoItems.size()) { // 문자열 아이템이 끝이 도달 하면
                    position = 0; // 문자열 아이템의 처음 순번을 돌려준다
                }
                setVtrInfoAnimationContentsTextView((String) vtrInfoItems.get(position)); // 다시 문자열 아이템을 채우고 쭉 반복 한다

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(textDisplayAnimationObject);
            }

        });
        // 텍스트 디스플레이 리스너
        textDisplayAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // The marquee starts 1.5 s into the 10 s hold, after the fade-in has finished.
                fragment_vtr_view_vtr_info_area_animation_contents_textview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment_vtr_view_vtr_info_area_animation_contents_textview.setSelected(true); // 글이 다 표시되면 마퀴효과를 실행 하기 위해 true를 걸어서 넘겨준다
                    }
                }, 1500);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(fadeOutAnimationObject);
            }

        });
        // FadeOut 애니메이션 리스너
        fadeOutAnimationObject.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(delayBetweenAnimations);
            }

        });
        // FadeIn-FadeOut 사이의 시간 애니메이션 리스너
        delayBetweenAnimations.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Clearing selection stops the marquee during the invisible gap, so the next
                // string starts from its beginning.
                fragment_vtr_view_vtr_info_area_animation_contents_textview.setSelected(false); // 다음 문자열 표시 전 마퀴효과를 멈추기 위해 false를 걸어서 넘겨준다
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(fadeInAnimationObject);
            }

        });
    }

    /**
     * The picker opens only after the storage or media permission for this SDK level is granted.
     * It returns one image URI.
     */
    private void doSelectImage() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                TedImagePicker.with(getActivity)
                        .start(new OnSelectedListener() {
                            @Override
                            public void onSelected(Uri uri) {
                                //보내려는 uri 추출하기.
                                addRoomBackgroundImage(uri);
                            }
                        });
                MMUtil.e_log("허용됨!!!");
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(getActivity(), mContext.getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
            }
        };
        checkPermission(permissionlistener);
    }

    private void addRoomBackgroundImage(Uri uri) {
        //이미지경로 가져오기.
        String imagePath = DHFileUtil.getFilePath(uri, mContext);
        File file = new File(imagePath);
        // Lowercased so that names such as ".GIF" also match the "gif" check.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString()).toLowerCase();
        boolean process = true;

        // Only GIFs are checked against the configured capacity, compared with the file length in
        // bytes. They are never decoded or resampled later, so they are uploaded at full size.
        if(fileExtension.equals("gif") && file.length() > ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageMaxCapacity()){
            process = false;
        }

        if(process){
            showSelectImageDialog(8901, mContext.getString(R.string.dialog_message_vtr_send_image_title), uri);
        }else{
            Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_exceed_error), Toast.LENGTH_LONG).show();
        }
    }

    private void uploadMessageImageData(Uri uri, String type) {
        ((MainApplication) mContext).progressON(getActivity());

        int resizeWidth = ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageResizeWidth();
        Bitmap selectedImage = null;

        // 이미지 파일명 규칙: mm_userindex_fileType_randomstr_timestamp.확장자
        StringBuilder systemFileName = new StringBuilder();
        ArrayList<MultipartBody.Part> files = new ArrayList<>();
        String imagePath = DHFileUtil.getFilePath(uri, mContext);
        File file = new File(imagePath);
        File forExif = null;

        // 비트맵으로 디코드 하는 동안 exif정보를 가질수 없으므로 기기 내부에 카피파일을 만들면서 exif정보를 읽어온다.
        systemFileName.append("mm_").append(((MainApplication) mContext).getUserInfoData().getUid()).append("_");
        systemFileName.append("vtr_image").append("_"); // 이미지 대분류
        systemFileName.append(DHUtil.getRandomString(4)).append("_"); // 4자리
        systemFileName.append(System.currentTimeMillis()); // 타임스탬프(ms)
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString()); //확장자

        if (fileExtension != null && !fileExtension.trim().equals("")) {
            systemFileName.append(".");
            systemFileName.append(fileExtension);
        }

        // 기기 내부에 카피 파일을 만들면서 exif정보를 읽어온다.
        {
            InputStream in = null;
            try {
                in = mContext.getContentResolver().openInputStream(uri);
                // The picked content is copied to filesDir as "localImgFile.<ext>" so that
                // ExifInterface and BitmapFactory can read it by path and open it more than once.
                // A later pick overwrites the same name. deleteFiles("localImgFile") removes it
                // once the request ends.
                forExif = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile." + fileExtension);

                if (in != null) {
                    OutputStream out = new FileOutputStream(forExif);
                    try {
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0)
                            out.write(buf, 0, len);
                    } finally {
                        out.close();
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String ops = null;

        try {
            ExifInterface ei = new ExifInterface(forExif.toString());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            BitmapFactory.Options option = new BitmapFactory.Options();
            // A bounds-only decode fills width, height and mime type without allocating pixels.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(forExif), null, option);

            final int height = option.outHeight;
            final int width = option.outWidth;
            int inSampleSize = 1;

            ops = option.outMimeType;

            if(ops != null) {
                if (ops.equals("image/jpg") || ops.equals("image/jpeg") || ops.equals("image/png")) {
                    // Finds the largest power-of-two sample size that keeps the decoded width at
                    // or above resizeWidth. Example with resizeWidth 1000 and width 4000:
                    // halfWidth is 2000, so 1 becomes 2, then 4, and 2000/4 = 500 stops the loop.
                    // The decoded width is then 1000. A 1500 px wide image keeps a sample size of
                    // 1.
                    if (width > resizeWidth) {
                        final int halfWidth = width / 2;
                        while ((halfWidth / inSampleSize) >= resizeWidth) {
                            inSampleSize *= 2;
                        }
                    }

                    // Re-encoding and rotation happen only when subsampling does. Otherwise
                    // selectedImage stays null and the copied file goes up unchanged, with its
                    // EXIF intact.
                    if (inSampleSize > 1) {
                        option = new BitmapFactory.Options();
                        option.inSampleSize = inSampleSize;
                        selectedImage = BitmapFactory.decodeStream(new FileInputStream(forExif), null, option);

                        //회전값이 있으면 사진을 돌려준다
                        Matrix m = new Matrix();

                        // Re-encoding drops EXIF, so the rotation has to be baked into the pixels
                        // here. Only the 90, 180 and 270 orientations are handled. Mirrored and
                        // undefined orientations are left as decoded.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                m.postRotate(90);
                                selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), m, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                m.postRotate(180);
                                selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), m, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                m.postRotate(270);
                                selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), m, true);
                                break;
                        }
                    }
                }
            }
        } catch (IOException e){
            selectedImage = null;
        }

        String pathName = null;

        if(selectedImage != null) {
            File dir  = mContext.getCacheDir();
            File resizeFile = new File(dir, systemFileName.toString());

            try {
                resizeFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(resizeFile);

                if(ops != null){
                    // PNG stays PNG, which ignores the quality value. JPEG and any other type are
                    // written as JPEG at quality 90.
                    if(ops.equals("image/png")) {
                        selectedImage.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    }else{
                        selectedImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    }
                }else{
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                }

                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            pathName = resizeFile.getAbsolutePath();
        }

        // Either the resized cache file or the raw copy is sent. Both are sent under the generated
        // system file name in the "img" part.
        if(pathName != null){
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), new File(pathName));
            files.add(MultipartBody.Part.createFormData("img", systemFileName.toString(), photo));
        }else{
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), forExif);
            files.add(MultipartBody.Part.createFormData("img", systemFileName.toString(), photo));
        }

        DataModule.getInstance().imageCommunication(mContext, 310911, type, files, new DataModule.DataModuleListener<List<DataItemTypeVtrImageData>>() {

            @Override
            public void onResult(int resultCode, List<DataItemTypeVtrImageData> resultData) {
                // The same cleanup runs on success and on failure. Temp files are deleted and the
                // progress indicator is hidden before the result code is looked at.
                String userId = ((MainApplication) mContext).getUserInfoData().getUid();
                // This is a substring match, so every cache file containing "mm_<uid>" is deleted,
                // not only the one from this upload.
                deleteCacheFile("mm_" + userId);
                deleteFiles("localImgFile");
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == 10200) {
                    if (resultData != null) {
                        doMessageImageSend(resultData);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_error), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                String userId = ((MainApplication) mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_" + userId);
                deleteFiles("localImgFile");
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == 10201) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                } else if (resultCode == 10220) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                } else if (resultCode == 10230) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                } else if (resultCode == 20101) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                } else if (resultCode == 20111) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void checkPermission(PermissionListener permissionlistener){
        String[] permissions;
        String warningMessage;
        // Permission per SDK level: 33 and up asks for READ_MEDIA_IMAGES, 29 to 32 for
        // READ_EXTERNAL_STORAGE, and lower levels for WRITE_EXTERNAL_STORAGE, which also grants
        // read access.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            warningMessage = mContext.getString(R.string.common_permission_write_external_storage_info);
        } else if (Build.VERSION.SDK_INT >= 29) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            warningMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        } else{
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            warningMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }

        TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(warningMessage)
                .setGotoSettingButtonText("설정으로 이동")
                .setPermissions(permissions)
                .check();
    }

    //캐시 디렉토리.
    private void deleteCacheFile(String filterFileName) {
        File dir = new File(mContext.getCacheDir().toString());

        for (File file : dir.listFiles()) {
            // A file is removed when its name contains the filter anywhere, not only at the start.
            if (file.getName().contains(filterFileName)) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    //앱 내부디렉토리.
    private void deleteFiles(String filterFileName){
        File dir = new File(mContext.getApplicationContext().getFilesDir().toString());

        for (File file : dir.listFiles()) {
            // Matches "localImgFile" with any extension, so copies from earlier picks with other
            // extensions are removed too.
            if (file.getName().contains(filterFileName)) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    //유저정보.
    private void loadUserData() {
        ((MainApplication) mContext).progressON(getActivity());
        // The request body is an empty JSON object, "{}".
        StringBuilder param = new StringBuilder();
        param.append("{");
        param.append("}");

        DataModule.getInstance().dataCommunication(mContext, 40311, param.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == 10200) {
                    if (resultData != null) {
                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                        // An uncertified account is sent to the auth flow instead of the purchase
                        // screen.
                        if (resultData.getCertificationAuth() == userCodeData.getCode(11513, "NONE")) {
                            Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                            authRequestData();
                        }else{
                            //진행.
                            // 거래 정보가 있는 경우에만 구매 화면으로 이동한다.
                            if(receiveVtrRoomData != null && receiveVtrRoomData.getTransactionId() != null && (receiveVtrRoomData.getTransactionId().getId() != null && !receiveVtrRoomData.getTransactionId().getId().trim().equals(""))) {
                                TransactionPurchaseIntentData data = new TransactionPurchaseIntentData(1011, receiveVtrRoomData.getTransactionId().getId());
                                Intent intent = new Intent(mContext, TransactionPurchaseActivity.class);
                                intent.putExtra("TransactionPurchaseData", data);
                                // The result comes back to this fragment under request code 6160.
                                startActivityForResult(intent, 6160);
                            }else{
                                Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
                            }
                        }
                        MMUtil.log("MyUserInfoFragment - loadData() : " + resultData.getType());
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
            }
        });
    }

    private void authRequestData(){
        StringBuilder param = new StringBuilder();

        // Unlike loadUserData, this request sends an empty string, not "{}".
        DataModule.getInstance().dataCommunication(mContext, 86101, param.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Result codes other than 10200 are ignored here. Only a 10200 with null data
                // shows the auth error.
                if (resultCode == 10200) {
                    if (resultData != null) {
                        doAuth(resultData);
                    }else{
                        Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Passes the server-supplied form data and id to the auth web view.
     */
    private void doAuth(DataItemTypeAuthInfoData authInfo){
        goAuthWebViewActivity("https://auth.mobilians.co.kr/goCashMain.mcash", authInfo.getFormData(), authInfo.getId());
    }
}
