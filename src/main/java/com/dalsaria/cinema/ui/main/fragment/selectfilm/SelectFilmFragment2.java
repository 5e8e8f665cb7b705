/*
 * Fragment that shows the shared select-film layout and reports its entry type as 1.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.SelectFilmView;

public class SelectFilmFragment2 extends BaseFragment {
    SelectFilmView filmView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_select_film_common, container, false);
        trackView(inflate);
        filmView = inflate.findViewById(R.id.selectfilm);
        // setInType only reports the value "1" to StatReporter as the search entry type; it does
        // not change how the view behaves.
        filmView.setInType(1);
        return inflate;
    }
}
