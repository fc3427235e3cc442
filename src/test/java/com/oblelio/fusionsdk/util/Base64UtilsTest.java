/*
 * Checks that Base64Utils.decodeToString answers an empty string, not an exception, for a
 * one-character input that is not valid Base64.
 */
package com.oblelio.fusionsdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64UtilsTest {

    @Test
    public void textThatIsNotBase64DecodesToEmpty() {
        assertEquals("", Base64Utils.decodeToString("a"));
    }
}
