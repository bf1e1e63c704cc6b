/*
 * Builds 7-Zip command lines for extracting and compressing archives, and quotes each argument so
 * a path with spaces stays one argument.
 */
package com.zaldatra.wskj.util.p7Zip;

public class Command {
	public static String getExtractCmd(String filename, String outDir){
		// -aoa overwrites existing output files without prompting.
		return String.format("7z x %s %s -aoa", quote(filename), quote("-o" + outDir));
	}


	public static String get7zExtractCmd(String filename, String outDir){
		return String.format("7z x %s %s", quote(filename), quote("-o" + outDir));
	}

	public static  String getCompressCmd(String filename,String filedir,String fileType){
		return String.format("7z a %s %s %s", quote("-t" + fileType), quote(filedir), quote(filename));
	}

	/**
	 * Each ' becomes '\'', and a null argument becomes 'null'.
	 */
	private static String quote(String arg) {
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}
}
