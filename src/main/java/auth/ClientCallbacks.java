package auth;

import android.os.IInterface;

/**
 * Callbacks a sign-in client hands to its service.
 */
public interface ClientCallbacks extends IInterface {
}
