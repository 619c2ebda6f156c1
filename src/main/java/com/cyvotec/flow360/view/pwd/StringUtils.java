/*
 * String checks that treat null and whitespace-only text as blank, plus numbered placeholder
 * replacement.
 */
package com.cyvotec.flow360.view.pwd;

/**
 * 字符串工具类
 */

public class StringUtils {

	public static boolean isNotBlank(String data){
		return data!=null && !"".equals(data.trim());
	}

	public static boolean isBlank(String data){
		return data==null || "".equals(data.trim());
	}

	/**
	 * Replaces {0}, {1} and so on in argument order; format("{0}-{1}", "a", 2) gives "a-2".
	 */
	public static String format(String str,Object... args){
		int len=args.length;
		for(int i=0;i<len;i++){
			str=str.replace("{"+i+"}",args[i].toString());
		}
		return str;
	}
}
