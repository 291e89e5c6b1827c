/*
 * Base pager adapter that exposes two private FragmentStatePagerAdapter fields through reflection
 * and shields state restore from failures. Both getters look up the field by name on the
 * superclass, make it accessible and read it from this instance. If the field is missing or cannot
 * be read, the getter logs the error and returns null, so callers must handle null. restoreState
 * wraps the superclass restore so that a bad saved state is logged instead of crashing the pager.
 */
package com.prirofen.akapp.business.home.view.adapter;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prirofen.akapp.utils.log.AKLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class AbsFragmentStatePagerAdapter extends FragmentStatePagerAdapter {


    public AbsFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns the fragment the superclass last recorded as primary, the page shown now. It is null
     * before any page is made primary, and also null when the reflective read fails.
     */
    @Nullable
    public Fragment getCurrentPrimaryItem(){
        try {
            // The lookup depends on the library's private field name; if that name changes, the
            // getter takes the catch path and returns null.
            Field field = FragmentStatePagerAdapter.class.getDeclaredField("mCurrentPrimaryItem");
            field.setAccessible(true);
            return (Fragment) field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            AKLog.e("AbsFragmentStatePagerAdapter","getCurrentPrimaryItem failed!",e);
        }
        return null;
    }

    /**
     * The pages the superclass holds, by position (null where a page is not created), read as
     * getCurrentPrimaryItem reads its field; null when the field can't be read.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public ArrayList<Fragment> getFragments() {
        try {
            Field field = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            field.setAccessible(true);
            return (ArrayList<Fragment>) field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            AKLog.e("AbsFragmentStatePagerAdapter", "getFragments failed!", e);
        }
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        // Any exception is caught and logged, so the pager goes on without the saved page states
        // and recreates pages through getItem.
        try {
            super.restoreState(state, loader);
        }catch (Exception e){
            AKLog.e("AbsFragmentStatePagerAdapter","Error Restore State of Fragment : "+e.getMessage(),e);
        }
    }
}
