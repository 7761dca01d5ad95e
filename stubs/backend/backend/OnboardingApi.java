// Stands for the backend's onboarding area: PAN/email validation, client creation from a lead,
// the profile read/update steps (basic details, bank/FATCA, signature + final update issuing a
// numeric UCC), the UCC check, and the master drop-down lists.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.row;

final class OnboardingApi {

    static final String PAN = "[A-Z]{5}[0-9]{4}[A-Z]";
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private OnboardingApi() {
    }

    static void register(Backend b) {
        b.get("/api/Validation/Validation", r -> {
            Store s = r.store();
            String value = r.str("CheckField").trim(), flag = r.str("Flag"), apiFlag = r.str("APIFlag");
            String problem;
            if (flag.equalsIgnoreCase("PANNO")) {
                problem = !value.toUpperCase().matches(PAN) ? "Invalid PAN Number."
                        : panUsed(s, value, null) ? "PAN Number already Exists." : null;
            } else if (flag.equalsIgnoreCase("EmailId")) {
                problem = !value.matches(EMAIL) ? "Invalid Email ID."
                        : emailUsed(s, value, null) ? "Email ID already Exists." : null;
            } else {
                return fail("Unknown validation Flag.");
            }
            return ok(list(row("CheckField", value, "APIFlag", apiFlag, "Flag", flag,
                    "VerificationFlag", problem == null ? "0" : "1",
                    "Message", problem == null ? "Verified." : problem, "ReturnStatus", problem == null ? "0" : "1")));
        });

        b.post("/api/ClientCreation/ClientCreation", r -> {
            Store s = r.store();
            String name = r.str("FullName").trim(), email = r.str("EmailId").trim(), mobile = r.str("MobileNo").trim();
            String pan = r.str("PANNo").trim().toUpperCase();
            Store.Lead lead = null;
            for (Store.Lead l : s.leads) {
                if (l.leadId.equals(r.str("LeadId").trim())) {
                    lead = l;
                }
            }
            String problem = lead == null ? "Unknown LeadId."
                    : lead.clientId != null ? "A client already exists for this lead."
                    : name.isEmpty() ? "Full name required."
                    : !mobile.matches("[0-9]{10}") ? "Invalid Mobile Number."
                    : !pan.matches(PAN) ? "Invalid PAN Number."
                    : panUsed(s, pan, null) ? "PAN Number already Exists."
                    : !email.matches(EMAIL) ? "Invalid Email ID."
                    : emailUsed(s, email, null) ? "Email ID already Exists." : null;
            if (problem != null) {
                return envelope("1", problem, list(result("1", problem, null)));
            }
            Store.Client c = s.newClient();
            c.fullName = name;
            c.email = email;
            c.mobile = mobile;
            c.pan = pan;
            c.leadId = lead.leadId;
            c.arn = lead.arn;
            c.creationMode = "Online";
            lead.clientId = c.id;
            Store.ClientLogin login = s.clientLogins.get(lead.mobile);
            if (login != null) {
                login.clientId = c.id;
            }
            return ok("Client Created.", list(result("0", "Client Created.", c)));
        });

        b.get("/api/ClientCreation/GetClientInfoForOnBoarding", r -> {
            Store.Client c = r.store().client(r.str("ClientBasicInfoId"));
            if (c == null) {
                return fail("Client not found.");
            }
            return ok(list(profileRow(r, c)));
        });

        b.post("/api/ClientCreation/ClientInfoInsertUpdate", r -> update(r));

        b.post("/api/Transaction/CheckUCCCodeExists", r -> {
            Store.Client c = r.store().client(r.str("ClientBasicInfoId"));
            String msg = c == null ? "Client not found." : c.ucc.isEmpty() ? "UccCode not found." : "UccCode found.";
            return envelope(c != null && !c.ucc.isEmpty() ? "0" : "1", msg,
                    c == null || c.ucc.isEmpty() ? null : list(row("UCCCode", c.ucc, "ClientBasicInfoId", String.valueOf(c.id))));
        });

        b.get("/api/Master/Master", r -> {
            Store s = r.store();
            Map<String, Object> m = row("CountryEntities", s.countries, "StateEntities", s.states,
                    "BankEntities", new ArrayList<>(), "GrossAnnualIncomeEntities", s.incomes,
                    "NomineeEntities", s.relations, "BankMasterforIFSCEntities", s.banks,
                    "VerificationFlag", "0", "StatusMassage", "Success", "BranchMasterforIFSCEntities", new ArrayList<>());
            return m;
        });
    }

