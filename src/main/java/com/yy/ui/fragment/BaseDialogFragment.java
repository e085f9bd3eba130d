package com.yy.ui.fragment;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

/**
 * support-v4 r7's DialogFragment has no dismissAllowingStateLoss(); its dialogs call it.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Dismisses the dialog; the fragment removes itself in onDismiss with state loss allowed.
     * Without a dialog it removes itself while it still belongs to a manager, and never calls
     * dismiss(), which the dialogs override to call this.
     */
    public void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Closing the dialog triggers the fragment's own removal in onDismiss.
            dialog.dismiss();
        } else if (getFragmentManager() != null) {
            // getFragmentManager is null once the fragment is detached, and then there is nothing
            // to remove.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
