/*
 * Picks colors from the mdcolor_random array resource, looked up by name at run time; when it is
 * absent, getIdentifier returns 0 and both getColor methods return -1, which as an ARGB int is
 * opaque white.
 */
package com.velrerel.ask.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.Random;

public class MaterialColor {
    private static Random random = new Random();

    public static int randInt(int range) {return random.nextInt(range);}

	public static int getColor(Context context) {
		int resId = -1, colorId = -1;

		resId = context.getResources().getIdentifier("mdcolor_random", "array", context.getPackageName());
		if(resId != 0)
		{
			TypedArray typeArray = context.getResources().obtainTypedArray(resId);
			// Math.random() times the length, truncated, gives an index from 0 to length minus 1;
			// a non-color entry yields gray.
			colorId = typeArray.getColor((int)(Math.random() * typeArray.length()), Color.GRAY);
			typeArray.recycle();
		}
		return colorId;
	}


	public static int getColor(Context context, String namespace, int order) {
		int resId = -1, colorId = -1;

		resId = context.getResources().getIdentifier("mdcolor_random", "array", context.getPackageName());
		if(resId != 0)
		{
			TypedArray typeArray = context.getResources().obtainTypedArray(resId);
			// Bring the order back into the array's index range
			while (order >= typeArray.length())order -= 5;
			while (order <  0)order += 2;
			// Example: with 10 entries, order 23 steps down to 18, 13, then 8.
			colorId = typeArray.getColor(order, Color.GRAY);
			typeArray.recycle();
		}
		return colorId;
	}
}
