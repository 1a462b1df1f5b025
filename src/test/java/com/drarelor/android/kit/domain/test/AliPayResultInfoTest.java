/*
 * Checks that AliPayResultInfo splits a result string of key={value} pairs joined by semicolons
 * into status, memo and result.
 */
package com.drarelor.android.kit.domain.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TestPayActivity turns the status read here into the order status it reports. */
@RunWith(RobolectricTestRunner.class)
public class AliPayResultInfoTest {

    @Test
    public void splitsStatusMemoAndResult() {
        AliPayResultInfo info = new AliPayResultInfo(
                "resultStatus={9000};memo={处理成功};result={partner=\"2088\"&success=\"true\"}");
        assertEquals("9000", info.getResultStatus());
        assertEquals("处理成功", info.getMemo());
        assertEquals("partner=\"2088\"&success=\"true\"", info.getResult());
        // An empty input finds no pairs and leaves the status null.
        assertNull(new AliPayResultInfo("").getResultStatus());
    }
}
