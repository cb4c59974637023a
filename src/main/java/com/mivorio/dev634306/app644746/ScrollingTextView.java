/*
 * A TextView that always reports itself as focused and ignores focus-loss events, so behaviour
 * tied to focus, such as marquee scrolling, keeps running.
 */
package com.mivorio.dev634306.app644746;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView 
   {
   public ScrollingTextView(Context context, AttributeSet attrs) 
      {
      super(context, attrs);
      }

   public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) 
      {
      super(context, attrs, defStyle);
      }

   @Override
   public boolean isFocused() 
      {
      return true;
      }

   @Override
   protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) 
      {
      // Only gaining focus reaches TextView; losses are dropped, so its focus handling never sees
      // the view lose focus.
      if( gainFocus ) 
         {
         super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
         }
      }

   @Override
   public void onWindowFocusChanged(boolean hasWindowFocus) 
      {
      // In the same way, losing window focus is never passed on to TextView.
      if( hasWindowFocus ) 
         {
         super.onWindowFocusChanged(hasWindowFocus);
         }
      }
   }
