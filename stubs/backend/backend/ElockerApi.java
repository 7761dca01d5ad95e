// Stands for the backend's eLocker area: document types, a client's stored documents (or all the
// distributor's clients' documents), multipart upload storing the file and serving it at the
// returned DocumentPath, and deletion of a client's own document.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.envelope;
import static backend.Backend.fail;
import static backend.Backend.found;
import static backend.Backend.list;
import static backend.Backend.ok;
import static backend.Backend.row;

final class ElockerApi {

    private ElockerApi() {
    }

    static void register(Backend b) {
        b.post("/api/ClientDocument/GetAllMasterDocs", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : r.store().documentTypes) {
                rows.add(e);
            }
            return found(rows);
        });

        b.post("/api/ClientDocument/GetELockerDocs", r -> {
            Store s = r.store();
            List<Store.Client> clients = OrderApi.scope(s, who(b, r), r.str("ClientBasicInfoId"));
            if (clients == null) {
                return fail("Client not found.");
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Doc d : s.docs.values()) {
                if (clients.contains(s.clients.get(d.clientId))) {
                    rows.add(row("DocumentId", String.valueOf(d.id), "ClientBasicInfoId", String.valueOf(d.clientId),
                            "ClientName", d.clientName, "DocumentTypeId", d.typeId, "DocumentType", d.typeName,
                            "DocumentName", d.name, "Description", d.description,
                            "DocumentPath", r.url("/files/" + d.fileId), "CreatedDate", d.uploadedAt));
                }
            }
            return found(rows);
        });

        b.post("/api/ClientDocument/SaveDocument", r -> {
            Store s = r.store();
            Store.Account caller = b.caller(r);
            if (caller == null) {
                return fail(SchemeApi.NO_TOKEN);
            }
            List<Store.Client> clients = OrderApi.scope(s, caller, r.str("ClientBasicInfoId"));
            if (r.str("ClientBasicInfoId").trim().isEmpty() || clients == null || clients.isEmpty()) {
                return fail("Client not found.");
            }
            JsonObject type = null;
            for (JsonElement e : s.documentTypes) {
                JsonObject t = e.getAsJsonObject();
                if (Backend.str(t, "DocumentId").equals(r.str("DocumentTypeId").trim())) {
                    type = t;
                }
            }
            for (JsonElement e : s.documentTypes) {
                JsonObject t = e.getAsJsonObject();
                if (type == null && Backend.str(t, "DocumentName").equalsIgnoreCase(r.str("DocumentType").trim())) {
                    type = t;
                }
            }
            if (type == null) {
                return fail("Select a valid document type.");
            }
            Backend.Part file = r.filePart("Image");
            if (file == null || file.bytes.length == 0) {
                return fail("No file received.");
            }
            String[] kind = kind(file.bytes);
            if (kind == null) {
                return fail("Only JPEG, PNG or PDF files can be stored.");
            }
            Store.Client c = clients.get(0);
            Store.Doc d = s.newDoc();
            d.clientId = c.id;
            d.clientName = c.fullName;
            d.typeId = Backend.str(type, "DocumentId");
            d.typeName = Backend.str(type, "DocumentName");
            d.name = r.str("DocumentName").isEmpty() ? d.typeName.replace(" ", "_").toLowerCase() : r.str("DocumentName");
            d.description = r.str("Description");
            d.fileId = s.putFile(kind[0], kind[1], file.bytes);
            Map<String, Object> out = envelope("0", "Image Uploaded.", list(row("Flag", "0", "DocumentId", String.valueOf(d.id),
                    "DocumentPath", r.url("/files/" + d.fileId), "Message", "Image Uploaded.")));
            return out;
        });

        b.post("/api/ClientDocument/DeleteELockerDocs", r -> {
            Store s = r.store();
            List<Store.Client> clients = OrderApi.scope(s, who(b, r), r.str("ClientBasicInfoId"));
            Store.Doc d;
            try {
                d = s.docs.get(Integer.valueOf(r.str("DocumentId").trim()));
            } catch (NumberFormatException e) {
                d = null;
            }
            if (r.str("ClientBasicInfoId").trim().isEmpty() || clients == null || clients.isEmpty()
                    || d == null || d.clientId != clients.get(0).id) {
                return fail("Document not found for this client.");
            }
            s.docs.remove(d.id);
            s.files.remove(d.fileId);
            return ok("Document Deleted.", new ArrayList<>());
        });
    }

    /** The caller by token; these eLocker calls may come without one, then the tenant distributor's view applies. */
    private static Store.Account who(Backend b, Backend.Req r) {
        Store.Account a = b.caller(r);
        return a == null ? r.store().tenant : a;
    }

    /** File extension and content type from the file's first bytes; null if not an accepted kind. */
    private static String[] kind(byte[] f) {
        if (f.length > 3 && (f[0] & 0xff) == 0xFF && (f[1] & 0xff) == 0xD8 && (f[2] & 0xff) == 0xFF) {
            return new String[]{".jpg", "image/jpeg"};
        }
        if (f.length > 8 && (f[0] & 0xff) == 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G') {
            return new String[]{".png", "image/png"};
        }
        if (f.length > 4 && f[0] == '%' && f[1] == 'P' && f[2] == 'D' && f[3] == 'F') {
            return new String[]{".pdf", "application/pdf"};
        }
        return null;
    }
}
