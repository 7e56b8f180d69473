/*
 * Fills a main tab slot with a blank view that has no content or listeners, so the tab still has a
 * fragment to show.
 */
package com.ralrotix.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** Placeholder for a main tab that has no page. */
public class EmptyFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
