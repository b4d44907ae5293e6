/*
 * Shows an alert dialog titled with the app name, whose message puts the app_version string into
 * about_version, and whose OK button has no listener, so it only closes.
 */
package app.common.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rahpou.taziehtv.R;

public class AboutFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.app_name)
                .setMessage(getString(R.string.about_version, getString(R.string.app_version)))
                .setPositiveButton(R.string.dialog_ok, null).create();
    }
}
