/*
 * Static helpers for an Android camera's settings, all working on Camera.Parameters or the size
 * lists it returns. They choose a preview size (by aspect ratio within a fixed or given tolerance,
 * by closest aspect among the largest sizes, or by a blended area and ratio score), pick the
 * smallest picture size, choose the first supported flash mode from a preference list, and step
 * the zoom in or out. No state is kept between calls. Some methods sort or reverse the size list
 * they are given in place before scanning it.
 */
package com.syritec.wrongtopicnotes.utils;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtilsWrSDK{

    /**
     * Largest gap between a size's width/height ratio and the target ratio for the size to count
     * as a match in getOptimalPreviewSize(int,...).
     */
    private final static double ASPECT_TOLERANCE = 0.1;

    /**
     * Closest-height match among sizes within ASPECT_TOLERANCE of the target ratio. With rotation
     * 90 and 1080x1920, the target becomes 1920/1080 ≈ 1.78, so a 1920x1080 preview passes and
     * scores |1080 - 1920| = 840 against the unrotated height. If no size passes the ratio test,
     * the plain closest height wins. On ties the earlier size in the list is kept.
     */
    public static Camera.Size getOptimalPreviewSize(int rotation,int width,int height,Camera.Parameters mCameraParam) {
        double targetRatio = (double)width/(double)height;
        List<Camera.Size> sizes = mCameraParam.getSupportedPreviewSizes();
        //旋转一下
        if (rotation == 90 || rotation == 270)
        {
            targetRatio = (double)height/(double)width;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        double minHeightDiff = Double.MAX_VALUE;

        // Sizes outside the ratio tolerance are skipped, so they can only be chosen by the
        // fallback loop below.
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
            {
                continue;
            }
            if (Math.abs(size.height - height) < minHeightDiff)
            {
                optimalSize = size;
                minHeightDiff = Math.abs(size.height - height);
            }
        }
        if (optimalSize == null)
        {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Calling with closeEnough 0 never stops early, because a difference can't be below zero, so
     * every size is scanned.
     */
    public static Camera.Size getBestAspectPreviewSize(int rotation, int width, int height, Camera.Parameters mCameraParam) {
        return getBestAspectPreviewSize(rotation, width, height, mCameraParam, 0.0D);
    }

    public static Camera.Size getBestAspectPreviewSize(int rotation, int width, int height, Camera.Parameters mCameraParam, double closeEnough)
    {
        double targetRatio = (double)width/(double)height;
        if ((rotation == 90) || (rotation == 270)) {
            targetRatio = (double)height/(double)width;
        }
        List<Camera.Size> sizes = mCameraParam.getSupportedPreviewSizes();
        // Sorting by area in descending order, together with the strict < below, means that among
        // equally close ratios the largest size is kept. The sort reorders the list returned by
        // getSupportedPreviewSizes.
        Collections.sort(sizes, Collections.reverseOrder(new SizeComparator()));
        double minDiff = Double.MAX_VALUE;
        Camera.Size optimalSize = null;
        for (Camera.Size size : sizes) {
            double ratio = (double)size.width/(double)size.height;
            if (Math.abs(ratio - targetRatio) < minDiff)
            {
                minDiff = Math.abs(ratio - targetRatio);
                optimalSize = size;
            }
            // Stops at the first size whose ratio gap is under closeEnough. Because of the sort,
            // that is the largest such size seen so far.
            if (minDiff < closeEnough) {
                break;
            }
        }
        return optimalSize;
    }

    /**
     * Smallest area wins, and the first of several equal areas is kept. Returns null if the list
     * is empty.
     */
    public static Camera.Size getSmallestPictureSize(Camera.Parameters parameters)
    {
        Camera.Size smallest = null;
        for ( Camera.Size size : parameters.getSupportedPictureSizes()) {
            if ((smallest == null) || (size.width * size.height < smallest.width * smallest.height)) {
                smallest = size;
            }
        }
        return smallest;

    }

    /**
     * Returns the first of modes, in the caller's order, that the camera lists as supported.
     * Returns null when the camera reports no flash modes or none of the given modes match.
     */
    public static String findBestFlashModeMatch(Camera.Parameters parameters,String... modes) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null) {
            for ( String str : modes) {
                if (flashModes.contains(str)) {
                    return str;
                }
            }
        }
        return null;
    }

    /**
     * Despite the variable name, the cost is |height - h| + |width - w|. With w=1280, h=720 and
     * tolerance 0.1, a 1280x720 size costs 0 and a 1920x1080 size costs 640 + 360 = 1000. Returns
     * null only when sizes is null or empty.
     */
    public static final Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h, double ratioTolerance)
    {
        double optimalAspectRatio = (double)w/(double)h;
        if (sizes == null)
        {
            return null;
        }
        Camera.Size optimalSize = null;
        double minHeightDiff = Double.MAX_VALUE;
        for ( Camera.Size size : sizes ) {
            double ratio = (double)size.width/(double)size.height;
            if (Math.abs(ratio - optimalAspectRatio) > ratioTolerance)
            {
                continue;
            }
            double heightDiff = Math.abs(size.height - h)+Math.abs(size.width - w);
            if (heightDiff < minHeightDiff) {
                optimalSize = size;
                minHeightDiff = heightDiff;
            }
        }
        // No size matches the aspect ratio: ignore the requirement.
        if (optimalSize == null) {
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

    public static final Camera.Size getPreviewSize(Camera.Parameters parameters, int w, int h)
    {
        Camera.Size size = getMaxSize(parameters.getSupportedPreviewSizes(), w, h);
        // getMaxSize returns null only for an empty list, because its first scanned size is always
        // taken.
        if (size == null) {//未找到合适尺寸时返回一个推荐的大小
            size = parameters.getPreferredPreviewSizeForVideo();
        }
        return size;
    }


    /**
     * Steps the zoom by a tenth of the maximum, at least 1, and snaps to an end when it lands
     * within half a step of it. With maxZoom 30 the step is 3: zooming in from 26 gives 29, which
     * is not above 29, so it stays; zooming in from 27 gives 30. Zooming out from 3 gives 0.
     */
    public static void handleZoom(boolean zoomIn, Camera camera)
    {
        if (camera == null) {
            return;
        }
        Camera.Parameters cameraParameters = camera.getParameters();
        //返回是否支持缩放
        if (cameraParameters.isZoomSupported())
        {
            int maxZoom = cameraParameters.getMaxZoom();
            int zoomStep = maxZoom / 10;
            if (zoomStep == 0)
            {
                zoomStep = 1;
            }
            //返回当前的缩放值
            int currentZoom = cameraParameters.getZoom();
            if ((zoomIn) && (currentZoom < maxZoom))
            {
                currentZoom += zoomStep;
                if (currentZoom > maxZoom - zoomStep / 2) {
                    currentZoom = maxZoom;
                }
            }
            else if ((currentZoom > 0) && (!zoomIn))
            {
                currentZoom -= zoomStep;
                if (currentZoom < zoomStep / 2)
                {
                    currentZoom = 0;
                }
            }
            else
            {
                // This branch is reached when zooming in at the maximum or out at zero, and it
                // returns without writing the parameters.
                return;
            }
            cameraParameters.setZoom(currentZoom);
            camera.setParameters(cameraParameters);
        }
    }

    /**
     * The first pass finds the extremes of area and of |height/width - h/w|, so that each term can
     * be scaled to the range 0..1. Note that the ratio here is height over width.
     */
    private static Camera.Size getMaxSize(List<Camera.Size> sizes, int w, int h)
    {
        double maxArea = 0.0D;
        double minArea = (double)Integer.MAX_VALUE;
        double maxRatioDiff = 0.0D;
        double minRatioDiff = Double.MAX_VALUE;
        for ( Camera.Size size : sizes) {
            double area = 1.0D * size.height * size.width;
            if (area > maxArea) {
                maxArea = area;
            }
            if (area < minArea) {
                minArea = area;
            }
            double ratioDiff = 1.0D * size.height / size.width - 1.0D * h / w;
            if (Math.abs(ratioDiff) > maxRatioDiff) {
                maxRatioDiff = Math.abs(ratioDiff);
            }
            if (Math.abs(ratioDiff) < minRatioDiff) {
                minRatioDiff = Math.abs(ratioDiff);
            }
        }
        Camera.Size bestSize = null;
        double bestScore = 0.0D;
        // Reverses the given list in place so that the last-listed size is visited first. That
        // size becomes the starting best.
        Collections.reverse(sizes);
        for (Camera.Size size : sizes) {
            double area = 1.0D * size.height * size.width;
            double areaScore = (area - minArea) * 1.0D / (maxArea - minArea);
            double ratioDiff = Math.abs(1.0D * size.height / size.width - 1.0D * h / w);
            // The ratio term counts fully, reaching 1 for the closest ratio and 0 for the
            // farthest. Area adds at most 0.1, so it only separates sizes whose ratios are nearly
            // equal.
            double score = areaScore * 0.1 + (1.0D - (ratioDiff - minRatioDiff) * 1.0D / (maxRatioDiff - minRatioDiff));
            // 仅当当前最佳尺寸小于目标尺寸时才替换为得分更高的尺寸
            if ((bestSize == null) || ((score > bestScore) && (bestSize.height < h) && (bestSize.width < w))) {
                bestSize = size;
                bestScore = score;
            }
        }
        return bestSize;
    }

    /**
     * Orders sizes by pixel area in ascending order. getBestAspectPreviewSize reverses it to get
     * largest-first.
     */
    private static class SizeComparator implements Comparator<Camera.Size>
    {
        public int compare(Camera.Size size1, Camera.Size size2)
        {
            int i = size1.width * size1.height;
            int j = size2.width * size2.height;
            if (i < j) {
                return -1;
            }
            if (i > j) {
                return 1;
            }
            return 0;
        }
    }
}
