/*
 * Checks that an anonymous TypeToken subclass records its full generic type, so its raw type, its
 * text and its equality with a second such token all follow Map<String, List<Integer>>.
 */
package app.typetoken;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class TypeTokenTest {

    @Test
    public void capturesGenericTypeFromAnonymousSubclass() {
        TypeToken<Map<String, List<Integer>>> token = new TypeToken<Map<String, List<Integer>>>() {
        };
        assertEquals(Map.class, token.getRawType());
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", token.toString());
        assertEquals(new TypeToken<Map<String, List<Integer>>>() {
        }, token);
    }
}
