/*
 * Static helpers that start or finish activities with paired slide or fade transitions, and run
 * small view animations for arrows and shaking. Each navigation helper checks whether the context
 * is an Activity, because overridePendingTransition exists only there and must be called right
 * after startActivity or finish. Most helpers also skip the call when the activity is already
 * finishing. Some fall back to a plain startActivity for non-Activity contexts, and others do
 * nothing in that case.
 */
package com.dradalio.duo.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.dradalio.duo.R;

public class AnimUtils {

	//淡入
	public static void toFadeIn(Context context, Intent intent) {
		// A non-Activity context cannot take a transition, so the intent is started plainly; such
		// intents need FLAG_ACTIVITY_NEW_TASK, as callServicePhone sets.
		if (!(context instanceof Activity)) {
			context.startActivity(intent);
		}else{
			Activity a = (Activity) context;
			if(!a.isFinishing()){
				a.startActivity(intent);
				a.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
		}
	}
	//平移
	public static void toLeftAnim(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			context.startActivity(intent);
		}else{
			Activity a = (Activity) context;
			if(!a.isFinishing()){
				a.startActivity(intent);
				// The new screen slides in from the right while the current one slides out to the
				// left; toRightAnim uses the mirror pair.
				a.overridePendingTransition(R.anim.jzsdk_right_to_current,
						R.anim.jzsdk_curent_to_left);
			}
		}
	}
	
	public static void toLeftAnim(Context context, Class activity) {
		if (!(context instanceof Activity)) {
			context.startActivity(new Intent(context, activity));
		}else{
			Activity a = (Activity) context;
			if(!a.isFinishing()){
				a.startActivity(new Intent(context, activity));
				a.overridePendingTransition(R.anim.jzsdk_right_to_current,
						R.anim.jzsdk_curent_to_left);
			}
		}
	}
	
	/**
	 * Unlike the two-argument overloads, a non-Activity context is ignored here and nothing
	 * starts; finish runs only after the transition is set, so the current screen animates out.
	 */
	public static void toLeftAnim(Context context, Class activity, boolean finish) {
		if (context instanceof Activity) {
			Activity a = (Activity) context;
			if(!a.isFinishing()){
				a.startActivity(new Intent(context, activity));
				a.overridePendingTransition(R.anim.jzsdk_right_to_current,
						R.anim.jzsdk_curent_to_left);
				if(finish){
					a.finish();
				}
			}
		}
	}
	
	public static void toLeftAnim(Context context, Intent intent, boolean finish) {
		if (context instanceof Activity) {
			Activity a = (Activity) context;
			a.startActivity(intent);
			a.overridePendingTransition(R.anim.jzsdk_right_to_current,
					R.anim.jzsdk_curent_to_left);
			if(finish){
				a.finish();
			}
		}
	}
	
	/**
	 * finish comes before overridePendingTransition because the transition applies to the most
	 * recent start or finish call.
	 */
	public static void toRightAnim(Context context) {
	 	if (context instanceof Activity) {
			Activity a = (Activity) context;
			if(!a.isFinishing()){
				a.finish();
				a.overridePendingTransition(R.anim.jzsdk_left_to_current,
				R.anim.jzsdk_curent_to_right);
			}
		}
	}
	
	/**
	 * The result comes back to this Activity's onActivityResult with the given requestCode;
	 * non-Activity contexts are ignored.
	 */
	public static void toLeftAnimForResult(Context context, Intent intent,
			int requestCode) {
		if (context instanceof Activity) {
			Activity a = (Activity) context;
			if(!a.isFinishing()){
				a.startActivityForResult(intent, requestCode);
				a.overridePendingTransition(R.anim.jzsdk_right_to_current,
						R.anim.jzsdk_curent_to_left);
			}
		}
	}
	
	public static void arrowUpAnim(View v) {
		arrowUpAnim(v, 400);
	}
	
	public static void arrowUpAnim(View v, long duration) {
		// The view is rotated from a fixed 0 to 180 degrees rather than from its current angle, so
		// it should be called on a view in the down state; arrowDownAnim reverses it.
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 180f);
		animator.setDuration(duration); //Set the duration of Easing animation. default value will be 300 ms   
		animator.setInterpolator(new AccelerateDecelerateInterpolator());  
		animator.start(); 
	}
	
	public static void arrowDownAnim(View v) {
		arrowDownAnim(v, 400);
	}
	
	public static void arrowDownAnim(View v, long duration) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 180f, 0f);
		animator.setDuration(duration); //Set the duration of Easing animation. default value will be 300 ms   
		animator.setInterpolator(new AccelerateDecelerateInterpolator());  
		animator.start(); 
	}
	
	public static void shakeAnim(View v) {
		// The view moves from 0 to 10 pixels along x; CycleInterpolator(4) makes that offset swing
		// back and forth 4 times within 400 ms, about 100 ms per swing.
		Animation shakeAnim =  new TranslateAnimation(0, 10, 0, 0); 
		shakeAnim.setInterpolator(new CycleInterpolator(4));  
		shakeAnim.setDuration(400);
		v.startAnimation(shakeAnim);
	}
	
}
