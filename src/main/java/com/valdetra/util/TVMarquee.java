/*
 * TextView subclass whose three constructors only pass their arguments to the parent, and which
 * reports itself as focused at all times, even when it does not actually hold focus.
 */
package com.valdetra.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TVMarquee extends TextView {
	
	public TVMarquee(Context context, AttributeSet attrs, int defStyle)
	{
	        super(context, attrs, defStyle);
	}
	
	public TVMarquee(Context context, AttributeSet attrs)
	{
	        super(context, attrs);
	}
	
	public TVMarquee(Context context)
	{
	        super(context);
	}
	
	// Always report focus so the marquee keeps scrolling
	@Override
	public final boolean isFocused()
	{
	        // The method is final, so subclasses cannot bring back the normal focus check.
	        return true;
	}
}
