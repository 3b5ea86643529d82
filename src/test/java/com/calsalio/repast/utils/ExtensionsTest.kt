/*
 * Checks that getEncryptToMD5 returns 32 lower-case hex digits, each byte padded to two, for a
 * password and for empty input.
 */
package com.calsalio.repast.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ExtensionsTest {

    @Test
    fun thePasswordIsSentAsLowerCaseHexMd5WithItsLeadingZeros() {
        assertEquals("9d6e9c18d78b6faac442e8b47e175767", "Canteen123".getEncryptToMD5())
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", "".getEncryptToMD5())
    }
}
