/*
 * Reads every static int field of each class nested in R and checks that each id has top byte
 * 0x7f, that all ids in a class share the type byte of that class's first field, that no two
 * classes share a type byte, and that no id repeats.
 */
package belrorex.shk.EcoNexus;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsLieInTheAppPackageOneTypeBytePerClassAndAreUnique() throws Exception {
    Map<Integer, String> typeOwner = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        // The unsigned shift keeps only the top byte: 0x7f0e001d >>> 24 gives 0x7f.
        assertEquals(name, 0x7f, id >>> 24);
        // Bits 16 to 23 hold the type byte: 0x7f0e001d gives 0x0e.
        int typeByte = (id >> 16) & 0xff;
        assertEquals(name, (type.getDeclaredFields()[0].getInt(null) >> 16) & 0xff, typeByte);
        // The first class seen claims the byte, so a later class with the same byte fails here.
        assertEquals(name, type.getSimpleName(), typeOwner.computeIfAbsent(typeByte, t -> type.getSimpleName()));
        // Set.add returns false for an id that is already present.
        assertTrue(name + " repeats an id", ids.add(id));
      }
    }
    assertEquals(0x7f0e001d, R.string.app_name);
  }
}
