/*
 * Renders a sales ticket as a 576-px-wide, black-on-white bitmap. getHetTicket first builds a
 * StaticLayout for every label and value and estimates the total height from the row count. It
 * then draws top to bottom by translating one Canvas: optional name and temperature rows, order
 * time, a dashed line, the item table with a header row, a dashed line, the total and optional
 * subsidy, a dashed line, and the payment row. Labels sit at the left, and values are pushed
 * against the right edge. getStaticLayout wraps text to a given width, or measures it to fit on
 * one line when given -1.
 */
package com.calsalio.arcsdk.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PrintContents {

    /**
     * One table row. All three fields are drawn as given, so count and price must already be
     * formatted text.
     */
    public static class HetSalesItem {
        public String name;
        public String count;
        public String price;

        public HetSalesItem(String name, String count, String price) {
            this.name = name;
            this.count = count;
            this.price = price;
        }
    }

    /**
     * Input to getHetTicket. A non-empty name turns on the name, temperature and subsidy rows.
     */
    public static class HetTicket {

        public LinkedList<HetSalesItem> hetSalesItems = new LinkedList<>();
        public String name;
        public String temperature;
        public String orderTime;
        public String total;
        public String subsidy;
        public String orderPayType;
        public String cashPay;
    }

    /**
     * Each drawn string goes straight into getStaticLayout, which measures and lays out its
     * source. That means orderTime, total, cashPay and every item field must be non-null, and
     * temperature and subsidy must be too when name is non-empty. It also needs API level 23 or
     * higher, because getStaticLayout returns null below that.
     */
    public static Bitmap getHetTicket(HetTicket hetTicket) {


        // Pixel constants: stroke width, the gap below each row (pedding) and the bitmap width.
        int lineWidth = 2;
        int pedding = 30;
        int width = 576;


        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(30);
        textPaint.setColor(Color.BLACK);


        Paint pt = new Paint();
        pt.setAntiAlias(true);
        pt.setStyle(Paint.Style.STROKE);
        pt.setStrokeWidth(lineWidth);//LineWidth
        pt.setColor(Color.BLACK);


        // The header row goes into the ticket's own list and is removed again before return. It is drawn
        // as row 0 and counted in the height below.
        hetTicket.hetSalesItems.addFirst(new HetSalesItem("菜品名称", "数量", "价格"));
        StaticLayout name = null;
        StaticLayout nameText = null;
        StaticLayout temperature = null;
        StaticLayout temperatureText = null;
        // When name is empty, these layouts stay null. That skips their drawing later and selects
        // the smaller row count for the height.
        if (!TextUtils.isEmpty(hetTicket.name)) {
            //长者姓名
            name = getStaticLayout("长者姓名：", Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
            nameText = getStaticLayout(hetTicket.name, Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
            //体温
            temperature = getStaticLayout("体温：", Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
            temperatureText = getStaticLayout(hetTicket.temperature, Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
        }

        //下单时间
        StaticLayout orderTime = getStaticLayout("下单时间：", Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
        StaticLayout orderTimeText = getStaticLayout(hetTicket.orderTime, Layout.Alignment.ALIGN_NORMAL, textPaint, -1);

        //菜品
        List<StaticLayout> dishName = new ArrayList<>();
        List<StaticLayout> dishCount = new ArrayList<>();
        List<StaticLayout> dishPrice = new ArrayList<>();

        // The columns split the width 50/25/25, which is 288, 144 and 144 px. Names wrap within
        // their column, and count and price are centred in theirs.
        int dishNameWidth = (int) (width * 0.5f);
        int dishCountWidth = (int) (width * 0.25f);
        int dishPircWidth = (int) (width * 0.25f);
        for (HetSalesItem hetSalesItem : hetTicket.hetSalesItems) {
            dishName.add(getStaticLayout(hetSalesItem.name, Layout.Alignment.ALIGN_NORMAL, textPaint, dishNameWidth));
            dishCount.add(getStaticLayout(hetSalesItem.count, Layout.Alignment.ALIGN_CENTER, textPaint, dishCountWidth));
            dishPrice.add(getStaticLayout(hetSalesItem.price, Layout.Alignment.ALIGN_CENTER, textPaint, dishPircWidth));
        }


        //合计
        StaticLayout total = getStaticLayout("合计：", Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
        StaticLayout totalText = getStaticLayout(hetTicket.total, Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
        //助餐补贴
        StaticLayout subsidy = null;
        StaticLayout subsidyText = null;
        if (!TextUtils.isEmpty(hetTicket.name)) {
            subsidy = getStaticLayout("助餐补贴：", Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
            subsidyText = getStaticLayout(hetTicket.subsidy, Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
        }
        //支付方式
        StaticLayout payType = getStaticLayout(hetTicket.orderPayType + "支付：", Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
        StaticLayout payTypeText = getStaticLayout(hetTicket.cashPay, Layout.Alignment.ALIGN_NORMAL, textPaint, -1);
        //每条实体高度
        int bias = 3;
        // Rows counted for the height: every table row including the header, plus order time,
        // total and payment (3), plus name, temperature and subsidy when a name is present (6).
        int itemHeight = name == null ? (hetTicket.hetSalesItems.size() + 3) : (hetTicket.hetSalesItems.size() + 6);
        int entityHeight = orderTime.getHeight() * itemHeight;
        for (int i = 0; i < dishName.size(); i++) {
            entityHeight += Math.max(0, dishName.get(i).getHeight() - dishPrice.get(i).getHeight());
        }
        // Each row is taken to be as tall as the order-time line, plus any extra lines of a
        // wrapped dish name, and bias covers the padding
        // after the three dashed lines. E.g. a header plus two dishes, no name, 35-px lines: 30*9
        // + 35*6 = 480.
        int height = pedding * (itemHeight + bias) + entityHeight;


        // ARGB_8888 uses 4 bytes per pixel, so a 576x480 ticket takes 1,105,920 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill is needed because a new ARGB bitmap starts fully transparent.
        canvas.drawColor(Color.WHITE);


        if (name != null) {
            name.draw(canvas);
            // Shifting right by width minus the value's width puts the value flush right: a 120-px
            // value moves 456 px. The next translate undoes that shift and moves down one line
            // plus pedding, so each row starts at the left edge.
            canvas.translate(width - nameText.getWidth(), 0);
            nameText.draw(canvas);
            canvas.translate(nameText.getWidth() - width, name.getHeight() + pedding);
        }

        if (temperature != null) {
            temperature.draw(canvas);
            canvas.translate(width - temperatureText.getWidth(), 0);
            temperatureText.draw(canvas);
            canvas.translate(temperatureText.getWidth() - width, temperature.getHeight() + pedding);
        }

        orderTime.draw(canvas);
        canvas.translate(width - orderTimeText.getWidth(), 0);
        orderTimeText.draw(canvas);
        canvas.translate(orderTimeText.getWidth() - width, orderTime.getHeight() + pedding);


        //虚线
        pt.setPathEffect(new DashPathEffect(new float[]{20f, 20f}, 0));
        canvas.drawLine(0, 0, width, 0, pt);
        canvas.translate(0, pedding);


        for (int i = 0; i < hetTicket.hetSalesItems.size(); i++) {
            StaticLayout name1 = dishName.get(i);
            name1.draw(canvas);
            canvas.translate(dishNameWidth, 0);
            StaticLayout count1 = dishCount.get(i);
            count1.draw(canvas);
            canvas.translate(dishCountWidth, 0);
            StaticLayout price1 = dishPrice.get(i);
            price1.draw(canvas);
            // Returns to the left edge: 288 + 144 + (144 - 576) = 0. This relies on the count and
            // price columns having equal width. The row advances by the taller of the name and
            // price layouts, plus pedding.
            canvas.translate(dishCountWidth - width, Math.max(name1.getHeight(), price1.getHeight()) + (pedding));
        }

        //虚线
        pt.setPathEffect(new DashPathEffect(new float[]{20f, 20f}, 0));
        canvas.drawLine(0, 0, width, 0, pt);
        canvas.translate(0, pedding);


        total.draw(canvas);
        canvas.translate(width - totalText.getWidth(), 0);
        totalText.draw(canvas);
        canvas.translate(totalText.getWidth() - width, totalText.getHeight() + pedding);


        // subsidy is non-null exactly when name is non-empty, which matches the rows counted for
        // the height.
        if (subsidy != null) {
            subsidy.draw(canvas);
            canvas.translate(width - subsidyText.getWidth(), 0);
            subsidyText.draw(canvas);
            canvas.translate(subsidyText.getWidth() - width, subsidyText.getHeight() + pedding);
        }


        //虚线
        pt.setPathEffect(new DashPathEffect(new float[]{20f, 20f}, 0));
        canvas.drawLine(0, 0, width, 0, pt);
        canvas.translate(0, pedding);

        payType.draw(canvas);
        canvas.translate(width - payTypeText.getWidth(), 0);
        payTypeText.draw(canvas);
        canvas.translate(payTypeText.getWidth() - width, payTypeText.getHeight() + pedding);

        hetTicket.hetSalesItems.removeFirst();
        return bitmap;
    }


    /**
     * Builds a StaticLayout with no extra line spacing, no font padding and left-to-right
     * direction. A maxWidth of -1 is replaced by the measured text width rounded up, so the text
     * stays on one line. StaticLayout.Builder exists only from Android 6.0 (API 23), so older
     * devices get null.
     */
    public static StaticLayout getStaticLayout(String source, Layout.Alignment alignment, TextPaint paint, int maxWidth) {
        if (maxWidth == -1) {
            maxWidth = (int) Math.ceil(paint.measureText(source));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(source, 0, source.length(), paint, maxWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(0, 1.0f)
                    .setIncludePad(false)
                    .setTextDirection(TextDirectionHeuristics.LTR)
                    .build();
        }

        return null;
    }

    /**
     * Returns the width the text would take on one line, rounded up to whole pixels.
     */
    public static int getTextWidth(String str, TextPaint paint) {
        return (int) Math.ceil(Layout.getDesiredWidth(str, paint));
    }
}
