/*
 * Checks that PreferencesTransform runs its block on a new, unfrozen PreferenceSet copied from the
 * input and returns that copy.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class PreferencesTransformTest {

    @Test
    public void transformEditsACopyAndLeavesTheInput() throws Exception {
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        PreferenceSet input = new PreferenceSet(map, true);
        // The block's own return value is dropped; the edited copy is the result.
        PreferencesTransform transform = new PreferencesTransform((prefs, continuation) -> {
            prefs.preferencesMap.put("b", 2);
            return "ignored";
        });

        // runBlocking supplies the continuation, so the suspending invoke can be called from Java.
        PreferenceSet output = BuildersKt.<PreferenceSet>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> transform.invoke(input, continuation));

        assertNotSame(input, output);
        assertEquals("{a=1, b=2}", output.preferencesMap.toString());
        assertEquals("{a=1}", input.preferencesMap.toString());
        assertFalse(output.frozen);
    }
}
