/*
 * Maps a paged response holding a page count, the current page, a message and an untyped list
 * under "ArrayOfResponse". Under Gson's defaults each list element that is a JSON object becomes a
 * map, so callers read it by key rather than through typed getters.
 */
package app.cyberen.makewealth.Pojo_Class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UccResponse_Pojo {

    /**
     * Gson's Integer adapter throws JsonSyntaxException when it meets a fractional number such as
     * 2.5 here, and the field stays null when the key is absent.
     */
    @SerializedName("NoOfPages")
    @Expose
    private Integer noOfPages;
    @SerializedName("CurrentPage")
    @Expose
    private Integer currentPage;
    /**
     * Null when the key is missing or null. Elements are read with Gson's default Object handling,
     * so a number arrives as Double and not Integer.
     */
    @SerializedName("ArrayOfResponse")
    @Expose
    private List<Object> arrayOfResponse = null;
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

    public List<Object> getArrayOfResponse() {
        return arrayOfResponse;
    }

    public void setArrayOfResponse(List<Object> arrayOfResponse) {
        this.arrayOfResponse = arrayOfResponse;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
