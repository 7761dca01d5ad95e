// Stands for the backend's information area: the tenant's About-us text and the addresses of its
// FAQ and Terms of Service pages, which this server also serves.
package backend;

import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.row;

final class InfoApi {

    private InfoApi() {
    }

    static void register(Backend b) {
        b.post("/api/AboutUsData/GetDataAboutUs", r -> ok(list(row("AboutUsData", r.store().aboutUs))));

        b.get("/api/ServiceFAQ/ServiceFAQData", r -> ok(list(row("FAQ", r.url("/pages/faq"),
                "TermsOfServiceData", r.url("/pages/terms")))));

        b.prefix("/pages/faq", r -> Backend.Raw.html(html("FAQ's", r.store().faqHtml)));
        b.prefix("/pages/terms", r -> Backend.Raw.html(html("Terms of Service", r.store().termsHtml)));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + LoginApi.esc(title) + "</title></head><body>" + body + "</body></html>";
    }
}