    private static Object update(Backend.Req r) {
        Store s = r.store();
        JsonObject o = r.obj();
        Store.Client c = s.client(r.str("ClientId"));
        if (c == null) {
            c = s.client(r.str("ClientBasicInfoId"));
        }
        if (c == null) {
            return failRow("Client not found.");
        }
        String step = r.str("UpdateFlag");
        if (!step.equals("BasicDetails") && !step.equals("BankDetails") && !step.equals("FinalUpdate")) {
            return failRow("Unknown UpdateFlag.");
        }
        String pan = r.str("PANNo").trim().toUpperCase();
        String email = r.str("EmailId").trim();
        if (!pan.isEmpty() && panUsed(s, pan, c)) {
            return failRow("PAN Number already Exists.");
        }
        if (!email.isEmpty() && emailUsed(s, email, c)) {
            return failRow("Email ID already Exists.");
        }
        // Checked on a copy first: a rejected step changes nothing.
        Store.Client n = new Store.Client();
        copy(c, n);
        try {
            n.apply(o);
        } catch (IllegalArgumentException e) {
            return failRow(e.getMessage());
        }
        String image = r.str("Base64Image").trim();
        byte[] png = null;
        if (!image.isEmpty()) {
            try {
                png = Base64.getDecoder().decode(image.replaceAll("\\s", "").replace('-', '+').replace('_', '/'));
            } catch (IllegalArgumentException e) {
                return failRow("Invalid signature image.");
            }
            if (png.length < 8 || (png[0] & 0xff) != 0x89 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') {
                return failRow("Signature must be a PNG image.");
            }
        }
        List<String> missing = new ArrayList<>();
        checkBasic(s, n, missing);
        if (!step.equals("BasicDetails")) {
            checkBank(s, n, missing);
        }
        if (step.equals("FinalUpdate") && png == null && n.signatureFile.isEmpty()) {
            missing.add("signature");
        }
        if (!missing.isEmpty()) {
            return failRow("Incomplete or invalid details: " + String.join(", ", missing) + ".");
        }
        copy(n, c);
        if (png != null) {
            if (!c.signatureFile.isEmpty()) {
                s.files.remove(c.signatureFile);
            }
            c.signatureFile = s.putFile(".png", "image/png", png);
            c.docName = r.str("DocName").isEmpty() ? "form_signature" : r.str("DocName");
        }
        if (c.addressInfoId == 0) {
            c.addressInfoId = s.newSectionId();
        }
        if (!step.equals("BasicDetails")) {
            if (c.clientBankDetailId == 0) {
                c.clientBankDetailId = s.newSectionId();
            }
            if (c.fatkaDetailsId == 0) {
                c.fatkaDetailsId = s.newSectionId();
            }
            if (c.clientOtherInfoId == 0) {
                c.clientOtherInfoId = s.newSectionId();
            }
        }
        String uccMessage = "";
        if (step.equals("FinalUpdate") && c.ucc.isEmpty()) {
            c.ucc = s.newUcc();
            uccMessage = "UCC created.";
        }
        Map<String, Object> row = result("0", "Details Updated Successfully.", c);
        row.put("UCCMessage", uccMessage);
        return ok("Details Updated Successfully.", list(row));
    }

    private static void checkBasic(Store s, Store.Client n, List<String> missing) {
        if (n.fullName.isEmpty()) {
            missing.add("FullName");
        }
        if (!n.pan.matches(PAN)) {
            missing.add("PANNo");
        }
        if (!n.email.matches(EMAIL)) {
            missing.add("EmailId");
        }
        if (!n.mobile.matches("[0-9]{10}")) {
            missing.add("MobileNo");
        }
        if (!n.gender.equals("M") && !n.gender.equals("F")) {
            missing.add("Gender");
        }
        if (n.dob == null || n.dob.after(new Date())) {
            missing.add("DateOfBrith");
        }
        if (n.address.isEmpty()) {
            missing.add("Address");
        }
        if (!n.pinCode.matches("[0-9]{6}")) {
            missing.add("PinCode");
        }
        if (n.city.isEmpty()) {
            missing.add("City");
        }
        if (!inMaster(s.states, "StateCode", n.state)) {
            missing.add("State");
        }
        if (!n.nomineeName.isEmpty()) {
            if (!inMaster(s.relations, "RelationshipId", n.nomineeRelationshipId)) {
                missing.add("NomineeRelationshipId");
            }
            if (n.nomineeDob == null) {
                missing.add("NomineeDOB");
            }
        }
    }

