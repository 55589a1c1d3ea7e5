package com.jallatro.filetransferapp;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void manifestApplicationSetsInstance() {
        // Robolectric creates the application the manifest names and calls its onCreate.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
    }
}
