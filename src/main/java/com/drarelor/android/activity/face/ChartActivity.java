/*
 * Builds a demonstration line chart screen with MPAndroidChart. onCreate inflates the layout and
 * caches the chart, its x axis and its left y axis in fields. It then attaches two sample data
 * sets, styles the chart, sets its viewport and starts an animation. The order matters: styleChart
 * reads the cached axis fields, and it receives the LineData that loadSampleData has already set
 * on the chart. Two public view handlers later edit that same LineData: clickMe appends a random
 * data set and clickMe2 removes the last one, and each then makes the chart recompute and redraw.
 */
package com.drarelor.android.activity.face;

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
import java.util.List;

public class ChartActivity extends Activity {

    private LineChart chart;
    private YAxis yAxis;
    private XAxis xAxis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_week);
        //1. find view
        chart = (LineChart)findViewById(R.id.chart);
        // Both axes must be cached before styleChart runs, because styleChart configures these
        // fields rather than reading the axes from its chart parameter.
        xAxis = chart.getXAxis();
        yAxis = chart.getAxisLeft();
        
        //2. load data
        loadSampleData();
        
        //3. change chart style
        styleChart(chart, chart.getData());
        // Runs after the data is set, so the x positions used here refer to the eight sample
        // labels.
        configureViewport();
       
        //4. set animation
        playAnimation();
        
        placeholder();
        logChartInfo();
       
    }
    private void logChartInfo() {
    	//chart 相关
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

	private void placeholder() {
       
	}
    private void playAnimation() {
    	//animateX会在时间内,将X从0变化到X len , 同理YAxis
    	//所以X或Y轴方向拉伸的感觉与 X在animationTime里 从0到max有关,Y同理
    	chart.animateXY(3000, 2000);
       
    }
    
    /**
     * Keeps the visible window between 3 and 5 x-index units and resets the offsets to automatic.
     * It then fits the whole chart and scrolls so that x index 2 is at the left edge. The zoomIn
     * and zoomOut pair follows, and zoom(1, 1, 0, 0) multiplies both scales by 1.
     */
    private void configureViewport() {
    	chart.setVisibleXRangeMaximum(5);
        chart.setVisibleXRangeMinimum(3);
        chart.resetViewPortOffsets();
        chart.fitScreen();
        chart.moveViewToX(2);
        chart.zoomIn();
        chart.zoomOut();
        chart.zoom(1, 1, 0, 0);
	}

	private void styleChart(LineChart chart,LineData datas) {
		// Alpha is 0, so the background is fully transparent whatever the RGB part is.
		chart.setBackgroundColor(Color.argb(0,  173, 215, 210));
		chart.setDescription("setDescription我在这儿");
		chart.setDescriptionColor(Color.rgb(227, 135, 0));
		chart.setDescriptionTextSize(16f);
		chart.setNoDataTextDescription("没有数据呢(⊙o⊙)");
		
		chart.setDrawGridBackground(false);
		// This colour is not drawn while setDrawGridBackground stays false on the line above.
		chart.setGridBackgroundColor(Color.rgb(255, 0, 0));
		chart.setDrawBorders(true);
		chart.setBorderColor(Color.rgb(236, 228, 126));
		chart.setBorderWidth(20f);
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setScaleXEnabled(true);
		chart.setScaleYEnabled(true);
		chart.setPinchZoom(true);
		chart.setDoubleTapToZoomEnabled(true);
		chart.setHighlightPerDragEnabled(true);
		chart.setAutoScaleMinMaxEnabled(false);
		chart.setDragDecelerationEnabled(true);
		// A coefficient this close to 1 makes a fling slow down very gradually; lower values stop
		// the drag sooner.
		chart.setDragDecelerationFrictionCoef(0.99f);
		
		xAxis.setEnabled(true);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(true);
		xAxis.setDrawLabels(true);
		xAxis.setTextColor(Color.rgb(145, 13, 64));
		xAxis.setTextSize(5f);
		xAxis.setGridColor(Color.rgb(145, 13, 64));
		xAxis.setGridLineWidth(1f);
		// Draws the vertical grid dashed: 40-pixel dashes, 3-pixel gaps, phase 0.
		xAxis.enableGridDashedLine(40f, 3f, 0f);
        // The limit line sits at value 40 on the x axis and is red, 4 pixels wide, with a grey
        // 12-sp label.
        LimitLine ll = new LimitLine(40f, "警戒线");
        ll.setLineColor(Color.RED);
        ll.setLineWidth(4f);
        ll.setTextColor(Color.GRAY);
        ll.setTextSize(12f);
    
        xAxis.addLimitLine(ll);
        xAxis.setLabelsToSkip(1);
        // The reset returns label skipping to automatic, so the skip of 1 set just before does not
        // remain.
        xAxis.resetLabelsToSkip();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setSpaceBetweenLabels(4);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        
        
        // The max of 50 and min of 10 are each reset straight after being set, so the range comes
        // from the data. It starts at zero, and setSpaceTop(0) adds no headroom: with the sample
        // values 30 to 100 the axis spans 0 to about 100.
        yAxis.setStartAtZero(true);
        yAxis.setAxisMaxValue(50f);
        yAxis.resetAxisMaxValue();
        yAxis.setAxisMinValue(10f);
        yAxis.resetAxisMinValue();
        yAxis.setInverted(false);
        yAxis.setSpaceTop(0f);
        yAxis.setSpaceBottom(0f);
        yAxis.setShowOnlyMinMax(false);
        // Asks for 10 labels without forcing the count, so the library may round the interval.
        yAxis.setLabelCount(10, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		
		//legend
		Legend mLegend = chart.getLegend();
		mLegend.setEnabled(true);
		mLegend.setTextColor(Color.rgb(255, 255, 255));
		mLegend.setTextSize(15f);
		mLegend.setWordWrapEnabled(true);
		// The legend may use up to 95% of the chart's size; with word wrap on, longer legends
		// break onto more lines.
		mLegend.setMaxSizePercent(0.95f);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
      mLegend.setForm(Legend.LegendForm.CIRCLE);
      mLegend.setFormSize(10f);
        mLegend.setXEntrySpace(20f);
        mLegend.setYEntrySpace(20f);
        mLegend.setFormToTextSpace(20f);
	}
    /**
     * Does nothing when the chart has no data. Otherwise it adds one red set with one random entry
     * per existing x label.
     */
    public void clickMe(View view){
        LineData data = chart.getData();

        if(data != null) {

            // With the two sample sets present, count is 3, and the new set is labelled "DataSet
            // 3".
            int count = (data.getDataSetCount() + 1);

            ArrayList<Entry> values = new ArrayList<Entry>();


            // An empty label list would produce no entries, so the labels "1" to "10" are added
            // first.
            if(data.getXValCount() == 0) {
                for (int i = 0; i < 10; i++) {
                    data.addXValue((i + 1) + "");
                }
            }

            for(int i = 0; i < data.getXValCount(); i++) {
                // The values lie in [50·count, 50·count + 50): for count 3, each is between 150
                // and just under 200, so every new set lies above the previous one.
                float val = (float) (Math.random() * 50.0) + 50 * count;
                values.add(new Entry(val, i));
            }


            // create a dataset
            LineDataSet d = new LineDataSet(values, "DataSet " + count);

            d.setLineWidth(2.5f);
            d.setCircleSize(4.5f);

            int color = Color.rgb(255, 0, 0);
            d.setColor(color);
            d.setCircleColor(color);
            d.setHighLightColor(Color.rgb(0, 255, 0));
            d.setValueTextSize(30f);
            d.setValueTextColor(Color.rgb(0, 0, 255));

            data.addDataSet(d);

            // notifyDataSetChanged makes the chart recompute its min, max and counts from the
            // changed data; invalidate alone would redraw with the old ranges.
            chart.notifyDataSetChanged();

            chart.invalidate();
        }
    }

	/**
	 * Undoes clickMe: it removes the data set with the highest index, so repeated clicks remove
	 * added sets newest first and then the sample sets.
	 */
	public void clickMe2(View view){
		LineData data = chart.getData();
		if (data != null) {

			ILineDataSet set = data.getDataSetByIndex(data.getDataSetCount() - 1);
			data.removeDataSet(set);

			// let the chart know it's data has changed
			chart.notifyDataSetChanged();

			chart.invalidate();

		}
	}
	
	/**
	 * Builds two sets with entries at x indices 1 to 4 only, so labels 0 and 5 to 7 carry no
	 * points. It sets the data on the chart, which is where onCreate gets it through
	 * chart.getData().
	 */
	private LineData loadSampleData(){
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<Entry> entries2 = new ArrayList<Entry>();

        entries.add(new Entry(100, 1));
        entries.add(new Entry(50, 2));
        entries.add(new Entry(60, 3));
        entries.add(new Entry(70, 4));

        entries2.add(new Entry(30, 1));
        entries2.add(new Entry(80, 2));
        entries2.add(new Entry(30, 3));
        entries2.add(new Entry(90, 4));

        LineDataSet dataSet = new LineDataSet(entries, "Company");
        LineDataSet dataSet2 = new LineDataSet(entries2, "Company");

        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);

        // use the interface ILineDataSet
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // These are colour resource ids, so the activity is passed as the context to resolve them
        // into colours.
        dataSet.setColors(new int[]{R.color.base,R.color.base_deep,R.color.base_deep_text,R.color.oriange},this);

        dataSet2.setColors(new int[]{R.color.green,R.color.black,R.color.red,R.color.gray_real},this);

        dataSets.add(dataSet);
        dataSets.add(dataSet2);

        List<String> labels = new ArrayList<>();
        labels.add("1.Q");
        labels.add("2.Q");
        labels.add("3.Q");
        labels.add("4.Q");
        labels.add("1.Q");
        labels.add("2.Q");
        labels.add("3.Q");
        labels.add("4.Q");
        // Eight labels define the x indices 0 to 7 shared by both sets.
        LineData data = new LineData(labels, dataSets);
        chart.setData(data);
        chart.invalidate();

        return data;
	}
}
