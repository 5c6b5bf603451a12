/*
 * Tests three uses of MultiAdapter, whose behaviour follows its constructor argument: a byte array
 * gives a JSON params writer, an Initializer array gives a ViewModel factory, and an int gives a
 * pool that takes released GifHeaderParser objects.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.bumptech.glide.gifdecoder.GifHeaderParser;

import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import viewmodel.Initializer;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterTest {

    public static class Named extends ViewModel {
        final String name;

        Named(String name) {
            this.name = name;
        }
    }

    public static class Unlisted extends ViewModel {
    }

    /**
     * Wraps writeTo in an outer object so the fragment it writes forms a complete JSON document.
     */
    private static String json(byte[] body) throws Exception {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        new MultiAdapter(body).writeTo(writer);
        writer.endObject();
        writer.close();
        return out.toString();
    }

    @Test
    public void jsonWriterInlinesSmallBodiesAndDigestsLargeOnes() throws Exception {
        // Three bytes are inlined as Base64, with the encoder's trailing newline, plus their
        // length.
        assertEquals("{\"params\":{\"body\":\"AQID\\n\",\"bodylength\":3}}", json(new byte[] {1, 2, 3}));

        // A 10000-byte body is replaced by the MD5 of its Base64 text in lowercase hex; %032x
        // keeps leading zeros so the hex is always 32 characters.
        byte[] large = new byte[10000];
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(Base64.encodeToString(large, Base64.DEFAULT).getBytes(StandardCharsets.UTF_8));
        String hex = String.format("%032x", new BigInteger(1, md5));
        assertEquals("{\"params\":{\"bodydigest\":\"" + hex + "\",\"bodylength\":10000}}", json(large));
    }

    @Test
    public void viewModelFactoryUsesTheLastMatchingInitializer() {
        // Two entries match Named and the later one wins; the Unlisted entry returns something
        // that is not a ViewModel.
        Initializer[] initializers = {
            new Initializer(Named.class, extras -> new Named("first")),
            new Initializer(Unlisted.class, extras -> "not a view model"),
            new Initializer(Named.class, extras -> new Named("last")),
        };
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), new MultiAdapter((Object) initializers));

        assertEquals("last", provider.get(Named.class).name);
        // A matching entry with a non-ViewModel result throws IllegalArgumentException, as does a
        // class with no entry.
        assertThrows(IllegalArgumentException.class, () -> provider.get(Unlisted.class));
        assertThrows(IllegalArgumentException.class, () -> provider.get(ViewModel.class));
    }

    @Test
    public void releaseClearsTheParserAndPoolsIt() {
        MultiAdapter pool = new MultiAdapter(20);
        GifHeaderParser parser = new GifHeaderParser().setData(new byte[] {'G', 'I', 'F'});

        // Release clears the parser's data, so parseHeader then throws IllegalStateException, and
        // pushes it onto the pool deque, whose head it becomes.
        pool.release(parser);

        assertSame(parser, ((ArrayDeque) pool.target).peek());
        assertThrows(IllegalStateException.class, parser::parseHeader);
    }
}
