package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

import m.j_2;
import m.k_2;

/**
 * Turns File models into ParcelFileDescriptors by delegating to the Uri loader taken from
 * multiFactory.
 */
public class FileDescriptorLoader extends m.b_2<ParcelFileDescriptor> {
    public FileDescriptorLoader(j_2<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from file system {@link File}s.
     */
    public static class FileDescriptorFactory implements k_2<File, ParcelFileDescriptor> {
        @Override
        public j_2<File, ParcelFileDescriptor> a(Context context, m.c_2 multiFactory) {
            return new FileDescriptorLoader(multiFactory.a(Uri.class, ParcelFileDescriptor.class));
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
