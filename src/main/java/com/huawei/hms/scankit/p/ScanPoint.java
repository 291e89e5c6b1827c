/*
 * Holds a 2D point whose x and y are final, plus an index and an estimated flag, and can be passed
 * through an Android Parcel. Equality compares coordinates within a tolerance and ignores the
 * index and the flag. The static orderPoints reorders three points in place. It measures the three
 * pairwise distances, lets orderedIndices pick the corner opposite the longest side, and then uses
 * crossProductZ to fix which of the other two points comes first.
 */
package com.huawei.hms.scankit.p;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanPoint implements Parcelable {
    /**
     * Rebuilds points through the Parcel constructor, so only x and y survive the round trip.
     */
    public static final Creator<ScanPoint> CREATOR = new Creator<ScanPoint>() {

        @Override // android.os.Parcelable.Creator
        public ScanPoint createFromParcel(Parcel parcel) {
            return new ScanPoint(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ScanPoint[] newArray(int size) {
            return new ScanPoint[size];
        }
    };
    /**
     * Only the three-argument constructor sets this field; the other constructors leave it at 0.
     */
    private int index;
    /**
     * Only the boolean constructor can set this field to true.
     */
    private boolean isEstimated;
    private final float x;
    private final float y;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getIndex() {
        return this.index;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public boolean isEstimated() {
        return this.isEstimated;
    }

    public ScanPoint(float x, float y, int index) {
        this.isEstimated = false;
        this.x = x;
        this.y = y;
        this.index = index;
    }

    /**
     * The index and the estimated flag are ignored. Each coordinate may differ by less than
     * 0.0001, so (1.0, 2.0) equals (1.00005, 2.0).
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof ScanPoint)) {
            return false;
        }
        ScanPoint scanPoint = (ScanPoint) obj;
        if (Math.abs(this.x - scanPoint.x) < 0.0001 && Math.abs(this.y - scanPoint.y) < 0.0001) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // equals uses a tolerance, so no per-coordinate hash can stay consistent with it.
        return 0;
    }

    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }

    /**
     * Writes x and then y, the order the Parcel constructor reads them back in. The index and the
     * flag are not written.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
    }

    /**
     * Reorders three points so that the corner opposite the longest side is in the middle
     * and the other two follow a fixed winding order.
     */
    public static void orderPoints(ScanPoint[] points) {
        // Each distance is named by the two points it joins, so distance12 is the side opposite
        // point 0.
        float distance01 = distance(points[0], points[1]);
        float distance12 = distance(points[1], points[2]);
        float distance02 = distance(points[0], points[2]);
        int[] orderedIndices = orderedIndices(distance12, distance01, distance02);
        int cornerIndex = orderedIndices[0];
        int firstIndex = orderedIndices[1];
        int secondIndex = orderedIndices[2];
        ScanPoint corner = points[cornerIndex];
        ScanPoint first = points[firstIndex];
        ScanPoint second = points[secondIndex];
        float[] sides = {distance12, distance02, distance01};
        if (b3.f % 2 == 0) {
            double ratio = sides[firstIndex] / sides[cornerIndex];
            int comparison = ratio < 1.1 ? -1 : ratio == 1.1 ? 0 : 1;
        }
        // A negative value swaps first and second. After this step, (second - corner) × (first -
        // corner) is never negative. The distance-based order from orderedIndices therefore
        // decides the result only when the cross product is exactly zero. Example: (0,0), (10,0),
        // (0,10) gives corner (0,0), first (10,0) and second (0,10). The cross product is 0·0 −
        // 10·10 = −100, so the points swap and the array ends as [(0,10), (0,0), (10,0)].
        if (crossProductZ(first, corner, second) < 0.0f) {
            ScanPoint swap = first;
            first = second;
            second = swap;
        }
        // The corner always lands in the middle slot, so callers can read points[1] as the corner.
        points[0] = first;
        points[1] = corner;
        points[2] = second;
    }

    public ScanPoint(float x, float y) {
        this.index = 0;
        this.isEstimated = false;
        this.x = x;
        this.y = y;
    }

    public ScanPoint(float x, float y, boolean isEstimated) {
        this.index = 0;
        this.x = x;
        this.y = y;
        this.isEstimated = isEstimated;
    }

    public static float distance(ScanPoint from, ScanPoint to) {
        return b4.a(from.x, from.y, to.x, to.y);
    }

    // Z component of the cross product of (other - origin) and (point - origin).
    private static float crossProductZ(ScanPoint point, ScanPoint origin, ScanPoint other) {
        float originX = origin.x;
        float originY = origin.y;
        float otherDx = other.x - originX;
        float pointDy = point.y - originY;
        float otherDy = other.y - originY;
        float pointDx = point.x - originX;
        return (otherDx * pointDy) - (otherDy * pointDx);
    }

    protected ScanPoint(Parcel parcel) {
        this.index = 0;
        this.isEstimated = false;
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
    }

    // Returns the index of the point opposite the longest side, followed by the two other indices.
    private static int[] orderedIndices(float distance12, float distance01, float distance02) {
        // When sides tie for longest, the checks run in order, so point 0 wins over point 1 and
        // point 1 wins over point 2. The first of the other two points is the one on the shorter
        // remaining side. If those two sides tie, first is 1 for corners 0 and 2, and 2 for corner
        // 1.
        int corner;
        int first;
        int second;
        if (distance12 >= distance01 && distance12 >= distance02) {
            corner = 0;
            if (distance01 > distance02) {
                first = 2;
                second = 1;
            } else {
                first = 1;
                second = 2;
            }
        } else if (distance02 >= distance12 && distance02 >= distance01) {
            corner = 1;
            if (distance12 > distance01) {
                first = 0;
                second = 2;
            } else {
                first = 2;
                second = 0;
            }
        } else if (distance12 > distance02) {
            corner = 2;
            first = 0;
            second = 1;
        } else {
            corner = 2;
            first = 1;
            second = 0;
        }
        return new int[]{corner, first, second};
    }
}
