// Stands for the backend's scheme area: scheme lists by class, details, name search, NAV history
// and holdings, AMC lists and the distributor's AMC mapping, SIP date rules, dividend options and
// minimum purchase amounts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.found;
import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.row;

final class SchemeApi {

    static final String NO_TOKEN = "Invalid or missing token.";

    private SchemeApi() {
    }

    static void register(Backend b) {
        b.post("/api/Scheme/SchemeList", r -> {
            Store s = r.store();
            String cls = r.str("ClassCode").trim();
            if (cls.isEmpty()) {
                return fail("ClassCode required.");
            }
            Set<Integer> mapped = s.mappedAmcs(s.tenant);
            List<Object> rows = new ArrayList<>();
            for (Store.Scheme sc : s.schemes.values()) {
                if (String.valueOf(sc.classCode).equals(cls) && mapped.contains(sc.amcCode)) {
                    rows.add(listRow(s, sc));
                }
            }
            return found(rows);
        });

        b.post("/api/Scheme/SchemeDetails", r -> {
            Store s = r.store();
            Store.Scheme sc = s.scheme(r.str("SchemeCode"));
            if (sc == null) {
                return fail("No Record Found");
            }
            return ok(list(row("SchemeCode", String.valueOf(sc.code), "SchemeName", sc.name,
                    "AMCName", s.amcs.get(sc.amcCode).name, "AmcCode", String.valueOf(sc.amcCode),
                    "SchemeOption", sc.option, "NAV", sc.nav, "AUM", sc.aum,
                    "OneMonthReturn", sc.returns[0], "ThreeMonthReturn", sc.returns[1], "SixMonthReturn", sc.returns[2],
                    "OneyrReturn", sc.returns[3], "ThreeyrReturn", sc.returns[4], "FiveyrReturn", sc.returns[5],
                    "WeekHighReturn52", sc.high52, "WeekLowReturn52", sc.low52, "SinceInception", sc.returns[6],
                    "ExpenseRatio", sc.expenseRatio, "ExitLoad", sc.exitLoad,
                    "MinimumPurchaseAmount", (double) sc.minPurchase, "MinimumAdditionalAmount", (double) sc.minAdditional,
                    "NFOStartDate", sc.nfoStart, "AssetType", sc.assetType, "Category", sc.category,
                    "SubCategory", sc.subCategory, "ClassCode", String.valueOf(sc.classCode), "ClassName", sc.className,
                    "FundManagerName", sc.fundManager, "SchemeObjective", sc.objective)));
        });

        b.get("/api/PreloginCategoryMF/Details", r -> {
            Store s = r.store();
            if (b.caller(r) == null) {
                return fail(NO_TOKEN);
            }
            String q = r.str("SchemeName").trim().toLowerCase();
            if (q.length() < 3) {
                return fail("Enter at least 3 characters.");
            }
            Set<Integer> mapped = s.mappedAmcs(s.tenant);
            List<Object> rows = new ArrayList<>();
            for (Store.Scheme sc : s.schemes.values()) {
                if (sc.name.toLowerCase().contains(q) && mapped.contains(sc.amcCode)) {
                    rows.add(row("SchemeCode", sc.code, "SchemeName", sc.name, "IsSIPAvailable", sc.sipAllowed ? "T" : "F",
                            "CATEGORY", sc.className, "CLASSCODE", sc.classCode, "CATEGORYIMAGEPATH", "",
                            "SectorCategory", "", "ThematicCategory", "", "AMCCODE", sc.amcCode,
                            "CAMSCODE", String.valueOf(sc.code), "IsPurchaseAvailable", sc.purchaseAllowed ? "Y" : "N",
                            "MININVT", sc.minPurchase, "ASSET_TYPE", sc.assetType, "DividendOptionFlag", sc.dividendFlag,
                            "DivOption", sc.option, "OneYearRturn", sc.returns[3], "ThreeYearReturn", sc.returns[4],
                            "FiveYearReturn", sc.returns[5], "Frequency", "Monthly", "SIPMININVEST", sc.sipMin,
                            "NAVRS", sc.nav));
                }
            }
            return found(rows);
        });

        b.get("/api/GetSchemeDetails/Details", r -> {
            Store s = r.store();
            if (b.caller(r) == null) {
                return fail(NO_TOKEN);
            }
            Store.Scheme sc = s.scheme(r.str("SchemeCode"));
            if (sc == null) {
                return fail("No Record Found");
            }
            String type = r.str("TRANS_TYPE");
            if (type.equalsIgnoreCase("GetSectorHolding")) {
                return found(holdings(sc.sectors, "SectorName", "PercHold"));
            }
            if (type.equalsIgnoreCase("GetStockHoldingData")) {
                return found(holdings(sc.stocks, "Compname", "HOLDPERCENTAGE"));
            }
            if (type.equalsIgnoreCase("NAVHistory")) {
                Date to = r.str("ToDate").isEmpty() ? new Date() : parseDay(r.str("ToDate"));
                Date from;
                if (r.str("FromDate").isEmpty()) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(to);
                    c.add(Calendar.YEAR, -6);
                    from = c.getTime();
                } else {
                    from = parseDay(r.str("FromDate"));
                }
                if (from == null || to == null || from.after(to)) {
                    return fail("Invalid FromDate/ToDate.");
                }
                return found(navHistory(sc, from, to));
            }
            return fail("Unknown TRANS_TYPE.");
        });

