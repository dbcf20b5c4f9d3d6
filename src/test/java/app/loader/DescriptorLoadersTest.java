/*
 * Registers the four ParcelFileDescriptor factories with a Glide GenericLoaderFactory and checks
 * that the loader built for each model type opens a descriptor. A File, its path as a String and
 * its file Uri must each open the same four-byte file, and a drawable resource id must open at
 * least one byte.
 */
package app.loader;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DescriptorLoadersTest {

    @Test
    public void factoriesBuildLoadersThatOpenDescriptors() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GenericLoaderFactory factory = new GenericLoaderFactory(context);
        factory.register(Uri.class, ParcelFileDescriptor.class, new UriDescriptorLoader.UriDescriptorFactory());
        factory.register(File.class, ParcelFileDescriptor.class, new FileDescriptorLoader.FileDescriptorFactory());
        factory.register(Integer.class, ParcelFileDescriptor.class, new IntegerDescriptorLoader.IntegerDescriptorFactory());
        factory.register(String.class, ParcelFileDescriptor.class, new StringDescriptorLoader.StringDescriptorFactory());

        // Writing into the app cache dir gives the three file-based models one real four-byte file
        // to open.
        File file = new File(context.getCacheDir(), "image.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }

        assertOpens(factory, File.class, file, 4);
        assertOpens(factory, String.class, file.getAbsolutePath(), 4);
        assertOpens(factory, Uri.class, Uri.fromFile(file), 4);
        // The AppCompat drawable serves only as an existing resource id, so just a non-empty size
        // is required.
        assertOpens(factory, Integer.class, com.ahf.myahfapp.R.drawable.abc_ic_star_black_16dp, 1);
    }

    /**
     * The loader comes from the factory, so the test depends on the registration above; the type's
     * simple name labels a failed size check.
     */
    private static <T> void assertOpens(GenericLoaderFactory factory, Class<T> type, T model, long minSize)
            throws Exception {
        ModelLoader<T, ParcelFileDescriptor> loader = factory.buildModelLoader(type, ParcelFileDescriptor.class);
        // loadData returns the opened descriptor directly, and its stat size is what the assertion
        // compares.
        ParcelFileDescriptor descriptor = loader.getResourceFetcher(model, 0, 0).loadData(Priority.NORMAL);
        // A minimum rather than an exact size is asserted, which lets the resource case pass with
        // 1.
        assertTrue(type.getSimpleName(), descriptor.getStatSize() >= minSize);
    }
}
