package com.syritec.wrongtopicnotes.utils;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtilsWrSDK{

    private final static double ASPECT_TOLERANCE = 0.1;

    public static Camera.Size getOptimalPreviewSize(int paramInt1,int width,int height,Camera.Parameters mCameraParam) {
        double targetRatio = (double)width/(double)height;
        List<Camera.Size> sizes = mCameraParam.getSupportedPreviewSizes();
        //旋转一下
        if (paramInt1 == 90 || paramInt1 == 270)
        {
            targetRatio = (double)height/(double)width;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        double minHeightDiff = Double.MAX_VALUE;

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

    public static Camera.Size getBestAspectPreviewSize(int paramInt1, int width, int height, Camera.Parameters mCameraParam) {
        return getBestAspectPreviewSize(paramInt1, width, height, mCameraParam, 0.0D);
    }

    public static Camera.Size getBestAspectPreviewSize(int paramInt1, int width, int height, Camera.Parameters mCameraParam, double closeEnough)
    {
        double targetRatio = (double)width/(double)height;
        if ((paramInt1 == 90) || (paramInt1 == 270)) {
            targetRatio = (double)height/(double)width;
        }
        List localList = mCameraParam.getSupportedPreviewSizes();
        Collections.sort(localList, Collections.reverseOrder(new SizeComparator()));
        double minDiff = Double.MAX_VALUE;
        Camera.Size optimalSize = null;
        for (Camera.Size size : (List<Camera.Size>) localList) {
            double ratio = (double)size.width/(double)size.height;
            if (Math.abs(ratio - targetRatio) < minDiff)
            {
                minDiff = Math.abs(ratio - targetRatio);
                optimalSize = size;
            }
            if (minDiff < closeEnough) {
                break;
            }
        }
        return optimalSize;
    }

    public static Camera.Size getSmallestPictureSize(Camera.Parameters parameters)
    {
        Camera.Size localSize2 = null;
        for ( Camera.Size localSize : parameters.getSupportedPictureSizes()) {
            if ((localSize2 == null) || (localSize.width * localSize.height < localSize2.width * localSize2.height)) {
                localSize2 = localSize;
            }
        }
        return localSize2;

    }

    public static String findBestFlashModeMatch(Camera.Parameters parameters,String... paramVarArgs) {
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null) {
            for ( String str : paramVarArgs) {
                if (flashModes.contains(str)) {
                    return str;
                }
            }
        }
        return null;
    }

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
        Camera.Size localSize = getMaxSize(parameters.getSupportedPreviewSizes(), w, h);
        if (localSize == null) {//未找到合适尺寸时返回一个推荐的大小
            localSize = parameters.getPreferredPreviewSizeForVideo();
        }
        return localSize;
    }


    public static void handleZoom(boolean paramBoolean, Camera paramCamera)
    {
        if (paramCamera == null) {
            return;
        }
        Camera.Parameters cameraParameters = paramCamera.getParameters();
        //返回是否支持缩放
        if (cameraParameters.isZoomSupported())
        {
            int maxZoom = cameraParameters.getMaxZoom();
            int curZoom = maxZoom / 10;
            if (curZoom == 0)
            {
                curZoom = 1;
            }
            //返回当前的缩放值
            int currentZoom = cameraParameters.getZoom();
            if ((paramBoolean) && (currentZoom < maxZoom))
            {
                currentZoom += curZoom;
                if (currentZoom > maxZoom - curZoom / 2) {
                    currentZoom = maxZoom;
                }
            }
            else if ((currentZoom > 0) && (!paramBoolean))
            {
                currentZoom -= curZoom;
                if (currentZoom < curZoom / 2)
                {
                    currentZoom = 0;
                }
            }
            else
            {
                return;
            }
            cameraParameters.setZoom(currentZoom);
            paramCamera.setParameters(cameraParameters);
        }
    }

    private static Camera.Size getMaxSize(List<Camera.Size> sizes, int w, int h)
    {
        double maxCp = 0.0D;
        double minCp = (double)Integer.MAX_VALUE;
        double max_sp = 0.0D;
        double min_sp = 1.7976931348623157E+308D;
        for ( Camera.Size localSize : sizes) {
            double sp = 1.0D * localSize.height * localSize.width;
            if (sp > maxCp) {
                maxCp = sp;
            }
            if (sp < minCp) {
                minCp = sp;
            }
            double spp = 1.0D * localSize.height / localSize.width - 1.0D * h / w;
            if (Math.abs(spp) > max_sp) {
                max_sp = Math.abs(spp);
            }
            if (Math.abs(spp) < min_sp) {
                min_sp = Math.abs(spp);
            }
        }
        Camera.Size bestSize = null;
        double csp = 0.0D;
        Collections.reverse(sizes);
        for (Camera.Size localSize : sizes) {
            double cp = 1.0D * localSize.height * localSize.width;
            double cv = (cp - minCp) * 1.0D / (maxCp - minCp);
            double sp = Math.abs(1.0D * localSize.height / localSize.width - 1.0D * h / w);
            double tmpCsp = cv * 0.1 + (1.0D - (sp - min_sp) * 1.0D / (max_sp - min_sp));
            // 仅当当前最佳尺寸小于目标尺寸时才替换为得分更高的尺寸
            if ((bestSize == null) || ((tmpCsp > csp) && (bestSize.height < h) && (bestSize.width < w))) {
                bestSize = localSize;
                csp = tmpCsp;
            }
        }
        return bestSize;
    }

    private static class SizeComparator implements Comparator<Camera.Size>
    {
        public int compare(Camera.Size paramSize1, Camera.Size paramSize2)
        {
            int i = paramSize1.width * paramSize1.height;
            int j = paramSize2.width * paramSize2.height;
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
