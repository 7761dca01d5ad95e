/*
 * Empty class with no fields; it holds no data.
 */
package app.cyberen.makewealth.Pojo_Class;

public class GetMandate_response {
}
