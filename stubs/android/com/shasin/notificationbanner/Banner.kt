// A small stand-in for the notification banner library (com.shasin.notificationbanner.Banner),
// written for this app with only the members the app calls: Banner.make(parent, context,
// Banner.TOP, layoutRes), Banner.getInstance(), bannerView, setDuration, setCustomAnimationStyle,
// show and dismissBanner.
package com.shasin.notificationbanner

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

/**
 * One banner at a time, shown over the top of a parent view (e.g. android.R.id.content, a
 * FrameLayout) for a duration. make() inflates a new banner view and replaces the previous one;
 * all calls are expected on the main thread.
 */
class Banner private constructor() {

    /** The view inflated by the last make(). Accessing it before any make() throws. */
    lateinit var bannerView: View
        private set

    private var parentView: ViewGroup? = null
    private var durationMs = 0L
    private var animationStyle = 0

    /** The banner view that is currently attached to its parent, if any. */
    private var shownView: View? = null
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismissBanner() }

    /** How long show() keeps the banner up, in milliseconds; 0 or less keeps it until dismissed. */
    fun setDuration(duration: Int) {
        durationMs = duration.toLong()
    }

    /**
     * A style with android:windowEnterAnimation, whose animation show() plays on the banner. A
     * style or animation that cannot be resolved is ignored.
     */
    fun setCustomAnimationStyle(styleRes: Int) {
        animationStyle = styleRes
    }

    /** Adds the banner at the top of the parent given to make(), replacing any banner shown. */
    fun show() {
        val parent = parentView ?: return
        val view = bannerView
        dismissBanner()
        (view.parent as? ViewGroup)?.removeView(view)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP
        )
        // Drawn above siblings that have an elevation of their own (e.g. a bottom navigation).
        view.elevation = BANNER_ELEVATION_DP * view.resources.displayMetrics.density
        parent.addView(view, params)
        shownView = view

        enterAnimation(view)?.let { view.startAnimation(it) }
        if (durationMs > 0) {
            handler.postDelayed(dismissRunnable, durationMs)
        }
    }

    /** Removes the banner at once; does nothing when none is shown. */
    fun dismissBanner() {
        handler.removeCallbacks(dismissRunnable)
        val view = shownView ?: return
        shownView = null
        view.clearAnimation()
        (view.parent as? ViewGroup)?.removeView(view)
    }

    private fun enterAnimation(view: View) = try {
        if (animationStyle == 0) {
            null
        } else {
            val attrs = view.context.obtainStyledAttributes(
                animationStyle,
                intArrayOf(android.R.attr.windowEnterAnimation)
            )
            val animRes = attrs.getResourceId(0, 0)
            attrs.recycle()
            if (animRes == 0) null else AnimationUtils.loadAnimation(view.context, animRes)
        }
    } catch (e: Resources.NotFoundException) {
        null
    }

    companion object {
        /** Position: the banner is shown at the top of the parent. */
        const val TOP = 0

        private const val BANNER_ELEVATION_DP = 16f

        private val instance = Banner()

        /** The single banner; usable before any make() (dismissBanner is then a no-op). */
        @JvmStatic
        fun getInstance(): Banner = instance

        /**
         * Inflates [layout] as the new banner view for [view] (the parent it is shown over; must
         * be a ViewGroup, e.g. android.R.id.content) and returns the single banner, with its
         * duration and animation style reset. [position] must be [TOP].
         */
        @JvmStatic
        fun make(view: View, context: Context, position: Int, layout: Int): Banner {
            val parent = view as ViewGroup
            instance.parentView = parent
            instance.bannerView = LayoutInflater.from(context).inflate(layout, parent, false)
            instance.durationMs = 0L
            instance.animationStyle = 0
            return instance
        }
    }
}
