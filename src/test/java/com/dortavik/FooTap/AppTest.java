/*
 * Runs under Robolectric to check the built app against its resources: the package name and icon
 * come from the manifest, every generated R id maps back to its own type and name, drawables load,
 * and raw resources match their source files byte for byte.
 */
package com.dortavik.FooTap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void startsFromItsManifestWithItsIcon() {
        assertEquals(R.class.getPackage().getName(), app.getPackageName());
        assertEquals(R.mipmap.icon, app.getApplicationInfo().icon);
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Each nested class of R is one resource type, and its fields are static ints, so getInt
        // takes null.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The nested class name must equal the type name, as R.drawable gives drawable.
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void drawablesLoadAndRawFilesOpen() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        assertNotNull(res.getDrawable(R.mipmap.icon, null));
        for (File file : new File("src/main/res/raw").listFiles()) {
            // Drops only the last extension, so a.b.ogg becomes a.b, the R.raw field name.
            String name = file.getName().replaceFirst("\\.[^.]*$", "");
            // A file with no R.raw field makes getField throw, failing the test.
            try (InputStream in = res.openRawResource(R.raw.class.getField(name).getInt(null))) {
                assertArrayEquals(name, Files.readAllBytes(file.toPath()), in.readAllBytes());
            }
        }
    }
}
