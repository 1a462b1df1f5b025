/*
 * Holds one face analysis result: an age, five coordinate lists, a bounding box, seven emotion
 * values, three angles and eight trait holders. Every trait class pairs an int result with a
 * double score, yet the eight are separate types, so code that handles them cannot share one
 * parameter type without a common base. Each nested class is static, so it can be created on its
 * own.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class FaceInfo {

    public double age;
    public ComponentsBean components;
    public PositionBean position;
    public AttractiveBean attractive;
    public BlinkBean blink;
    public EyeglassesBean eyeglasses;
    public EmotionsBean emotions;
    /**
     * Named with an underscore unlike the other fields, so anything that maps by field name must
     * use mouth_open.
     */
    public MouthOpenBean mouth_open;
    public MaleBean male;
    public MustacheBean mustache;
    public SmilingBean smiling;
    public SunglassesBean sunglasses;
    public OrientationBean orientation;

    public static class ComponentsBean {
        /**
         * Each list holds coordinates as boxed doubles; nothing here fixes the list length or
         * forbids null.
         */
        public List<Double> left_eye;
        public List<Double> mouth_right;
        public List<Double> nose;
        public List<Double> mouth_left;
        public List<Double> right_eye;
    }

    public static class PositionBean {
        /**
         * Box edges as ints; nothing here checks that left is below right or top below bottom.
         */
        public int bottom;
        public int left;
        public int right;
        public int top;
    }

    public static class AttractiveBean {
        public int result;
        public double score;
    }

    public static class BlinkBean {
        public int result;
        public double score;
    }

    public static class EyeglassesBean {
        public int result;
        public double score;
    }

    public static class EmotionsBean {
        public double angry;
        public double disgust;
        public double calm;
        public double confused;
        public double happy;
        public double sad;
        public double surprised;
    }

    public static class MouthOpenBean {
        public int result;
        public double score;
    }

    public static class MaleBean {
        public int result;
        public double score;
    }

    public static class MustacheBean {
        public int result;
        public double score;
    }

    public static class SmilingBean {
        public int result;
        public double score;
    }

    public static class SunglassesBean {
        public int result;
        public double score;
    }

    public static class OrientationBean {
        public double yaw;
        public double pitch;
        public double roll;
    }

}
