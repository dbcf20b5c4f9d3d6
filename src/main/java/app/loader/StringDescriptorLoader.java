/*
 * Lets Glide load ParcelFileDescriptors for String models. The factory builds a
 * Uri-to-ParcelFileDescriptor loader from multiFactory and wraps it in StringDescriptorLoader,
 * whose StringLoader base parses each string into a Uri and passes it on, so string support
 * follows whatever Uri loader is registered.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;

public class StringDescriptorLoader extends StringLoader<ParcelFileDescriptor> {
    public StringDescriptorLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link String}s.
     */
    public static class StringDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiFactory) {
            return new StringDescriptorLoader(multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
