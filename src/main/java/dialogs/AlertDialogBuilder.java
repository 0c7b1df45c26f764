/*
 * Builds an AppCompat AlertDialog from a DialogParams: callers set fields on the public params
 * first, then call create, which reads them at that moment, so later edits only reach dialogs
 * created afterwards.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import compat.DialogParams;

public final class AlertDialogBuilder {

    public final DialogParams params = new DialogParams();
    private final Context context;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setCancelable(params.cancelable)
                .create();
    }
}
