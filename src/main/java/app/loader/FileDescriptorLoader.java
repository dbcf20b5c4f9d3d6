/*
 * Lets Glide load ParcelFileDescriptors for File models by reusing whichever Uri loader is
 * registered. The factory's build asks multiFactory for a Uri-to-ParcelFileDescriptor loader and
 * hands it to FileDescriptorLoader, whose FileLoader base turns each File into a Uri and delegates
 * to that loader.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public class FileDescriptorLoader extends FileLoader<ParcelFileDescriptor> {
    public FileDescriptorLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from file system {@link File}s.
     */
    public static class FileDescriptorFactory implements ModelLoaderFactory<File, ParcelFileDescriptor> {
        @Override
        public ModelLoader<File, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiFactory) {
            return new FileDescriptorLoader(multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory keeps no state between builds, so there is nothing to release.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
