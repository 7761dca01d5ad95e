// Stands for the backend's distributor area: the distributor's leads (registered mobiles not yet
// made clients), its client list, and its exchange (BSE) credentials.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.found;
import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.row;

final class DistributorApi {

    private DistributorApi() {
    }

    static void register(Backend b) {
        b.post("/api/Login/ListLead", r -> {
            Store s = r.store();
            Store.Distributor d = self(b, r);
            if (d == null) {
                return fail("Invalid ARN Number or token.");
            }
            List<Object> rows = new ArrayList<>();
            List<Store.Lead> leads = new ArrayList<>(s.leads);
            Collections.reverse(leads);
            for (Store.Lead l : leads) {
                if (l.arn.equalsIgnoreCase(d.loginId) && l.clientId == null) {
                    rows.add(row("LeadId", l.leadId, "LoginID", l.mobile, "LoginMode", "Client", "MobileNumber", l.mobile,
                            "CreatedOn", l.createdOn, "ARNNumber", d.arn, "Action", ""));
                }
            }
            return found(rows);
        });

        b.post("/api/Client/ListClient", r -> {
            Store s = r.store();
            Store.Distributor d = self(b, r);
            if (d == null) {
                return fail("Invalid ARN Number or token.");
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Client c : s.clientsOf(d.loginId)) {
                rows.add(row("ClientBasicInfoId", String.valueOf(c.id), "ClientName", c.fullName, "PANNumber", c.pan,
                        "MobileNumber", c.mobile, "EmailID", c.email, "UCCCode", c.ucc, "CreatedDate", c.createdDate,
                        "CreationMode", c.creationMode, "LoginID", c.mobile, "LoginMode", "Client"));
            }
            return found(rows);
        });

        b.post("/api/BSE/UpdateDetails", r -> {
            Store.Distributor d = r.store().distributor(r.str("ARNNumber"));
            if (d == null) {
                return fail("Invalid ARN Number.");
            }
            String member = r.str("MemberId").trim(), login = r.str("BSELoginId").trim(), password = r.str("BSEPassword");
            if (member.isEmpty() || login.isEmpty() || password.isEmpty()) {
                return fail("Member ID, Login ID and password are required.");
            }
            d.bseMemberId = member;
            d.bseLoginId = login;
            d.bsePassword = password;
            return ok("BSE Credentials Updated.", list(row("ARNNumber", d.arn, "MemberId", member, "BSELoginId", login,
                    "BSEPassword", password.replaceAll(".", "*"))));
        });
    }

    /** The distributor named by ARNNumber, if the token is that distributor's. */
    private static Store.Distributor self(Backend b, Backend.Req r) {
        Store.Distributor d = r.store().distributor(r.str("ARNNumber"));
        return d != null && b.caller(r) == d ? d : null;
    }
}
