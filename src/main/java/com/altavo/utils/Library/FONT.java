/*
 * Builds a table of font sizes by scaling fixed factors by one base size; the TYPE constants index
 * that table.
 */
package com.altavo.utils.Library;

/**
 * Font
 * 
 */
public class FONT {
	private static String UtilVersion = "2.0.0";
	public class TYPE{
		public static final int DP_TEXTVIEW = 0;
		public static final int DP_BUTTON = 1;
		public static final int DP15 = 2;
		public static final int DP20 = 3;
		public static final int DP25 = 4;
		public static final int DP30 = 5;
		public static final int DP10 = 6;
		public static final int DP8 = 7;
		public static final int DP5 = 8;
		public static final int DP35 = 9;
		public static final int DP18 = 10;
	}

	public enum FONT_MODE{
		DEBUG, RELEASE
	}
	public static FONT_MODE mSELECTED_FONT_MODE = FONT_MODE.RELEASE;

	/**
	 * Null until create runs; indexed by the TYPE constants.
	 */
	public static float SIZE[] = null;

	/**
	 * 폰트옵션
	 * @param size			폰트크기
	 */
	public static void create(float size){
		
		// Factor order must match the TYPE indices, e.g. index 1 (DP_BUTTON) is 3.2.
		float[] INDEX = {
				2.7F,//DP_TEXTVIEW
				3.2F,//DP_BUTTON
				2.9F,//15
				3.5F,//20
				4.5F,//25
				5.5F,//30
				2.5F, //10
				2.3F, //8
				1.8F, //5
				6.5F,//35
				3.25F,//18
		};
		
		SIZE = new float[INDEX.length];
		for(int i=0; i<SIZE.length; i++){
			// Example: create(10) makes SIZE[TYPE.DP_BUTTON] 32 and SIZE[TYPE.DP18] 32.5; each
			// call replaces the whole array.
			SIZE[i] = INDEX[i] *size;
		}
		
		String debugMsg = "//--------------------------------------"
				+"\nFONT Option"
				+"\n----------------------------------------"
				+"\nVersion : " +UtilVersion
				+"\nMode : " +mSELECTED_FONT_MODE.name()
				+ "\n--------------------------------------//\n";
		
		
		System.out.println(debugMsg);
	}
}