        b.post("/api/AMCMaster/ListAllAMC", r -> {
            Store s = r.store();
            Store.Distributor d = b.caller(r) instanceof Store.Distributor ? (Store.Distributor) b.caller(r) : s.tenant;
            Set<Integer> mapped = s.mappedAmcs(d);
            Map<String, Object> groups = row("SchemeCode", "", "SchemeName", "", "AmcCode", "", "AMC", "");
            String[][] rtas = {{"ListCAMS", "CAMS"}, {"ListKarvy", "Karvy"}, {"ListFranklin", "Franklin"}, {"ListSundaram", "Sundaram"}};
            for (String[] rta : rtas) {
                List<Object> l = new ArrayList<>();
                for (Store.Amc a : s.amcs.values()) {
                    if (a.rta.equalsIgnoreCase(rta[1])) {
                        l.add(row("Checked", mapped.contains(a.code) ? "0" : "1", "AmcCode", String.valueOf(a.code), "AMC", a.name));
                    }
                }
                groups.put(rta[0], l);
            }
            return ok(list(groups));
        });

        b.post("/api/AMCMaster/AMCByCode", r -> {
            Store s = r.store();
            Store.Distributor d = b.caller(r) instanceof Store.Distributor ? (Store.Distributor) b.caller(r) : s.tenant;
            Set<Integer> codes = new LinkedHashSet<>();
            for (String part : r.str("AmcCode").split(",")) {
                if (part.trim().isEmpty()) {
                    continue;
                }
                Integer code;
                try {
                    code = Integer.valueOf(part.trim());
                } catch (NumberFormatException e) {
                    code = null;
                }
                if (code == null || !s.amcs.containsKey(code)) {
                    return fail("Unknown AMC code: " + part.trim());
                }
                codes.add(code);
            }
            if (codes.isEmpty()) {
                return fail("Select at least one AMC.");
            }
            d.amcCodes = codes;
            return ok("AMCs Selected Successfully", new ArrayList<>());
        });

        b.get("/api/CartValidation/Details", r -> {
            Store s = r.store();
            if (b.caller(r) == null) {
                return fail(NO_TOKEN);
            }
            Store.Scheme sc = schemeOfAmc(s, r.str("SchemeCode"), r.str("AmcCode"));
            if (sc == null) {
                return fail("No Record Found");
            }
            if (!r.str("TRANS_TYPE").equalsIgnoreCase("SIP")) {
                return fail("Unknown TRANS_TYPE.");
            }
            if (!sc.sipAllowed) {
                return fail("SIP not allowed in this scheme.");
            }
            List<Integer> days = sipDays(sc);
            Map<String, Object> row = row();
            for (int i = 1; i <= 6; i++) {
                row.put("SIPDAYS" + i, i <= days.size() ? days.get(i - 1) : 0);
            }
            StringBuilder rest = new StringBuilder();
            for (int i = 6; i < days.size(); i++) {
                rest.append(rest.length() == 0 ? "" : ",").append(days.get(i));
            }
            row.put("SIPDAYS7", rest.toString());
            row.put("SIPDAYSALL", sc.sipDays.equalsIgnoreCase("ALL") ? "Y" : "N");
            row.put("SIPMININVEST", sc.sipMin);
            row.put("SCHEMECODE", String.valueOf(sc.code));
            row.put("SIPDATES", join(days));
            row.put("SIPMINIMUMGAP", sc.minGap);
            row.put("SIPMAXIMUMGAP", sc.maxGap);
            row.put("NAV", sc.nav);
            row.put("datelist", sipStartDates(sc));
            row.put("MinimumInstallment", sc.minInstallments);
            return ok(list(row));
        });

        b.post("/api/Transaction/GetDividentOptionFlag", r -> {
            Store s = r.store();
            if (b.caller(r) == null) {
                return fail(NO_TOKEN);
            }
            String code = r.headerMatching("scheme.?code");
            String amc = r.headerMatching("amc.?code");
            Store.Scheme sc = schemeOfAmc(s, code.isEmpty() ? r.str("SchemeCode") : code, amc.isEmpty() ? r.str("AmcCode") : amc);
            if (sc == null) {
                return fail("No Record Found");
            }
            String def = sc.dividendFlag.equals("Z") ? "Growth" : sc.dividendFlag.equals("N") ? "Payout" : "Reinvestment";
            // Row 0: one-time purchase, row 1: SIP.
            return ok(list(row("DividendOptionFlag", sc.dividendFlag, "DefaultOpt", def),
                    row("DividendOptionFlag", sc.dividendFlag, "DefaultOpt", def)));
        });

