/*
 * A marker interface with no members, for model types to implement.
 */
package assessment.vocational.ges.base;

public interface BaseModel {
}
