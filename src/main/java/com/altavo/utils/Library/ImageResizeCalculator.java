/*
 * Computes the on-screen width and height of a drawable so that one side takes a given percentage
 * of a reference size while the aspect ratio is kept. create makes a single shared instance and
 * use fetches it. Callers then chain setters that store the resource id, percentage, reference
 * size, direction and a log flag in instance fields. Finally they call calculator for a
 * two-element array or calculatorResult for a full record. Both read the image's pixel dimensions
 * from its bounds only, choose by direction which side the reference size applies to, and derive
 * the other side from the original proportions; settings persist between calls until changed.
 */
package com.altavo.utils.Library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

/* [ ImageResizeCalculator ]
 * 
 
 ------------------------------
 1. 변수(옵션 그룹)
 ------------------------------
 1-1. ImageResizeCalculator_MODE : 시스템 모드(DEBUG, RELEASE, DEBUG_ALL)
 1-2. ImageResizeCalculator_DIRECTION : 이미지 리사이징 방향(가로, 세로)
 1-3. ImageResizeCalculator_LOG : 프린트 로그

 
 ------------------------------
 2. 인터페이스
 ------------------------------
 2-1. void create(Context context, ImageResizeCalculator_MODE selectedMode) {} : 클래스 생성(자동으로 싱클톤 선언 [싱글톤])
 2-2. void remove() {} : 인스턴스 해제
 2-3. ImageResizeCalculator use() {} : 클래스 호출을 위한 인터페이스(선언후 재사용 가능) [싱글톤]

 2-4. ImageResizeCalculator setFileName(String fileName) {}
 2-5. ImageResizeCalculator setResourcesId(int resourcesId) {}
 2-6. ImageResizeCalculator setResizingPercent(float resizingPercent) {}
 2-7. ImageResizeCalculator setParentSize(float parentSize) {}
 2-8-1. ImageResizeCalculator setParentDirection(String direction) {}
 2-8-2. ImageResizeCalculator setParentDirection(ImageResizeCalculator_DIRECTION direction) {}
 2-9. ImageResizeCalculator setPrintLog(ImageResizeCalculator_LOG printLog) {}
 2-10. float[] calculator() {} : [resizingWidth, resizingHeight] 반환
 2-11. ImageResizeCalculator_RESULT calculatorResult() {} : 계산결과 반환

 */
 public class ImageResizeCalculator
{	
	//-----------------------
	// ***************************
	// 변수 그룹
	// ***************************
    private String UtilTag = "ImageResizeCalculator";
	private String UtilVersion = "1.0.3";
	
	//------------------------
	// Main Option
	//------------------------
    private ImageResizeCalculator_MODE selectedMode = null; // 시스템 모드
    /**
     * Set only by the enum overload of setParentDirection; the String overload clears it, so
     * calculatorResult then reports a null direction.
     */
    private ImageResizeCalculator_DIRECTION selectedDirection = null; // 이미지 리사이징 방향(가로, 세로)
  	/**
  	 * RELEASE logs no calculations, DEBUG logs only after setPrintLog(TRUE), and DEBUG_ALL logs
  	 * every calculation.
  	 */
  	public enum ImageResizeCalculator_MODE { RELEASE, DEBUG, DEBUG_ALL }
	public enum ImageResizeCalculator_DIRECTION { HORIZONTAL, VERTICAL }
	public enum ImageResizeCalculator_LOG { TRUE, FALSE } // 프린트 로그 옵션(default:FALSE)
	
