/*
 * Base for screens held in the root_main container. It caches the Context from onAttach, calls the
 * subclass's setupViews once the view exists, and swaps fragments in that container with a
 * back-stack entry. Subclasses implement only setupViews. onViewCreated is final, so every
 * subclass's setup runs right after its view is created.
 */
package com.soltara.hdwallpaper.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mobile.magic.dynamic.wallpaperhd.R;

public abstract class BaseFragment extends Fragment {
    public Context context;

    @Override
    public final Context getContext() {
        // Returns the context cached by onAttach, and falls back to the Fragment's own context
        // before attach.
        Context context = this.context;
        if (context != null) {
            return context;
        } else {
            return super.getContext();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected abstract void setupViews();

    public final Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            // Looks up whichever fragment now sits in root_main. Returns null when this fragment
            // has no fragment manager.
            return getFragmentManager().findFragmentById(R.id.root_main);
        }
        return null;
    }


    /**
     * Adds a back-stack entry named after the new fragment's simple class name, so back navigation
     * restores the replaced screen. isTransition only chooses whether the enter, exit, pop-enter
     * and pop-exit animations are applied.
     */
    public final void replaceFragment(Fragment fragment, boolean isTransition){
        if (isTransition) {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.anim.enter,
                            R.anim.exit,
                            R.anim.pop_enter,
                            R.anim.pop_exit)
                    .replace(R.id.root_main, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        } else {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.root_main, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }
    }
}
