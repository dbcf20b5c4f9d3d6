package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

/**
 * Resolves Integer models through the supplied Uri loader. Unlike the File and String loaders, it
 * also needs a Context.
 */
public class IntegerDescriptorLoader extends ResourceLoader<ParcelFileDescriptor> {
    /**
     * Creates a new instance.
     *
     * @param context    The context.
     * @param uriLoader  The loader to delegate to.
     */
    public IntegerDescriptorLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link Integer} models.
     */
    public static class IntegerDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiFactory) {
            // The Uri loader comes from multiFactory, so whatever Uri loader is registered there
            // decides how the descriptor is opened.
            return new IntegerDescriptorLoader(context, multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory holds no state, so this override has nothing to clean up.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
