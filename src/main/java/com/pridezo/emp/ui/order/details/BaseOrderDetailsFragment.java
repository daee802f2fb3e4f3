/*
 * Gives order-detail fragments shared helpers: a short toast that is skipped silently when no
 * activity is attached, a generic error toast tagged with a numeric code, and a swap of the
 * fragment shown in a container.
 */
package com.pridezo.emp.ui.order.details;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.base.BaseOrderFragment;
import com.pridezo.emp.utils.ToastAlone;

public abstract class BaseOrderDetailsFragment extends BaseOrderFragment {
    protected void showToast(String text) {
        if (getActivity() == null) return;
        ToastAlone.showToast(getActivity(), text, Toast.LENGTH_SHORT);
    }

    public void showErrorToast(int code) {
        // For code 404 the text is the generic_error string followed by "(404)".
        showToast(getResources().getString(R.string.generic_error) +
                "(" + code + ")");
    }

    protected void replace(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

}
