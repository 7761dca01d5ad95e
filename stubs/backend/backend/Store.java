// Stands for the database of the app's REST backend: the tenant (one IFA), its accounts, leads,
// client profiles, masters, AMCs and schemes, carts/orders and documents, all in memory, seeded
// from stubs/backend/seed.json (path from system property makewealth.seed, or found from the
// working directory).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {

    /** A login account (client or distributor). */
    public static class Account {
        public String loginId = "";
        public String mode = "";
        public String pin = "";
        public String tokenId = "";
        public String name = "";
        public String email = "";
        public String mobile = "";
        public String loginTime = "";
        public String previousLoginTime = "";
    }

    public static final class Distributor extends Account {
        public String arn = "";
        public String euin = "";
        public String address = "";
        public String bseMemberId = "";
        public String bseLoginId = "";
        public String bsePassword = "";
        /** Mapped AMC codes; null = none saved yet (all count as mapped). */
        public Set<Integer> amcCodes;
    }

    public static final class ClientLogin extends Account {
        public String leadId = "";
        public Integer clientId;
    }

    public static final class Lead {
        public String leadId;
        public String mobile;
        public String createdOn;
        public String arn;
        public Integer clientId;
    }

    public static final class Otp {
        public String code;
        public long expiresAt;
    }

    /** A client profile (ClientBasicInfo and its onboarding sections). */
    public static final class Client {
        public int id;
        public String fullName = "", email = "", mobile = "", pan = "", leadId = "", arn = "";
        public String creationMode = "", createdDate = "", ucc = "";
        public String gender = "", aadhar = "";
        public Date dob;
        public int addressInfoId, clientBankDetailId, clientOtherInfoId, fatkaDetailsId;
        public String address = "", address2 = "", address3 = "", pinCode = "", city = "", state = "";
        public String nomineeName = "", nomineePan = "", nomineeGuardian = "", nomineeRelationshipId = "";
        public Date nomineeDob;
        public String mandateAmount = "", accountType = "", accountNo = "", micr = "", ifsc = "";
        public String bankName = "", bankBranch = "", bankAddress = "", bankPin = "", bankCity = "", bankState = "", bankCountry = "";
        public String taxResident = "", politicallyExp = "", identificationType = "", occupation = "", grossAnnualIncome = "";
        public String signatureFile = "", docName = "";

        /** Takes every profile key present in o (the onboarding request's keys, any case). */
        public void apply(JsonObject o) {
            fullName = v(o, "FullName", fullName);
            email = v(o, "EmailId", email);
            mobile = v(o, "MobileNo", mobile);
            pan = v(o, "PANNo", pan).toUpperCase();
            gender = v(o, "Gender", gender);
            aadhar = v(o, "AadharNo", aadhar);
            dob = has(o, "DateOfBrith") ? parseDate(Backend.str(o, "DateOfBrith")) : dob;
            address = v(o, "Address", address);
            address2 = v(o, "Address2", address2);
            address3 = v(o, "Address3", address3);
            pinCode = v(o, "PinCode", pinCode);
            city = v(o, "City", city);
            state = v(o, "State", state);
            nomineeName = v(o, "NomineeName", nomineeName);
            nomineeDob = has(o, "NomineeDOB") ? parseDate(Backend.str(o, "NomineeDOB")) : nomineeDob;
            nomineeGuardian = v(o, "NomineeGardianName", nomineeGuardian);
            nomineePan = v(o, "NomineePanNo", nomineePan);
            nomineeRelationshipId = v(o, "NomineeRelationshipId", nomineeRelationshipId);
            mandateAmount = v(o, "MandateAmount", mandateAmount);
            accountType = v(o, "AccountType", accountType);
            accountNo = v(o, "AccountNo", accountNo);
            micr = v(o, "MICRCode", micr);
            ifsc = v(o, "IFSCCODE", ifsc).toUpperCase();
            taxResident = v(o, "TaxResident", taxResident);
            politicallyExp = v(o, "PoliticallyExp", politicallyExp);
            identificationType = v(o, "IdentificationType", identificationType);
            occupation = v(o, "Occupation", occupation);
            grossAnnualIncome = v(o, "GrossAnnualIncome", grossAnnualIncome);
            bankName = v(o, "BankName", bankName);
            bankBranch = v(o, "BankBranch", bankBranch);
            bankAddress = v(o, "BankAddress", bankAddress);
            bankPin = v(o, "BankPINCODE", bankPin);
            bankCity = v(o, "BankCity", bankCity);
            bankState = v(o, "BankState", bankState);
            bankCountry = v(o, "BankCountry", bankCountry);
        }

        private static boolean has(JsonObject o, String key) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
                    return true;
                }
            }
            return false;
        }

        private static String v(JsonObject o, String key, String old) {
            return has(o, key) ? Backend.str(o, key).trim() : old;
        }
    }

    /** Dates as the app sends them: MM/dd/yyyy (entry form) or yyyy-MM-dd[THH:mm:ss] (echoed back); none = null. */
    public static Date parseDate(String s) {
        s = s == null ? "" : s.trim();
        if (s.isEmpty() || s.startsWith("1900-01-01")) {
            return null;
        }
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy"}) {
            SimpleDateFormat df = new SimpleDateFormat(f, Locale.ENGLISH);
            df.setLenient(false);
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = df.parse(s, pos);
                if (d != null && pos.getIndex() == s.length()) {
                    return d;
                }
            } catch (RuntimeException ignored) {
                // next format
            }
        }
        throw new IllegalArgumentException("Invalid date: " + s);
    }

    public static final class Amc {
        public int code;
        public String name;
        public String rta;
    }

    public static final class Scheme {
        public int code, amcCode, classCode;
        public String name, className, category, subCategory, assetType, option, fundManager, objective, exitLoad, nfoStart;
        public double nav, aum, expenseRatio;
        public double[] returns; // 1M, 3M, 6M, 1Y, 3Y, 5Y, since inception
        public double high52, low52;
        public int minPurchase, minAdditional, sipMin, minGap, maxGap, minInstallments;
        public String sipDays; // comma-separated days of month
        public boolean purchaseAllowed, sipAllowed;
        public String dividendFlag; // B / N / Z / Y
        public JsonArray sectors, stocks;
    }

    /** A cart line (finalized == false) or an order (finalized == true). */
    public static final class Order {
        public int id;
        public int clientId;
        public String clientName = "", ucc = "", schemeName = "", type = "", sipMode = "";
        public int schemeCode, amount;
        public String sipStart = "", sipEnd = "", dividendOption = "", frequency = "", folio = "", email = "", userType = "";
        public String createdDate = "", orderDate = "", orderNo = "";
        public boolean finalized;
        public String paymentStatus = "UNPAID";
    }

    public static final class Doc {
        public int id;
        public int clientId;
        public String clientName = "", typeId = "", typeName = "", name = "", description = "", fileId = "", uploadedAt = "";
    }

    public static final class Blob {
        public final String type;
        public final byte[] bytes;

        public Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ---- tenant ----
    public String color1, color2, color3, currentVersion, previousVersion, aboutUs, appName;
    public String faqHtml, termsHtml;
    public Distributor tenant;

    // ---- masters ----
    public JsonArray states, relations, banks, incomes, documentTypes, countries;

    public final Map<Integer, Amc> amcs = new LinkedHashMap<>();
    public final Map<Integer, Scheme> schemes = new LinkedHashMap<>();

    // ---- state ----
    public final Map<String, Distributor> distributors = new LinkedHashMap<>(); // by upper-case LoginID
    public final Map<String, ClientLogin> clientLogins = new LinkedHashMap<>(); // by mobile
    public final Map<String, Otp> otps = new HashMap<>(); // by purpose|mode|loginId
    public final List<Lead> leads = new ArrayList<>();
    public final Map<Integer, Client> clients = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<Integer, Doc> docs = new LinkedHashMap<>();
    public final Map<String, Blob> files = new HashMap<>();
    public final List<Map<String, Object>> expiryNotices = new ArrayList<>();
    public final List<String> smsLog = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextClientId = 1001;
    private int nextLeadId = 501;
    private int nextOrderId = 1;
    private int nextDocId = 1;
    private int nextUcc = 10000001;
    private int nextSectionId = 1;

    static Store load() {
        String prop = System.getProperty("makewealth.seed");
        List<Path> candidates = new ArrayList<>();
        if (prop != null && !prop.isEmpty()) {
            candidates.add(Paths.get(prop));
        }
        candidates.add(Paths.get("stubs/backend/seed.json"));
        candidates.add(Paths.get("seed.json"));
        candidates.add(Paths.get("../stubs/backend/seed.json"));
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) {
                try {
                    String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                    Store s = new Store();
                    s.seed(Backend.parseLenient(text).getAsJsonObject());
                    return s;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found; set -Dmakewealth.seed=<path>");
    }

    private void seed(JsonObject j) {
        JsonObject t = j.getAsJsonObject("tenant");
        color1 = s(t, "SchemeColor1");
        color2 = s(t, "SchemeColor2");
        color3 = s(t, "SchemeColor3");
        currentVersion = s(t, "CurrentVersion");
        previousVersion = s(t, "PreviousVersion");
        aboutUs = s(t, "AboutUsData");
        appName = s(t, "AppName");
        faqHtml = s(t, "FAQ");
        termsHtml = s(t, "TermsOfService");

        JsonObject d = j.getAsJsonObject("distributor");
        Distributor dist = new Distributor();
        dist.loginId = s(d, "LoginID");
        dist.arn = dist.loginId;
        dist.mode = "Distributor";
        dist.name = s(d, "Name");
        dist.mobile = s(d, "MobileNumber");
        dist.email = s(d, "EmailID");
        dist.euin = s(d, "EUINNumber");
        dist.address = s(d, "Address");
        dist.pin = s(d, "PIN");
        dist.tokenId = newToken();
        distributors.put(dist.loginId.toUpperCase(), dist);
        tenant = dist;

        if (j.has("clients")) {
            for (JsonElement e : j.getAsJsonArray("clients")) {
                JsonObject o = e.getAsJsonObject();
                Client c = newClient();
                c.apply(o);
                c.arn = dist.loginId;
                c.creationMode = "Offline";
                c.ucc = s(o, "UCCCode");
                c.addressInfoId = newSectionId();
                c.clientBankDetailId = newSectionId();
                c.clientOtherInfoId = newSectionId();
                c.fatkaDetailsId = newSectionId();
                Lead l = newLead(c.mobile);
                l.clientId = c.id;
                c.leadId = l.leadId;
                ClientLogin cl = new ClientLogin();
                cl.loginId = c.mobile;
                cl.mobile = c.mobile;
                cl.mode = "Client";
                cl.pin = s(o, "PIN");
                cl.tokenId = newToken();
                cl.leadId = l.leadId;
                cl.clientId = c.id;
                clientLogins.put(cl.loginId, cl);
            }
        }

        JsonObject m = j.getAsJsonObject("masters");
        states = m.getAsJsonArray("StateEntities");
        relations = m.getAsJsonArray("NomineeEntities");
        banks = m.getAsJsonArray("BankMasterforIFSCEntities");
        incomes = m.getAsJsonArray("GrossAnnualIncomeEntities");
        countries = m.getAsJsonArray("CountryEntities");
        documentTypes = m.getAsJsonArray("DocumentTypes");

        for (JsonElement e : j.getAsJsonArray("amcs")) {
            JsonObject o = e.getAsJsonObject();
            Amc a = new Amc();
            a.code = o.get("AmcCode").getAsInt();
            a.name = s(o, "AMC");
            a.rta = s(o, "RTA");
            amcs.put(a.code, a);
        }

        JsonObject classes = j.getAsJsonObject("classes");
        for (JsonElement e : j.getAsJsonArray("funds")) {
            JsonObject f = e.getAsJsonObject();
            // Each fund is offered in a Growth and a Dividend option, with their own scheme codes.
            for (String option : new String[]{"Growth", "Dividend"}) {
                Scheme sc = new Scheme();
                boolean growth = option.equals("Growth");
                sc.code = f.get("code").getAsInt() + (growth ? 0 : 1);
                sc.amcCode = f.get("amc").getAsInt();
                sc.classCode = f.get("class").getAsInt();
                JsonObject cls = classes.getAsJsonObject(String.valueOf(sc.classCode));
                sc.className = s(cls, "name");
                sc.assetType = s(cls, "asset");
                sc.category = s(cls, "category");
                sc.subCategory = sc.className;
                sc.name = s(f, "name") + " - " + option;
                sc.option = option;
                sc.fundManager = s(f, "manager");
                sc.objective = s(f, "objective");
                sc.exitLoad = s(f, "exitLoad");
                sc.nfoStart = s(f, "nfo");
                double nav = f.get("nav").getAsDouble();
                sc.nav = growth ? nav : Math.round(nav * 0.62 * 10000) / 10000.0;
                sc.aum = f.get("aum").getAsDouble();
                sc.expenseRatio = f.get("expense").getAsDouble();
                JsonArray r = f.getAsJsonArray("returns");
                sc.returns = new double[r.size()];
                for (int i = 0; i < r.size(); i++) {
                    sc.returns[i] = r.get(i).getAsDouble();
                }
                sc.high52 = f.get("high52").getAsDouble();
                sc.low52 = f.get("low52").getAsDouble();
                sc.minPurchase = f.get("minPurchase").getAsInt();
                sc.minAdditional = f.get("minAdditional").getAsInt();
                sc.sipMin = f.get("sipMin").getAsInt();
                sc.sipDays = s(f, "sipDays");
                sc.minGap = f.get("minGap").getAsInt();
                sc.maxGap = f.get("maxGap").getAsInt();
                sc.minInstallments = f.get("minInstallments").getAsInt();
                sc.purchaseAllowed = !"N".equals(s(f, "purchase"));
                sc.sipAllowed = !"N".equals(s(f, "sip"));
                sc.dividendFlag = growth ? "Z" : s(f, "dividendFlag");
                sc.sectors = f.has("sectors") ? f.getAsJsonArray("sectors") : cls.getAsJsonArray("sectors");
                sc.stocks = f.has("stocks") ? f.getAsJsonArray("stocks") : cls.getAsJsonArray("stocks");
                schemes.put(sc.code, sc);
            }
        }
    }

    private static String s(JsonObject o, String key) {
        return Backend.str(o, key);
    }

    // ---- helpers used by the areas ----

    public String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public String newOtp(String purpose, String mode, String loginId) {
        Otp o = new Otp();
        o.code = String.format("%06d", random.nextInt(1000000));
        o.expiresAt = System.currentTimeMillis() + 10 * 60 * 1000L;
        otps.put(purpose + "|" + mode.toLowerCase() + "|" + loginId.toUpperCase(), o);
        smsLog.add(loginId + ": your OTP is " + o.code);
        return o.code;
    }

    /** True (and the OTP used up) when code is the latest unexpired OTP of that number. */
    public boolean useOtp(String purpose, String mode, String loginId, String code) {
        String key = purpose + "|" + mode.toLowerCase() + "|" + loginId.toUpperCase();
        Otp o = otps.get(key);
        if (o == null || o.expiresAt < System.currentTimeMillis() || !o.code.equals(code.trim())) {
            return false;
        }
        otps.remove(key);
        return true;
    }

    public Account byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Distributor d : distributors.values()) {
            if (token.equals(d.tokenId)) {
                return d;
            }
        }
        for (ClientLogin c : clientLogins.values()) {
            if (token.equals(c.tokenId)) {
                return c;
            }
        }
        return null;
    }

    public Distributor distributor(String loginId) {
        return loginId == null ? null : distributors.get(loginId.trim().toUpperCase());
    }

    public Client client(String id) {
        try {
            return clients.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public Client clientByUcc(String ucc) {
        for (Client c : clients.values()) {
            if (!c.ucc.isEmpty() && c.ucc.equals(ucc.trim())) {
                return c;
            }
        }
        return null;
    }

    public List<Client> clientsOf(String arn) {
        List<Client> l = new ArrayList<>();
        for (Client c : clients.values()) {
            if (c.arn.equalsIgnoreCase(arn)) {
                l.add(c);
            }
        }
        return l;
    }

    public Scheme scheme(String code) {
        try {
            return schemes.get(Integer.parseInt(code.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public Lead newLead(String mobile) {
        Lead l = new Lead();
        l.leadId = String.valueOf(nextLeadId++);
        l.mobile = mobile;
        l.createdOn = now("dd/MM/yyyy HH:mm:ss");
        l.arn = tenant.loginId;
        leads.add(l);
        return l;
    }

    public Client newClient() {
        Client c = new Client();
        c.id = nextClientId++;
        c.createdDate = now("dd/MM/yyyy HH:mm:ss");
        clients.put(c.id, c);
        return c;
    }

    public int newSectionId() {
        return nextSectionId++;
    }

    public String newUcc() {
        String u;
        do {
            u = String.valueOf(nextUcc++);
        } while (clientByUcc(u) != null);
        return u;
    }

    public Order newOrder() {
        Order o = new Order();
        o.id = nextOrderId++;
        o.createdDate = now("dd/MM/yyyy HH:mm:ss");
        orders.add(o);
        return o;
    }

    public Doc newDoc() {
        Doc d = new Doc();
        d.id = nextDocId++;
        d.uploadedAt = now("dd/MM/yyyy HH:mm:ss");
        docs.put(d.id, d);
        return d;
    }

    /** Stores a file and returns its id (served at /files/ID). */
    public String putFile(String extension, String type, byte[] bytes) {
        String id = newToken().substring(0, 16) + extension;
        files.put(id, new Blob(type, bytes));
        return id;
    }

    public Set<Integer> mappedAmcs(Distributor d) {
        return d.amcCodes == null ? new LinkedHashSet<>(amcs.keySet()) : d.amcCodes;
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
