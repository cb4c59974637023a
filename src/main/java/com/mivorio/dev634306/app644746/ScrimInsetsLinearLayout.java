/*
 * A LinearLayout that covers the system window inset areas with a drawable read from the shared
 * ScrimInsetsFrameLayout styleable. fitSystemWindows records the insets and enables drawing.
 * draw() runs after the children and paints the scrim into four edge strips, so the scrim sits on
 * top of the content.
 */
package com.mivorio.dev634306.app644746;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrimInsetsLinearLayout extends LinearLayout
{
	private Drawable scrim;
	private Rect insets;
	private Rect scrimBounds = new Rect();
	private OnInsetsCallback insetsCallback;

	public ScrimInsetsLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public ScrimInsetsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
	}

	private void initAttributes(Context context, AttributeSet attrs, int defStyle)
	{
		// Uses the ScrimInsetsFrameLayout styleable. The TypedArray must be recycled once read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsFrameLayout, defStyle, 0);
		if(a != null)
		{
			scrim = a.getDrawable(R.styleable.ScrimInsetsFrameLayout_insetForeground);
			a.recycle();

			// No drawing happens until fitSystemWindows supplies insets.
			setWillNotDraw(true);
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		int width = getWidth();
		int height = getHeight();
		// For example, at 720x1280 with a top inset of 48 and no others, only the top strip from y
		// 0 to 48 has area. The bottom strip has zero height, and the side strips have zero width.
		if(insets != null && scrim != null)
		{
			int saveCount = canvas.save();
			// The scroll translation keeps the strips fixed to the layout's edges instead of
			// moving with scrolled content.
			canvas.translate(getScrollX(), getScrollY());

			// Top
			scrimBounds.set(0, 0, width, insets.top);
			scrim.setBounds(scrimBounds);
			scrim.draw(canvas);

			// Bottom
			scrimBounds.set(0, height - insets.bottom, width, height);
			scrim.setBounds(scrimBounds);
			scrim.draw(canvas);

			// Left
			scrimBounds.set(0, insets.top, insets.left, height - insets.bottom);
			scrim.setBounds(scrimBounds);
			scrim.draw(canvas);

			// Right
			scrimBounds.set(width - insets.right, insets.top, width, height - insets.bottom);
			scrim.setBounds(scrimBounds);
			scrim.draw(canvas);

			canvas.restoreToCount(saveCount);
		}
	}

	@Override
	protected boolean fitSystemWindows(Rect insets)
	{
		// Copying the Rect isolates this view from later changes by the caller. Drawing turns on
		// only if a scrim was loaded. Returning true marks the insets as consumed.
		this.insets = new Rect(insets);
		//noinspection deprecation
		setWillNotDraw(scrim == null);
		ViewCompat.postInvalidateOnAnimation(this);
		return true;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		if(scrim != null)
		{
			// Registering the view as the drawable's callback lets drawable changes trigger a
			// redraw. Detaching removes the link so the view is not held by the drawable.
			scrim.setCallback(this);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		if(scrim != null)
		{
			scrim.setCallback(null);
		}
	}

	public void setOnInsetsCallback(OnInsetsCallback insetsCallback)
	{
		this.insetsCallback = insetsCallback;
	}

	public interface OnInsetsCallback
	{
	}

}
