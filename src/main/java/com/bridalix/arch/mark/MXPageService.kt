/*
 * Tracks page identity for analytics by listening to activity and fragment lifecycles. It builds a
 * MarkPageArgs for each created activity and each visible started fragment, and stores them in
 * mPageArgs keyed by the instance. Both create methods take lastPageArgs as the new args'
 * previousView and then make the new args the latest, so each new page links back to the page
 * built before it. The get methods look up the map and fill in an empty previous page name when
 * asked. When there is no entry, they build fresh args or scan the call stack for a Page
 * annotation. Nothing is recorded until init registers the callbacks.
 */
package com.bridalix.arch.mark

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.basic.pageName
import com.bridalix.arch.mark.protocol.IMXPageService
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mark.protocol.bean.annotaion.Page

internal class MXPageService : Application.ActivityLifecycleCallbacks, IMXPageService {

    /**
     * Keys are the Activity and Fragment instances themselves. Entries are removed when an
     * activity is destroyed or a fragment is stopped. mutableMapOf keeps insertion order, and
     * onActivityDestroyed relies on this to pick the most recently added remaining page.
     */
    private val mPageArgs: MutableMap<Any, MarkPageArgs> = mutableMapOf()

    fun init(application: Application) {
        // Activities created before this call get no entry, so lookups for them fall through to
        // the create or stack paths.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Creating the args here also advances lastPageArgs, so the new activity's previousView is
        // whichever page was built most recently.
        mPageArgs[activity] = createPageArgsOfActivity(activity)

        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // recursive is false, so only fragments in this activity's own supportFragmentManager
            // are reported; child fragments are not.
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, false)
        }
    }

    private
    var fragmentListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            MarkLog.d(TAG, "onFragmentStarted, ${f.javaClass.simpleName},isVisible=${f.isVisible},userVisibleHint=${f.userVisibleHint}")
            // A fragment started while hidden and without the user-visible hint gets no entry, and
            // lookups for it later resolve through its activity.
            if (f.isVisible || f.userVisibleHint) {
                mPageArgs[f] = createPageArgsOfFragment(f)
            }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            MarkLog.d(TAG, "onFragmentStopped, ${f.javaClass.simpleName}")
            // Removing the entry on stop means a fragment that is stopped and started again gets
            // fresh args, linked to whatever was built last.
            mPageArgs.remove(f)
        }
    }

    override
    fun onActivityDestroyed(activity: Activity) {
        MarkLog.d(TAG, "onActivityDestroyed, ${activity.javaClass.simpleName}")
        val removeArgs = mPageArgs.remove(activity)
        // This runs only when the destroyed activity's args were the latest and other pages
        // remain; the chain then moves back to the last remaining map entry. Example: the map
        // holds A then B, and B is destroyed; lastPageArgs becomes A's args, and A's previousView
        // is named after B's page.
        if (lastPageArgs == removeArgs && mPageArgs.isNotEmpty()) {
            lastPageArgs = mPageArgs.values.lastOrNull()?.apply {
                (previousView ?: MarkPageArgs()).apply {
                    pageName = getPageNameOfActivity(activity)
                }.let {
                    previousView = it
                }
            }
        }
        MarkLog.d(TAG, "onActivityDestroyed, 位置 >> $lastPageArgs")

        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // This pairs with the registration in onActivityCreated; one listener instance is
            // shared by all activities.
            fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentListener)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override
    fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * The args returned here are neither stored in the map nor linked into the lastPageArgs chain.
     * The annotation is null when no frame's class carries Page.
     */
    fun getPageArgsOfStack(): MarkPageArgs {
        MarkLog.e(TAG, "getPageArgsOfStack")
        val pageAnnotation = getPageAnnotationOfStack()
        return MarkPageArgs(pageAnnotation)
    }

    override fun getPageArgsOfContext(context: Context): MarkPageArgs {
        // Only instances stored in the map match, so an application context or wrapped context
        // misses and falls back to the stack path. For an activity whose previous page name is
        // empty, the name comes from MXApp.previousActivity, or from the activity itself when that
        // is null.
        return mPageArgs[context]?.also {
            if (context is Activity) {
                MarkLog.e(TAG, "getPageArgsOfContext,activity:${context.javaClass.simpleName}")
                if (it.previousView?.pageName.isNullOrEmpty()) {
                    (it.previousView ?: MarkPageArgs()).apply {
                        pageName = getPageNameOfActivity(MXApp.previousActivity ?: context)
                    }.let { previousView ->
                        it.previousView = previousView
                    }
                }
            }
        } ?: getPageArgsOfStack()
    }

    override fun getPageArgsOfFragment(fragment: Fragment): MarkPageArgs {

        val fragmentPageArgs = mPageArgs[fragment]
        if (fragmentPageArgs != null) {
            MarkLog.d(TAG, "getPageArgsOfFragment, success! ")
            if (fragmentPageArgs.previousView?.pageName.isNullOrEmpty()) {
                (fragmentPageArgs.previousView ?: MarkPageArgs()).apply {
                    pageName = getPageNameOfActivity(MXApp.previousActivity ?: fragment.activity)
                }.let {
                    fragmentPageArgs.previousView = it
                }
            }
            return fragmentPageArgs
        }
        // With no entry of its own, a fragment is reported with its owner activity's args;
        // MXApp.currentActivity stands in when the fragment has no activity.
        val fragmentActivity = fragment.activity ?: MXApp.currentActivity
        if (fragmentActivity != null) {
            val activityPageArgs = mPageArgs[fragmentActivity]
            if (activityPageArgs != null) {
                MarkLog.d(TAG, "getPageArgsOfFragment, success! activity:${fragmentActivity.javaClass.simpleName}")
                return activityPageArgs
            }
        }
        // The created args are returned but not put in the map, so each call that reaches here
        // builds a new object and moves lastPageArgs.
        return createPageArgsOfFragment(fragment).also {
            MarkLog.d(TAG, "getPageArgsOfFragment, create!")
        }
    }

    override fun getPageArgsOfActivity(activity: Activity): MarkPageArgs {
        MarkLog.d(TAG, "getPageArgsOfActivity, ${activity.javaClass.simpleName}")
        val activityPageArgs = mPageArgs[activity]
        if (activityPageArgs != null) {
            MarkLog.d(TAG, "getPageArgsOfActivity, success!")

            if (activityPageArgs.previousView?.pageName.isNullOrEmpty()) {
                (activityPageArgs.previousView ?: MarkPageArgs()).apply {
                    pageName = getPageNameOfActivity(MXApp.previousActivity ?: activity)
                }.let {
                    activityPageArgs.previousView = it
                }
            }
            return activityPageArgs
        }
        // As in the fragment path, the result is not stored, so a repeated call builds another
        // object and moves lastPageArgs again.
        return createPageArgsOfActivity(activity).also {
            MarkLog.d(TAG, "getPageArgsOfActivity, create!")
        }
    }


    /**
     * Holds the args most recently built by either create method; each new args takes this as its
     * previousView before replacing it.
     */
    private var lastPageArgs: MarkPageArgs? = null

    fun createPageArgsOfFragment(fragment: Fragment): MarkPageArgs {
        MarkLog.d(TAG, "createPageArgsOfFragment, ${fragment.javaClass.simpleName}")
        // A Page annotation on the fragment class takes priority; without one, the fragment gets
        // its page through createPageArgsOfActivity for its owner activity.
        var pageAnnotation = fragment.javaClass.getAnnotation(Page::class.java)
        val markArgs = if (pageAnnotation == null) {
            val ownerActivity = fragment.activity ?: MXApp.currentActivity
            if (ownerActivity != null) {
                createPageArgsOfActivity(ownerActivity)
            } else MarkPageArgs()
        } else {
            MarkLog.d(TAG, "createPageArgsOfFragment, annotation")
            MarkPageArgs(pageAnnotation)
        }
        markArgs.previousView = lastPageArgs
        lastPageArgs = markArgs
        MarkLog.d(TAG, "createPageArgsOfFragment, ${fragment.javaClass.simpleName} >> $markArgs")
        return markArgs
    }

    fun createPageArgsOfActivity(activity: Activity): MarkPageArgs {
        MarkLog.d(TAG, "createPageArgsOfActivity, ${activity.javaClass.simpleName}")
        val pageAnnotation = activity.javaClass.getAnnotation(Page::class.java)
        // Without an annotation, the name comes from the pageName extension on the activity; with
        // one, MarkPageArgs is built from the annotation.
        val markArgs = if (pageAnnotation == null) {
            MarkPageArgs().apply {
                pageName = activity.pageName
            }
        } else {
            MarkPageArgs(pageAnnotation)
        }
        markArgs.previousView = lastPageArgs
        lastPageArgs = markArgs
        MarkLog.d(TAG, "createPageArgsOfActivity, ${activity.javaClass.simpleName} >> $markArgs")
        return markArgs
    }

    /**
     * Derives the name the same way as createPageArgsOfActivity but leaves both the map and
     * lastPageArgs unchanged. A null activity returns null.
     */
    fun getPageNameOfActivity(activity: Activity?): String? {
        if (activity == null) return null
        val pageAnnotation = activity.javaClass.getAnnotation(Page::class.java)
        val markArgs = if (pageAnnotation == null) {
            MarkPageArgs().apply {
                pageName = activity.pageName
            }
        } else {
            MarkPageArgs(pageAnnotation)
        }
        return markArgs.pageName
    }

    private fun getPageAnnotationOfStack(): Page? {
        // Frames run from innermost outward, so the nearest caller whose class has Page wins.
        val stackTrace = Throwable().stackTrace
        for (element in stackTrace) {
            // Names without $ are checked as they are. For names with $, only the prefixes before
            // each $ are checked, innermost first. Example: a.Home$Inner$1 tries a.Home$Inner,
            // then a.Home, and never the full name.
            var curPosition = element.className.lastIndexOf("$")
            if (curPosition == -1) {
                val pageAnnotationOfCls = getPageAnnotationOfCls(element.className)
                if (pageAnnotationOfCls != null) {
                    return pageAnnotationOfCls
                }
            } else {
                // Walk outwards through the enclosing classes of nested/anonymous classes
                while (curPosition > -1) {
                    val pageAnnotationOfCls = getPageAnnotationOfCls(element.className.substring(0, curPosition))
                    if (pageAnnotationOfCls != null) {
                        return pageAnnotationOfCls
                    }
                    curPosition = element.className.lastIndexOf("$", curPosition - 1)
                }
            }
        }
        return null
    }

    private fun getPageAnnotationOfCls(clsName: String): Page? {
        return try {
            // Class.forName loads and initializes the class by name. An exception such as
            // ClassNotFoundException yields null, so the scan moves on to the next frame.
            Class.forName(clsName).getAnnotation(Page::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val TAG = "MXPageService"
    }
}
