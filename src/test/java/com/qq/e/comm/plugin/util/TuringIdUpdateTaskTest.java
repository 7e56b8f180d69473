/*
 * Runs TuringIdUpdateTask twice and expects TuringIdManager to hold a non-null id after the first
 * run and a different one after the second, so every run must replace the id.
 */
package com.qq.e.comm.plugin.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuringIdUpdateTaskTest {
    @Test
    public void refreshesTheId() {
        new TuringIdUpdateTask().run();
        String first = TuringIdManager.getTuringId();
        new TuringIdUpdateTask().run();
        assertNotNull(first);
        assertNotEquals(first, TuringIdManager.getTuringId());
    }
}
