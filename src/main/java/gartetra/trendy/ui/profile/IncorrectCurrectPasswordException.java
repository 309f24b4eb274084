/*
 * Unchecked IllegalArgumentException subtype with no members, caught by its distinct type.
 */
package gartetra.trendy.ui.profile;

public final class IncorrectCurrectPasswordException extends IllegalArgumentException {}
