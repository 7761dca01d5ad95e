// Stands for the backend's cart and order area: adding to the cart, listing cart lines and orders
// (of one client, or of all the distributor's clients), and placing lumpsum / SIP orders on the
// exchange, each order answered with a payment page of a billing stand-in that shows it unpaid.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.found;
import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.row;
import static backend.Backend.str;

final class OrderApi {

    private OrderApi() {
    }

    static void register(Backend b) {
        b.post("/api/CartDetails/AddToCart", r -> {
            Store s = r.store();
            Store.Account who = b.caller(r);
            if (who == null) {
                return fail(SchemeApi.NO_TOKEN);
            }
            String type = r.str("TransactionType").trim().toUpperCase();
            Line line = new Line(r.str("ClientBasicInfoId"), r.str("ClientUccCode"), r.str("SchemeCode"), r.str("Amount"),
                    type, r.str("SIPMode"), r.str("SIPStartDate"), r.str("SIPEndDate"));
            String problem = check(s, who, line);
            if (problem != null) {
                return fail(problem);
            }
            Store.Order o = s.newOrder();
            fill(o, line);
            o.dividendOption = r.str("DividendOption");
            o.frequency = type.equals("SIP") ? "Monthly" : "";
            return ok("Scheme Added Successfully.", list(orderRow(o, false)));
        });

        b.post("/api/CartDetails/GetCartDetails", r -> lines(b, r, false));
        b.post("/api/CartDetails/GetOrderDetails", r -> lines(b, r, true));

        b.post("/api/TransactionInvestToBSELumpsum/InvestToBSECart", r -> invest(b, r, false));
        b.post("/api/TransactionInvestToBSELumpsum/InvestToBSESIP", r -> invest(b, r, true));

        b.prefix("/billing/order", r -> {
            Store.Order o = null;
            for (Store.Order x : r.store().orders) {
                if (x.finalized && x.orderNo.equals(r.str("no"))) {
                    o = x;
                }
            }
            if (o == null) {
                return new Backend.Raw(404, "text/html; charset=utf-8",
                        LoginApi.page("Order not found", "<p>No such order.</p>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return Backend.Raw.html(LoginApi.page("Order payment",
                    "<p>Order: " + LoginApi.esc(o.orderNo) + "</p><p>Client: " + LoginApi.esc(o.clientName) + " (UCC "
                            + LoginApi.esc(o.ucc) + ")</p><p>Scheme: " + LoginApi.esc(o.schemeName) + "</p><p>"
                            + LoginApi.esc(o.type) + (o.sipMode.isEmpty() ? "" : " " + LoginApi.esc(o.sipMode))
                            + ", amount Rs. " + o.amount + "</p><p>Payment status: <b id=\"status\">unpaid</b></p>"
                            + "<p>Online payment is not available here.</p>"));
        });
    }

    /** The clients that caller may see for that id: its own profile, a client of the distributor, or all of them for "". */
    static List<Store.Client> scope(Store s, Store.Account who, String id) {
        id = id == null ? "" : id.trim();
        if (who instanceof Store.ClientLogin) {
            Integer own = ((Store.ClientLogin) who).clientId;
            Store.Client c = own == null ? null : s.clients.get(own);
            if (c == null || (!id.isEmpty() && !id.equals(String.valueOf(c.id)))) {
                return null;
            }
            return list1(c);
        }
        if (who instanceof Store.Distributor) {
            if (id.isEmpty()) {
                return s.clientsOf(who.loginId);
            }
            Store.Client c = s.client(id);
            return c != null && c.arn.equalsIgnoreCase(who.loginId) ? list1(c) : null;
        }
        return null;
    }

    private static List<Store.Client> list1(Store.Client c) {
        List<Store.Client> l = new ArrayList<>();
        l.add(c);
        return l;
    }

    private static Object lines(Backend b, Backend.Req r, boolean finalized) {
        Store s = r.store();
        Store.Account who = b.caller(r);
        if (who == null) {
            return fail(SchemeApi.NO_TOKEN);
        }
        List<Store.Client> clients = scope(s, who, r.str("ClientBasicInfoId"));
        if (clients == null) {
            return fail("Client not found.");
        }
        List<Object> rows = new ArrayList<>();
        List<Store.Order> all = new ArrayList<>(s.orders);
        Collections.reverse(all);
        for (Store.Order o : all) {
            if (o.finalized == finalized && clients.contains(s.clients.get(o.clientId))) {
                rows.add(orderRow(o, true));
            }
        }
        return found(rows);
    }

    /** One order line as sent by the app (cart or invest request). */
    static final class Line {
        final String clientId, ucc, schemeCode, amount, type, sipMode, start, end;
        Store.Client client;
        Store.Scheme scheme;
        int amountValue;

        Line(String clientId, String ucc, String schemeCode, String amount, String type, String sipMode, String start, String end) {
            this.clientId = clientId.trim();
            this.ucc = ucc.trim();
            this.schemeCode = schemeCode.trim();
            this.amount = amount.trim();
            this.type = type;
            this.sipMode = sipMode.trim().toUpperCase();
            this.start = start.trim();
            this.end = end.trim();
        }
    }

    /** Checks a line against the client, the scheme and its rules; null when it may be placed. */
    private static String check(Store s, Store.Account who, Line l) {
        List<Store.Client> allowed = scope(s, who, l.clientId);
        if (l.clientId.isEmpty() || allowed == null || allowed.isEmpty()) {
            return "Client not found.";
        }
        l.client = allowed.get(0);
        if (l.client.ucc.isEmpty()) {
            return "Client registration (UCC) is not complete.";
        }
        if (!l.ucc.equals(l.client.ucc)) {
            return "UCC code does not match the client.";
        }
        l.scheme = s.scheme(l.schemeCode);
        if (l.scheme == null) {
            return "Scheme not found.";
        }
        try {
            BigDecimal a = new BigDecimal(l.amount);
            if (a.signum() <= 0 || a.stripTrailingZeros().scale() > 0) {
                return "Amount must be a whole number of rupees.";
            }
            l.amountValue = a.intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return "Invalid amount.";
        }
        if (l.type.equals("LUMPSUM")) {
            if (!l.scheme.purchaseAllowed) {
                return "Purchase not allowed in " + l.scheme.name + ".";
            }
            if (l.amountValue < l.scheme.minPurchase) {
                return "Minimum investment amount for " + l.scheme.name + " is Rs. " + l.scheme.minPurchase + ".";
            }
            return null;
        }
        if (!l.type.equals("SIP")) {
            return "Invalid transaction type.";
        }
        if (!l.scheme.sipAllowed) {
            return "SIP not allowed in " + l.scheme.name + ".";
        }
        if (!l.sipMode.equals("XSIP") && !l.sipMode.equals("ISIP")) {
            return "Invalid SIP mode.";
        }
        if (l.amountValue < l.scheme.sipMin) {
            return "Minimum SIP amount for " + l.scheme.name + " is Rs. " + l.scheme.sipMin + ".";
        }
        if (!SchemeApi.sipStartDates(l.scheme).contains(l.start)) {
            return "SIP start date " + l.start + " is not an allowed date for " + l.scheme.name + ".";
        }
        Date start = day(l.start), end = day(l.end);
        if (end == null || !end.after(start)) {
            return "Invalid SIP end date.";
        }
        return null;
    }

    private static Date day(String s) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        f.setLenient(false);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static void fill(Store.Order o, Line l) {
        o.clientId = l.client.id;
        o.clientName = l.client.fullName;
        o.ucc = l.client.ucc;
        o.schemeCode = l.scheme.code;
        o.schemeName = l.scheme.name;
        o.type = l.type;
        o.sipMode = l.type.equals("SIP") ? l.sipMode : "";
        o.amount = l.amountValue;
        o.sipStart = l.start;
        o.sipEnd = l.type.equals("SIP") ? l.end : "";
    }

    private static Object invest(Backend b, Backend.Req r, boolean sip) {
        Store s = r.store();
        Store.Account who = b.caller(r);
        List<Object> results = new ArrayList<>();
        int failed = 0;
        for (JsonElement e : r.array()) {
            JsonObject q = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Line l = new Line(str(q, "ClientBasicInfoID"), str(q, "UccCode"), str(q, "FromScheme"), str(q, "Amount"),
                    sip ? "SIP" : "LUMPSUM", sip ? str(q, "SIPMode") : "", sip ? str(q, "SIPStartDate") : "", sip ? str(q, "SIPEndDate") : "");
            String problem = who == null ? SchemeApi.NO_TOKEN : check(s, who, l);
            if (problem == null && sip && !str(q, "Frequency").equalsIgnoreCase("Monthly")) {
                problem = "Only monthly SIPs are accepted.";
            }
            if (problem != null) {
                failed++;
                results.add(result("1", problem, ""));
                continue;
            }
            // The matching open cart line becomes the order; a direct investment makes a new one.
            Store.Order o = null;
            for (Store.Order x : s.orders) {
                if (!x.finalized && x.clientId == l.client.id && x.schemeCode == l.scheme.code
                        && x.type.equals(l.type) && x.amount == l.amountValue && (!sip || x.sipStart.equals(l.start))) {
                    o = x;
                    break;
                }
            }
            if (o == null) {
                o = s.newOrder();
            }
            fill(o, l);
            o.dividendOption = str(q, "IsDivReinvest");
            o.frequency = sip ? "Monthly" : "";
            o.folio = str(q, "FolioNumber");
            o.email = str(q, "EmailId");
            o.userType = str(q, "UserType");
            o.finalized = true;
            o.orderDate = Store.now("dd/MM/yyyy HH:mm:ss");
            o.orderNo = String.valueOf(70000000 + o.id);
            results.add(result("0", (sip ? "SIP registered" : "Order placed") + " for " + o.schemeName
                    + ". Order No. " + o.orderNo + ". Payment pending.", r.url("/billing/order?no=" + o.orderNo)));
        }
        Map<String, Object> out = row("SuccessFlag", failed == 0 && !results.isEmpty() ? "0" : "1",
                "Message", results.isEmpty() ? "No order lines." : failed == 0 ? "Order placed." : failed + " of " + results.size() + " lines failed.",
                "TransactionReturnEntities1", results);
        return out;
    }

    private static Map<String, Object> result(String flag, String message, String url) {
        return row("ReturnStatus", flag, "SuccessFlag", flag, "PaymentUrl", url, "Message", message, "RedemptionDate", "");
    }

    private static Map<String, Object> orderRow(Store.Order o, boolean withUcc) {
        Map<String, Object> m = row();
        if (withUcc) {
            m.put("ClientUccCode", Integer.valueOf(o.ucc));
        }
        m.putAll(row("ClientBasicInfoId", o.clientId, "ClientName", o.clientName, "SchemeName", o.schemeName,
                "SchemeCode", o.schemeCode, "TransactionType", o.type, "SIPMode", o.sipMode, "Amount", o.amount,
                "SIPStartDate", o.sipStart, "SIPEndDate", o.sipEnd, "DividendOption", o.dividendOption,
                "CreatedDate", o.createdDate, "OrderDate", o.orderDate, "IsFinalize", o.finalized ? 1 : 0,
                "OrderNo", o.orderNo, "PaymentStatus", o.finalized ? o.paymentStatus : ""));
        return m;
    }
}
