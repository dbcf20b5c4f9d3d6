package app.signin;

/**
 * Marks the SignInOptions constructor; it carries nothing.
 */
final class ConstructorTag {
}
