/*
 * Builds a line chart from two fixed four-point series, styles it, limits and resets its viewport,
 * then animates it, while two click handlers add a random series or remove the last one. onCreate
 * must cache the X axis and left Y axis before styleChart runs, because styleChart configures
 * those fields rather than axes taken from its chart argument. createData installs a LineData on
 * the chart, and clickMe and clickMe2 later change that same LineData in place before asking the
 * chart to recompute and redraw.
 */
package com.drarelor.android.part.face;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.drarelor.android.R;

import java.util.ArrayList;

public class ChartActivity extends Activity {

    private LineChart chart;
    /**
     * Left Y axis only; the right axis is not configured in this class.
     */
    private YAxis yAxis;
    private XAxis xAxis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_week);

        // The layout must hold a LineChart under this id, or the cast or the next line fails.
        chart = (LineChart) findViewById(R.id.chart);
        xAxis = chart.getXAxis();
        yAxis = chart.getAxisLeft();

        // The returned data is not kept here; createData already calls setData, so chart.getData()
        // on the next line yields the same object.
        createData();
        styleChart(chart, chart.getData());

        configureViewport();

        animateChart();

        initEmpty();
        logChartState();
    }

    private void logChartState() {
        chart.getData();
        chart.getViewPortHandler();
        chart.getRenderer();
        new PointF();
        chart.getCenter();
        chart.getCenterOffsets();
        chart.getYMin();
        chart.getYMax();
        System.out.println(chart.getHighestVisibleXIndex());
        chart.getLowestVisibleXIndex();
        chart.getHighestVisibleXIndex();
    }

    private void initEmpty() {

    }

    private void animateChart() {
        // Durations are in milliseconds: the X axis animates over 3 seconds and the Y axis over 2
        // seconds.
        chart.animateXY(3000, 2000);
    }

    private void configureViewport() {
        // Between 3 and 5 x indices are visible at once, so with the 8 labels from createData at
        // most 5 show and the rest are reached by dragging.
        chart.setVisibleXRangeMaximum(5);
        chart.setVisibleXRangeMinimum(3);

        // redefine offsets
        chart.resetViewPortOffsets();
        // Resets all zooming and dragging and makes the chart fit exactly it's bounds
        chart.fitScreen();
        // Moves the view to highlight the given x-index inside its bounds
        chart.moveViewToX(2);
        // zoom in by a small amount
        chart.zoomIn();
        // zoom out by a small amount
        chart.zoomOut();
        // Scale factors of 1 on both axes leave the zoom level as it is; the last two arguments
        // are the pivot point.
        chart.zoom(1, 1, 0, 0);
    }

    private void styleChart(LineChart chart,LineData data1) {
        // Alpha 0 makes the background fully transparent whatever the RGB parts are.
        chart.setBackgroundColor(Color.argb(0, 173, 215, 210));// 设置整个图标的背景颜色
        chart.setDescription("setDescription我在这儿");// 图表的描述文字
        chart.setDescriptionColor(Color.rgb(227, 135, 0));// 设置描述文本的颜色
        chart.setDescriptionTextSize(16);// 设置描述文本的字体大小
        chart.setNoDataTextDescription("没有数据呢(⊙o⊙)");//没有数据文字描述说明
        chart.setDrawGridBackground(false); // 图中是否显示格子背景
        chart.setGridBackgroundColor(Color.rgb(255, 0, 0));// 格子的颜色
        chart.setDrawBorders(true); // 图的四周是否画边界线
        chart.setBorderColor(Color.rgb(236, 228, 126)); // 边界线的颜色
        chart.setBorderWidth(20f);// 边界线的宽度, dp
        chart.setTouchEnabled(true);// 是否可以触摸
        chart.setDragEnabled(true);// 是否可以拖拽
        chart.setScaleEnabled(true);// 是否可以放缩
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(true);
        chart.setPinchZoom(true);
        chart.setDoubleTapToZoomEnabled(true);// 双击放大
        chart.setHighlightPerDragEnabled(true);// 高亮
        chart.setAutoScaleMinMaxEnabled(false);
        chart.setDragDecelerationEnabled(true);// 拖拽后是否减速
        chart.setDragDecelerationFrictionCoef(0.99f);// 拖拽的减速度

        xAxis.setEnabled(true);// 是否可用
        xAxis.setDrawAxisLine(true);// 是否绘制轴
        xAxis.setDrawGridLines(true);// 绘制网格线
        xAxis.setDrawLabels(true);// 是否绘制label
        xAxis.setTextColor(Color.rgb(145, 13, 64));// 设置label的字体颜色
        xAxis.setTextSize(5);// 设置label的字体大小
        xAxis.setGridColor(Color.rgb(145, 13, 64));// 设置网格线的颜色
        xAxis.setGridLineWidth(1.0f);// 设置网格线的宽度
        xAxis.enableGridDashedLine(40f, 3f, 0f);// 绘制虚线
        LimitLine ll = new LimitLine(40f, "警戒线");// 限制线
        ll.setLineColor(Color.RED);
        ll.setLineWidth(4f);
        ll.setTextColor(Color.GRAY);
        ll.setTextSize(12f);
        xAxis.addLimitLine(ll);
        xAxis.setLabelsToSkip(1);// 设置label间隔
        // Clears the fixed skip of 1 set just above, so label skipping is computed automatically
        // again.
        xAxis.resetLabelsToSkip();
        xAxis.setAvoidFirstLastClipping(true);// 图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
        xAxis.setSpaceBetweenLabels(4);// 设置label之间的距离
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);

        yAxis.setStartAtZero(true);// 起点值是否从0开始
        yAxis.setAxisMaxValue(50f);// 设置最大值，最大值以这个为准，就是最高点是这个值，而不是比这个值再高
        // Each reset cancels the fixed limit set on the line before, so the Y range follows the
        // data again.
        yAxis.resetAxisMaxValue();
        yAxis.setAxisMinValue(10f);// 设置最小值，最小值以这个为准，就是最低点是这个值，而不是比这个值再低
        yAxis.resetAxisMinValue();
        yAxis.setInverted(false);// 所有的值是否是翻转显示
        yAxis.setSpaceTop(0);// 距离顶部的距离占全部的百分比
        yAxis.setSpaceBottom(0);// 距离底部的距离占全部的百分比
        yAxis.setShowOnlyMinMax(false);
        // Passing false asks for about 10 labels without forcing exactly that many.
        yAxis.setLabelCount(10, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        Legend l = chart.getLegend();
        l.setEnabled(true); // 设置是否可以显示 Legend
        l.setTextColor(Color.rgb(255, 255, 255));// 设置Legend 文本的颜色
        l.setTextSize(15f);// 设置Legend 文本字体大小。 dp
        l.setWordWrapEnabled(true);
        // The legend may take up to 95% of the chart's size before wrapping.
        l.setMaxSizePercent(0.95f);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);// 设置Form 的形状
        l.setFormSize(10f);// 设置Form 的大小。dp
        l.setXEntrySpace(20f);// 设置Legend 之间的间隔。dp
        l.setYEntrySpace(20f);// 设置Legend 之间的间隔。dp
        l.setFormToTextSpace(20f);// 设置Form 和文本之间的距离。dp
    }

    /**
     * Appends a new series with one random point per x label; nothing happens if the chart has no
     * data.
     */
    public void clickMe(View view) {
        LineData data2 = chart.getData();
        if (data2 != null) {
            // The new set's number, e.g. 3 when the two initial sets are present, also raises its
            // value band.
            int count = (data2.getDataSetCount() + 1);
            ArrayList<Entry> values = new ArrayList<Entry>();
            // With no x labels, ten labels "1" to "10" are added first, so the new series gets ten
            // points.
            if (data2.getXValCount() == 0) {
                for (int i = 0; i < 10; i++) {
                    data2.addXValue((i + 1) + "");
                }
            }
            for (int i = 0; i < data2.getXValCount(); i++) {
                // Values fall in [50*count, 50*count + 50); for count 3 that is from 150 up to
                // 200.
                values.add(new Entry((float) (Math.random() * 50)
                        + (50 * count), i));

            }
            LineDataSet set1 = new LineDataSet(values, "DataSet " + count);
            set1.setLineWidth(2.5f);
            set1.setCircleSize(4.5f);
            int color = Color.rgb(255, 0, 0);
            set1.setColor(color);
            set1.setCircleColor(color);
            set1.setHighLightColor(Color.rgb(0, 255, 0));
            set1.setValueTextSize(30f);
            set1.setValueTextColor(Color.rgb(0, 0, 255));
            data2.addDataSet(set1);
            // Recomputes ranges from the changed LineData before the redraw, so the new set is
            // drawn against up-to-date axes.
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }

    /**
     * Removes whichever set is last in the list, the newest added or, once those are gone, the
     * initial ones.
     */
    public void clickMe2(View view) {
        LineData data2 = chart.getData();
        if (data2 != null) {
            ILineDataSet set = data2.getDataSetByIndex(data2.getDataSetCount() - 1);
            data2.removeDataSet(set);
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }

    /**
     * Each Entry is (value, x index); both series use indices 1 to 4, so of the eight labels,
     * indices 0 and 5 to 7 have no point.
     */
    private LineData createData() {
        ArrayList<Entry> company1 = new ArrayList<Entry>();
        ArrayList<Entry> company2 = new ArrayList<Entry>();
        // 一个Entry 可以看成图中的一个点
        company1.add(new Entry(100, 1));
        company1.add(new Entry(50, 2));
        company1.add(new Entry(60, 3));
        company1.add(new Entry(70, 4));

        company2.add(new Entry(30, 1));
        company2.add(new Entry(80, 2));
        company2.add(new Entry(30, 3));
        company2.add(new Entry(90, 4));

        LineDataSet cSet1 = new LineDataSet(company1, "Company");
        // Both sets share the label "Company", so the legend shows the same name twice.
        LineDataSet cSet2 = new LineDataSet(company2, "Company");

        cSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        cSet2.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Passing the context makes the library read these as colour resource ids; each set has
        // four colours.
        cSet1.setColors(new int[]{R.color.base, R.color.base_deep, R.color.base_deep_text, R.color.oriange}, this);
        cSet2.setColors(new int[]{R.color.green, R.color.black, R.color.red, R.color.gray_real}, this);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(cSet1);
        dataSets.add(cSet2);

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("1.Q");
        xVals.add("2.Q");
        xVals.add("3.Q");
        xVals.add("4.Q");
        xVals.add("1.Q");
        xVals.add("2.Q");
        xVals.add("3.Q");
        xVals.add("4.Q");

        LineData data = new LineData(xVals, dataSets);
        // The chart keeps this object, which is the one clickMe and clickMe2 later change through
        // getData.
        chart.setData(data);
        chart.invalidate();
        return data;
    }
}
