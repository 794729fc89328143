/*
 * A Runnable that starts the held animation on the view, but only if the view has not been
 * garbage-collected, the animation is non-null and the view is not GONE.
 */
package com.ixlerel.dev728180.app1022109;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts an animation on a weakly referenced view, unless the view is gone.
 */
final class AnimationStarter implements Runnable {
	
	/**
	 * Held weakly so a starter that is still waiting to run does not keep the view alive.
	 */
	private final WeakReference<View> viewRef;
    private final Animation animation;
    
    public AnimationStarter(View view, Animation animation) {
	    		
		viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}

	@Override
	public final void run() {
		final View view = viewRef.get();
		if (view != null && animation != null) {
			if (view.getVisibility() == View.GONE) return;
			view.startAnimation(animation);
		}
	}
}