	//------------------------
	// SET OPTION 
	//------------------------
	private Context mContext = null;
	/**
	 * Reference length in pixels that the percentage is taken of.
	 */
	private float parentSize = 0; // 기준이미지의 사이즈
	private float resizingPercent = 0; // 크기비율(%)
	/**
	 * Lower-case text matched against "horizontal" as a substring to choose which side is scaled.
	 */
	private String parentDirection = ""; // 방향 
	/**
	 * 0 means no image, and calculations then assume a 1 x 1 source, which makes width and height
	 * equal.
	 */
	private int resourcesId = 0; // R.drawable.id
	/**
	 * Reset to FALSE after each logged calculation, so TRUE covers a single calculation.
	 */
	private ImageResizeCalculator_LOG selectedLogPrint = ImageResizeCalculator_LOG.FALSE; // 프린트 로그 옵션(default:FALSE)
	
/**
 * Snapshot of the inputs and outputs of one calculatorResult call; as an inner class, each
 * instance is tied to the calculator that made it.
 */
public class ImageResizeCalculator_RESULT // 결과값
{
	public int originalImageWidth = 0;
	public int originalImageHeight = 0;
	public float resizingWidth = 0;
	public float resizingHeight = 0;
	/**
	 * Resized width divided by original width.
	 */
	public float resizingScale = 0;
	public float resizingPercent = 0;
	public ImageResizeCalculator_DIRECTION parentDirection = null;
	public float parentSize = 0;

	ImageResizeCalculator_RESULT() {}
}

	//-------------------------
	// ****************************
	// singleton class !!!!!!!!!
	// ****************************
    private static ImageResizeCalculator irc;
	/**
	 * Builds the shared instance only when none exists; later calls, even with another context or
	 * mode, are ignored until remove is called.
	 */
	public static void create(Context context, ImageResizeCalculator_MODE selectedMode)
	{
        if(irc == null)
        {
            irc = new ImageResizeCalculator(context, selectedMode);
        }
	}
	
	// 2) delete class
	public static void remove()
	{
        // Once the reference is dropped, use returns null until create runs again.
        if(irc != null)
        { irc = null; }
	}
	
	/**
	 * Returns null before create or after remove, so callers must call create first.
	 */
	public static ImageResizeCalculator use() { return irc; }
	
	//----------------------
	// Create init method
	//----------------------
	public ImageResizeCalculator(Context mContext, ImageResizeCalculator_MODE selectedMode)
	{
		// The context is kept for resource lookup and for decoding bounds.
		this.mContext = mContext;

		//--------------------------
        // Basic init Calculating
        //--------------------------
        this.selectedMode = selectedMode;
        Log.d(UtilTag, "//--------------------------------------");
        Log.d(UtilTag, UtilTag +  " Option");
        Log.d(UtilTag, "----------------------------------------");
        Log.d(UtilTag, "version : " + UtilVersion);
        Log.d(UtilTag, "mode : "+ selectedMode);
        Log.d(UtilTag, "--------------------------------------//");
	}
	
	//-----------------------
	// Interface
	//------------------------
	public ImageResizeCalculator setFileName(String fileName)
	{
		// getIdentifier returns 0 for a name with no matching drawable, which sends calculations
		// down the 1 x 1 path.
		resourcesId = mContext.getResources().getIdentifier(fileName, "drawable", mContext.getPackageName());
		
		return this;
	}
	
	public ImageResizeCalculator setResourcesId(int resourcesId)
	{
		this.resourcesId = resourcesId;
		
		return this;
	}	
	
	public ImageResizeCalculator setResizingPercent(float resizingPercent)
	{
		this.resizingPercent = resizingPercent;		
		
		return this;
	}

	public ImageResizeCalculator setParentSize(float parentSize)
	{
		this.parentSize = parentSize;
		
		return this;
	}

	public ImageResizeCalculator setParentDirection(String direction)
	{
		selectedDirection = null;
		
		// Any substring of "horizontal", such as "Horizontal" or "h", later selects the width
		// branch; anything else, such as "vertical", selects the height branch.
		parentDirection = direction.toLowerCase();
		
		return this;
	}
	
	public ImageResizeCalculator setParentDirection(ImageResizeCalculator_DIRECTION direction)
	{
		this.selectedDirection = direction;
		
		if(selectedDirection == ImageResizeCalculator_DIRECTION.HORIZONTAL)
		{
			parentDirection = "horizontal";
		}
		else if(selectedDirection == ImageResizeCalculator_DIRECTION.VERTICAL)
		{
			parentDirection = "vertical";
		}
		else
		{
			// Reached only for a null argument; this text is not a substring of "horizontal", so
			// the height branch is used.
			parentDirection = "not selected";
		}
		
		return this;
	}
	
