// Stand-in for the web pages the app's web views open on its backend's hosts.
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the web pages the app's web views open on its hosts: terms and notices (the
 * operator's text, from the store), the postcode form, the identity-check close page and the
 * Toss check-out page. Where the app waits for a JavaScript call or a durian:// link, the page
 * makes it. Kept plain; under Robolectric a WebView loads no page.
 */
final class Pages {

    private static final List<String> DOCUMENTS = List.of(
            "privacy-policy", "marketing-terms-and-conditions", "personal-info-usage-agreement-optional",
            "personal-info-usage-agreement-necessary", "nft-use-policy", "nft-certificate1", "nft-certificate2",
            "nft-certificate3", "nft-national-certificate1", "nft-national-certificate2", "nft-national-certificate3",
            "global-shop-precautions", "global-shop-personal-info-usage", "company");

    private Pages() {
    }

    /** The page for a request, or null when the request is not for a page. */
    static String page(Backend backend, String method, List<String> path, Map<String, String> query) {
        String first = path.isEmpty() ? "" : path.get(0);
        String second = path.size() > 1 ? path.get(1) : "";
        if (path.size() == 1 && DOCUMENTS.contains(first)) {
            return document(backend.store.get("pages", first), first);
        }
        if (path.size() == 2 && List.of("notification", "event", "faq").contains(first) && method.equals("GET")) {
            return document(backend.store.get(first, second), first);
        }
        if (path.size() == 1 && first.equals("postcode")) {
            return html("우편번호 찾기", "<form id='f' style='display:none' onsubmit='send();return false'>"
                    + "<p><input id='zone' placeholder='우편번호'></p><p><input id='address' placeholder='주소'></p>"
                    + "<p><input id='building' placeholder='건물명'></p><button>확인</button></form>"
                    + "<script>function sample2_execDaumPostcode(){document.getElementById('f').style.display='block';}"
                    + "function send(){Android.processDATA(document.getElementById('zone').value,"
                    + "document.getElementById('address').value,document.getElementById('building').value);}</script>");
        }
        if (path.size() == 2 && first.equals("certification") && second.equals("close")) {
            return html("본인인증", "<p>본인인증 창을 닫습니다.</p>");
        }
        if (path.size() == 3 && second.equals("toss-check-out_v2") && (first.equals("payment") || first.equals("payment_extra"))) {
            JsonObject payment = backend.store.get("payments", path.get(2));
            if (payment == null) {
                return html("결제", "<p>결제 정보를 찾을 수 없습니다.</p><a href='durian://payment?control=failed'>닫기</a>");
            }
            String id = Store.text(payment, "_id");
            if (Store.integer(payment, "process") == backend.code("payments", "process", "COMPLETE")) {
                return html("결제", "<p>결제가 완료되었습니다.</p><script>location.href='durian://payment?control=success&tid=" + id + "';</script>");
            }
            return html("결제", "<p>결제 금액 " + Math.round(Store.number(payment, "payment_amount"))
                    + "원</p><p>토스 결제는 토스 결제 서비스에서 진행됩니다.</p><a href='durian://payment?control=failed'>결제 취소</a>");
        }
        if (path.size() == 2 && first.equals("payment") && second.equals("toss-setting")) {
            return html("토스 결제 설정", "<p>토스 결제 설정은 토스 결제 서비스에서 진행됩니다.</p>");
        }
        if (path.size() == 1 && first.equals("share")) {
            JsonObject product = backend.store.get("products", query.getOrDefault("code", ""));
            return html("공유", "<p>" + escape(product == null ? "" : Store.text(product, "title")) + "</p>"
                    + "<a href='durian://share?code=" + escape(query.getOrDefault("code", "")) + "&type="
                    + escape(query.getOrDefault("type", "")) + "'>앱에서 보기</a>");
        }
        return null;
    }

    /** A stored text (title, desc) as a page; an empty page under its name when none is stored. */
    private static String document(JsonObject doc, String name) {
        if (doc == null) {
            return html(name, "<p>등록된 내용이 없습니다.</p>");
        }
        return html(escape(Store.text(doc, "title")), "<div style='white-space:pre-wrap'>" + escape(Store.text(doc, "desc")) + "</div>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
