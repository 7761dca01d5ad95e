/*
 * Empty class with no fields, so no data is kept.
 */
package app.cyberen.makewealth.Pojo_Class;

public class CountryEntity {
}