    private static void checkBank(Store s, Store.Client n, List<String> missing) {
        if (!n.accountType.equals("SB") && !n.accountType.equals("CB")) {
            missing.add("AccountType");
        }
        if (!n.accountNo.matches("[0-9A-Za-z]{6,20}")) {
            missing.add("AccountNo");
        }
        if (!n.ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            missing.add("IFSCCODE");
        }
        if (!n.micr.isEmpty() && !n.micr.matches("[0-9]{9}")) {
            missing.add("MICRCode");
        }
        if (n.bankName.isEmpty()) {
            missing.add("BankName");
        }
        if (!n.taxResident.equals("01") && !n.taxResident.equals("02")) {
            missing.add("TaxResident");
        }
        if (!n.politicallyExp.equals("Y") && !n.politicallyExp.equals("N")) {
            missing.add("PoliticallyExp");
        }
        if (!inMaster(s.incomes, "IncomeCode", n.grossAnnualIncome)) {
            missing.add("GrossAnnualIncome");
        }
    }

    private static boolean inMaster(com.google.gson.JsonArray master, String key, String value) {
        for (JsonElement e : master) {
            if (Backend.str(e.getAsJsonObject(), key).equals(value.trim())) {
                return true;
            }
        }
        return false;
    }

    private static void copy(Store.Client from, Store.Client to) {
        for (java.lang.reflect.Field f : Store.Client.class.getFields()) {
            try {
                f.set(to, f.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static boolean panUsed(Store s, String pan, Store.Client except) {
        for (Store.Client c : s.clients.values()) {
            if (c != except && c.pan.equalsIgnoreCase(pan.trim())) {
                return true;
            }
        }
        return false;
    }

    static boolean emailUsed(Store s, String email, Store.Client except) {
        for (Store.Client c : s.clients.values()) {
            if (c != except && c.email.equalsIgnoreCase(email.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A ClientCreation / OnBoard result row. */
    private static Map<String, Object> result(String flag, String message, Store.Client c) {
        String id = c == null ? "" : String.valueOf(c.id);
        return row("ClientId", id, "ClientBasicInfoId", id, "UCCCode", c == null ? "" : c.ucc,
                "MandateId", "", "URNMandateId", "", "Flag", flag, "ResponseMessage", message,
                "UCCMessage", "", "FATCAMessage", "", "MANDATEMessage", "", "URNMANDATEMessage", "",
                "OTHERMessage", "", "ClientCreationFlag", flag);
    }

    private static Map<String, Object> failRow(String message) {
        return envelope("1", message, list(result("1", message, null)));
    }

    private static String iso(Date d) {
        return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.ENGLISH).format(d);
    }

    static Map<String, Object> profileRow(Backend.Req r, Store.Client c) {
        return row("ClientBasicInfoId", String.valueOf(c.id), "FullName", c.fullName, "EmailId", c.email,
                "MobileNo", c.mobile, "PANNo", c.pan, "Gender", c.gender, "DateOfBrith", iso(c.dob),
                "AadharNo", c.aadhar, "Address", c.address, "Address2", c.address2, "Address3", c.address3,
                "PinCode", c.pinCode, "City", c.city, "State", c.state, "NomineeName", c.nomineeName,
                "NomineeDOB", iso(c.nomineeDob), "NomineePanNo", c.nomineePan, "NomineeGardianName", c.nomineeGuardian,
                "NomineeRelationshipId", c.nomineeRelationshipId, "MandateAmount", c.mandateAmount,
                "AccountType", c.accountType, "AccountNo", c.accountNo, "MICRCode", c.micr, "IFSCCODE", c.ifsc,
                "TaxResident", c.taxResident, "PoliticallyExp", c.politicallyExp,
                "IdentificationType", c.identificationType, "Occupation", c.occupation,
                "GrossAnnualIncome", c.grossAnnualIncome, "BankName", c.bankName, "BankBranch", c.bankBranch,
                "BankAddress", c.bankAddress, "BankPINCODE", c.bankPin, "BankCity", c.bankCity,
                "BankState", c.bankState, "BankCountry", c.bankCountry,
                "Base64Image", c.signatureFile.isEmpty() ? "" : r.url("/files/" + c.signatureFile),
                "DocName", c.docName, "ClientBankDetailId", c.clientBankDetailId,
                "ClientOtherInfoId", c.clientOtherInfoId, "FATKADetailsId", c.fatkaDetailsId,
                "AddressInfoId", c.addressInfoId, "UCCCode", c.ucc);
    }
}
