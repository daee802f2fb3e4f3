/*
 * Checks what BaseBluetoothAction sends to a Bluetooth printer in ESC/POS form, with the printer
 * replaced by an in-memory stream. setUp points PrintDataService's static output stream at that
 * buffer. It also subclasses the action to record every PrintBean list given to startPrint before
 * printing it. tearDown clears the static field. The tests decode the buffer as GBK to look for
 * lines, rules, sizes and alignment, check the number and kind of beans handed over, and trace a
 * small bitmap through PicFromPrintUtils.draw2PxPoint byte by byte.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pridezo.emp.bean.yyt.GasCostDetailedBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** Receipts go to the Bluetooth printer as ESC/POS: lines with size and alignment, a dashed rule, the QR image, the hotline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptPrintTest {

    /**
     * Gathers every byte that would reach the printer; printed decodes it, and printer.reset
     * empties it between cases.
     */
    private final ByteArrayOutputStream printer = new ByteArrayOutputStream();
    /**
     * Every PrintBean given to startPrint, in order and across calls, until the list is cleared.
     */
    private final List<PrintBean> handedOver = new ArrayList<>();
    private BaseBluetoothAction action;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The field is static, so each print in the JVM writes into this buffer until tearDown
        // sets it back to null.
        PrintDataService.outputStream = printer;
        action = new BaseBluetoothAction(activity) {
            @Override
            public void startPrint(List<PrintBean> data, boolean isContextBtn2) {
                // The beans are recorded before super.startPrint, so they are captured even when
                // printing writes nothing.
                handedOver.addAll(data);
                super.startPrint(data, isContextBtn2);
            }
        };
    }

    @After
    public void tearDown() {
        PrintDataService.outputStream = null;
    }

    private String printed() {
        // The Chinese text is compared after decoding the bytes as GBK; any other charset would
        // yield different characters.
        return new String(printer.toByteArray(), Charset.forName("gbk"));
    }

    @Test
    public void receiptLinesReachThePrinterInOrder() {
        // The body holds a no-break space, which must reach the printer as a plain space.
        action.sendPrintData("抄表\u00a0100", "示例燃气", "收费凭证", "", "谢谢", true);

        byte[] out = printer.toByteArray();
        // The stream opens with ESC @, the bytes 27 and 64.
        assertEquals(27, out[0]);
        assertEquals(64, out[1]);
        String text = printed();
        // The company line comes before the title line.
        assertTrue(text.indexOf("示例燃气\n") < text.indexOf("收费凭证\n"));
        assertTrue(text.contains("抄表 100\n"));
        assertTrue(text.contains("--------------------------------\n"));
        assertTrue(text.contains("谢谢\n\n"));
        assertTrue(text.contains("全国服务监督热线：4000000000"));
        // the double-size heading is preceded by GS ! 17 and centring
        String heading = new String(new byte[]{29, 33, 17, 27, 97, 1}, Charset.forName("gbk")) + "收费凭证";
        // The expected prefix is also built through GBK, so it matches the decoded output byte for
        // byte.
        assertTrue(text.contains(heading));
    }

    @Test
    public void hiddenDangerCopyFollowsAndEmptyBodyPrintsNothing() {
        // This overload adds hidden-danger text, its heading and a prompt, and yields twelve
        // beans; the ninth, at index 8, is the hidden-danger heading in the big size.
        action.sendPrintData("正文", "示例燃气", "收费凭证", "附加", "谢谢", "隐患内容", "隐患通知", "提示", false);
        assertEquals(12, handedOver.size());
        assertEquals("隐患通知", handedOver.get(8).getContent());
        assertTrue(handedOver.get(8).isBig());

        printer.reset();
        handedOver.clear();
        // An empty body stops everything: startPrint is never called and the buffer stays empty.
        action.sendPrintData("", "示例燃气", "收费凭证", "", "谢谢", false);
        assertTrue(handedOver.isEmpty());
        assertEquals(0, printer.size());
    }

    @Test
    public void gasReceiptUsesRefundWordsForStatusSeven() {
        GasPurchaseOrderDetailBean order = new GasPurchaseOrderDetailBean();
        // Business type 6 with order status 7 is the combination that must print refund wording
        // and no sale wording.
        order.setBusinessType("6");
        order.setOrderStatus("7");
        order.setCompanyName("示例燃气");
        GasCostDetailedBean ladder = new GasCostDetailedBean();
        // With a single empty ladder entry, the balance prints as 0.
        order.setLadders(new ArrayList<>(java.util.Collections.singletonList(ladder)));
        action.getGasPurchaseData(order);

        // Bean 2 holds the receipt body, which opens with the card recharge title and the refund
        // business type.
        String body = handedOver.get(2).getContent();
        assertTrue(body.startsWith("\n燃气蓝牙智能卡充值凭证\n业务类别：退气\n"));
        assertTrue(body.contains("退气日期："));
        assertTrue(body.contains("本次余额：0元"));
        assertFalse(body.contains("售气"));
    }

    @Test
    public void imageBandsCarryTheDarkDotsColumnByColumn() {
        // The bitmap is 2 wide and 30 tall; with 24 rows per band that makes two bands, the second
        // covering rows 24 to 29.
        Bitmap bmp = Bitmap.createBitmap(2, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        bmp.setPixel(0, 0, Color.BLACK);
        bmp.setPixel(1, 25, Color.BLACK);
        byte[] data = PicFromPrintUtils.draw2PxPoint(bmp);

        // ESC 3 0, two bands of ESC * 33 2 0 + 2 columns x 3 bytes + LF, then ESC 2
        assertEquals(3 + 2 * (5 + 6 + 1) + 2, data.length);
        // Index 8 is 3 plus 5 header bytes: column 0's first byte, whose top bit 0x80 stands for
        // pixel row 0.
        assertEquals((byte) 0x80, data[8]);          // band 1, column 0, top dot
        assertEquals(0, data[11]);                   // band 1, column 1 is blank
        // Band 2 starts at 15 and its dots at 20, so column 1 begins at 23; pixel row 25 is that
        // band's row 1, the second bit from the top, 0x40.
        assertEquals(0x40, data[3 + 12 + 5 + 3]);    // band 2, column 1, second row of the band
        // ESC 2 at the end sets the line spacing back after the image.
        assertEquals(0x1B, data[data.length - 2]);
        assertEquals(0x32, data[data.length - 1]);
    }
}
