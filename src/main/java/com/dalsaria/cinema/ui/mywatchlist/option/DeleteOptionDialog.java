/*
 * Two-item option list, built on OptionListDialog, that offers to delete either the current entry
 * or all entries. The dialog registers itself as the base class's selection listener. It turns
 * positions 0 and 1 into onFirstOptionClick and onSecondOptionClick on a DeleteOptionListener and
 * dismisses after either one. onCreate turns animation off and then injects the dialog's
 * dependencies through the app's Dagger component.
 */
package com.dalsaria.cinema.ui.mywatchlist.option;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.component.DaggerAppComponent;
import com.dalsaria.cinema.component.ViewContextModule;

import java.util.ArrayList;
import java.util.List;

public class DeleteOptionDialog extends OptionListDialog implements OptionListDialog.OnOptionSelectedListener {
    private static final String TAG = "b";
    private DeleteOptionListener deleteListener;

    public static DeleteOptionDialog create(Context context) {
        List<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem(R.drawable.delete_one_normal, R.drawable.delete_one_focused, "删除本条"));
        options.add(new OptionItem(R.drawable.delete_all_normal, R.drawable.delete_all_focused, "删除全部"));
        return new DeleteOptionDialog(context, options);
    }

    public DeleteOptionDialog(Context context, List<OptionItem> options) {
        // Width 275 and a null listener go to the base class. setListener(this) then resolves to
        // the base class's OnOptionSelectedListener overload, because this class is not a
        // DeleteOptionListener, and setupList later hands this dialog on to the list items.
        super(context, options, 275, null);
        setListener(this);
    }

    public void setListener(DeleteOptionListener listener) {
        this.deleteListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that it already applies while the base class creates the
        // dialog.
        setAnimationEnabled(false);
        super.onCreate(savedInstanceState);
        DaggerAppComponent.builder()
                .serviceComponent(DBCinemaApplication.instance.serviceComponent)
                .viewContextModule(new ViewContextModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onOptionSelected(int position) {
        Log.d(TAG, "onItemClick: ");
        // Positions other than 0 and 1 fall through with no callback and leave the dialog open.
        switch (position) {
            case 0:
                if (deleteListener != null) {
                    deleteListener.onFirstOptionClick();
                }
                dismiss();
                break;
            case 1:
                if (deleteListener != null) {
                    deleteListener.onSecondOptionClick();
                }
                dismiss();
                break;
        }
    }

    public interface DeleteOptionListener {
        void onFirstOptionClick();
        void onSecondOptionClick();
    }
}
