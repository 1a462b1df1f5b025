/*
 * Plain data holder with public mutable fields; both bounds start as empty Rects, while the point
 * arrays and the pose stay null until assigned.
 */
package com.selvito.androidapi.face;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * One tracked face: its id, bounds and landmark points as found (raw_) and as adjusted, and its
 * pose.
 */
public class FaceRect {
    public enum FacePose {
        UNKNOWN, FRONT, LEFT, RIGHT
    }

    public int id;
    public Rect raw_bound = new Rect();
    public Rect bound = new Rect();
    public Point[] raw_point;
    public Point[] point;
    public FacePose facePos;
}
