package com.taldadex.durian.Fragments;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Popup.IOnFocusListenable;
import java.util.ArrayList;
import java.util.List;

public class VtrViewFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        UserShopFragment.UserShopFragmentListener,
        InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener,
        addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener, AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener,
        TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable {

    private FrameLayout fragment_vtr_view_vtr_info_area_animation_contents_view;
    private TextView fragment_vtr_view_vtr_info_area_animation_contents_textview;
    private Animation textDisplayAnimationObject;

    /**
     * Index of the message currently shown. It is reset to 0 whenever the contents are replaced.
     */
    private int position = 0;

    /**
     * Typed List<?> so the public setter accepts any list, but entries are always read back as
     * Strings.
     */
    private List<?> vtrInfoItems;

    // Builds the guidance texts for a transaction status (2xxxx: seller side, 3xxxx: buyer side, 4xxxx: trade unavailable)
    private void setVtrInfo(int status){
        // A fresh list is built on every call. An unlisted status adds nothing, and
        // setVtrInfoAnimationContents then fails on the empty list.
        List<String> items = new ArrayList<>();

        if(status == 20011){
            items.add("안녕하세요. 대화하면서 거래를 할 수 있습니다.");
            items.add("거래를 위한 [거래요청서]를 작성하면 거래를 시작할 수 있습니다.");
            items.add("[거래요청서]에 원하는 상품금액과 배송방법을 입력할 수 있습니다.");
        }else if(status == 20021) {
            items.add("구매자의 결제를 기다리고 있습니다.");
            items.add("구매 결제가 늦어질 경우 채팅을 통해 구매자에게 결제를 요청하세요.");
            items.add("만약 거래를 원하지 않는다면 [거래취소]를 눌러 거래를 취소할 수 있습니다.");
        }else if(status== 20031){
            items.add("결제가 되었습니다. 해당 상품금액은 에스크로에 안전하게 보관되어 있습니다.");
            items.add("[입금확인] 버튼을 누르고 상품을 준비(발송)하세요.");
            items.add("만약 거래를 원하지 않는다면 [거래취소]를 눌러 거래를 취소할 수 있습니다.");
            items.add("[거래취소]를 하면 에스크로에 입금된 금액은 구매자에게 환불됩니다.");
        }else if(status== 20041){
            items.add("해당 거래물품이 택배거래인 경우 택배회사에 발송을 위탁 후 [배송시작]버튼을 누릅니다.");
            items.add("해당 거래물품이 직거래인 경우 [배송시작] 버튼을 누르고 직접 거래를 하세요.");
        }else if(status== 20051){
            items.add("대화를 통해 택배송장을 공유합니다.");
            items.add("배송이 완료되면 구매자가 [거래완료]를 요청하세요.");
            items.add("[거래완료]가 되면 해당 상품의 금액에 판매자에게 입금됩니다.");
        }else if(status== 20061){
            items.add("거래가 완료되었습니다. 해당 상품의 금액이 판매자에게 입금되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }else if(status== 20071){
            items.add("거래가 취소되었습니다. 해당 상품의 금액은 구매자에게 환불되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }else if(status== 20081){
            items.add("거래가 중지되었습니다. 구매자와 대화를 통해 문제를 해결하세요.");
            items.add("구매자의 [거래계속]을 통해 거래를 계속 할 수 있습니다.");
        }else if(status == 20091){
            items.add("거래가 취소되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");

        }else if(status == 30011){
            items.add("안녕하세요. 대화하면서 거래를 할 수 있습니다.");
            items.add("판매자가 [거래요청서]를 작성하면 거래를 시작할 수 있습니다.");
            items.add("대화로 판매자와 흥정해보세요.");
            items.add("거래를 원하지 않는경우 [나가기] 버튼을 눌러 종료할 수 있습니다.");
        }else if(status == 30021){
            items.add("[구매하기]버튼을 눌러 판매자의 상품과 상품금액을 확인 할 수 있습니다.");
            items.add("판매자의 상품과 상품금액을 정확히 확인하고 거래방식을을 선택 후 결제를 하세요.");
            items.add("[거래취소]를 눌러 거래를 취소할 수 있습니다.");
            items.add("취소 후 판매자에게 다시 [거래요청서]를 요청할 수 있습니다.");
        }else if(status== 30031){
            items.add("결제가 완료되었습니다.");
            items.add("거래를 원하지 않는다면, [거래취소]를 눌러 거래를 취소할 수 있습니다.");
            items.add("[거래취소]를 하면 결제되었던 금액은 환불됩니다.");
        }else if(status== 30041){
            items.add("판매자가 결제를 확인하였습니다. 판매자의 상품을 기다리세요.");
            items.add("거래에 문제가 있다면 [거래중지]를 눌러 거래를 중지하고 대화로 판매자와 문제를 해결하세요.");
        }else if(status== 30051){
            items.add("상품을 배송하였습니다. 상품 수령 후 문제가 없다면 [거래완료]를 눌러 거래를 완료하세요.");
            items.add("거래에 문제가 있다면 [거래중지]를 클릭하여 거래를 중지하고 대화로 판매자와 문제를 해결하세요.");
        }else if(status== 30061) {
            items.add("거래가 완료되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }else if(status== 30071){
            items.add("거래가 취소되었습니다. 해당 상품의 금액은 환불되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }else if(status== 30081){
            items.add("거래가 중지되었습니다. 판매자와 대화를 통해 문제를 해결하세요.");
            items.add("문제가 해결되면, [거래계속]을 눌러 거래를 계속하세요.");
        }
        else if(status== 30091){
            items.add("거래가 취소되었습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 거래를 종료할 수 있습니다.");
        }
        else if(status == 40011){
            items.add("상품 품절로 거래를 할 수 없습니다.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 종료할 수 있습니다.");
        }else if(status == 40021){
                items.add("거래를 할 수 없습니다.");
                items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 종료할 수 있습니다.");
        }else if(status == 40111){
            items.add("상품에 문제가 있습니다. 다시 접속해주세요.");
            items.add("더 이상 대화를 원하시지 않는경우 [나가기] 버튼을 눌러 종료할 수 있습니다.");
        }


        // The previous list is emptied before it is replaced. Anyone still holding that list sees
        // it empty.
        if(vtrInfoItems != null){
            vtrInfoItems.clear();
        }

        // setVtrInfoAnimationContents assigns this field again and resets position.
        this.vtrInfoItems = items;
        setVtrInfoAnimationContents(items);

    }
    /**
     * The text is parsed as HTML, so a '<' or '&' in a message is read as markup. The two-argument
     * fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices take the
     * single-argument form.
     */
    private void setVtrInfoAnimationContentsTextView(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append(content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_vtr_view_vtr_info_area_animation_contents_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_vtr_view_vtr_info_area_animation_contents_textview.setText(Html.fromHtml(sb.toString()));
        }

    }
    /**
     * Requires a non-empty list whose first element is a String. Element 0 is read and cast, so an
     * empty list throws and a non-String entry fails the cast.
     */
    public void setVtrInfoAnimationContents(List<?> contents) {
        this.position = 0;
        this.vtrInfoItems = contents;
        // The running animation is cleared before the text changes, so the new message starts its
        // animation from the beginning.
        stopAnimation();
        setVtrInfoAnimationContentsTextView((String) vtrInfoItems.get(position));

        startAnimation();
    }

    /**
     * Runs the stored animation on the container view, not on the TextView itself.
     */
    private void startAnimation() {
        fragment_vtr_view_vtr_info_area_animation_contents_view.startAnimation(textDisplayAnimationObject);
    }

    private void stopAnimation() {
        fragment_vtr_view_vtr_info_area_animation_contents_view.clearAnimation();
    }
}
