/*
 * Fragment base that gives subclasses a lazily created loading dialog with the default downloading
 * text. hideLoading dismisses and discards it, so the next showLoading builds a new one against
 * the current activity.
 */
package com.project.scharge.base;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.project.scharge.R;
import com.project.scharge.views.LoadingDialog;

/**
 * des: fragment基类 <br>
 */

public class BaseFragment extends Fragment{
    
    private Dialog dialog;
    
    protected void showLoading() {
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(getActivity(), getString(R.string.downloading));
        }
        dialog.show();
    }
    
    protected void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

}
