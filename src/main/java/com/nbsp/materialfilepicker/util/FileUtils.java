/*
 * Static helpers for the file picker: listing a directory sorted with FileNameComparator, cutting
 * a path back to its parent, and formatting a byte count with 1024-based units.
 */
package com.nbsp.materialfilepicker.util;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 文件工具类
 */
public class FileUtils {
	/**
	 * 获取路径下排序后的文件列表
	 * @param path 路径
	 * @param filter 过滤条件
	 * @return 返回文件List
	 */
    public static List<File> listSortedFiles(String path, FileFilter filter) {
        // Arrays.asList returns a fixed-size list backed by the array, so sorting works in place
        // but add and remove throw.
        List<File> result = Arrays.asList(new File(path).listFiles(filter));
        Collections.sort(result, new FileNameComparator());
        return result;
    }

    /**
     * 获取父目录
     * @param path 当前路径
     * @return 返回父目录的路径
     */
    public static String getParentPath(String path) {
        // The path is cut at its last slash; for example "/sdcard/Download" gives "/sdcard", and
        // "/a/b/" gives "/a/b".
        return path.substring(0, path.lastIndexOf("/"));
    }
    
    /**
     * 格式化文件大小
     * @param length 文件大小
     * @return 格式化后的大小
     */
    public static String formatFileSize(long length){
    	String result;
    	if(length <= 0){
    		result = "0";
    	}else{
    		String[] units = {"B", "KB", "MB", "GB", "TB"};
    		//以1024为进制计算单位下标
    		int unitIndex = (int) (Math.log10(length) / Math.log10(1024.0));
    		result = new DecimalFormat("#").format(length / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
    	}
    	return result;
    }
}
