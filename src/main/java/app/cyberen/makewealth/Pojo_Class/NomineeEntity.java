/*
 * Gson model of one relationship entry, with a numeric RelationshipId and its Relationship text.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeEntity {

    @SerializedName("RelationshipId")
    @Expose
    private Integer relationshipId;
    @SerializedName("Relationship")
    @Expose
    private String relationship;

    public Integer getRelationshipId() {
        return relationshipId;
    }

    public String getRelationship() {
        return relationship;
    }

}
