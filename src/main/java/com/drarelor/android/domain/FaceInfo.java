/*
 * Holds one face's analysis result as public fields spread over static nested classes, one per
 * attribute, with no behaviour; because they are static, each nested class can be created on its
 * own.
 */
package com.drarelor.android.domain;

import java.util.List;

public class FaceInfo {

	public SmilingBean smiling;

	public MaleBean male;

	public EyeglassesBean eyeglasses;

	public SunglassesBean sunglasses;

	public BlinkBean blink;

	public EmotionsBean emotions;

	public MustacheBean mustache;

	public ComponentsBean components;

	public OrientationBean orientation;

	public AttractiveBean attractive;

	public double age;

	public MouthOpenBean mouth_open;

	public PositionBean position;

	/**
	 * Smiling, male, eyeglasses, sunglasses, blink, mustache, attractive and mouth_open each pair
	 * an int result with a double score, in separate classes of the same shape.
	 */
	public static class SmilingBean {
		public int result;
		public double score;
	}

	public static class MaleBean {
		public double score;
		public int result;
	}

	public static class EyeglassesBean {

		public double score;
		public int result;
	}

	public static class SunglassesBean {

		public int result;
		public double score;
	}

	public static class BlinkBean {
		public int result;
		public double score;
	}

	/**
	 * Seven emotion values, each a double.
	 */
	public static class EmotionsBean {

		public double sad;
		public double disgust;
		public double happy;
		public double angry;
		public double confused;
		public double surprised;
		public double calm;
	}

	public static class MustacheBean {
		public int result;
		public double score;
	}

	/**
	 * Each landmark is a list of Double whose length the type does not fix.
	 */
	public static class ComponentsBean {
		public List<Double> mouth_left;
		public List<Double> nose;
		public List<Double> left_eye;
		public List<Double> mouth_right;
		public List<Double> right_eye;
	}

	public static class OrientationBean {
		public double roll;
		public double yaw;
		public double pitch;
	}

	public static class AttractiveBean {
		public int result;
		public double score;
	}

	public static class MouthOpenBean {
		public int result;
		public double score;
	}

	/**
	 * The face box as four int edges.
	 */
	public static class PositionBean {
		public int top;
		public int right;
		public int bottom;
		public int left;
	}
}
