/*
 * Gson model of one client document entry, with its ids, client name, type, description and path,
 * all as strings.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetClientDocument_ArrayOfResponse {

    @SerializedName("DocumentId")
    @Expose
    private String documentId;
    @SerializedName("ClientBasicInfoId")
    @Expose
    private String clientBasicInfoId;
    @SerializedName("ClientName")
    @Expose
    private String clientName;
    @SerializedName("DocumentType")
    @Expose
    private String documentType;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * DocumentPath is kept exactly as sent; nothing here resolves or checks it.
     */
    @SerializedName("DocumentPath")
    @Expose
    private String documentPath;

    public String getDocumentId() {
        return documentId;
    }

    public String getClientBasicInfoId() {
        return clientBasicInfoId;
    }

    /**
     * Getters only: values are set by Gson through reflection and cannot be changed afterwards.
     */
    public String getClientName() {
        return clientName;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDescription() {
        return description;
    }

    public String getDocumentPath() {
        return documentPath;
    }

}
