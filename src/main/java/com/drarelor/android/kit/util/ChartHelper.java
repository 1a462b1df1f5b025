/*
 * Sets up an MPAndroidChart LineChart that shows one score per day of a month. setupChart sets
 * colors, the axes, a fixed 0 to 10000 right axis, drag-only interaction, the initial zoom and an
 * entry animation. It also stores the theme color in the static chartColor. setChartData then
 * plots a point for each day that has data and scrolls the view. It reads chartColor, so
 * setupChart should run first, otherwise the line is drawn with color 0. setEmptyData shows only
 * the day labels when there is nothing to plot.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.face.FaceChartInfo;

import java.util.ArrayList;
import java.util.List;

public class ChartHelper{

	/**
	 * Written by setupChart from R.color.base and read by setChartData to color the line and its
	 * circles.
	 */
	public static int chartColor;

	/**
	 * 初始化折线图的样式、缩放、交互和动画
	 */
	public static void setupChart(LineChart lineChart,Activity activity,TextView chartDescription) {

		chartColor = UiUtils.getAppContext().getResources().getColor(R.color.base) ;
		// 0 is fully transparent in ARGB, so the parent's background shows through.
		lineChart.setBackgroundColor(0);
	
		lineChart.setDescriptionColor(Color.TRANSPARENT);
		lineChart.setDescriptionTextSize(0f);
		lineChart.setNoDataTextDescription("本月无数据");
		lineChart.getLegend().setEnabled(false);
		lineChart.setTouchEnabled(true);
		lineChart.setDragEnabled(true);
		
		 XAxis xAxis = lineChart.getXAxis();
		 xAxis.setDrawGridLines(false);
		 xAxis.setDrawAxisLine(true);
		 xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(chartColor);
        xAxis.setTextColor(chartColor);
        xAxis.setGridColor(chartColor);
        
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setDrawAxisLine(false);
        // The right axis is fixed at 0 to 10000 whatever the data, with exactly three evenly
        // forced labels: 0, 5000 and 10000.
        yAxisRight.setAxisMaxValue(10000);
        yAxisRight.setAxisMinValue(0);
        yAxisRight.setTextColor(chartColor);
        yAxisRight.setAxisLineColor(chartColor);
        yAxisRight.setLabelCount(3, true);
        yAxisRight.setGridColor(chartColor);
        yAxisRight.setZeroLineColor(chartColor);

        // The left axis has no line, grid or labels; setChartData binds its data to the right axis
        // instead.
        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
		yAxisLeft.setDrawLabels(false);
		
        configureZoom(lineChart);
        
        configureInteraction(lineChart, activity,chartDescription);

        animateChart(lineChart);

	}

    private static void addAverageLimitLine(YAxis yAxisRight) {
        float limit =  8000;
        LimitLine ll = new LimitLine(limit, "平均分");
        ll.setLineColor(Color.BLACK);
        ll.setLineWidth(4f);
        ll.setTextColor(Color.GRAY);
        ll.setTextSize(12f);
        yAxisRight.addLimitLine(ll);
    }

    private static void animateChart( LineChart lineChart) {
        // Animates over 3000 ms along X and 2000 ms along Y.
        lineChart.animateXY(3000,2000);
    }

    /**
     * Only dragging stays on. Scaling, pinch zoom and double-tap zoom are all off, so users cannot
     * change the zoom that configureZoom sets. Flings slow down with friction 0.9.
     */
    private static void configureInteraction(LineChart lineChart,final Activity activity,TextView chartDescription) {


        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
		lineChart.setHighlightPerDragEnabled(false);

        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.setDragDecelerationEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);

    }

    private static void configureZoom(LineChart lineChart) {
        // Shows at most seven x-values at a time; the scroll logic in setChartData assumes this
        // seven-slot window.
        lineChart.setVisibleXRangeMaximum(7);//设置每页显示的个数
        lineChart.zoom(30/6.5f, 1, 15, 0);
    }

    /**
     * 设置折线图数据，无数据时显示空图表
     * 
     * @param lineChart
     */
	public static void setChartData(LineChart lineChart, List<FaceChartInfo> faceMetricses,boolean moveToCurrentDay, int maxX) {
		// Null or empty input falls back to setEmptyData, which still draws maxX day labels.
		if (faceMetricses == null || faceMetricses.size()==0){
			setEmptyData(lineChart,maxX);
			return;
		}

		List<Integer> dayScores = new ArrayList<>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		ArrayList<String> days = new ArrayList<String>();

		// Days are 1-based and x indexes are 0-based: a FaceChartInfo with day 3 becomes an entry
		// at x 2, labeled "3日". Days outside 1..maxX are not plotted.
		for (int i = 0; i < maxX; i++) {
			int dayScore = 0;
			//没有数据的点dayScore为0
			//有数据的话dayScore为数据本身。
			for (FaceChartInfo faceMetrics:faceMetricses){
				// Only days with data get entries, so the line joins the points across missing
				// days, while dayScores records 0 for them.
				if(faceMetrics.day==i+1){
					dayScore = faceMetrics.score;
					yVals.add(new Entry(dayScore, i));
				}

			}
			dayScores.add(dayScore);
			days.add(i+1+"日");

		}
		// create a dataset and give it a type
        LineDataSet lineDataSet = new LineDataSet(yVals, "");

        // Bound to the right axis so the points use its fixed 0 to 10000 scale.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setColor(chartColor);
        lineDataSet.setCircleColor(chartColor);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleColorHole(chartColor);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        // The formatter returns an empty string, so no numbers are drawn next to the points.
        lineDataSet.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				return "";
			}
		});

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
		
        dataSets.add(lineDataSet); // add the datasets
		LineData data = new LineData(days, dataSets);
		lineChart.setData(data);


		if(moveToCurrentDay){
			int currentDay = DateTimeUtil.currentDay();
			// Days 1 to 7 already fit in the first window, so the chart only redraws. For later
			// days the left edge moves to currentDay - 7: on day 20 the view starts at x 13 and
			// shows indexes 13 to 19, which are days 14 to 20.
			if(currentDay<=7){
				lineChart.invalidate();
			}else{
				float moveEnd =  currentDay - 7;
				lineChart.moveViewToX(moveEnd);
			}
		}else{
			lineChart.moveViewToX(0);
		}


        
    }

    private LineDataSet createAverageDataSet(List faceMetricses){
    	
        List<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < faceMetricses.size(); i++) {
        	int averageScore = 95;
            // add an entry to the list
            yVals.add(new Entry(averageScore, i));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals,"平均一周笑容");
        // formatting lines and circles
        lineDataSet.setColor(Color.parseColor("#00A918"));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleColor(Color.parseColor("#00A918"));
        lineDataSet.setCircleSize(0f);
        lineDataSet.setFillColor(Color.parseColor("#00A918"));
        lineDataSet.setDrawCubic(true);
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(Color.parseColor("#00000000"));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        return lineDataSet;
    }
    
    /**
     * An empty list of data sets with maxX labels keeps the month's days on the axis, and the view
     * resets to the first day.
     */
    public static void setEmptyData(LineChart lineChart,int maxX) {
		ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
		ArrayList<String> xVals=new ArrayList<String>();
        for (int i=0;i<maxX;i++){
            xVals.add(i+1 + "日");
        }
		LineData data = new LineData(xVals,lineDataSets);

        lineChart.setData(data);
         lineChart.moveViewToX(0);
       

    }


}
