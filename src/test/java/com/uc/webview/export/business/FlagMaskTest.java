/*
 * Expects field a to hold bits 1 and 9, value 514, after c_2.b is passed twice and d.j once, so
 * the repeat adds nothing.
 */
package com.uc.webview.export.business;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlagMaskTest {
    @Test
    public void orsItsFlags() {
        a_2 mask = new a_2();
        mask.a(a_2.c_2.b);
        mask.a(a_2.d.j);
        mask.a(a_2.c_2.b);
        assertEquals((1 << 1) | (1 << 9), mask.a);
    }
}
