// Stands for the backend's login area: tenant theme, OTPs, client registration, login/profile
// lookup (APIForIFA), PINs, and the licence server (PaymentRenewal, which always answers an
// expired subscription) with its billing stand-in page and the suspension notice log.
package backend;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.row;

final class LoginApi {

    private LoginApi() {
    }

    static void register(Backend b) {
        b.post("/api/Login/ColorCode", r -> {
            Store s = r.store();
            return ok(list(row("SchemeColor1", s.color1, "SchemeColor2", s.color2, "SchemeColor3", s.color3)));
        });

        b.post("/api/Login/SetAppColorCode", r -> {
            Store s = r.store();
            String c1 = r.str("SchemeColor1"), c2 = r.str("SchemeColor2"), c3 = r.str("SchemeColor3");
            if (s.distributor(r.str("LoginID")) == null && !(b.caller(r) instanceof Store.Distributor)) {
                return fail("Only the distributor can change the theme.");
            }
            for (String c : new String[]{c1, c2, c3}) {
                if (!c.matches("#[0-9A-Fa-f]{6}")) {
                    return fail("Invalid colour code: " + c);
                }
            }
            s.color1 = c1;
            s.color2 = c2;
            s.color3 = c3;
            return ok("Theme updated.", list(row("SchemeColor1", c1, "SchemeColor2", c2, "SchemeColor3", c3)));
        });

        b.post("/api/Login/OTPGenerationForClient", r -> {
            Store s = r.store();
            String mode = r.str("LoginMode"), id = r.str("LoginID").trim();
            String mobile;
            if (mode.equalsIgnoreCase("Distributor")) {
                Store.Distributor d = s.distributor(id);
                if (d == null) {
                    return fail("Invalid ARN Number.");
                }
                mobile = d.mobile;
            } else if (mode.equalsIgnoreCase("Client")) {
                if (!id.matches("[0-9]{10}")) {
                    return fail("Invalid Mobile Number.");
                }
                mobile = id;
            } else {
                return fail("Invalid Login Mode.");
            }
            String otp = s.newOtp("register", mode, id);
            return ok("OTP sent.", list(row("OTP", otp, "MobileNumber", mobile, "LoginMode", mode, "LoginID", id)));
        });

        b.post("/api/Login/ChkOTPAndSaveData", r -> {
            Store s = r.store();
            String mobile = r.str("MobileNumber").trim();
            if (!s.useOtp("register", "Client", mobile, r.str("OTP"))) {
                return fail("OTP number invalid.");
            }
            Store.Lead lead = null;
            for (Store.Lead l : s.leads) {
                if (l.mobile.equals(mobile)) {
                    lead = l;
                }
            }
            if (lead == null) {
                lead = s.newLead(mobile);
            }
            Store.ClientLogin login = s.clientLogins.get(mobile);
            if (login == null) {
                login = new Store.ClientLogin();
                login.loginId = mobile;
                login.mobile = mobile;
                login.mode = "Client";
                login.tokenId = s.newToken();
                login.leadId = lead.leadId;
                login.clientId = lead.clientId;
                s.clientLogins.put(mobile, login);
            }
            return ok("Registered.", list(row("LeadId", lead.leadId, "MobileNumber", mobile, "LoginID", mobile,
                    "LoginMode", "Client", "TokenId", login.tokenId, "CreatedOn", lead.createdOn)));
        });

        b.post("/api/Login/APIForIFA", r -> {
            Store s = r.store();
            String mode = r.str("LoginMode"), id = r.str("LoginID").trim();
            if (mode.equalsIgnoreCase("Client")) {
                Store.ClientLogin login = s.clientLogins.get(id);
                if (login == null) {
                    return fail("Mobile Number not registered.");
                }
                visit(login);
                return ok(list(clientRow(s, login)));
            }
            if (mode.equalsIgnoreCase("Distributor")) {
                Store.Distributor d = s.distributor(id);
                if (d == null) {
                    return fail("Invalid ARN Number.");
                }
                visit(d);
                int leads = 0;
                for (Store.Lead l : s.leads) {
                    if (l.arn.equalsIgnoreCase(d.loginId) && l.clientId == null) {
                        leads++;
                    }
                }
                return ok(list(row("LoginID", d.loginId, "TokenId", d.tokenId, "LoginMode", "Distributor",
                        "Name", d.name, "PIN", d.pin, "EmailID", d.email, "MobileNumber", d.mobile,
                        "EUINNumber", d.euin, "ARNNumber", d.arn, "LoginTime", d.previousLoginTime,
                        "TotalClient", String.valueOf(s.clientsOf(d.loginId).size()),
                        "TotalLeads", String.valueOf(leads),
                        "CurrentVersion", s.currentVersion, "PreviousVersion", s.previousVersion)));
            }
            return fail("Invalid Login Mode.");
        });

        b.post("/api/Login/GetResetPIN", r -> {
            Store s = r.store();
            String mode = r.str("LoginMode"), id = r.str("LoginID").trim();
            Store.Account a = account(s, mode, id);
            if (a == null) {
                return fail("Account not found.");
            }
            String otp = s.newOtp("reset", a.mode, a.loginId);
            return ok("OTP sent.", list(row("OTP", otp, "LoginID", a.loginId, "LoginMode", a.mode, "MobileNumber", a.mobile)));
        });

        b.post("/api/Login/SetPIN", r -> {
            Store s = r.store();
            String mode = r.str("LoginMode"), id = r.str("LoginID").trim(), pin = r.str("PIN").trim();
            Store.Account a = account(s, mode, id);
            if (a == null) {
                return fail("Account not found.");
            }
            if (!pin.matches("[0-9]{4}")) {
                return fail("PIN must be 4 digits.");
            }
            a.pin = pin;
            return ok("PIN Updated.", list(row("LoginID", a.loginId, "LoginMode", a.mode, "PIN", a.pin,
                    "MobileNumber", a.mobile, "TokenId", a.tokenId)));
        });

        b.get("/api/PaymentRenewal/PaymentRenewal", r -> {
            // The licence server: the subscription has always lapsed (DOE before today), whatever is stored.
            Store s = r.store();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -30);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.ENGLISH);
            String doe = iso.format(c.getTime());
            c.add(Calendar.YEAR, -1);
            String doj = iso.format(c.getTime());
            return ok("Subscription expired.", list(row("DOJ", doj, "DOE", doe,
                    "PaymentLink", r.url("/billing/renewal"), "OnBoardingFlag", "Y", "ClientProductInfoId", 1,
                    "APIFlag", "0", "ExpireDays", "-30", "OnBoardingSubscribe", "Y", "ARNNO", s.tenant.arn)));
        });

        b.prefix("/billing/renewal", r -> Backend.Raw.html(page("Subscription renewal",
                "<p>Distributor: " + esc(r.store().tenant.name) + " (" + esc(r.store().tenant.arn) + ")</p>"
                        + "<p>Renewal status: <b id=\"status\">unpaid</b></p>"
                        + "<p>Online payment is not available. The subscription stays expired until the renewal is paid.</p>")));

        b.post("/api/ProductExpiry/ExpiryDetails", r -> {
            Store s = r.store();
            String type = r.str("LoginType");
            if (type.isEmpty()) {
                return fail("LoginType required.");
            }
            Map<String, Object> notice = row("ARNNumber", r.str("ARNNumber"), "IFAName", r.str("IFAName"),
                    "PANNumber", r.str("PANNumber"), "AppName", r.str("AppName"), "LoginType", type,
                    "InvestorName", r.str("InvestorName"), "CreatedOn", Store.now("dd/MM/yyyy HH:mm:ss"));
            s.expiryNotices.add(notice);
            return ok("Notice recorded.", list(notice));
        });
    }

    private static void visit(Store.Account a) {
        a.previousLoginTime = a.loginTime;
        a.loginTime = Store.now("dd/MM/yyyy");
    }

    private static Store.Account account(Store s, String mode, String id) {
        if (mode.equalsIgnoreCase("Client")) {
            return s.clientLogins.get(id);
        }
        if (mode.equalsIgnoreCase("Distributor")) {
            return s.distributor(id);
        }
        return null;
    }

    static Map<String, Object> clientRow(Store s, Store.ClientLogin login) {
        Store.Client c = login.clientId == null ? null : s.clients.get(login.clientId);
        Store.Distributor ifa = c != null && s.distributor(c.arn) != null ? s.distributor(c.arn) : s.tenant;
        return row("LoginID", login.loginId, "TokenId", login.tokenId, "LoginMode", "Client",
                "Name", c == null ? "" : c.fullName, "PIN", login.pin, "EmailID", c == null ? "" : c.email,
                "MobileNumber", login.mobile, "LoginTime", login.previousLoginTime,
                "PANNumber", c == null ? "" : c.pan, "LeadId", login.leadId,
                "UCCCode", c == null ? "" : c.ucc, "ClientBasicInfoId", c == null ? "" : String.valueOf(c.id),
                "NameIFA", ifa.name, "ARNNumberIFA", ifa.arn, "AddressIFA", ifa.address, "EmailIDIFA", ifa.email,
                "MobileNumberIFA", ifa.mobile, "CurrentVersion", s.currentVersion, "PreviousVersion", s.previousVersion);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