        b.get("/api/TransactionMinInvAndAddAmt/Details", r -> {
            Store s = r.store();
            if (b.caller(r) == null) {
                return fail(NO_TOKEN);
            }
            Store.Scheme sc = schemeOfAmc(s, r.str("SchemeCode"), r.str("AmcCode"));
            if (sc == null || !sc.purchaseAllowed) {
                return envelope("1", "No Record Found", null);
            }
            return ok("Record Exists", list(row("SchemeCode", sc.code, "SIP", sc.sipAllowed ? "Y" : "N",
                    "MININVT", sc.minPurchase, "AdditionalAmount", sc.minAdditional, "AmcCode", sc.amcCode,
                    "ASSET_TYPE", sc.assetType, "SchemeName", sc.name)));
        });
    }

    private static Map<String, Object> listRow(Store s, Store.Scheme sc) {
        return row("SchemeCode", String.valueOf(sc.code), "ClassCode", String.valueOf(sc.classCode), "SchemeName", sc.name,
                "AMCName", s.amcs.get(sc.amcCode).name, "AmcCode", String.valueOf(sc.amcCode), "SchemeOption", sc.option,
                "SchemeObjectivw", sc.objective, "NAV", sc.nav, "AUM", sc.aum,
                "OneMonthReturn", sc.returns[0], "ThreeMonthReturn", sc.returns[1],
                "SixMonthReturn", sc.returns[2], "OneyrReturn", sc.returns[3], "ThreeyrReturn", sc.returns[4],
                "FiveyrReturn", sc.returns[5], "WeekHighReturn52", sc.high52, "WeekLowReturn52", sc.low52,
                "SinceInception", sc.returns[6], "NFOStartDate", sc.nfoStart,
                "PurchaseAllowed", sc.purchaseAllowed ? "Y" : "N", "SIPAllowed", sc.sipAllowed ? "Y" : "N",
                "AssetType", sc.assetType, "Category", sc.category, "SubCategory", sc.subCategory,
                "ClassName", sc.className, "FundManagerName", sc.fundManager);
    }

    /** The scheme of that code, if the AMC code (when given) is its AMC. */
    static Store.Scheme schemeOfAmc(Store s, String code, String amc) {
        Store.Scheme sc = s.scheme(code);
        if (sc == null || (!amc.trim().isEmpty() && !amc.trim().equals(String.valueOf(sc.amcCode)))) {
            return null;
        }
        return sc;
    }

    private static List<Object> holdings(JsonArray pairs, String nameKey, String pctKey) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : pairs) {
            JsonArray p = e.getAsJsonArray();
            rows.add(row(nameKey, p.get(0).getAsString(), pctKey, p.get(1).getAsDouble()));
        }
        return rows;
    }

    /** Monthly NAV points (1st of each month) between from and to, derived from the NAV and the 1-year return. */
    private static List<Object> navHistory(Store.Scheme sc, Date from, Date to) {
        List<Object> rows = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        c.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat label = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        double growth = 1 + sc.returns[3] / 100.0;
        int i = 0;
        while (!c.getTime().after(to)) {
            double years = (now - c.getTimeInMillis()) / (365.25 * 24 * 3600 * 1000.0);
            double nav = sc.nav / Math.pow(growth, years) * (1 + 0.03 * Math.sin(sc.code + i));
            String y = String.format(Locale.ENGLISH, "%.4f", nav);
            String l = label.format(c.getTime());
            rows.add(row("Label", l, "Y", y, "label", l, "y", y));
            c.add(Calendar.MONTH, 1);
            i++;
        }
        return rows;
    }

    /** dd/MM/yyyy, also unpadded d/M/yyyy. */
    private static Date parseDay(String s) {
        SimpleDateFormat f = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
        f.setLenient(false);
        try {
            return f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static List<Integer> sipDays(Store.Scheme sc) {
        List<Integer> days = new ArrayList<>();
        if (sc.sipDays.equalsIgnoreCase("ALL")) {
            for (int d = 1; d <= 28; d++) {
                days.add(d);
            }
        } else {
            for (String d : sc.sipDays.split(",")) {
                days.add(Integer.valueOf(d.trim()));
            }
        }
        return days;
    }

    /** Allowed SIP start dates (dd/MM/yyyy): allowed days within [today + min gap, today + max gap]. */
    static List<String> sipStartDates(Store.Scheme sc) {
        List<Integer> days = sipDays(sc);
        List<String> dates = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, sc.minGap);
        for (int i = sc.minGap; i <= sc.maxGap; i++) {
            if (days.contains(c.get(Calendar.DAY_OF_MONTH))) {
                dates.add(f.format(c.getTime()));
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String join(List<Integer> days) {
        StringBuilder sb = new StringBuilder();
        for (Integer d : days) {
            sb.append(sb.length() == 0 ? "" : ",").append(d);
        }
        return sb.toString();
    }
}
