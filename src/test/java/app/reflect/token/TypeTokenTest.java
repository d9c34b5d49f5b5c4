/*
 * Checks that an anonymous subclass captures a nested generic type. Its raw type is Map, and
 * toString spells the full type with ", " between arguments. fromType gives an equal token, and
 * the type fromClass gives is the class itself.
 */
package app.reflect.token;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TypeTokenTest {
    @Test
    public void capturesGenericType() {
        TypeToken<Map<String, List<Integer>>> token = new TypeToken<Map<String, List<Integer>>>() {};
        assertEquals(Map.class, token.getRawType());
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", token.toString());
        assertEquals(TypeToken.fromType(token.getType()), token);
        assertEquals(String.class, TypeToken.fromClass(String.class).getType());
    }
}