	public ImageResizeCalculator setPrintLog(ImageResizeCalculator_LOG selectedLogPrint)
	{
		this.selectedLogPrint = selectedLogPrint;		
		
		return this;
	}
	
	public float[] calculator()
	{
    	//--------------------------
    	// init Calculating
    	//--------------------------
    	float resizingWidth = 0;
		float resizingHeight = 0;
    	
		try
		{
			int originalImageWidth;
			int originalImageHeight;

			//-------------------------------------
			// BitmapFactory options to calculate image size
			//-------------------------------------
		    if(resourcesId == 0)
		    {
		    	// With no image, a 1 x 1 size keeps the ratio math valid; e.g. parentSize 1080 at
		    	// 50 percent gives 540 x 540.
		    	originalImageWidth = 1;
		    	originalImageHeight = 1;

		    	// In the width branch the reference size fixes the width and the height follows
		    	// the source proportions; otherwise the height is fixed and the width follows.
		    	if("horizontal".contains(parentDirection))
				{
					resizingWidth = parentSize*resizingPercent/100;
					resizingHeight = resizingWidth*originalImageHeight/originalImageWidth;
				}
				else
				{
					resizingHeight = parentSize*resizingPercent/100;
					resizingWidth = resizingHeight*originalImageWidth/originalImageHeight;
				}
		    }
		    else
		    {
    			BitmapFactory.Options options = new BitmapFactory.Options();
    			// Only the bounds are decoded, so no pixel memory is allocated while outWidth and
    			// outHeight are filled.
    			options.inJustDecodeBounds = true;
		    	BitmapFactory.decodeResource(mContext.getResources(), resourcesId, options);
				originalImageWidth = options.outWidth;
				originalImageHeight = options.outHeight;

				if("horizontal".contains(parentDirection))
				{
					// Example: parentSize 1080, 50 percent and a 200 x 100 image give width 540
					// and height 540 * 100 / 200 = 270, a scale of 2.7. The arithmetic stays in
					// float because the first operand is a float.
					resizingWidth = parentSize*resizingPercent/100;
					resizingHeight = resizingWidth*originalImageHeight/originalImageWidth;
				}
				else
				{
					resizingHeight = parentSize*resizingPercent/100;
					resizingWidth = resizingHeight*originalImageWidth/originalImageHeight;
				}
		    }
		    
	    	//--------------------------
	    	// Print Calculating
	    	//--------------------------
		    if((selectedLogPrint == ImageResizeCalculator_LOG.TRUE && selectedMode == ImageResizeCalculator_MODE.DEBUG) || selectedMode == ImageResizeCalculator_MODE.DEBUG_ALL)
		    {
				Log.v(UtilTag, "------------ ImageResizeCalculator ------------");
				Log.d(UtilTag, "[기준사이즈방향] : "+ parentDirection);
				Log.d(UtilTag, "[기준사이즈] : "+ parentSize + " px");
				Log.d(UtilTag, "[변환할크기비율] : "+ resizingPercent + " %");
							
				Log.w(UtilTag, "calculation ..... ");
		  		Log.w(UtilTag, "[ originalImageWidth ] "+ originalImageWidth +" px");
		  		Log.w(UtilTag, "[ originalImageHeight ] "+ originalImageHeight +" px");
		  		Log.w(UtilTag, "[ resizingWidth ] "+ resizingWidth +" px");
		  		Log.w(UtilTag, "[ resizingHeight ] "+ resizingHeight +" px");
		  		Log.w(UtilTag, "[ resizingScale ] "+ (resizingWidth/originalImageWidth));
		  		Log.v(UtilTag, "------------------------------------------------------");
		    	// Clearing the flag limits a setPrintLog(TRUE) request to this one calculation.
		    	selectedLogPrint = ImageResizeCalculator_LOG.FALSE;
		    }
		}
		catch(Exception e)
		{
			// Exceptions are printed instead of thrown, so the caller gets whatever sizes were
			// computed before the failure, or 0 if none were.
			e.printStackTrace();
		}
		
		//--------------------------
		// Return
		//--------------------------
		return new float[]{resizingWidth, resizingHeight};
	}

