/*
 * Gson model of one document type, an id and a name, both strings.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDocumentType_ArrayOfResponse {

    /**
     * The id is a String, unlike the Integer ids in NomineeEntity and BankMasterforIFSCEntity.
     */
    @SerializedName("DocumentId")
    @Expose
    private String documentId;
    @SerializedName("DocumentName")
    @Expose
    private String documentName;

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

}
