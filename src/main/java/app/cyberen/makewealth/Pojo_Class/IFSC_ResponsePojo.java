/*
 * Empty class with no fields, so it carries nothing.
 */
package app.cyberen.makewealth.Pojo_Class;

public class IFSC_ResponsePojo {
}
