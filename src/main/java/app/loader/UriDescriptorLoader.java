package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import g.e_2;

import m.j_2;
import m.k_2;
import m.o_2;

/**
 * Opens Uri models directly and falls back to urlLoader, which the factory builds for m.d_2
 * models.
 */
public class UriDescriptorLoader extends o_2<ParcelFileDescriptor> {
    /**
     * Creates a new instance.
     *
     * @param context The context.
     */
    public UriDescriptorLoader(Context context, j_2<m.d_2, ParcelFileDescriptor> urlLoader) {
        super(context, urlLoader);
    }

    @Override
    protected g.c_2<ParcelFileDescriptor> b(Context context, String model) {
        return new g.d_2(context.getApplicationContext().getAssets(), model);
    }

    @Override
    protected g.c_2<ParcelFileDescriptor> c(Context context, Uri model) {
        return new e_2(context, model);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link Uri}s.
     */
    public static class UriDescriptorFactory implements k_2<Uri, ParcelFileDescriptor> {
        @Override
        public j_2<Uri, ParcelFileDescriptor> a(Context context, m.c_2 multiFactory) {
            // The delegate is whatever multiFactory has registered for m.d_2 models.
            return new UriDescriptorLoader(context, multiFactory.a(m.d_2.class, ParcelFileDescriptor.class));
        }

        @Override
        public void b() {
            // Do nothing.
        }
    }
}
