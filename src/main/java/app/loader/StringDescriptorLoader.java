package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import m.j_2;
import m.k_2;
import m.n_2;

/**
 * Turns String models into ParcelFileDescriptors by delegating to the Uri loader taken from
 * multiFactory.
 */
public class StringDescriptorLoader extends n_2<ParcelFileDescriptor> {
    public StringDescriptorLoader(j_2<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link String}s.
     */
    public static class StringDescriptorFactory implements k_2<String, ParcelFileDescriptor> {
        @Override
        public j_2<String, ParcelFileDescriptor> a(Context context, m.c_2 multiFactory) {
            return new StringDescriptorLoader(multiFactory.a(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory holds no state, so this override has nothing to clean up.
         */
        @Override
        public void b() {
            // Do nothing.
        }
    }
}
