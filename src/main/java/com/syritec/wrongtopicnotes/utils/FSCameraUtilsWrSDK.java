/*
 * Picks a preview size from a list. It prefers sizes whose width/height ratio is within the given
 * tolerance of w/h and takes the one with the smallest combined width and height gap, falling back
 * to the smallest gap over all sizes when none match the ratio.
 */
package com.syritec.wrongtopicnotes.utils;

import android.hardware.Camera;

import java.util.List;

public class FSCameraUtilsWrSDK {


    public final static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h, double ratioTolerance)
    {
        double optimalAspectRatio = (double)w/(double)h;
        if (sizes == null) {
            return null;
        }
        Camera.Size optimalSize = null;
        double minHeightDiff = Double.MAX_VALUE;
        for ( Camera.Size size : sizes ) {
            double ratio = (double)size.width/(double)size.height;
            if (Math.abs(ratio - optimalAspectRatio) > ratioTolerance) {
                continue;
            }
            // Despite the name, the cost sums both gaps. For w=1280 and h=720, a 1280x720 size
            // costs 0 and a 1920x1080 size costs 640 + 360 = 1000, so the exact match wins.
            double heightDiff = Math.abs(size.height - h)+Math.abs(size.width - w);
            if (heightDiff < minHeightDiff) {
                optimalSize = size;
                minHeightDiff = heightDiff;
            }
        }
        // No size matches the aspect ratio: ignore the requirement.
        if (optimalSize == null) {
            // The reset is needed because the first loop may have lowered minHeightDiff. The
            // fallback only runs when no size matched, so for a non-empty list it always returns
            // something; the result is null only for a null or empty list.
            minHeightDiff = Double.MAX_VALUE;
            for (Camera.Size size: sizes) {
                double heightDiff = Math.abs(size.height - h)+Math.abs(size.width - w);
                if (heightDiff < minHeightDiff) {
                    optimalSize = size;
                    minHeightDiff = heightDiff;
                }
            }
        }
        return optimalSize;
    }
}
