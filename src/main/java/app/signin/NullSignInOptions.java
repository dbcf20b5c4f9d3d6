package app.signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

/**
 * Options without usable values; comparing or hashing them always throws.
 */
public final class NullSignInOptions implements Api.ApiOptions.Optional {
    /**
     * Both methods throw NullPointerException, so instances can't be compared or used as hash
     * keys.
     */
    @Override
    public final boolean equals(@Nullable Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
