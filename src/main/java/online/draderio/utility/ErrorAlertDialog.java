package online.draderio.utility;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert with a title, a message and an OK button, for errors the server reports.
 */
public class ErrorAlertDialog {

    public void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
