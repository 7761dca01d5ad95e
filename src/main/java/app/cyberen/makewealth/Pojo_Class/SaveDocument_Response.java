/*
 * Maps one paged JSON reply, made up of a page count, the current page, a list of
 * SaveDocument_ArrayOfResponse items and a message, all filled by Gson with no logic of its own.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveDocument_Response {

    /**
     * Both counters are boxed Integer, so they stay null when the key is missing, and unboxing one
     * to int then throws NullPointerException.
     */
    @SerializedName("NoOfPages")
    @Expose
    private Integer noOfPages;
    @SerializedName("CurrentPage")
    @Expose
    private Integer currentPage;
    /**
     * The list stays null when the reply has no ArrayOfResponse key, while an empty JSON array
     * gives an empty list, so callers need a null check before iterating.
     */
    @SerializedName("ArrayOfResponse")
    @Expose
    private List<SaveDocument_ArrayOfResponse> arrayOfResponse = null;
    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getNoOfPages() {
        return noOfPages;
    }

    public void setNoOfPages(Integer noOfPages) {
        this.noOfPages = noOfPages;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<SaveDocument_ArrayOfResponse> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public void setArrayOfResponse(List<SaveDocument_ArrayOfResponse> arrayOfResponse) {
        this.arrayOfResponse = arrayOfResponse;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
