/*
 * Connects PrintHelper over USB on Robolectric, prints a ticket built from an order, and inspects
 * the bitmap that PrinterAPI recorded. Native graphics mode makes text and lines actually
 * rasterise, so pixels can be read back. The test waits for the connect callback before printing,
 * then for the print callback, and checks the layout by counting dark bands of rows.
 */
package com.calsalio.arcsdk.print;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calsalio.arcsdk.Await;
import com.szsicod.print.escpos.PrinterAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintHelperTest {

    /**
     * Bands of rows holding any dark pixel, top to bottom: each text row and each dashed line is one.
     */
    private static int darkBands(Bitmap bitmap) {
        int bands = 0;
        boolean inBand = false;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            boolean dark = false;
            for (int x = 0; x < bitmap.getWidth() && !dark; x++) {
                // A pixel counts as dark when its red channel is under 128, and one such pixel
                // makes the whole row dark.
                dark = Color.red(bitmap.getPixel(x, y)) < 128;
            }
            if (dark && !inBand) {
                bands++;
            }
            // A band ends at the first row without a dark pixel, so two lines of text with a blank
            // row between them count as two.
            inBand = dark;
        }
        return bands;
    }

    @Test
    public void printsTheTicketDrawnFromTheOrder() throws InterruptedException {
        List<String> heard = new ArrayList<>();
        PrintHelper printHelper = PrintHelper.getInstance();
        printHelper.connectUSBprint(RuntimeEnvironment.getApplication(), new PrintHelper.PrintConncetListener() {
            @Override
            public void onConnect(int code) {
                heard.add("connect " + code);
            }

            @Override
            public void onDisConnect(int code) {
                heard.add("disconnect " + code);
            }
        });
        // Printing starts only after the connect callback has arrived.
        Await.until(() -> heard.size() == 1);

        PrintContents.HetTicket ticket = new PrintContents.HetTicket();
        ticket.name = "王芳";
        ticket.temperature = "36.6℃";
        ticket.orderTime = "2024-05-01 11:30:00";
        ticket.hetSalesItems.add(new PrintContents.HetSalesItem("红烧肉", "1", "12.00"));
        ticket.hetSalesItems.add(new PrintContents.HetSalesItem("米饭", "2", "2.00"));
        ticket.total = "16.00";
        ticket.subsidy = "-5.00";
        ticket.orderPayType = "现金";
        ticket.cashPay = "11.00";
        printHelper.printTicket(ticket, (code, msg) -> heard.add("print " + code + " " + msg));
        Await.until(() -> heard.size() == 2);

        assertEquals(List.of("connect 0", "print 0 打印"), heard);
        Bitmap receipt = PrinterAPI.getInstance().printed.get(0);
        assertEquals(576, receipt.getWidth());
        // name, temperature, time, a dashed line, the header and two dishes, a dashed line, total,
        // subsidy, a dashed line, payment
        assertEquals(12, darkBands(receipt));
    }
}
