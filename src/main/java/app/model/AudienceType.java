/*
 * Enumerates the four audience values that IconItem and SlotItem carry.
 */
package app.model;

public enum AudienceType {

    ALL,

    GUEST,

    EMPLOYEE,

    REGISTER,
}
