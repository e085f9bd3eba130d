package com.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt compiles are the ones the app reads under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appAndLibraryRShareTheCompiledResources() {
        // The same id in the app's R and the library's R shows both read one compiled resource
        // table.
        assertEquals(R.string.app_name, com.yy.R.string.app_name);
        assertEquals("缘分", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