	//-----------------------
	//*********************************
	//*********************************
	// complex class (복합적 클래스)
	//*********************************
	//*********************************
	public ImageResizeCalculator_RESULT calculatorResult()
	{
    	// Fields stay at their defaults (0 and null) if an exception stops the calculation before
    	// they are filled.
    	ImageResizeCalculator_RESULT result = new ImageResizeCalculator_RESULT();
    	
    	//--------------------------
    	// init Calculating
    	//--------------------------
    	float resizingWidth = 0;
		float resizingHeight = 0;
    	
		try
		{
			int originalImageWidth;
			int originalImageHeight;

			//-------------------------------------
			// BitmapFactory options to calculate image size
			//-------------------------------------
		    if(resourcesId == 0)
		    {
		    	originalImageWidth = 1;
		    	originalImageHeight = 1;

		    	if("horizontal".contains(parentDirection))
				{
					resizingWidth = parentSize*resizingPercent/100;
					resizingHeight = resizingWidth*originalImageHeight/originalImageWidth;
				}
				else
				{
					resizingHeight = parentSize*resizingPercent/100;
					resizingWidth = resizingHeight*originalImageWidth/originalImageHeight;
				}
		    }
		    else
		    {
    			BitmapFactory.Options options = new BitmapFactory.Options();
    			options.inJustDecodeBounds = true;
		    	BitmapFactory.decodeResource(mContext.getResources(), resourcesId, options);
				originalImageWidth = options.outWidth;
				originalImageHeight = options.outHeight;

				if("horizontal".contains(parentDirection))
				{
					resizingWidth = parentSize*resizingPercent/100;
					resizingHeight = resizingWidth*originalImageHeight/originalImageWidth;
				}
				else
				{
					resizingHeight = parentSize*resizingPercent/100;
					resizingWidth = resizingHeight*originalImageWidth/originalImageHeight;
				}
		    }
		    
	    	//--------------------------
	    	// Print Calculating
	    	//--------------------------
		    if((selectedLogPrint == ImageResizeCalculator_LOG.TRUE && selectedMode == ImageResizeCalculator_MODE.DEBUG) || selectedMode == ImageResizeCalculator_MODE.DEBUG_ALL)
		    {
				Log.v(UtilTag, "------------ ImageResizeCalculator ------------");
				// Logs the enum direction, which is null when the String overload of
				// setParentDirection was used.
				Log.d(UtilTag, "[기준사이즈방향] : "+ selectedDirection);
				Log.d(UtilTag, "[기준사이즈] : "+ parentSize + " px");
				Log.d(UtilTag, "[변환할크기비율] : "+ resizingPercent + " %");
							
				Log.w(UtilTag, "calculation ..... ");
		  		Log.w(UtilTag, "[ originalImageWidth ] "+ originalImageWidth +" px");
		  		Log.w(UtilTag, "[ originalImageHeight ] "+ originalImageHeight +" px");
		  		Log.w(UtilTag, "[ resizingWidth ] "+ resizingWidth +" px");
		  		Log.w(UtilTag, "[ resizingHeight ] "+ resizingHeight +" px");
		  		Log.w(UtilTag, "[ resizingScale ] "+ (resizingWidth/originalImageWidth));
		  		Log.v(UtilTag, "------------------------------------------------------");
		    	selectedLogPrint = ImageResizeCalculator_LOG.FALSE;
		    }
		    
			result.originalImageWidth = originalImageWidth;
			result.originalImageHeight = originalImageHeight;
			result.resizingWidth = resizingWidth;
			result.resizingHeight = resizingHeight;
			// The width ratio is used; since proportions are kept it equals the height ratio, e.g.
			// 540 / 200 = 270 / 100 = 2.7.
			result.resizingScale = resizingWidth/originalImageWidth;
			result.resizingPercent = resizingPercent;
			// Stores the enum form of the direction, not the text field that actually chose the
			// branch.
			result.parentDirection = selectedDirection;
			result.parentSize = parentSize;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		//--------------------------
		// Return
		//--------------------------
		return result;
	}
}
