package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import m.j_2;
import m.k_2;
import m.l_2;

/**
 * Resolves Integer models through the supplied Uri loader. Unlike the File and String loaders, it
 * also needs a Context.
 */
public class IntegerDescriptorLoader extends l_2<ParcelFileDescriptor> {
    /**
     * Creates a new instance.
     *
     * @param context    The context.
     * @param uriLoader  The loader to delegate to.
     */
    public IntegerDescriptorLoader(Context context, j_2<Uri, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link Integer} models.
     */
    public static class IntegerDescriptorFactory implements k_2<Integer, ParcelFileDescriptor> {
        @Override
        public j_2<Integer, ParcelFileDescriptor> a(Context context, m.c_2 multiFactory) {
            // The Uri loader comes from multiFactory, so whatever Uri loader is registered there
            // decides how the descriptor is opened.
            return new IntegerDescriptorLoader(context, multiFactory.a(Uri.class, ParcelFileDescriptor.class));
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
